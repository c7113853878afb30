/*
 * When the refresh it is registered for completes, this asks the settings screen to reload its
 * user info.
 */
package cn.rentebex.ui.activity;

import cn.rentebex.RefreshCallback;

class SettingsNicknameReloadListener implements RefreshCallback {
    final SettingsActivity activity;

    SettingsNicknameReloadListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshed() {
        activity.refreshUserInfo();
    }
}
