/*
 * Connects the login screen's nine view fields (account and password inputs, login button,
 * register and forgot-password links, three social login icons and a close icon) to the views in a
 * layout source, and clears them again on unbind. The Binder holds the target between the two
 * calls. unbind nulls every field the constructor set and then the target itself.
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

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new LoginActivity$$ViewBinder.Binder<>(target, finder, source);
  }

  protected static class Binder<T extends LoginActivity> implements Unbinder {
    protected T target;

    protected Binder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: ButterKnife raises an error naming the quoted field when the id
      // is missing from the source or the view has a different type.
      target.tv_reg = finder.findRequiredViewAsType(source, R.id.tv_reg, "field 'tv_reg'", TextView.class);
      target.iv_login_wechat = finder.findRequiredViewAsType(source, R.id.iv_login_wechat, "field 'iv_login_wechat'", ImageView.class);
      target.iv_login_weibo = finder.findRequiredViewAsType(source, R.id.iv_login_weibo, "field 'iv_login_weibo'", ImageView.class);
      target.iv_login_qq = finder.findRequiredViewAsType(source, R.id.iv_login_qq, "field 'iv_login_qq'", ImageView.class);
      target.tv_forgetpwd = finder.findRequiredViewAsType(source, R.id.tv_forgetpwd, "field 'tv_forgetpwd'", TextView.class);
      target.btn_login = finder.findRequiredViewAsType(source, R.id.btn_login, "field 'btn_login'", Button.class);
      target.et_account = finder.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", EditText.class);
      target.et_password = finder.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
      target.iv_close = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The target is nulled at the end of unbind, so a repeated unbind fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tv_reg = null;
      target.iv_login_wechat = null;
      target.iv_login_weibo = null;
      target.iv_login_qq = null;
      target.tv_forgetpwd = null;
      target.btn_login = null;
      target.et_account = null;
      target.et_password = null;
      target.iv_close = null;

      this.target = null;
    }
  }
}
