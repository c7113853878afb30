/*
 * Assigns WebActivity's close icon, WebView and title TextView from the source through required
 * Finder lookups, each cast to its field type, and sets them back to null on unbind. A layout
 * lacking any of these ids fails during binding.
 */
package cn.rentebex.ui.activity;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.rentebex.R;

public class WebActivity$$ViewBinder<T extends WebActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new Binding<>(target, finder, source);
    }

    protected static class Binding<T extends WebActivity> implements Unbinder {
        protected T target;

        protected Binding(T target, Finder finder, Object source) {
            this.target = target;

            target.ivClose = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
            target.webView = finder.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
            target.tvTittle = finder.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tvTittle'", TextView.class);
        }


        @Override
        public void unbind() {
            T target = this.target;
            // Throws on a second unbind, because the first one clears target.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            target.ivClose = null;
            target.webView = null;
            target.tvTittle = null;

            this.target = null;
        }
    }
}
