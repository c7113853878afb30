/*
 * Glide view target for the preview screen. When the drawable is ready it is put into the
 * activity's image view, and a new PhotoView attacher is built on that view so zoom and pan apply
 * to the loaded image.
 */
package cn.rentebex.ui.activity;

import android.widget.ImageView;

class ImagePreviewTarget extends com.bumptech.glide.request.target.ViewTarget<ImageView, com.bumptech.glide.load.resource.drawable.GlideDrawable> {
    final ImagePreviewActivity activity;

    ImagePreviewTarget(ImagePreviewActivity activity, ImageView view) {
        super(view);
        this.activity = activity;
    }

    @Override
    public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource,
            com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> glideAnimation) {
        activity.ivImage.setImageDrawable(resource.getCurrent());
        // The attacher is created after the drawable is set and is then updated, so it works from
        // the new image.
        activity.photoViewAttacher = new uk.co.senab.photoview.PhotoViewAttacher(activity.ivImage);
        activity.photoViewAttacher.update();
    }
}
