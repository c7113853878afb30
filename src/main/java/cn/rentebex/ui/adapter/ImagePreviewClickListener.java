/*
 * Opens the image preview screen for one comment's image, passing the image under the extra key
 * data.
 */
package cn.rentebex.ui.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;

import cn.rentebex.ApplicationContext;
import cn.rentebex.entity.CommentEntity;
import cn.rentebex.ui.activity.ImagePreviewActivity;

class ImagePreviewClickListener implements View.OnClickListener {
   final BaseAdapter adapter;
   final CommentEntity entity;

   ImagePreviewClickListener(BaseAdapter adapter, CommentEntity entity) {
      this.adapter = adapter;
      this.entity = entity;
   }

   @Override
   public void onClick(View v) {
      Intent intent = new Intent(ApplicationContext.getInstance().getApplicationContext(), ImagePreviewActivity.class);
      // The start goes through the application context rather than an activity, which Android
      // allows only with FLAG_ACTIVITY_NEW_TASK.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.putExtra("data", entity.getImage());
      ApplicationContext.getInstance().startActivity(intent);
   }
}
