/*
 * ButterKnife view binder for RegDoneActivity. bind creates a Binding that finds each view by
 * resource ID in source and assigns it to the matching package-visible field of the activity;
 * findRequiredViewAsType throws if a view is missing or has the wrong type. unbind nulls those
 * fields and drops the target, so a second unbind throws.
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

public class RegDoneActivity$$ViewBinder<T extends RegDoneActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new Binding<>(target, finder, source);
  }

  protected static class Binding<T extends RegDoneActivity> implements Unbinder {
    protected T target;

    /**
     * Each description string, such as "field 'et_nickname'", serves only to name the field in the
     * error raised when a lookup fails.
     */
    protected Binding(T target, Finder finder, Object source) {
      this.target = target;

      target.et_nickname = finder.findRequiredViewAsType(source, R.id.et_nickname, "field 'et_nickname'", EditText.class);
      target.et_setpassword = finder.findRequiredViewAsType(source, R.id.et_setpassword, "field 'et_setpassword'", EditText.class);
      target.btn_done = finder.findRequiredViewAsType(source, R.id.btn_done, "field 'btn_done'", Button.class);
      target.iv_close = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
      target.tv_serviceterms = finder.findRequiredViewAsType(source, R.id.tv_serviceterms, "field 'tv_serviceterms'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A null target means unbind has already run, so calling it again is an error rather than a
      // silent no-op.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.et_nickname = null;
      target.et_setpassword = null;
      target.btn_done = null;
      target.iv_close = null;
      target.tv_serviceterms = null;

      this.target = null;
    }
  }
}
