package cn.rentebex.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.rentebex.entity.VideoEntity;

/**
 * Opens the detail screen for the grade's video that was tapped; the grid's header is not an item.
 */
class VideoItemClickListener implements AdapterView.OnItemClickListener {

    final GradeDetailActivity activity;

    VideoItemClickListener(GradeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VideoEntity video = (VideoEntity) parent.getItemAtPosition(position);
        Intent intent = new Intent(activity, VideoDetailFragmentActivity.class);
        intent.putExtra("data", video.getId());
        activity.startActivity(intent);
    }
}
