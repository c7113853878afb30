/*
 * Connects each view field of a MineFragment to the view with the matching id inside source, and
 * later clears those fields. bind returns a Binding whose constructor does every lookup at once.
 * Its unbind nulls the same fields and then its own target, so calling unbind a second time
 * throws.
 */
package cn.rentebex.ui.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.rentebex.R;

public class MineFragment$$ViewBinder<T extends MineFragment> implements ViewBinder<T> {
  /**
   * All lookups run inside the Binding constructor, so every field is set by the time bind
   * returns.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new Binding<T>(target, finder, source);
  }

  /**
   * Static, so it keeps no reference to the outer binder object, only to the fragment it filled.
   */
  protected static class Binding<T extends MineFragment> implements Unbinder {
    protected T target;

    protected Binding(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails when source has no view with the id or the view is not of the
      // given class, and the quoted field text labels that error. Each id here matches the
      // @BindView id on the same MineFragment field, so the two lists must be changed together.
      target.layout_mycollection = finder.findRequiredViewAsType(source, R.id.layout_mycollection, "field 'layout_mycollection'", RelativeLayout.class);
      target.layout_playhistory = finder.findRequiredViewAsType(source, R.id.layout_playhistory, "field 'layout_playhistory'", RelativeLayout.class);
      target.ci_avator = finder.findRequiredViewAsType(source, R.id.ci_avator, "field 'ci_avator'", ImageView.class);
      target.tv_nickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
      target.iv_site = finder.findRequiredViewAsType(source, R.id.iv_site, "field 'iv_site'", ImageView.class);
      target.layout_apply_daren = finder.findRequiredViewAsType(source, R.id.layout_apply_daren, "field 'layout_apply_daren'", RelativeLayout.class);
      target.layout_apply_gonghuoshang = finder.findRequiredViewAsType(source, R.id.layout_apply_gonghuoshang, "field 'layout_apply_gonghuoshang'", RelativeLayout.class);
      target.layout_mymsg = finder.findRequiredViewAsType(source, R.id.layout_mymsg, "field 'layout_mymsg'", RelativeLayout.class);
      target.layout_contract_us = finder.findRequiredViewAsType(source, R.id.layout_contract_us, "field 'layout_contract_us'", RelativeLayout.class);
      target.layout_mycar = finder.findRequiredViewAsType(source, R.id.layout_mycar, "field 'layout_mycar'", RelativeLayout.class);
      target.layout_mycourse = finder.findRequiredViewAsType(source, R.id.layout_mycourse, "field 'layout_mycourse'", RelativeLayout.class);
      target.layout_myorder = finder.findRequiredViewAsType(source, R.id.layout_myorder, "field 'layout_myorder'", RelativeLayout.class);
      target.ci_noti_msg = finder.findRequiredViewAsType(source, R.id.ci_noti_msg, "field 'ci_noti_msg'", ImageView.class);
      target.layout_settings = finder.findRequiredViewAsType(source, R.id.layout_settings, "field 'layout_settings'", LinearLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A null target means unbind has already run, and a repeated call is rejected instead of
      // being ignored.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Drops the fragment's references to its views, so any use of these fields after unbind
      // finds null.
      target.layout_mycollection = null;
      target.layout_playhistory = null;
      target.ci_avator = null;
      target.tv_nickname = null;
      target.iv_site = null;
      target.layout_apply_daren = null;
      target.layout_apply_gonghuoshang = null;
      target.layout_mymsg = null;
      target.layout_contract_us = null;
      target.layout_mycar = null;
      target.layout_mycourse = null;
      target.layout_myorder = null;
      target.ci_noti_msg = null;
      target.layout_settings = null;

      // Clearing target last is what makes the guard above reject the next call.
      this.target = null;
    }
  }
}
