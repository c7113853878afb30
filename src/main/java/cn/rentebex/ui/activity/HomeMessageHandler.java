/*
 * Turns a message into a tab click: msg.what is used directly as an index into the activity's tab
 * buttons, so senders must pass a valid tab position.
 */
package cn.rentebex.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class HomeMessageHandler extends Handler {
    final HomeFragmentActivity activity;

    HomeMessageHandler(HomeFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.tabController.onTabClicked(activity.tabButtons.get(msg.what));
    }
}
