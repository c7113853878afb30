/*
 * Assigns the seven @BindView fields of ManicuristDetailActivity from a source view, and clears
 * them again. bind creates a ViewBinderUnbinder, whose constructor looks up each id with
 * findRequiredViewAsType and stores the view on the target. unbind sets all seven fields to null
 * and drops the target.
 */
package cn.rentebex.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.rentebex.R;

public class ManicuristDetailActivity$$ViewBinder<T extends cn.rentebex.ui.activity.ManicuristDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new cn.rentebex.ui.activity.ManicuristDetailActivity$$ViewBinder.ViewBinderUnbinder<>(target, finder, source);
  }

  protected static class ViewBinderUnbinder<T extends cn.rentebex.ui.activity.ManicuristDetailActivity> implements Unbinder {
    protected T target;

    protected ViewBinderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Every lookup is required: a missing id or a view of another type makes the finder fail at
      // bind time, with the field named in the message.
      target.tv_tittle = finder.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tv_tittle'", TextView.class);
      target.ci_my_avator = finder.findRequiredViewAsType(source, R.id.ci_my_avator, "field 'ci_my_avator'", ImageView.class);
      target.layout_comment = finder.findRequiredViewAsType(source, R.id.layout_comment, "field 'layout_comment'", LinearLayout.class);
      target.iv_close = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
      target.tv_share = finder.findRequiredViewAsType(source, R.id.tv_share, "field 'tv_share'", TextView.class);
      target.rv_manicurist = finder.findRequiredViewAsType(source, R.id.rv_manicurist, "field 'rv_manicurist'", RecyclerView.class);
      target.layout_loadstate = finder.findRequiredViewAsType(source, R.id.layout_loadstate, "field 'layout_loadstate'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because the first one already set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tv_tittle = null;
      target.ci_my_avator = null;
      target.layout_comment = null;
      target.iv_close = null;
      target.tv_share = null;
      target.rv_manicurist = null;
      target.layout_loadstate = null;

      // Dropping the target is what marks these bindings as cleared for the check above.
      this.target = null;
    }
  }
}
