/*
 * Connects a SharePopupWindow to its five share-row views. bind builds a Binding that looks up
 * each id in the source and stores the view in the target's matching field, and unbind later sets
 * those fields to null. A lookup throws if a view is missing or is not a LinearLayout, and the
 * quoted field name goes into that error message.
 */
package cn.rentebex.ui.view;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.rentebex.R;

public class SharePopupWindow$$ViewBinder<T extends SharePopupWindow> implements ViewBinder<T> {
	@Override public Unbinder bind(Finder finder, T target, Object source) {
		return new Binding<>(target, finder, source);
	}

	protected static class Binding<T extends SharePopupWindow> implements Unbinder {
		protected T target;

		protected Binding(T target, Finder finder, Object source) {
			this.target = target;

			target.layoutWechat = finder.findRequiredViewAsType(source, R.id.layout_wechat, "field 'layoutWechat'", LinearLayout.class);
			target.layoutWechatfriend = finder.findRequiredViewAsType(source, R.id.layout_wechatfriend, "field 'layoutWechatfriend'", LinearLayout.class);
			target.layoutWeibo = finder.findRequiredViewAsType(source, R.id.layout_weibo, "field 'layoutWeibo'", LinearLayout.class);
			target.layoutQzone = finder.findRequiredViewAsType(source, R.id.layout_qzone, "field 'layoutQzone'", LinearLayout.class);
			target.layoutShare = finder.findRequiredViewAsType(source, R.id.layout_share, "field 'layoutShare'", LinearLayout.class);
		}

		/**
		 * A second call throws, because the first call clears target.
		 */
		@Override public void unbind() {
			T target = this.target;
			if (target == null) throw new IllegalStateException("Bindings already cleared.");

			target.layoutWechat = null;
			target.layoutWechatfriend = null;
			target.layoutWeibo = null;
			target.layoutQzone = null;
			target.layoutShare = null;

			this.target = null;
		}
	}
}
