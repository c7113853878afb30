/*
 * Loads one page of comments for the detail screen. The activity's loadingMore flag is set in
 * onStart and cleared in onFinish, so the handler will not start overlapping loads; onFinish also
 * hides the load-state view.
 */
package cn.rentebex.ui.activity;

import android.view.View;

import cn.rentebex.entity.CommentEntity;
import cn.rentebex.http.JsonResponseHandler;

import com.alibaba.fastjson.JSON;

import java.util.List;

class ManicuristCommentCallback extends JsonResponseHandler {
    final ManicuristDetailActivity activity;

    ManicuristCommentCallback(ManicuristDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.loadingMore = true;
    }

    @Override
    public void onSuccess(String json) {
        // On the first page the old comments are cleared before the new ones are appended.
        if (activity.firstPage) {
            activity.comments.clear();
        }
        List<CommentEntity> comments = JSON.parseArray(json, CommentEntity.class);
        // A full page means more comments may exist; for example, 7 items with a pageSize of 10
        // sets hasMore false and stops further paging.
        activity.hasMore = comments.size() == activity.pageSize;
        activity.commentAdapter.notifyDataChangedAfterLoadMore(comments, true);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        activity.loadingMore = false;
        activity.layout_loadstate.setVisibility(View.GONE);
    }
}
