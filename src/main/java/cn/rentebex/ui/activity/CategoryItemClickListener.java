/*
 * Opens VideoDetailFragmentActivity for the tapped video in the category list. The video's id goes
 * in the data extra, so the adapter position must match the index of that video in the activity's
 * videos list.
 */
package cn.rentebex.ui.activity;

import android.content.Intent;
import android.view.View;

import cn.rentebex.entity.VideoEntity;

class CategoryItemClickListener implements com.chad.library.adapter.base.BaseQuickAdapter.OnRecyclerViewItemClickListener {

    final CategoryActivity activity;

    CategoryItemClickListener(CategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        // Position indexes videos directly.
        VideoEntity video = this.activity.videos.get(position);
        Intent intent = new Intent(this.activity, VideoDetailFragmentActivity.class);
        intent.putExtra("data", video.getId());
        this.activity.startActivity(intent);
    }

}
