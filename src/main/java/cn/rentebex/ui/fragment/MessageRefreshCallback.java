/*
 * Response handler for a request made by MessageFragment. Success triggers a reload of the
 * fragment's data, and an error message is shown as a short toast.
 */
package cn.rentebex.ui.fragment;

import cn.rentebex.http.JsonResponseHandler;
import cn.rentebex.util.AppUtils;

class MessageRefreshCallback extends JsonResponseHandler {
    final MessageFragment fragment;

    MessageRefreshCallback(MessageFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String t) {
        fragment.refreshData();
    }

    @Override
    public void onError(String message) {
        AppUtils.showShortToast(message);

    }
}
