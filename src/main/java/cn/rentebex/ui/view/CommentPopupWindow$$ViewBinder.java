/*
 * ButterKnife binder for CommentPopupWindow. bind finds each view by id in the given source and
 * assigns it to the matching window field, and the returned Unbinder sets those fields back to
 * null. Every lookup is required, so a layout that lacks one of these ids, or holds the wrong view
 * type for it, fails during bind instead of leaving a null field. The Unbinder keeps the window as
 * target only until unbind runs.
 */
package cn.rentebex.ui.view;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.rentebex.R;

public class CommentPopupWindow$$ViewBinder<T extends CommentPopupWindow> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new BindingUnbinder<>(target, finder, source);
    }

    protected static class BindingUnbinder<T extends CommentPopupWindow> implements Unbinder {
        protected T target;

        protected BindingUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // The quoted field names are used only in the error text when a view is missing or has
            // the wrong type.
            target.tvSend = (TextView) finder.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
            target.etComment = (EditText) finder.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
            target.ivCommnetImg = (ImageView) finder.findRequiredViewAsType(source, R.id.iv_commnet_img, "field 'ivCommnetImg'", ImageView.class);
            target.layoutEditComment = (LinearLayout) finder.findRequiredViewAsType(source, R.id.layout_edit_comment, "field 'layoutEditComment'", LinearLayout.class);
            target.ivSelectImage = (ImageView) finder.findRequiredViewAsType(source, R.id.iv_select_image, "field 'ivSelectImage'", ImageView.class);
            target.ivCamera = (ImageView) finder.findRequiredViewAsType(source, R.id.iv_camera, "field 'ivCamera'", ImageView.class);
            target.layoutComment = (LinearLayout) finder.findRequiredViewAsType(source, R.id.layout_comment, "field 'layoutComment'", LinearLayout.class);
        }

        @Override
        public void unbind() {
            // unbind may run only once; a second call finds target already null and throws.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.target.tvSend = null;
                this.target.etComment = null;
                this.target.ivCommnetImg = null;
                this.target.layoutEditComment = null;
                this.target.ivSelectImage = null;
                this.target.ivCamera = null;
                this.target.layoutComment = null;
                // Clearing target also releases this binder's reference to the window.
                this.target = null;
            }
        }
    }
}
