/*
 * Calls refresh on the course detail activity after a successful request and ignores the response
 * body.
 */
package cn.rentebex.ui.activity;

import cn.rentebex.http.JsonResponseHandler;

class CourseDetailCallback extends JsonResponseHandler {

    final CourseDetailActivity activity;

    CourseDetailCallback(final CourseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String res) {
        activity.refresh();
    }
}
