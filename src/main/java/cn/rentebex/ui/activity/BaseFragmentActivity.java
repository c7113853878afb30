package cn.rentebex.ui.activity;

import android.support.v4.app.FragmentActivity;

/**
 * Base of the screens that host support fragments (home, messages, video detail). Each screen sets
 * its own layout and binds its views with ButterKnife in its onCreate.
 */
public class BaseFragmentActivity extends FragmentActivity {
}
