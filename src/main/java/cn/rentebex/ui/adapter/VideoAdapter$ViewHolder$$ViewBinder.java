/*
 * Binds iv_image, tv_name and tv_whose of VideoAdapter.ViewHolder to the views with the same ids
 * in a source view, and clears them on unbind.
 */
package cn.rentebex.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.rentebex.R;

public class VideoAdapter$ViewHolder$$ViewBinder<T extends VideoAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new VideoViewUnbinder<>(target, finder, source);
  }

  protected static class VideoViewUnbinder<T extends VideoAdapter.ViewHolder> implements Unbinder {
    protected T target;

    protected VideoViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required and cast to the field's type, so a layout lacking one of these ids
      // fails the whole bind.
      target.iv_image = finder.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
      target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
      target.tv_whose = finder.findRequiredViewAsType(source, R.id.tv_whose, "field 'tv_whose'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A repeated unbind throws, since the first call already set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.iv_image = null;
      target.tv_name = null;
      target.tv_whose = null;

      this.target = null;
    }
  }
}
