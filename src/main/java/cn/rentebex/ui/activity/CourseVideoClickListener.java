/*
 * Handles a click on a course video view: the VideoEntity stored in the view's tag either gets a
 * toast asking to buy the course first, or is opened in VideoDetailFragmentActivity by its id.
 */
package cn.rentebex.ui.activity;

import android.content.Intent;
import android.view.View;

import cn.rentebex.entity.VideoEntity;
import cn.rentebex.util.AppUtils;

class CourseVideoClickListener implements View.OnClickListener {

    final CourseDetailActivity detailActivity;

    CourseVideoClickListener(CourseDetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public void onClick(View view) {
        VideoEntity entity = (VideoEntity) view.getTag();
        // getLink() must be non-null, since equals is called on it, and only the exact unpaid
        // marker text blocks opening.
        if (entity.getLink().equals("未支付")) {
            AppUtils.showShortToast("请先购买课程！");
        } else {
            Intent intent = new Intent(detailActivity, VideoDetailFragmentActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("data", entity.getId());
            detailActivity.startActivity(intent);
        }
    }
}
