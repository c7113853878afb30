/*
 * Attaches MessageFragment's five view fields to the views with matching ids, and clears them
 * again. bind wraps the work in a BindingUnbinder: its constructor looks up each view and stores
 * it on the target, and its unbind nulls those same fields, so both lists must name the same five
 * fields.
 */
package cn.rentebex.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.rentebex.R;

public class MessageFragment$$ViewBinder<T extends MessageFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T t, Object obj) {
        return new BindingUnbinder<>(t, finder, obj);
    }

    protected static class BindingUnbinder<T extends MessageFragment> implements Unbinder {
        protected T target;

        protected BindingUnbinder(T t, Finder finder, Object obj) {
            this.target = t;
            // Each lookup is required, so a layout missing any of these ids fails here instead of
            // leaving a field null.
            t.layout_loadstate = finder.findRequiredViewAsType(obj, R.id.layout_loadstate, "field 'layout_loadstate'", RelativeLayout.class);
            t.ivImage = finder.findRequiredViewAsType(obj, R.id.iv_image, "field 'ivImage'", ImageView.class);
            t.tv_msg = finder.findRequiredViewAsType(obj, R.id.tv_msg, "field 'tv_msg'", TextView.class);
            t.rv_msg = finder.findRequiredViewAsType(obj, R.id.rv_msg, "field 'rv_msg'", RecyclerView.class);
            t.layout_srf = finder.findRequiredViewAsType(obj, R.id.layout_srf, "field 'layout_srf'", SwipeRefreshLayout.class);
        }

        @Override
        public void unbind() {
            // target doubles as the bound flag. The first unbind clears it, so a second call finds
            // null and throws.
            T t = this.target;
            if (t == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            t.layout_loadstate = null;
            t.ivImage = null;
            t.tv_msg = null;
            t.rv_msg = null;
            t.layout_srf = null;
            this.target = null;
        }
    }
}
