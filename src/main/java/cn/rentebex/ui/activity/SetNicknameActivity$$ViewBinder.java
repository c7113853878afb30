/*
 * ButterKnife view binder for SetNicknameActivity. bind builds a Binding that looks up the
 * nickname field, close icon and submit text by ID and assigns them to the activity, throwing if
 * any view is missing or mistyped. unbind nulls them and the target, and a second call throws
 * IllegalStateException.
 */
package cn.rentebex.ui.activity;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.rentebex.R;

public class SetNicknameActivity$$ViewBinder<T extends SetNicknameActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new Binding<>(target, finder, source);
  }

  protected static class Binding<T extends SetNicknameActivity> implements Unbinder {
    protected T target;

    protected Binding(T target, Finder finder, Object source) {
      this.target = target;

      // The generic bound T extends SetNicknameActivity lets these package-visible fields be
      // assigned directly.
      target.et_nickname = finder.findRequiredViewAsType(source, R.id.et_nickname, "field 'et_nickname'", EditText.class);
      target.iv_close = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
      target.tv_submit = finder.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // Prevents unbinding twice, because the target is set to null on the first unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.et_nickname = null;
      target.iv_close = null;
      target.tv_submit = null;

      this.target = null;
    }
  }
}
