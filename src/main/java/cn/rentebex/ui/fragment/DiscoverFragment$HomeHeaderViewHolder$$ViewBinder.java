/*
 * Looks up the three views of the discover list's header by id and assigns them to a
 * HomeHeaderViewHolder: the loop image container, the manicurist row and its see-all label. The
 * constructor does the lookups; unbind nulls those fields and the stored target, so each binding
 * allows only one unbind.
 */
package cn.rentebex.ui.fragment;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.rentebex.R;

public class DiscoverFragment$HomeHeaderViewHolder$$ViewBinder<T extends cn.rentebex.ui.fragment.DiscoverFragment.HomeHeaderViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new HomeHeaderViewBinding<>(target, finder, source);
  }

  protected static class HomeHeaderViewBinding<T extends cn.rentebex.ui.fragment.DiscoverFragment.HomeHeaderViewHolder> implements Unbinder {
    protected T target;

    protected HomeHeaderViewBinding(T target, Finder finder, Object source) {
      this.target = target;

      target.layout_loops = finder.findRequiredViewAsType(source, R.id.layout_loops, "field 'layout_loops'", LinearLayout.class);
      target.layout_mjs = finder.findRequiredViewAsType(source, R.id.layout_mjs, "field 'layout_mjs'", LinearLayout.class);
      target.tv_mjs_all = finder.findRequiredViewAsType(source, R.id.tv_mjs_all, "field 'tv_mjs_all'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Reaching this point with a null target means the binding was already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.layout_loops = null;
      target.layout_mjs = null;
      target.tv_mjs_all = null;

      this.target = null;
    }
  }
}
