package cn.rentebex.ui.activity;

import android.app.Activity;

/**
 * Base of the app's plain screens. Each screen sets its own layout and binds its views with
 * ButterKnife in its onCreate.
 */
public class BaseActivity extends Activity {
}
