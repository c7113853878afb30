/*
 * View binder for CourseFragment: bind finds the course list, the load-state layout and the
 * swipe-refresh layout by id and assigns them to the fragment's fields. unbind sets all three to
 * null and drops the target.
 */
package cn.rentebex.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.rentebex.R;

public class CourseFragment$$ViewBinder<T extends CourseFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new CourseViewUnbinder<>(target, finder, source);
  }

  protected static class CourseViewUnbinder<T extends CourseFragment> implements Unbinder {
    protected T target;

    protected CourseViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required, so a layout missing any of the three ids fails during bind.
      target.urv_courses = finder.findRequiredViewAsType(source, R.id.urv_courses, "field 'urv_courses'", RecyclerView.class);
      target.layout_loadstate = finder.findRequiredViewAsType(source, R.id.layout_loadstate, "field 'layout_loadstate'", RelativeLayout.class);
      target.layout_srf = finder.findRequiredViewAsType(source, R.id.layout_srf, "field 'layout_srf'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is null only after an earlier unbind, so unbinding twice throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.urv_courses = null;
      target.layout_loadstate = null;
      target.layout_srf = null;

      this.target = null;
    }
  }
}
