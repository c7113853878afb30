/*
 * Looks up the seven views of the course-order screen in the given source, stores them in the
 * activity's fields, and clears them again on unbind. bind hands the work to CourseOrderUnbinder.
 * Its constructor fills the fields, and its unbind nulls the same fields and its own target
 * reference, so each instance can be unbound only once.
 */
package cn.rentebex.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.rentebex.R;

public class CourseOrderActivity$$ViewBinder<T extends CourseOrderActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new CourseOrderUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound activity from construction until unbind. A null target marks bindings that are
   * already cleared.
   */
  protected static class CourseOrderUnbinder<T extends CourseOrderActivity> implements Unbinder {
    protected T target;

    protected CourseOrderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup requires a view with that id and type, and fails with an error that names the
      // field if it is absent.
      target.urv_courses = finder.findRequiredViewAsType(source, R.id.urv_courses, "field 'urv_courses'", RecyclerView.class);
      target.layout_loadstate = finder.findRequiredViewAsType(source, R.id.layout_loadstate, "field 'layout_loadstate'", RelativeLayout.class);
      target.layout_srf = finder.findRequiredViewAsType(source, R.id.layout_srf, "field 'layout_srf'", SwipeRefreshLayout.class);
      target.tv_tittle = finder.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tv_tittle'", TextView.class);
      target.iv_close = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
      // The id iv_image feeds the field ivImage, so the description string carries the field name
      // rather than the id.
      target.ivImage = finder.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
      target.tv_msg = finder.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind call ends here, because the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.urv_courses = null;
      target.layout_loadstate = null;
      target.layout_srf = null;
      target.tv_tittle = null;
      target.iv_close = null;
      target.ivImage = null;
      target.tv_msg = null;

      this.target = null;
    }
  }
}
