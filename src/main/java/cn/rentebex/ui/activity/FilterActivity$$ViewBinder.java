/*
 * Fills the three view fields of a FilterActivity from its layout and later clears them. bind
 * looks up each id with findRequiredView and then casts it with castView to the field's declared
 * type. The findRequiredView call fails if the id is missing from the source. bind returns an
 * InnerUnbinder that holds the target until unbind sets the same three fields to null.
 */
package cn.rentebex.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.rentebex.R;

public class FilterActivity$$ViewBinder<T extends cn.rentebex.ui.activity.FilterActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = new InnerUnbinder<T>(target);
    View view;
    view = finder.findRequiredView(source, R.id.gv_filter, "field 'gv_filter'");
    target.gv_filter = finder.castView(view, R.id.gv_filter, "field 'gv_filter'");
    view = finder.findRequiredView(source, R.id.layout_filger, "field 'layout_filger'");
    target.layout_filger = finder.castView(view, R.id.layout_filger, "field 'layout_filger'");
    view = finder.findRequiredView(source, R.id.iv_close, "field 'iv_close'");
    target.iv_close = finder.castView(view, R.id.iv_close, "field 'iv_close'");
    return unbinder;
  }

  protected static class InnerUnbinder<T extends cn.rentebex.ui.activity.FilterActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

  @Override public final void unbind() {
    // The first unbind drops the target reference, so a second call on the same unbinder throws
    // instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.gv_filter = null;
    target.layout_filger = null;
    target.iv_close = null;
    target = null;
  }
  }
}
