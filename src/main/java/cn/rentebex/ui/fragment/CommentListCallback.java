/*
 * Handles a successful fetch of one page of comments for MessageFragment. It parses the JSON
 * array, hands the items to the fragment's adapter and updates the paging state that lives on the
 * fragment. On a refresh the old list is cleared first, so the new page replaces the old items
 * instead of being appended to them.
 */
package cn.rentebex.ui.fragment;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import cn.rentebex.R;
import cn.rentebex.entity.CommentEntity;
import cn.rentebex.http.JsonResponseHandler;

import com.alibaba.fastjson.JSON;

import java.util.List;

class CommentListCallback extends JsonResponseHandler {
    final MessageFragment fragment;

    CommentListCallback(MessageFragment fragment, Context context, SwipeRefreshLayout swipeRefreshLayout) {
        super(context, swipeRefreshLayout);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String t) {
        if (fragment.isRefresh) {
            fragment.comments.clear();
        }
        List<CommentEntity> comments = JSON.parseArray(t, CommentEntity.class);
        // Only a full page (size equal to pageSize) sets hasMore and advances page. For example,
        // pageSize 10 with 7 results sets hasMore to false and leaves page unchanged.
        fragment.hasMore = comments.size() == fragment.pageSize;
        if (comments.size() == fragment.pageSize) {
            fragment.page++;
        } else if (comments.size() == 0) {
            fragment.hasMore = false;
        } else if (comments.size() < fragment.pageSize) {
            fragment.hasMore = false;
        }
        fragment.adapter.notifyDataChangedAfterLoadMore(comments, fragment.hasMore);
        fragment.ivImage.setImageResource(R.drawable.icon_others_message);
        fragment.tv_msg.setText(R.string.nomessage);
        fragment.layout_loadstate.setVisibility(View.GONE);
    }
}
