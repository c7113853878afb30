/*
 * Finds the five views of the password-recovery screen in the given source, stores them in the
 * activity's fields, and clears them on unbind. bind creates a FindPasswordUnbinder. Its
 * constructor does the lookups, and its unbind nulls the fields and its target, so a second unbind
 * throws.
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

public class FindPasswordActivity$$ViewBinder<T extends FindPasswordActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new FindPasswordUnbinder<>(target, finder, source);
  }

  /**
   * Stays set from binding until unbind. Null means the bindings were already cleared.
   */
  protected static class FindPasswordUnbinder<T extends FindPasswordActivity> implements Unbinder {
    protected T target;

    protected FindPasswordUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Every lookup requires a view with that id and type, and fails with an error naming the
      // field otherwise.
      target.tv_sendcaptcha = finder.findRequiredViewAsType(source, R.id.tv_sendcaptcha, "field 'tv_sendcaptcha'", TextView.class);
      target.et_phonenumber = finder.findRequiredViewAsType(source, R.id.et_phonenumber, "field 'et_phonenumber'", EditText.class);
      target.et_captcha = finder.findRequiredViewAsType(source, R.id.et_captcha, "field 'et_captcha'", EditText.class);
      target.btn_next = finder.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", Button.class);
      target.iv_close = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    }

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
