package cn.rentebex.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.rentebex.R;

public class FilterActivity$$ViewBinder<T extends cn.rentebex.ui.activity.FilterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required, so a layout missing one of these ids fails here at bind time rather
   * than later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_filter, "field 'gv_filter'");
    target.gv_filter = finder.castView(view, R.id.gv_filter, "field 'gv_filter'");
    view = finder.findRequiredView(source, R.id.layout_filger, "field 'layout_filger'");
    target.layout_filger = finder.castView(view, R.id.layout_filger, "field 'layout_filger'");
    view = finder.findRequiredView(source, R.id.iv_close, "field 'iv_close'");
    target.iv_close = finder.castView(view, R.id.iv_close, "field 'iv_close'");
  }

  /**
   * Drops the view references so the target no longer holds views after it is unbound.
   */
  @Override public void unbind(T target) {
    target.gv_filter = null;
    target.layout_filger = null;
    target.iv_close = null;
  }
}
