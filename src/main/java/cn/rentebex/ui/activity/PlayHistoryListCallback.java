/*
 * Applies one page of play history or collections to the list. loading stays true from onStart to
 * onFinish, so PlayHistoryHandler skips duplicate requests. A refresh clears the old rows first
 * and a full page moves the page counter forward. An empty result shows a load-state view whose
 * icon and text depend on the list type.
 */
package cn.rentebex.ui.activity;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import cn.rentebex.R;
import cn.rentebex.entity.PlayHistoryEntity;
import cn.rentebex.http.JsonResponseHandler;

import com.alibaba.fastjson.JSON;

import java.util.List;

class PlayHistoryListCallback extends JsonResponseHandler {
    final PlayHistoryOrCollectListActivity activity;

    PlayHistoryListCallback(PlayHistoryOrCollectListActivity activity, Context context, SwipeRefreshLayout srf) {
        super(context, srf);
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.loading = true;
    }

    @Override
    public void onSuccess(String json) {
        List<PlayHistoryEntity> historys = JSON.parseArray(json, PlayHistoryEntity.class);

        if (activity.needRefresh) {
            activity.historyList.clear();
        }

        // Example with a pageSize of 10: 10 rows keep load-more on and move to the next page,
        // while 4 rows turn it off and leave page unchanged.
        activity.canLoadMore = historys.size() >= activity.pageSize;

        if (activity.canLoadMore) {
            activity.adapter.notifyDataChangedAfterLoadMore(historys, true);
            activity.page++;
        } else {
            activity.adapter.notifyDataChangedAfterLoadMore(historys, false);
        }
        activity.layout_srf.setRefreshing(false);
        // This check runs after the adapter call, so it sees the merged list. Type 1 shows the
        // empty state for play history and type 2 the one for collections; any other type only
        // shows the view.
        if (activity.historyList.size() == 0) {
            activity.layout_loadstate.setVisibility(View.VISIBLE);
            switch (activity.listType) {
                case 1:
                    activity.ivImage.setImageResource(R.drawable.icon_others_playingrecord);
                    activity.tv_msg.setText(R.string.noplay);
                    break;

                case 2:
                    activity.ivImage.setImageResource(R.drawable.icon_others_mark);
                    activity.tv_msg.setText(R.string.nocollect);
                    break;

                default:
                    break;
            }
        } else {
            activity.layout_loadstate.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(int code, String message) {
        super.onError(code, message);
        // Errors still stop the refresh spinner; loading is cleared separately in onFinish.
        activity.layout_srf.setRefreshing(false);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        activity.loading = false;
    }
}
