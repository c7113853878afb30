/*
 * ButterKnife view binder for ResetPasswordActivity. The Binding constructor finds the two
 * password fields, the next button and the close icon by resource ID and stores them in the
 * activity's fields, throwing if any view is missing or mistyped. unbind clears the same fields
 * and the target reference, and a repeated unbind throws IllegalStateException.
 */
package cn.rentebex.ui.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.rentebex.R;

public class ResetPasswordActivity$$ViewBinder<T extends ResetPasswordActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new Binding<>(target, finder, source);
  }

  protected static class Binding<T extends ResetPasswordActivity> implements Unbinder {
    protected T target;

    protected Binding(T target, Finder finder, Object source) {
      this.target = target;

      // The type passed with each lookup must match the view type in the layout; otherwise the
      // lookup fails with an error that names this field.
      target.et_inputnewpwd = finder.findRequiredViewAsType(source, R.id.et_inputnewpwd, "field 'et_inputnewpwd'", EditText.class);
      target.et_reinputnewpwd = finder.findRequiredViewAsType(source, R.id.et_reinputnewpwd, "field 'et_reinputnewpwd'", EditText.class);
      target.btn_next = finder.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", Button.class);
      target.iv_close = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // The target is cleared at the end of unbind, so a null here means the bindings are already
      // gone.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.et_inputnewpwd = null;
      target.et_reinputnewpwd = null;
      target.btn_next = null;
      target.iv_close = null;

      this.target = null;
    }
  }
}
