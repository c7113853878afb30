/*
 * Binds ApplySupplierActivity's @BindView fields to their views and clears them again. bind
 * returns an ActivityUnbinder whose constructor looks up each view by id in the given source and
 * casts it to the field's type; unbind then sets every field back to null. The fields written here
 * must match the annotated fields in the activity exactly, so adding or renaming one there needs
 * the same change here.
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

/**
 * T only has to extend ApplySupplierActivity, so the same binder also serves subclasses of the
 * activity.
 */
public class ApplySupplierActivity$$ViewBinder<T extends ApplySupplierActivity> implements ViewBinder<T> {
  /**
   * All binding happens inside the unbinder's constructor, so the returned object is both the
   * result of binding and the handle for undoing it.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new ActivityUnbinder<>(target, finder, source);
  }

  protected static class ActivityUnbinder<T extends ApplySupplierActivity> implements Unbinder {
    protected T target;

    protected ActivityUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails for a missing or wrongly typed view, and the quoted field
      // name is what that failure reports, so a layout lacking any of these ids cannot be bound.
      target.iv_close = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
      target.rg_scale = finder.findRequiredViewAsType(source, R.id.rg_scale, "field 'rg_scale'", RadioGroup.class);
      target.rg_mode = finder.findRequiredViewAsType(source, R.id.rg_mode, "field 'rg_mode'", RadioGroup.class);
      target.rb_scale1 = finder.findRequiredViewAsType(source, R.id.rb_scale1, "field 'rb_scale1'", TabBarButton.class);
      target.rb_scale2 = finder.findRequiredViewAsType(source, R.id.rb_scale2, "field 'rb_scale2'", TabBarButton.class);
      target.rb_scale3 = finder.findRequiredViewAsType(source, R.id.rb_scale3, "field 'rb_scale3'", TabBarButton.class);
      target.rb_scale4 = finder.findRequiredViewAsType(source, R.id.rb_scale4, "field 'rb_scale4'", TabBarButton.class);
      target.rb_scale5 = finder.findRequiredViewAsType(source, R.id.rb_scale5, "field 'rb_scale5'", TabBarButton.class);
      target.rb_mode1 = finder.findRequiredViewAsType(source, R.id.rb_mode1, "field 'rb_mode1'", TabBarButton.class);
      target.rb_mode2 = finder.findRequiredViewAsType(source, R.id.rb_mode2, "field 'rb_mode2'", TabBarButton.class);
      target.rb_mode3 = finder.findRequiredViewAsType(source, R.id.rb_mode3, "field 'rb_mode3'", TabBarButton.class);
      target.et_realname = finder.findRequiredViewAsType(source, R.id.et_realname, "field 'et_realname'", EditText.class);
      target.et_mobile = finder.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
      target.et_wechat = finder.findRequiredViewAsType(source, R.id.et_wechat, "field 'et_wechat'", EditText.class);
      target.et_product = finder.findRequiredViewAsType(source, R.id.et_product, "field 'et_product'", EditText.class);
      target.btn_next = finder.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", Button.class);
      target.btn_done = finder.findRequiredViewAsType(source, R.id.btn_done, "field 'btn_done'", Button.class);
      target.layout_stepone = finder.findRequiredViewAsType(source, R.id.layout_stepone, "field 'layout_stepone'", LinearLayout.class);
      target.layout_steptwo = finder.findRequiredViewAsType(source, R.id.layout_steptwo, "field 'layout_steptwo'", LinearLayout.class);
      target.rv_samples = finder.findRequiredViewAsType(source, R.id.rv_samples, "field 'rv_samples'", RecyclerView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // target is nulled at the end of the first call, so a second unbind throws here instead of
      // running again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clearing every field drops the activity's references to its views; any later access to
      // them sees null.
      target.iv_close = null;
      target.rg_scale = null;
      target.rg_mode = null;
      target.rb_scale1 = null;
      target.rb_scale2 = null;
      target.rb_scale3 = null;
      target.rb_scale4 = null;
      target.rb_scale5 = null;
      target.rb_mode1 = null;
      target.rb_mode2 = null;
      target.rb_mode3 = null;
      target.et_realname = null;
      target.et_mobile = null;
      target.et_wechat = null;
      target.et_product = null;
      target.btn_next = null;
      target.btn_done = null;
      target.layout_stepone = null;
      target.layout_steptwo = null;
      target.rv_samples = null;

      this.target = null;
    }
  }
}
