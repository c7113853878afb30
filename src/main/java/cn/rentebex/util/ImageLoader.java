package cn.rentebex.util;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.Target;

import cn.rentebex.ApplicationContext;
import cn.rentebex.http.ApiRequest;

/**
 * Loads images into views through Glide. A source is a full URL, a local file path, or the id of
 * an uploaded image, which is fetched from the API server at /file/{id}.
 */
public class ImageLoader {

    /** The size in pixels to load an image at. */
    public static class ImageSize {
        final int width;
        final int height;

        public ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    /**
     * The URL of an image id on the API server (with the wanted size if one is given). URLs and
     * local paths stay as they are, except that the app's own server follows "api.host" as in
     * ApiRequest.
     */
    public static String buildImageUrl(String path, ImageSize size) {
        String host = System.getProperty("api.host", ApiRequest.DEFAULT_HOST);
        if (path == null || path.startsWith("/") || path.contains("://")) {
            if (path != null && path.startsWith(ApiRequest.DEFAULT_HOST)) {
                return host + path.substring(ApiRequest.DEFAULT_HOST.length());
            }
            return path;
        }
        String url = host + "/file/" + path;
        return size == null ? url : url + "?width=" + size.width + "&height=" + size.height;
    }

    private static DrawableTypeRequest<String> request(String path, ImageSize size) {
        return Glide.with(ApplicationContext.getInstance()).load(buildImageUrl(path, size));
    }

    public static void load(String path, ImageView view) {
        request(path, null).into(view);
    }

    public static void load(String path, Target<GlideDrawable> target) {
        request(path, null).into(target);
    }

    public static void loadImage(String path, ImageView view) {
        request(path, null).into(view);
    }

    public static void display(String path, ImageView view) {
        loadImage(path, view);
    }

    public static void displayImage(String path, ImageView view) {
        loadImage(path, view);
    }

    /** Sets the loaded GlideBitmapDrawable itself, with no fade, so callers can read its bitmap. */
    public static void displayImage(String path, ImageView view, ImageSize size) {
        request(path, size).override(size.width, size.height).dontAnimate().into(view);
    }

    public static void loadImageWithSize(String path, ImageView view, ImageSize size) {
        request(path, size).override(size.width, size.height).into(view);
    }

    /** Avatars sit in circle views, which draw the final bitmap only: no fade. */
    public static void loadAvatar(String path, ImageView view) {
        request(path, null).dontAnimate().into(view);
    }

    public static void displayAvatar(String path, ImageView view) {
        loadAvatar(path, view);
    }

    public static void displayCover(String path, ImageView view) {
        loadImage(path, view);
    }

    public static void loadCover(String path, ImageView view) {
        loadImage(path, view);
    }

    public static void loadVideoCover(String path, ImageView view) {
        loadImage(path, view);
    }

    public static void loadCourseImage(String path, ImageView view) {
        loadImage(path, view);
    }

    public static void loadCommentImage(String path, ImageView view) {
        loadImage(path, view);
    }

    public static void loadDiplomaImage(String path, ImageView view) {
        loadImage(path, view);
    }

    public static void loadBackground(String path, ImageView view) {
        loadImage(path, view);
    }

    /** At half the view's size. */
    public static void loadSmallImage(String path, ImageView view) {
        request(path, null).sizeMultiplier(0.5f).into(view);
    }

    public static void loadThumbnail(String path, ImageView view) {
        loadSmallImage(path, view);
    }

    /** At the image's own size, not the view's. */
    public static void loadFullImage(String path, ImageView view) {
        request(path, null).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).into(view);
    }

    public static void loadOriginalImage(String path, ImageView view) {
        loadFullImage(path, view);
    }

    /** With rounded corners. */
    public static void loadRoundedImage(String path, final ImageView view) {
        request(path, null).asBitmap().centerCrop().into(new BitmapImageViewTarget(view) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable rounded = RoundedBitmapDrawableFactory.create(view.getResources(), resource);
                rounded.setCornerRadius(DensityUtil.dpToPx(4));
                view.setImageDrawable(rounded);
            }
        });
    }
}
