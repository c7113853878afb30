/*
 * Fills VideoDetailActivity's @BindView fields. bind wraps the target in a Binding whose
 * constructor looks up each view id in the source through the Finder and casts it to the field's
 * type, and unbind sets the same fields back to null. Because the lookups are required, a layout
 * missing any of these ids fails during binding instead of leaving a field null.
 */
package cn.rentebex.ui.activity;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.rentebex.R;
import cn.rentebex.videoview.media.IjkVideoView;

public class VideoDetailActivity$$ViewBinder<T extends VideoDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new Binding<>(target, finder, source);
  }

  protected static class Binding<T extends VideoDetailActivity> implements Unbinder {
    protected T target;

    protected Binding(T target, Finder finder, Object source) {
      this.target = target;

      // The description string names the field in the error raised when the view is missing or has
      // another type.
      target.video_view = finder.findRequiredViewAsType(source, R.id.video_view, "field 'video_view'", IjkVideoView.class);
      target.layout_video = finder.findRequiredViewAsType(source, R.id.layout_video, "field 'layout_video'", RelativeLayout.class);
      target.layout_fullscreen = finder.findRequiredViewAsType(source, R.id.layout_fullscreen, "field 'layout_fullscreen'", FrameLayout.class);
      // divider_view is a plain View, so it is looked up without a type cast.
      target.divider_view = finder.findRequiredView(source, R.id.view_divider, "field 'divider_view'");
      target.layout_commnet = finder.findRequiredViewAsType(source, R.id.layout_comment, "field 'layout_commnet'", LinearLayout.class);
      target.layout_videodetail = finder.findRequiredViewAsType(source, R.id.layout_videodetail, "field 'layout_videodetail'", RelativeLayout.class);
      target.ci_avator = finder.findRequiredViewAsType(source, R.id.ci_avator, "field 'ci_avator'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because the first one clears target at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.video_view = null;
      target.layout_video = null;
      target.layout_fullscreen = null;
      target.divider_view = null;
      target.layout_commnet = null;
      target.layout_videodetail = null;
      target.ci_avator = null;

      this.target = null;
    }
  }
}
