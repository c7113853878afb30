/*
 * Connects PlayHistoryOrCollectListActivity's view fields to its layout and clears them again.
 * bind returns a PlayHistoryViewUnbinder. Its constructor finds each required view in source by
 * id, checks its type and stores it in target. unbind nulls the same fields and then its own
 * target reference. The ids and types listed here must match the activity's @BindView fields, or
 * binding fails.
 */
package cn.rentebex.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.rentebex.R;

public class PlayHistoryOrCollectListActivity$$ViewBinder<T extends PlayHistoryOrCollectListActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new PlayHistoryViewUnbinder<>(target, finder, source);
  }

  /**
   * target is non-null from construction until unbind; a null target means the bindings were
   * cleared.
   */
  protected static class PlayHistoryViewUnbinder<T extends PlayHistoryOrCollectListActivity> implements Unbinder {
    protected T target;

    protected PlayHistoryViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Every lookup is required, and the quoted text names the field when a view is missing or
      // has the wrong type.
      target.iv_close = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
      target.tv_edit = finder.findRequiredViewAsType(source, R.id.tv_edit, "field 'tv_edit'", TextView.class);
      target.tv_tittlebar_tittle = finder.findRequiredViewAsType(source, R.id.tv_tittlebar_tittle, "field 'tv_tittlebar_tittle'", TextView.class);
      target.tv_clear = finder.findRequiredViewAsType(source, R.id.tv_clear, "field 'tv_clear'", TextView.class);
      target.layout_clear = finder.findRequiredViewAsType(source, R.id.layout_clear, "field 'layout_clear'", LinearLayout.class);
      target.layout_loadstate = finder.findRequiredViewAsType(source, R.id.layout_loadstate, "field 'layout_loadstate'", RelativeLayout.class);
      // The id iv_image fills the field ivImage, so the quoted text uses the field name rather
      // than the id.
      target.ivImage = finder.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
      target.tv_msg = finder.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
      target.layout_srf = finder.findRequiredViewAsType(source, R.id.layout_srf, "field 'layout_srf'", SwipeRefreshLayout.class);
      target.rv_playhistory = finder.findRequiredViewAsType(source, R.id.rv_playhistory, "field 'rv_playhistory'", RecyclerView.class);
    }

    /**
     * Single use: a second call finds target null and throws IllegalStateException.
     */
    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.iv_close = null;
      target.tv_edit = null;
      target.tv_tittlebar_tittle = null;
      target.tv_clear = null;
      target.layout_clear = null;
      target.layout_loadstate = null;
      target.ivImage = null;
      target.tv_msg = null;
      target.layout_srf = null;
      target.rv_playhistory = null;

      // Clearing target last arms the check above for any later call.
      this.target = null;
    }
  }
}
