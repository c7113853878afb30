/*
 * Binds the tab strip, view pager and close icon of MessageFragmentActivity's layout into its
 * fields, and clears them on unbind. The constructor finds each view by id in source with a
 * required, type-checked lookup. A missing or mistyped view therefore fails at bind time rather
 * than on first use.
 */
package cn.rentebex.ui.activity;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.rentebex.R;
import cn.rentebex.ui.view.PagerSlidingTabStrip;

/**
 * for MessageFragmentActivity butterknife
 */

public class MessageFragmentActivity$$ViewBinder<T extends MessageFragmentActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new MessageFragmentActivityUnbinder<>(target, finder, source);
    }

    protected static class MessageFragmentActivityUnbinder<T extends MessageFragmentActivity> implements Unbinder {
        protected T target;

        protected MessageFragmentActivityUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // The quoted text names the field in the error raised when the view cannot be found.
            target.pts_tittle = finder.findRequiredViewAsType(source,
                    R.id.pts_tittle, "field 'pts_tittle'", PagerSlidingTabStrip.class);
            target.vp_msg = finder.findRequiredViewAsType(source,
                    R.id.vp_msg, "field 'vp_msg'", ViewPager.class);
            target.iv_close = finder.findRequiredViewAsType(source,
                    R.id.iv_close, "field 'iv_close'",ImageView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Calling unbind twice throws, because the first call sets target to null at its end.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.pts_tittle = null;
            target.vp_msg = null;
            target.iv_close = null;

            this.target = null;
        }
    }
}
