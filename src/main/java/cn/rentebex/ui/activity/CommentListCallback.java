/*
 * Merges a page of comments into the video detail activity: the first page replaces the list, and
 * later pages are appended to it.
 */
package cn.rentebex.ui.activity;

import cn.rentebex.entity.CommentEntity;
import cn.rentebex.http.JsonResponseHandler;

import com.alibaba.fastjson.JSON;

import java.util.List;

class CommentListCallback extends JsonResponseHandler {

    final VideoDetailActivity activity;

    CommentListCallback(VideoDetailActivity videoDetailActivity) {
        this.activity = videoDetailActivity;
    }

    @Override
    public void onSuccess(String content) {
        if (this.activity.isFirstPage) {
            this.activity.comments.clear();
        }
        List<CommentEntity> comments = JSON.parseArray(content,
                CommentEntity.class);

        // A full page means another page may follow. With a pageSize of 10, a reply of 10 comments
        // sets hasMorePages true, and a reply of 4 sets it false.
        this.activity.hasMorePages = (comments.size() == this.activity.pageSize);

        this.activity.comments.addAll(comments);
        this.activity.commentAdapter.notifyDataSetChanged();
    }

}
