/*
 * Wires the activity's view fields to their layout views by id and clears them again. bind returns
 * a BindingUnbinder whose constructor looks up every view through the Finder and assigns it to the
 * target. findRequiredViewAsType fails if a view is missing or has the wrong type, and names the
 * field in the message. unbind nulls the same fields and the stored target, so it can succeed only
 * once.
 */
package cn.rentebex.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.rentebex.R;
import cn.rentebex.ui.view.TabBarButton;
import cn.rentebex.ui.view.flowlayout.TagFlowLayout;

/**
 * Generic over ApplyStarActivity and its subclasses; it assigns the fields directly, so they must
 * not be private.
 */
public class ApplyStarActivity$$ViewBinder<T extends ApplyStarActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new BindingUnbinder<T>(target, finder, source);
  }

  /**
   * Holds the target between bind and unbind; a null target marks the bindings as cleared.
   */
  protected static class BindingUnbinder<T extends ApplyStarActivity> implements Unbinder {
    protected T target;

    protected BindingUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The quoted description appears in the error if the lookup fails; the id, the field and the
      // class must agree with the layout and with the field's declared type in the activity.
      target.iv_close = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
      target.rg_gender = finder.findRequiredViewAsType(source, R.id.rg_gender, "field 'rg_gender'", RadioGroup.class);
      target.rg_worktime = finder.findRequiredViewAsType(source, R.id.rg_worktime, "field 'rg_worktime'", RadioGroup.class);
      target.rb_male = finder.findRequiredViewAsType(source, R.id.rb_male, "field 'rb_male'", TabBarButton.class);
      target.rb_female = finder.findRequiredViewAsType(source, R.id.rb_female, "field 'rb_female'", TabBarButton.class);
      target.rb_worktime1 = finder.findRequiredViewAsType(source, R.id.rb_worktime1, "field 'rb_worktime1'", TabBarButton.class);
      target.rb_worktime2 = finder.findRequiredViewAsType(source, R.id.rb_worktime2, "field 'rb_worktime2'", TabBarButton.class);
      target.rb_worktime3 = finder.findRequiredViewAsType(source, R.id.rb_worktime3, "field 'rb_worktime3'", TabBarButton.class);
      target.rb_worktime4 = finder.findRequiredViewAsType(source, R.id.rb_worktime4, "field 'rb_worktime4'", TabBarButton.class);
      target.rb_worktime5 = finder.findRequiredViewAsType(source, R.id.rb_worktime5, "field 'rb_worktime5'", TabBarButton.class);
      target.et_realname = finder.findRequiredViewAsType(source, R.id.et_realname, "field 'et_realname'", EditText.class);
      target.et_brief = finder.findRequiredViewAsType(source, R.id.et_brief, "field 'et_brief'", EditText.class);
      target.et_address = finder.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
      target.et_mobile = finder.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
      target.et_wechat = finder.findRequiredViewAsType(source, R.id.et_wechat, "field 'et_wechat'", EditText.class);
      target.tfl_range = finder.findRequiredViewAsType(source, R.id.tfl_range, "field 'tfl_range'", TagFlowLayout.class);
      target.btn_next = finder.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", Button.class);
      target.btn_done = finder.findRequiredViewAsType(source, R.id.btn_done, "field 'btn_done'", Button.class);
      target.rv_gallery = finder.findRequiredViewAsType(source, R.id.rv_gallery, "field 'rv_gallery'", RecyclerView.class);
      target.layout_stepone = finder.findRequiredViewAsType(source, R.id.layout_stepone, "field 'layout_stepone'", LinearLayout.class);
      target.layout_steptwo = finder.findRequiredViewAsType(source, R.id.layout_steptwo, "field 'layout_steptwo'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call throws, because the first one already cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Drops every view reference the activity holds; after this its view fields are null and
      // must not be used until it binds again.
      target.iv_close = null;
      target.rg_gender = null;
      target.rg_worktime = null;
      target.rb_male = null;
      target.rb_female = null;
      target.rb_worktime1 = null;
      target.rb_worktime2 = null;
      target.rb_worktime3 = null;
      target.rb_worktime4 = null;
      target.rb_worktime5 = null;
      target.et_realname = null;
      target.et_brief = null;
      target.et_address = null;
      target.et_mobile = null;
      target.et_wechat = null;
      target.tfl_range = null;
      target.btn_next = null;
      target.btn_done = null;
      target.rv_gallery = null;
      target.layout_stepone = null;
      target.layout_steptwo = null;

      this.target = null;
    }
  }
}
