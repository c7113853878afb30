/*
 * Hands the avatar upload response string unchanged to SettingsActivity.updateAvatar; failures are
 * left to the base handler.
 */
package cn.rentebex.ui.activity;

import android.content.Context;

import cn.rentebex.http.JsonResponseHandler;

class SettingsAvatarUploadCallback extends JsonResponseHandler {

    final SettingsActivity activity;

    SettingsAvatarUploadCallback(SettingsActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content) {
        this.activity.updateAvatar(content);
    }

}
