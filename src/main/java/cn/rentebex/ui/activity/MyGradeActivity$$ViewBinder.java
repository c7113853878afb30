/*
 * Fills the two view fields of a MyGradeActivity from its layout and clears them again. Each id is
 * looked up with findRequiredView and cast to the field type, and a missing id fails the bind. The
 * returned InnerUnbinder holds the target until unbind sets both fields to null.
 */
package cn.rentebex.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.rentebex.R;

public class MyGradeActivity$$ViewBinder<T extends cn.rentebex.ui.activity.MyGradeActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = new InnerUnbinder<T>(target);
    View view;
    view = finder.findRequiredView(source, R.id.ptr_lv, "field 'ptr_lv'");
    target.ptr_lv = finder.castView(view, R.id.ptr_lv, "field 'ptr_lv'");
    view = finder.findRequiredView(source, R.id.iv_close, "field 'iv_close'");
    target.iv_close = finder.castView(view, R.id.iv_close, "field 'iv_close'");
    return unbinder;
  }

  protected static class InnerUnbinder<T extends cn.rentebex.ui.activity.MyGradeActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

  @Override public final void unbind() {
    // The first unbind drops the target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ptr_lv = null;
    target.iv_close = null;
    target = null;
  }
  }
}
