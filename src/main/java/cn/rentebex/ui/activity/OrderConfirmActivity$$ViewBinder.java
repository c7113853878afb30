/*
 * Connects OrderConfirmActivity's view fields to the views in its layout and later disconnects
 * them. bind creates an OrderConfirmViewUnbinder. Its constructor looks up each id in source
 * through the Finder and writes the view into the matching field of target. unbind writes null
 * back into the same fields. The fields listed here must match the activity's @BindView fields,
 * and each id must exist with the stated type.
 */
package cn.rentebex.ui.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.rentebex.R;
import cn.rentebex.ui.view.TabBarButton;

public class OrderConfirmActivity$$ViewBinder<T extends OrderConfirmActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new OrderConfirmViewUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound activity from construction until unbind. A null target means the bindings have
   * been cleared.
   */
  protected static class OrderConfirmViewUnbinder<T extends OrderConfirmActivity> implements Unbinder {
    protected T target;

    protected OrderConfirmViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: an absent id or a wrong view type fails during binding, and the
      // quoted text names the field in that failure.
      target.tv_time = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
      target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
      target.tv_order_no = finder.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tv_order_no'", TextView.class);
      target.iv_image = finder.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
      target.tv_whose = finder.findRequiredViewAsType(source, R.id.tv_whose, "field 'tv_whose'", TextView.class);
      target.tv_desc = finder.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
      target.tv_amount = finder.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
      target.tv_tittle = finder.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tv_tittle'", TextView.class);
      // The two TabBarButton fields are bound like the others, even though the activity reads only
      // the row layouts.
      target.rb_alipay = finder.findRequiredViewAsType(source, R.id.rb_alipay, "field 'rb_alipay'", TabBarButton.class);
      target.rb_weixin = finder.findRequiredViewAsType(source, R.id.rb_weixin, "field 'rb_weixin'", TabBarButton.class);
      target.btn_confirm_pay = finder.findRequiredViewAsType(source, R.id.btn_confirm_pay, "field 'btn_confirm_pay'", Button.class);
      target.layout_alipay = finder.findRequiredViewAsType(source, R.id.layout_alipay, "field 'layout_alipay'", RelativeLayout.class);
      target.layout_weixin = finder.findRequiredViewAsType(source, R.id.layout_weixin, "field 'layout_weixin'", RelativeLayout.class);
      target.iv_close = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    }

    /**
     * Can run only once; a second call finds target null and throws IllegalStateException.
     */
    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling each field drops the activity's references to its views.
      target.tv_time = null;
      target.tv_name = null;
      target.tv_order_no = null;
      target.iv_image = null;
      target.tv_whose = null;
      target.tv_desc = null;
      target.tv_amount = null;
      target.tv_tittle = null;
      target.rb_alipay = null;
      target.rb_weixin = null;
      target.btn_confirm_pay = null;
      target.layout_alipay = null;
      target.layout_weixin = null;
      target.iv_close = null;

      // Clearing target last is what makes any later call fail at the check above.
      this.target = null;
    }
  }
}
