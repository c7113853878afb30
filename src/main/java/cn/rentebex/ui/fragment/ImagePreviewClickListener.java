/*
 * Opens ImagePreviewActivity for the tapped comment's image. The image comes from the
 * CommentEntity stored in the view's tag and is passed as the "data" extra.
 */
package cn.rentebex.ui.fragment;

import android.content.Intent;
import android.view.View;

import cn.rentebex.ApplicationContext;
import cn.rentebex.entity.CommentEntity;
import cn.rentebex.ui.activity.ImagePreviewActivity;

class ImagePreviewClickListener implements View.OnClickListener {
    final MessageFragment fragment;

    ImagePreviewClickListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        CommentEntity entity = (CommentEntity) v.getTag();
        Intent intent = new Intent(ApplicationContext.getInstance().getApplicationContext(), ImagePreviewActivity.class);
        // The flag is needed because the activity is started from the application-wide context,
        // not from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("data", entity.getImage());
        ApplicationContext.getInstance().startActivity(intent);
    }

}
