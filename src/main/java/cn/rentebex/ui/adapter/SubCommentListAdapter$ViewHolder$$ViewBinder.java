/*
 * Binds tvContent and ivImage of SubCommentListAdapter.ViewHolder to the views with ids tv_content
 * and iv_image in a source view, and nulls both again on unbind.
 */
package cn.rentebex.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.rentebex.R;

public class SubCommentListAdapter$ViewHolder$$ViewBinder<T extends SubCommentListAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new SubCommentViewUnbinder<>(target, finder, source);
  }

  protected static class SubCommentViewUnbinder<T extends SubCommentListAdapter.ViewHolder> implements Unbinder {
    protected T target;

    protected SubCommentViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Both lookups are required and typed, so the layout must contain a TextView and an
      // ImageView under these ids.
      target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
      target.ivImage = finder.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // unbind works once: after it, target is null and a second call throws
      // IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvContent = null;
      target.ivImage = null;

      this.target = null;
    }
  }
}
