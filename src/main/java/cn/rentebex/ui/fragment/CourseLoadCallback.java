package cn.rentebex.ui.fragment;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import cn.rentebex.entity.CourseEntity;
import cn.rentebex.http.JsonResponseHandler;

import com.alibaba.fastjson.JSON;

import java.util.List;

class CourseLoadCallback extends JsonResponseHandler {
    final CourseFragment courseFragment;

    CourseLoadCallback(CourseFragment courseFragment, Context cxt, SwipeRefreshLayout layout) {
        super(cxt,layout);
        this.courseFragment = courseFragment;
    }

    /**
     * A page of exactly pageSize courses advances page. Anything shorter ends paging. The
     * load-state view, while bound, is hidden after every success.
     */
    @Override
    public void onSuccess(String resp) {
        super.onSuccess(resp);


        if (courseFragment.refreshing) {
            courseFragment.courses.clear();
        }
        List<CourseEntity> courses = JSON.parseArray(resp, CourseEntity.class);
        if (courses.size() == courseFragment.pageSize)
            courseFragment.page++;
        else if (courses.size() == 0 || courses.size() < courseFragment.pageSize) {
            courseFragment.hasMore = false;
        }

        courseFragment.adapter.notifyDataChangedAfterLoadMore(courses, true);
        courseFragment.isLoading = false;
        // A page that comes back after the view was destroyed finds its views unbound.
        if (courseFragment.layout_loadstate != null) {
            courseFragment.layout_loadstate.setVisibility(View.GONE);
        }


    }

    /** A failed page leaves the page as it was, so the next refresh or load more asks again. */
    @Override
    public void onFailure(String message) {
        super.onFailure(message);
        courseFragment.isLoading = false;
    }
}
