package cn.rentebex.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.rentebex.R;

public class MyGradeActivity$$ViewBinder<T extends cn.rentebex.ui.activity.MyGradeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Both views are required; a missing id fails here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ptr_lv, "field 'ptr_lv'");
    target.ptr_lv = finder.castView(view, R.id.ptr_lv, "field 'ptr_lv'");
    view = finder.findRequiredView(source, R.id.iv_close, "field 'iv_close'");
    target.iv_close = finder.castView(view, R.id.iv_close, "field 'iv_close'");
  }

  /**
   * Clears both view references on unbind.
   */
  @Override public void unbind(T target) {
    target.ptr_lv = null;
    target.iv_close = null;
  }
}
