/*
 * Implements ButterKnife's ViewBinder for ApplyClassesActivity. The constructor looks up eight
 * required views by id: the close and submit controls, the role RadioGroup, three role buttons
 * typed as TabBarButton, and the name and mobile inputs. It assigns each to the matching activity
 * field. unbind sets all eight fields to null and clears the target, so the activity stops holding
 * view references. A second unbind throws instead of silently repeating.
 */
package cn.rentebex.ui.activity;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.rentebex.R;
import cn.rentebex.ui.view.TabBarButton;

public class ApplyClassesActivity$$ViewBinder<T extends ApplyClassesActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new Binding<T>(target, finder, source);
  }

  protected static class Binding<T extends ApplyClassesActivity> implements Unbinder {
    protected T target;

    protected Binding(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup throws if its id is absent from the layout or the view has a different class,
      // so a layout change that drops a view fails at bind time.
      target.iv_close = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
      target.tv_submit = finder.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
      target.rg_role = finder.findRequiredViewAsType(source, R.id.rg_role, "field 'rg_role'", RadioGroup.class);
      // The three role buttons are cast to TabBarButton, not RadioButton.
      target.rb_dz = finder.findRequiredViewAsType(source, R.id.rb_dz, "field 'rb_dz'", TabBarButton.class);
      target.rb_mjs = finder.findRequiredViewAsType(source, R.id.rb_mjs, "field 'rb_mjs'", TabBarButton.class);
      target.rb_pxjg = finder.findRequiredViewAsType(source, R.id.rb_pxjg, "field 'rb_pxjg'", TabBarButton.class);
      target.et_realname = finder.findRequiredViewAsType(source, R.id.et_realname, "field 'et_realname'", EditText.class);
      target.et_mobile = finder.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A null target means this binding was already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.iv_close = null;
      target.tv_submit = null;
      target.rg_role = null;
      target.rb_dz = null;
      target.rb_mjs = null;
      target.rb_pxjg = null;
      target.et_realname = null;
      target.et_mobile = null;

      // Clearing the target marks the binding as spent.
      this.target = null;
    }
  }
}
