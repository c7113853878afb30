/*
 * Fills the three view fields of a GradeDetailActivity from its layout and clears them again. Each
 * id is looked up with findRequiredView, which fails when the id is missing, and is then cast to
 * the field type. The returned InnerUnbinder keeps the target until unbind sets those fields to
 * null.
 */
package cn.rentebex.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.rentebex.R;

public class GradeDetailActivity$$ViewBinder<T extends cn.rentebex.ui.activity.GradeDetailActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = new InnerUnbinder<T>(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_close, "field 'iv_close'");
    target.iv_close = finder.castView(view, R.id.iv_close, "field 'iv_close'");
    view = finder.findRequiredView(source, R.id.ptrfgv_classess, "field 'ptrfgv_classess'");
    target.ptrfgv_classess = finder.castView(view, R.id.ptrfgv_classess, "field 'ptrfgv_classess'");
    view = finder.findRequiredView(source, R.id.tv_tittle, "field 'tv_tittle'");
    target.tv_tittle = finder.castView(view, R.id.tv_tittle, "field 'tv_tittle'");
    return unbinder;
  }

  protected static class InnerUnbinder<T extends cn.rentebex.ui.activity.GradeDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

  @Override public final void unbind() {
    // unbind drops the target on its first call, so a repeat call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.iv_close = null;
    target.ptrfgv_classess = null;
    target.tv_tittle = null;
    target = null;
  }
  }
}
