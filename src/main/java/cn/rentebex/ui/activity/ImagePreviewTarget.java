package cn.rentebex.ui.activity;

import android.widget.ImageView;

/**
 * Shows the loaded image in the preview view and attaches zoom handling to it.
 */
class ImagePreviewTarget extends com.bumptech.glide.request.b.n<ImageView, com.bumptech.glide.load.resource.b.b> {
    final ImagePreviewActivity activity;

    ImagePreviewTarget(ImagePreviewActivity activity, ImageView view) {
        super(view);
        this.activity = activity;
    }

    @Override
    public void a(com.bumptech.glide.load.resource.b.b resource,
            com.bumptech.glide.request.a.c<? super com.bumptech.glide.load.resource.b.b> glideAnimation) {
        activity.ivImage.setImageDrawable(resource.getCurrent());
        // A new attacher is made on every load, so it always wraps the drawable that was just set.
        activity.photoViewAttacher = new uk.co.senab.photoview.e(activity.ivImage);
        activity.photoViewAttacher.d();
    }
}
