/*
 * Starts an order load on message 1, but only while the activity reports more pages and no request
 * is in flight.
 */
package cn.rentebex.ui.activity;

import android.os.Handler;
import android.os.Message;

class CourseOrderHandler extends Handler {

    final CourseOrderActivity activity;

    CourseOrderHandler(CourseOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (activity.hasMore && !activity.loading) {
                    // loading is set before the request so that repeated messages do not start a
                    // second one; CourseOrderResponseHandler clears it.
                    activity.loading = true;
                    activity.loadOrders();
                }
                break;
            default:
                break;
        }
    }
}
