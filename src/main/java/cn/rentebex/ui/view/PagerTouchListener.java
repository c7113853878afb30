package cn.rentebex.ui.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * Holds the auto slide while a finger is on the pager and lets it go on when the finger lifts.
 * Returns false so the pager still handles the drag.
 */
class PagerTouchListener implements View.OnTouchListener {

    final FocusImagesView view;

    PagerTouchListener(FocusImagesView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                view.autoScroll = false;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                view.autoScroll = true;
                break;
            default:
                break;
        }
        return false;
    }
}
