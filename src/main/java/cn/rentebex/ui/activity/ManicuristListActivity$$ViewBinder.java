/*
 * Binds the four views of ManicuristListActivity's layout into the activity's fields and clears
 * them again. bind creates an unbinder whose constructor looks up each view by id in source and
 * casts it to the field's type. unbind later sets those same fields to null, and it can be called
 * only once.
 */
package cn.rentebex.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.rentebex.R;

/**
 * for ManicuristListActivity butterknife
 */

public class ManicuristListActivity$$ViewBinder<T extends ManicuristListActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new ManicuristListActivityUnbinder<>(target, finder, source);
    }

    protected static class ManicuristListActivityUnbinder<T extends ManicuristListActivity> implements Unbinder {
        protected T target;

        protected ManicuristListActivityUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // findRequiredViewAsType fails when the id is missing or the view has another type.
            // The quoted field name is what that failure reports.
            target.iv_close = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'",ImageView.class);
            target.layout_srf = finder.findRequiredViewAsType(source, R.id.layout_srf, "field 'layout_srf'", SwipeRefreshLayout.class);
            target.rv_manicurist = finder.findRequiredViewAsType(source, R.id.rv_manicurist, "field 'rv_manicurist'", RecyclerView.class);
            target.layout_loadstate = finder.findRequiredViewAsType(source, R.id.layout_loadstate, "field 'layout_loadstate'", RelativeLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind finds target already null and throws instead of passing silently.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.iv_close = null;
            target.layout_srf = null;
            target.rv_manicurist = null;
            target.layout_loadstate = null;

            this.target = null;
        }
    }
}
