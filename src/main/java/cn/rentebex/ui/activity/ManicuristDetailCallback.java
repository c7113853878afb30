/*
 * Parses the detail response into the activity's manicurist and binds it to the views. On failure
 * it shows the message as a toast and finishes the activity, because the screen has no detail to
 * show.
 */
package cn.rentebex.ui.activity;

import cn.rentebex.entity.ManicuristEntiey;
import cn.rentebex.http.JsonResponseHandler;
import cn.rentebex.util.AppUtils;

import com.alibaba.fastjson.JSON;

class ManicuristDetailCallback extends JsonResponseHandler {
    final ManicuristDetailActivity activity;

    ManicuristDetailCallback(ManicuristDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json) {
        activity.manicurist = JSON.parseObject(json, ManicuristEntiey.class);
        activity.bindData();
    }

    @Override
    public void onFailure(String msg) {
        AppUtils.showShortToast(msg);
        activity.finish();
    }
}
