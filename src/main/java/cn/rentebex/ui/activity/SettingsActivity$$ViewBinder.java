/*
 * ButterKnife view binder for SettingsActivity. The Binding constructor finds the four row
 * layouts, the avatar and close images and the four text views by resource ID and assigns each to
 * the matching activity field. Every lookup is required, so activity_settings must contain all ten
 * views with the declared types, or binding throws. unbind sets the same ten fields and the target
 * to null, and a second unbind throws.
 */
package cn.rentebex.ui.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.rentebex.R;

public class SettingsActivity$$ViewBinder<T extends SettingsActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new Binding<>(target, finder, source);
  }

  protected static class Binding<T extends SettingsActivity> implements Unbinder {
    protected T target;

    protected Binding(T target, Finder finder, Object source) {
      this.target = target;

      // The three argument types here, RelativeLayout, ImageView and TextView, must match the
      // layout's actual view classes for the typed lookup to succeed.
      target.layout_nickname = finder.findRequiredViewAsType(source, R.id.layout_nickname, "field 'layout_nickname'", RelativeLayout.class);
      target.layout_changepassword = finder.findRequiredViewAsType(source, R.id.layout_changepassword, "field 'layout_changepassword'", RelativeLayout.class);
      target.layout_clearcache = finder.findRequiredViewAsType(source, R.id.layout_clearcache, "field 'layout_clearcache'", RelativeLayout.class);
      target.layout_quitlogout = finder.findRequiredViewAsType(source, R.id.layout_quitlogout, "field 'layout_quitlogout'", RelativeLayout.class);
      target.ci_avator = finder.findRequiredViewAsType(source, R.id.ci_avator, "field 'ci_avator'", ImageView.class);
      target.iv_close = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
      target.tv_nickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
      target.tv_mobile = finder.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
      // tv_cacheSize is bound like the others, so the layout must include it even though
      // SettingsActivity does not set its text.
      target.tv_cacheSize = finder.findRequiredViewAsType(source, R.id.tv_cacheSize, "field 'tv_cacheSize'", TextView.class);
      target.tv_versionName = finder.findRequiredViewAsType(source, R.id.tv_versionName, "field 'tv_versionName'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // The target is cleared after the first unbind, so this check turns a second call into an
      // exception.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clears every field set in the constructor, in the same order, so the activity holds no
      // references to views after unbind.
      target.layout_nickname = null;
      target.layout_changepassword = null;
      target.layout_clearcache = null;
      target.layout_quitlogout = null;
      target.ci_avator = null;
      target.iv_close = null;
      target.tv_nickname = null;
      target.tv_mobile = null;
      target.tv_cacheSize = null;
      target.tv_versionName = null;

      this.target = null;
    }
  }
}
