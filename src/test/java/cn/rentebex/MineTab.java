package cn.rentebex;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.rentebex.ui.activity.HomeFragmentActivity;

import org.robolectric.Robolectric;

/** Opens the home screen and taps its Mine tab (the user must be signed in), as the user does. */
public final class MineTab {
    public static HomeFragmentActivity open() {
        HomeFragmentActivity home = Robolectric.buildActivity(HomeFragmentActivity.class).setup().get();
        home.findViewById(R.id.rb_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }
}
