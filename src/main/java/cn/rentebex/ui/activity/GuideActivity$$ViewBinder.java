/*
 * Finds the start button, guide pager and dot container of the guide screen in the given source
 * and stores them in the activity's fields. GuideUnbinder holds the activity until unbind, clears
 * the fields then, and throws if unbind runs again.
 */
package cn.rentebex.ui.activity;

import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.rentebex.R;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new GuideUnbinder<>(target, finder, source);
  }

  protected static class GuideUnbinder<T extends GuideActivity> implements Unbinder {
    protected T target;

    protected GuideUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each view must exist with the given type, or binding fails with an error naming the field.
      target.btn_start = finder.findRequiredViewAsType(source, R.id.btn_start, "field 'btn_start'", Button.class);
      target.vp_guide = finder.findRequiredViewAsType(source, R.id.vp_guide, "field 'vp_guide'", ViewPager.class);
      target.layout_dots = finder.findRequiredViewAsType(source, R.id.layout_dots, "field 'layout_dots'", LinearLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.btn_start = null;
      target.vp_guide = null;
      target.layout_dots = null;

      this.target = null;
    }
  }
}
