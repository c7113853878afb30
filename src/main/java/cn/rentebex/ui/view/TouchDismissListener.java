/*
 * On each finger lift, dismisses the share popup if the lift point is outside the share panel's
 * on-screen bounds; every touch is consumed, whatever its action.
 */
package cn.rentebex.ui.view;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

/**
 * Dismisses the share popup when a touch lands on the dim area outside the share panel.
 */
class TouchDismissListener implements View.OnTouchListener {

    final SharePopupWindow popup;

    TouchDismissListener(SharePopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int[] location = new int[2];
            popup.layoutShare.getLocationOnScreen(location);
            // The panel's location and getRawX/getRawY are both in screen coordinates, so the test
            // holds wherever the popup's window sits.
            Rect area = new Rect(location[0], location[1],
                    location[0] + popup.layoutShare.getWidth(), location[1] + popup.layoutShare.getHeight());
            if (!area.contains((int) event.getRawX(), (int) event.getRawY())) {
                popup.dismiss();
            }
        }
        return true;
    }
}
