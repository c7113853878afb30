package cn.rentebex.ui.fragment;

import android.content.Context;

import cn.rentebex.entity.CommentEntity;
import cn.rentebex.http.JsonResponseHandler;

import com.alibaba.fastjson.JSON;

import java.util.List;

class CommentLoadCallback extends JsonResponseHandler {
    final CommentFragment commentFragment;

    CommentLoadCallback(CommentFragment commentFragment, Context cxt) {
        super(cxt);
        this.commentFragment = commentFragment;
    }

    /**
     * A full page (size equal to pageSize) advances page. A shorter or empty page stops further
     * loading by clearing hasMore.
     */
    @Override
    public void onSuccess(String resp) {
        super.onSuccess(resp);


        if (commentFragment.isRefresh) {
            // When isRefresh is set, the existing list is emptied before this page is added.
            commentFragment.comments.clear();
        }
        List<CommentEntity> comments = JSON.parseArray(resp, CommentEntity.class);
        if (comments.size() == commentFragment.pageSize)
            commentFragment.page++;
        else if (comments.size() == 0 || comments.size() < commentFragment.pageSize) {
            commentFragment.hasMore = false;
        }

        commentFragment.adapter.notifyDataChangedAfterLoadMore(comments, comments.size() == commentFragment.pageSize);
        commentFragment.isLoading = false;
    }

    /** A failed page leaves the page as it was, so the next request asks for it again. */
    @Override
    public void onFailure(String message) {
        super.onFailure(message);
        commentFragment.isLoading = false;
    }
}
