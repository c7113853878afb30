/*
 * Opens a tapped gallery image in ImagePreviewActivity with deletion allowed, and records that
 * image on the activity so the REQUEST_PREVIEW result can be applied to it.
 */
package cn.rentebex.ui.activity;

import android.content.Intent;
import android.view.View;

import cn.rentebex.entity.UploadImage;

class ApplyStarImageClickListener implements View.OnClickListener {

    final ApplyStarActivity activity;

    ApplyStarImageClickListener(ApplyStarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The view's tag must hold an UploadImage; any other tag makes this cast throw
        // ClassCastException.
        UploadImage image = (UploadImage) v.getTag();
        this.activity.previewImage = image;

        Intent intent = new Intent(this.activity, ImagePreviewActivity.class);
        intent.putExtra("data", image.getImg_id());
        intent.putExtra("delete", true);
        this.activity.startActivityForResult(intent, ApplyStarActivity.REQUEST_PREVIEW);
    }

}
