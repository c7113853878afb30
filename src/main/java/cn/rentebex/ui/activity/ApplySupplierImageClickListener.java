/*
 * Opens a tapped image in ImagePreviewActivity in view-only mode, with the delete extra false, and
 * asks for a REQUEST_PREVIEW result without recording the image on the activity.
 */
package cn.rentebex.ui.activity;

import android.content.Intent;
import android.view.View;

import cn.rentebex.entity.UploadImage;

class ApplySupplierImageClickListener implements View.OnClickListener {

    final ApplySupplierActivity activity;

    ApplySupplierImageClickListener(ApplySupplierActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The view's tag must hold an UploadImage, or this cast throws ClassCastException.
        UploadImage image = (UploadImage) v.getTag();

        Intent intent = new Intent(this.activity, ImagePreviewActivity.class);
        intent.putExtra("data", image.getImg_id());
        intent.putExtra("delete", false);
        this.activity.startActivityForResult(intent, ApplySupplierActivity.REQUEST_PREVIEW);
    }

}
