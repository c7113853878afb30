/*
 * View binder for CommentFragment: bind finds rv_comments in the source and stores it on the
 * fragment, and unbind clears it. The unbinder holds the target until unbind, so a second unbind
 * call throws.
 */
package cn.rentebex.ui.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.rentebex.R;

public class CommentFragment$$ViewBinder<T extends CommentFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new CommentViewUnbinder<>(target, finder, source);
  }

  protected static class CommentViewUnbinder<T extends CommentFragment> implements Unbinder {
    protected T target;

    protected CommentViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // A required lookup: a layout without rv_comments fails here instead of leaving the field
      // null.
      target.rv_comments = finder.findRequiredViewAsType(source, R.id.rv_comments, "field 'rv_comments'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rv_comments = null;

      this.target = null;
    }
  }
}
