/*
 * Connects RegActivity's five view fields to its layout and clears them again. bind returns a
 * RegViewUnbinder. Its constructor finds each view in source by id as a required lookup of the
 * stated type. unbind sets those fields to null and then drops its target.
 */
package cn.rentebex.ui.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.rentebex.R;

public class RegActivity$$ViewBinder<T extends RegActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new RegViewUnbinder<>(target, finder, source);
  }

  protected static class RegViewUnbinder<T extends RegActivity> implements Unbinder {
    protected T target;

    protected RegViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The quoted text names the field if a required view is missing or has the wrong type.
      target.tv_sendcaptcha = finder.findRequiredViewAsType(source, R.id.tv_sendcaptcha, "field 'tv_sendcaptcha'", TextView.class);
      target.et_phonenumber = finder.findRequiredViewAsType(source, R.id.et_phonenumber, "field 'et_phonenumber'", EditText.class);
      target.et_captcha = finder.findRequiredViewAsType(source, R.id.et_captcha, "field 'et_captcha'", EditText.class);
      target.btn_next = finder.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", Button.class);
      target.iv_close = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    }

    /**
     * Can run only once; afterwards target is null and another call throws IllegalStateException.
     */
    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tv_sendcaptcha = null;
      target.et_phonenumber = null;
      target.et_captcha = null;
      target.btn_next = null;
      target.iv_close = null;

      this.target = null;
    }
  }
}
