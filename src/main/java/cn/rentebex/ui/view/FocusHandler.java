package cn.rentebex.ui.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Moves the pager to the position the slide task advanced to, on the main thread.
 */
class FocusHandler extends Handler {

    final FocusImagesView view;

    FocusHandler(FocusImagesView view) {
        super(Looper.getMainLooper());
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        view.viewPager.setCurrentItem(view.currentPosition);
    }
}
