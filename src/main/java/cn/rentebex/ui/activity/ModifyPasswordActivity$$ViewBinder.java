/*
 * Binds the six views of ModifyPasswordActivity's layout into the activity's fields and clears
 * them on unbind: the close icon, the title bar, three password fields and the next button. Field
 * names here are camel case while the ids are snake case, so ivClose is filled from R.id.iv_close.
 * Each lookup is required and checked against the field's type.
 */
package cn.rentebex.ui.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.rentebex.R;

/**
 * for ModifyPasswordActivity butterknife.
 */

public class ModifyPasswordActivity$$ViewBinder<T extends ModifyPasswordActivity>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new ModifyPasswordActivityUnbinder<>(target, finder, source);
    }

    protected static class ModifyPasswordActivityUnbinder<T extends ModifyPasswordActivity> implements Unbinder {
        protected T target;

        protected ModifyPasswordActivityUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // The quoted string uses the field name, not the id. It appears only in the error
            // thrown when the view is missing or has another type.
            target.ivClose = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
            target.layoutTitlebar = finder.findRequiredViewAsType(source, R.id.layout_titlebar, "field 'layoutTitlebar'", RelativeLayout.class);
            target.etInputoldpwd = finder.findRequiredViewAsType(source, R.id.et_inputoldpwd, "field 'etInputoldpwd'", EditText.class);
            target.etInputnewpwd = finder.findRequiredViewAsType(source, R.id.et_inputnewpwd, "field 'etInputnewpwd'", EditText.class);
            target.etReinputnewpwd = finder.findRequiredViewAsType(source, R.id.et_reinputnewpwd, "field 'etReinputnewpwd'", EditText.class);
            target.btnNext = finder.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // unbind works once only: after it sets every field and target to null, another call
            // throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.ivClose = null;
            target.layoutTitlebar = null;
            target.etInputoldpwd = null;
            target.etInputnewpwd = null;
            target.etReinputnewpwd = null;
            target.btnNext = null;

            this.target = null;
        }
    }
}
