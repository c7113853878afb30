/*
 * Binds the views the activity marks with @BindView, reading them from a source through a Finder,
 * and clears them again on unbind. bind only creates the unbinder, and the lookups happen in its
 * constructor. Each lookup is a required one with a field description, so a layout without one of
 * these ids fails while binding rather than leaving a null field. unbind clears the target, so a
 * second call throws.
 */
package cn.rentebex.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.rentebex.R;
import cn.rentebex.videoview.media.IjkVideoView;

public class CourseDetailActivity$$ViewBinder<T extends CourseDetailActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new CourseDetailUnbinder<>(target, finder, source);
    }

    protected static class CourseDetailUnbinder<T extends CourseDetailActivity> implements Unbinder {
        protected T target;

        protected CourseDetailUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // Each id is looked up in source and cast to the field's type. The quoted text names
            // the field in any error.
            target.urv_course = finder.findRequiredViewAsType(source, R.id.urv_course, "field 'urv_course'", RecyclerView.class);
            target.layout_loadstate = finder.findRequiredViewAsType(source, R.id.layout_loadstate, "field 'layout_loadstate'", RelativeLayout.class);
            target.layout_fullscreen = finder.findRequiredViewAsType(source, R.id.layout_fullscreen, "field 'layout_fullscreen'", RelativeLayout.class);
            target.iv_placeholder = finder.findRequiredViewAsType(source, R.id.iv_placeholder, "field 'iv_placeholder'", ImageView.class);
            target.video_view = finder.findRequiredViewAsType(source, R.id.video_view, "field 'video_view'", IjkVideoView.class);
            target.ivImage = finder.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
            target.tv_msg = finder.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
            target.layout_placeholder = finder.findRequiredViewAsType(source, R.id.layout_placeholder, "field 'layout_placeholder'", RelativeLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // After the first unbind the target is null, so a repeated unbind fails here instead
            // of passing silently.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.urv_course = null;
            target.layout_loadstate = null;
            target.layout_fullscreen = null;
            target.iv_placeholder = null;
            target.video_view = null;
            target.ivImage = null;
            target.tv_msg = null;
            target.layout_placeholder = null;

            // Dropping the target means this unbinder no longer refers to the activity.
            this.target = null;
        }
    }
}
