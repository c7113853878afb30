/*
 * Runs when a refresh completes after login: it returns RESULT_OK to the calling screen and closes
 * the login activity.
 */
package cn.rentebex.ui.activity;

import android.app.Activity;

import cn.rentebex.RefreshCallback;

class LoginFinishListener implements RefreshCallback {
    final LoginActivity activity;

    LoginFinishListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshed() {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
