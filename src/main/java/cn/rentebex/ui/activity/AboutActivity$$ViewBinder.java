/*
 * Implements ButterKnife's ViewBinder for AboutActivity. bind finds four required views in the
 * source by id and assigns them to the activity's fields. unbind nulls those fields and drops the
 * target, so a second unbind throws.
 */
package cn.rentebex.ui.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.rentebex.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new Binding<T>(target, finder, source);
  }

  protected static class Binding<T extends AboutActivity> implements Unbinder {
    protected T target;

    protected Binding(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws if the id is missing from the layout or the view is not of
      // the requested class. The string names the field in that error.
      target.layout_email_account = finder.findRequiredViewAsType(source, R.id.layout_email_account, "field 'layout_email_account'", LinearLayout.class);
      target.layout_contract_phone = finder.findRequiredViewAsType(source, R.id.layout_contract_phone, "field 'layout_contract_phone'", LinearLayout.class);
      target.layout_star_us = finder.findRequiredViewAsType(source, R.id.layout_star_us, "field 'layout_star_us'", LinearLayout.class);
      target.iv_close = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A null target means unbind already ran; this guard makes a repeated call fail loudly.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.layout_email_account = null;
      target.layout_contract_phone = null;
      target.layout_star_us = null;
      target.iv_close = null;

      this.target = null;
    }
  }
}
