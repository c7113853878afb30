package cn.rentebex.ui.activity;

import android.content.Intent;
import android.view.View;

import cn.rentebex.entity.VideoEntity;

/**
 * Opens the video for the tapped history row. A row without a video does nothing.
 */
class PlayHistoryItemClickListener implements com.chad.library.adapter.base.BaseQuickAdapter.OnRecyclerViewItemClickListener {
    final PlayHistoryOrCollectListActivity activity;

    PlayHistoryItemClickListener(PlayHistoryOrCollectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        VideoEntity video = activity.historyList.get(position).get_video();
        if (video != null) {
            Intent intent = new Intent(activity, VideoDetailFragmentActivity.class);
            intent.putExtra("data", video.getId());
            activity.startActivity(intent);
        }
    }
}
