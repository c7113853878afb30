/*
 * After a successful logout request, calls ApplicationContext.logout and finishes with RESULT_OK.
 * The result carries redirect code 3 under EXTRA_REDIRECT_CODE for the calling screen to read.
 */
package cn.rentebex.ui.activity;

import android.app.Activity;
import android.content.Intent;

import cn.rentebex.ApplicationContext;
import cn.rentebex.http.JsonResponseHandler;
import cn.rentebex.util.IntentActions;

class SettingsLogoutCallback extends JsonResponseHandler {

    final SettingsActivity activity;

    SettingsLogoutCallback(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content) {
        ApplicationContext.getInstance().logout();
        Intent intent = new Intent();
        intent.putExtra(IntentActions.EXTRA_REDIRECT_CODE, 3);
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }

}
