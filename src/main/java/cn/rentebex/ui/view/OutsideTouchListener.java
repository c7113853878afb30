/*
 * Tests each lifted touch against the on-screen bounds of the popup's comment layout.
 */
package cn.rentebex.ui.view;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

/**
 * Dismisses the comment popup when a touch lands outside its input area.
 */
class OutsideTouchListener implements View.OnTouchListener {

    final CommentPopupWindow popup;

    OutsideTouchListener(CommentPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Raw event coordinates are screen-based, so the layout's bounds are built on screen
            // too, from its location plus its width and height.
            int[] location = new int[2];
            popup.layoutComment.getLocationOnScreen(location);
            Rect area = new Rect(location[0], location[1],
                    location[0] + popup.layoutComment.getWidth(), location[1] + popup.layoutComment.getHeight());
            if (!area.contains((int) event.getRawX(), (int) event.getRawY())) {
                popup.dismiss();
            }
        }
        // Every touch is consumed, including those inside the area.
        return true;
    }
}
