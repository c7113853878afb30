/*
 * Once the user record has been refreshed, tells the settings activity, reached through the avatar
 * update callback, to redraw its user info.
 */
package cn.rentebex.ui.activity;

import cn.rentebex.RefreshCallback;

class SettingsRefreshListener implements RefreshCallback {

    final SettingsAvatarUpdateCallback callback;

    SettingsRefreshListener(SettingsAvatarUpdateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onRefreshed() {
        this.callback.activity.refreshUserInfo();
    }

}
