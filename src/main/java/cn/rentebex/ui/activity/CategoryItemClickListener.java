package cn.rentebex.ui.activity;

import android.content.Intent;
import android.view.View;

import cn.rentebex.entity.VideoEntity;

/**
 * Opens the detail screen for the video that was tapped.
 */
class CategoryItemClickListener implements com.chad.library.adapter.base.e.d {

    final CategoryActivity activity;

    CategoryItemClickListener(CategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(View v, int p) {
        // Position p indexes bindViews directly.
        VideoEntity video = this.activity.bindViews.get(p);
        Intent intent = new Intent(this.activity, VideoDetailFragmentActivity.class);
        intent.putExtra("data", video.getId());
        this.activity.startActivity(intent);
    }

}
