/*
 * Turns a finished star application image upload into a gallery entry: the response string becomes
 * the image id of a type 1 UploadImage, and onStart only defers to the base class.
 */
package cn.rentebex.ui.activity;

import android.content.Context;

import cn.rentebex.entity.UploadImage;
import cn.rentebex.http.JsonResponseHandler;

class ApplyStarUploadCallback extends JsonResponseHandler {

    final ApplyStarActivity activity;

    ApplyStarUploadCallback(ApplyStarActivity activity, Context context, String message) {
        super(context, message);
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(String result) {
        UploadImage uploadImage = new UploadImage();
        uploadImage.setType(1);
        uploadImage.setImg_id(result);
        // Inserting at index 0 puts the newest upload ahead of earlier entries before the gallery
        // adapter redraws.
        this.activity.images.add(0, uploadImage);
        this.activity.galleryAdapter.notifyDataSetChanged();
    }

}
