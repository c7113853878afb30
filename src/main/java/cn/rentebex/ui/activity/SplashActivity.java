/*
 * Launch screen. onCreate shows the splash layout and posts one delayed message. When it arrives,
 * the handler reads the "first_open" preference, which defaults to true, and opens GuideActivity
 * on a first run or HomeFragmentActivity otherwise, then finishes the splash. JPush is notified on
 * resume and pause, and the back key is swallowed so the user cannot leave before the handler
 * navigates.
 */
package cn.rentebex.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;
import cn.rentebex.R;
import cn.rentebex.util.PreferenceUtil;

import java.lang.ref.WeakReference;

public class SplashActivity extends BaseActivity {

    private static final int MSG_NAVIGATE = 0x01;

    /**
     * The handler is a static nested class that holds the activity only through a WeakReference,
     * so a message still pending does not keep the activity strongly reachable.
     */
    private WeakActivityHandler handler = new WeakActivityHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        // The navigation fires 3000 ms after creation.
        handler.sendEmptyMessageDelayed(MSG_NAVIGATE, 3000L);
    }

    private static class WeakActivityHandler extends Handler {
        WeakReference<SplashActivity> activityRef;

        WeakActivityHandler(SplashActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SplashActivity activity = activityRef.get();
            switch (msg.what) {
                case MSG_NAVIGATE: {
                    Intent intent = new Intent();

                    // The stored value is cast to Boolean; if the key has never been written, the
                    // default true sends the user to the guide.
                    boolean isFirstOpen = (Boolean) PreferenceUtil.getPreference(activity, "first_open", true);
                    if (isFirstOpen) {
                        intent.setClass(activity, GuideActivity.class);
                    } else {
                        intent.setClass(activity, HomeFragmentActivity.class);
                    }
                    activity.startActivity(intent);
                    activity.finish();
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash destroyed before the message fires navigates no more; a new one posts its own.
        handler.removeMessages(MSG_NAVIGATE);
    }

    /**
     * Left empty on purpose, so the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }
}
