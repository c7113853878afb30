/*
 * Fills each view field of a VideoDetailFragmentActivity by looking the view up by resource id in
 * the given source, and clears those fields again on unbind. bind creates a ViewUnbinder, whose
 * constructor does every lookup at once; the returned Unbinder is the handle the caller keeps and
 * later calls unbind on. The lookup list and the clearing list cover the same 29 fields, so a
 * field added to one must also be added to the other.
 */
package cn.rentebex.ui.activity;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.rentebex.R;
import cn.rentebex.ui.view.PagerSlidingTabStrip;
import cn.rentebex.ui.view.ScrollableLayout;
import cn.rentebex.videoview.media.IjkVideoView;

/**
 * The type parameter T lets a subclass of the activity be bound with the same lookups, since each
 * field is reached through T.
 */
public class VideoDetailFragmentActivity$$ViewBinder<T extends VideoDetailFragmentActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // All the work happens in the ViewUnbinder constructor, so when this returns every field
        // is set or an exception has been thrown.
        return new ViewUnbinder<>(target, finder, source);
    }

    /**
     * Holds the target between bind and unbind. The target reference is its only state, and null
     * marks a binding that has already been cleared.
     */
    protected static class ViewUnbinder<T extends VideoDetailFragmentActivity> implements Unbinder {
        protected T target;

        /**
         * Each findRequiredViewAsType call fails if no view with that id exists in source or if
         * the view is not of the given class, and the quoted field text goes into that error. A
         * failure stops the sequence and leaves the earlier fields set.
         */
        protected ViewUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.pts_tittle = finder.findRequiredViewAsType(source, R.id.pts_tittle, "field 'pts_tittle'", PagerSlidingTabStrip.class);
            target.vp_content = finder.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", ViewPager.class);
            target.layout_loadstate = finder.findRequiredViewAsType(source, R.id.layout_loadstate, "field 'layout_loadstate'", RelativeLayout.class);
            target.layout_fullscreen = finder.findRequiredViewAsType(source, R.id.layout_fullscreen, "field 'layout_fullscreen'", RelativeLayout.class);
            target.iv_placeholder = finder.findRequiredViewAsType(source, R.id.iv_placeholder, "field 'iv_placeholder'", ImageView.class);
            target.iv_play = finder.findRequiredViewAsType(source, R.id.iv_play, "field 'iv_play'", ImageView.class);
            target.iv_video_close = finder.findRequiredViewAsType(source, R.id.iv_video_close, "field 'iv_video_close'", ImageView.class);
            target.video_view = finder.findRequiredViewAsType(source, R.id.video_view, "field 'video_view'", IjkVideoView.class);
            target.iv_vip = finder.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
            // The field name ivImage differs from its id iv_image, and the description string
            // names the field, not the id.
            target.ivImage = finder.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
            target.tv_msg = finder.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
            target.layout_placeholder = finder.findRequiredViewAsType(source, R.id.layout_placeholder, "field 'layout_placeholder'", RelativeLayout.class);
            target.tv_tittle = finder.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tv_tittle'", TextView.class);
            target.tv_whose = finder.findRequiredViewAsType(source, R.id.tv_whose, "field 'tv_whose'", TextView.class);
            target.tv_appreciate = finder.findRequiredViewAsType(source, R.id.tv_appreciate, "field 'tv_appreciate'", TextView.class);
            target.iv_appreciate = finder.findRequiredViewAsType(source, R.id.iv_appreciate, "field 'iv_appreciate'", ImageView.class);
            target.tv_share = finder.findRequiredViewAsType(source, R.id.tv_share, "field 'tv_share'", TextView.class);
            target.iv_share = finder.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
            target.tv_collect = finder.findRequiredViewAsType(source, R.id.tv_collect, "field 'tv_collect'", TextView.class);
            target.iv_collect = finder.findRequiredViewAsType(source, R.id.iv_collect, "field 'iv_collect'", ImageView.class);
            target.layout_appreciate = finder.findRequiredViewAsType(source, R.id.layout_appreciate, "field 'layout_appreciate'", LinearLayout.class);
            target.layout_share = finder.findRequiredViewAsType(source, R.id.layout_share, "field 'layout_share'", LinearLayout.class);
            target.layout_collect = finder.findRequiredViewAsType(source, R.id.layout_collect, "field 'layout_collect'", LinearLayout.class);
            target.sl_content = finder.findRequiredViewAsType(source, R.id.sl_content, "field 'sl_content'", ScrollableLayout.class);
            target.layout_send_comment = finder.findRequiredViewAsType(source, R.id.layout_send_comment, "field 'layout_send_comment'", LinearLayout.class);
            target.layout_car = finder.findRequiredViewAsType(source, R.id.layout_car, "field 'layout_car'", LinearLayout.class);
            target.tv_see_car = finder.findRequiredViewAsType(source, R.id.tv_see_car, "field 'tv_see_car'", TextView.class);
            target.tv_join_car = finder.findRequiredViewAsType(source, R.id.tv_join_car, "field 'tv_join_car'", TextView.class);
            target.layout_bottom = finder.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layout_bottom'", RelativeLayout.class);
        }

        /**
         * Nulls every bound field so the activity no longer holds references to its views.
         */
        @Override
        public void unbind() {
            T target = this.target;
            // A second call throws, because target is set to null at the end of the first call.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.pts_tittle = null;
            target.vp_content = null;
            target.layout_loadstate = null;
            target.layout_fullscreen = null;
            target.iv_placeholder = null;
            target.iv_play = null;
            target.iv_video_close = null;
            target.video_view = null;
            target.iv_vip = null;
            target.ivImage = null;
            target.tv_msg = null;
            target.layout_placeholder = null;
            target.tv_tittle = null;
            target.tv_whose = null;
            target.tv_appreciate = null;
            target.iv_appreciate = null;
            target.tv_share = null;
            target.iv_share = null;
            target.tv_collect = null;
            target.iv_collect = null;
            target.layout_appreciate = null;
            target.layout_share = null;
            target.layout_collect = null;
            target.sl_content = null;
            target.layout_send_comment = null;
            target.layout_car = null;
            target.tv_see_car = null;
            target.tv_join_car = null;
            target.layout_bottom = null;

            // Cleared last, after all the fields, so the guard above only trips once every field
            // has been reset.
            this.target = null;
        }
    }
}
