/*
 * Looks up the six views DiscoverFragment needs and assigns them to its fields through
 * ButterKnife's Finder. bind returns a DiscoverViewBinding, whose constructor does the lookups and
 * keeps the fragment. Its unbind sets the same six fields back to null and drops the fragment, so
 * bind must come before unbind, and unbind may run only once per binding.
 */
package cn.rentebex.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.rentebex.R;

public class DiscoverFragment$$ViewBinder<T extends cn.rentebex.ui.fragment.DiscoverFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new DiscoverViewBinding<>(target, finder, source);
  }

  protected static class DiscoverViewBinding<T extends cn.rentebex.ui.fragment.DiscoverFragment> implements Unbinder {
    protected T target;

    protected DiscoverViewBinding(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: a view missing from source stops the binding, and the quoted text
      // names the field in that error.
      target.ivImage = finder.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
      target.tv_msg = finder.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
      target.layout_loadstate = finder.findRequiredViewAsType(source, R.id.layout_loadstate, "field 'layout_loadstate'", RelativeLayout.class);
      target.urv_home = finder.findRequiredViewAsType(source, R.id.urv_home, "field 'urv_home'", RecyclerView.class);
      target.tv_filter = finder.findRequiredViewAsType(source, R.id.tv_filter, "field 'tv_filter'", TextView.class);
      target.layout_srf = finder.findRequiredViewAsType(source, R.id.layout_srf, "field 'layout_srf'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call throws instead of passing
      // silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivImage = null;
      target.tv_msg = null;
      target.layout_loadstate = null;
      target.urv_home = null;
      target.tv_filter = null;
      target.layout_srf = null;

      this.target = null;
    }
  }
}
