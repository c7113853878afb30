/*
 * After the avatar update succeeds, asks ApplicationContext to refresh the user, and
 * SettingsRefreshListener then redraws the settings screen's user info.
 */
package cn.rentebex.ui.activity;

import cn.rentebex.ApplicationContext;
import cn.rentebex.http.JsonResponseHandler;

class SettingsAvatarUpdateCallback extends JsonResponseHandler {

    final SettingsActivity activity;

    SettingsAvatarUpdateCallback(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content) {
        ApplicationContext.getInstance().refreshUserWithCallback(new SettingsRefreshListener(this));
    }

}
