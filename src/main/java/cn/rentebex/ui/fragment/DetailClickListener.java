/*
 * Opens the detail screen for whatever a tapped comment is attached to, using the CommentEntity
 * held in the view's tag and passing the matching id as the "data" extra.
 */
package cn.rentebex.ui.fragment;

import android.content.Intent;
import android.view.View;

import cn.rentebex.ApplicationContext;
import cn.rentebex.entity.CommentEntity;
import cn.rentebex.ui.activity.ManicuristDetailActivity;
import cn.rentebex.ui.activity.VideoDetailFragmentActivity;

class DetailClickListener implements View.OnClickListener {
    final MessageFragment fragment;

    DetailClickListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        CommentEntity entity = (CommentEntity) v.getTag();
        Intent intent = null;
        // A video id takes priority. A comment with both ids non-zero opens the video screen, and
        // with both zero no intent is built and nothing starts.
        if (entity.getVideo_id() != 0) {
            intent = new Intent(ApplicationContext.getInstance().getApplicationContext(), VideoDetailFragmentActivity.class);
            // NEW_TASK is set because the start goes through ApplicationContext rather than
            // through the fragment's Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("data", entity.getVideo_id());
        } else if (entity.getMj_id() != 0) {
            intent = new Intent(ApplicationContext.getInstance().getApplicationContext(), ManicuristDetailActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("data", entity.getMj_id());
        }
        if (intent != null) {
            ApplicationContext.getInstance().startActivity(intent);
        }
    }
}
