/*
 * Binds the seven view fields of DiplomaAdapter.ViewHolder to views found by id in a source view,
 * and clears them again on unbind. bind creates an unbinder whose constructor does every lookup,
 * and unbind nulls the same fields and the target reference, so each unbinder works once.
 */
package cn.rentebex.ui.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.rentebex.R;

public class DiplomaAdapter$ViewHolder$$ViewBinder<T extends DiplomaAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new DiplomaViewUnbinder<>(target, finder, source);
  }

  protected static class DiplomaViewUnbinder<T extends DiplomaAdapter.ViewHolder> implements Unbinder {
    protected T target;

    protected DiplomaViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is a required one with a cast to the field's type, so a layout missing any of
      // these ids, or holding a different view type there, fails the bind.
      target.iv_img = finder.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
      target.tv_played_count = finder.findRequiredViewAsType(source, R.id.tv_played_count, "field 'tv_played_count'", TextView.class);
      target.tv_finish_count = finder.findRequiredViewAsType(source, R.id.tv_finish_count, "field 'tv_finish_count'", TextView.class);
      target.pg_video = finder.findRequiredViewAsType(source, R.id.pg_video, "field 'pg_video'", ProgressBar.class);
      target.tv_count = finder.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
      target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
      target.tv_playmore = finder.findRequiredViewAsType(source, R.id.tv_playmore, "field 'tv_playmore'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.iv_img = null;
      target.tv_played_count = null;
      target.tv_finish_count = null;
      target.pg_video = null;
      target.tv_count = null;
      target.tv_name = null;
      target.tv_playmore = null;

      this.target = null;
    }
  }
}
