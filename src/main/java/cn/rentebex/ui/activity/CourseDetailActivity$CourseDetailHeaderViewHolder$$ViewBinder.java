/*
 * Does the same binding for the course header holder, reading from the header view given as
 * source. It fills the holder's thirteen fields: the course name and description, the price, the
 * user, video and like counts, the like icon and its row, the join button and the player
 * placeholder. The holder's constructor reaches this binder through its bind call. After that,
 * updateHeader, initVideoPlayer and initListeners rely on every one of these fields being set. Each
 * lookup is required, so a header layout without one of these ids fails while binding. unbind
 * nulls every field and then the target, so it can run once only.
 */
package cn.rentebex.ui.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.rentebex.R;

public class CourseDetailActivity$CourseDetailHeaderViewHolder$$ViewBinder<T extends CourseDetailActivity.CourseDetailHeaderViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder does all the lookups in its constructor, so the holder is fully filled by
        // the time bind returns.
        return new CourseDetailHeaderUnbinder<>(target, finder, source);
    }

    protected static class CourseDetailHeaderUnbinder<T extends CourseDetailActivity.CourseDetailHeaderViewHolder> implements Unbinder {
        protected T target;

        protected CourseDetailHeaderUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            target.tv_desc = finder.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
            target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
            target.tv_price = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
            // This is the header's own placeholder, separate from the activity's field of the same
            // name. initVideoPlayer gives both the same height.
            target.layout_placeholder = finder.findRequiredViewAsType(source, R.id.layout_placeholder, "field 'layout_placeholder'", RelativeLayout.class);
            target.layout_usercount = finder.findRequiredViewAsType(source, R.id.layout_usercount, "field 'layout_usercount'", LinearLayout.class);
            target.layout_appreciate = finder.findRequiredViewAsType(source, R.id.layout_appreciate, "field 'layout_appreciate'", LinearLayout.class);
            target.layout_videocount = finder.findRequiredViewAsType(source, R.id.layout_videocount, "field 'layout_videocount'", LinearLayout.class);
            target.tv_appreciate = finder.findRequiredViewAsType(source, R.id.tv_appreciate, "field 'tv_appreciate'", TextView.class);
            target.tv_usercount = finder.findRequiredViewAsType(source, R.id.tv_usercount, "field 'tv_usercount'", TextView.class);
            target.tv_videocount = finder.findRequiredViewAsType(source, R.id.tv_videocount, "field 'tv_videocount'", TextView.class);
            target.iv_appreciate = finder.findRequiredViewAsType(source, R.id.iv_appreciate, "field 'iv_appreciate'", ImageView.class);
            // The join button is a Button, so a layout that uses another view type under this id
            // fails the type check here.
            target.btn_join_course = finder.findRequiredViewAsType(source, R.id.btn_join_course, "field 'btn_join_course'", Button.class);
            target.tv_course_name = finder.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tv_course_name'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // After the first unbind the target is null, so a repeated call fails here instead of
            // passing silently.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.tv_desc = null;
            target.tv_name = null;
            target.tv_price = null;
            target.layout_placeholder = null;
            target.layout_usercount = null;
            target.layout_appreciate = null;
            target.layout_videocount = null;
            target.tv_appreciate = null;
            target.tv_usercount = null;
            target.tv_videocount = null;
            target.iv_appreciate = null;
            target.btn_join_course = null;
            target.tv_course_name = null;

            // Clearing the target last keeps the null check above working for any further unbind
            // call.
            this.target = null;
        }
    }
}
