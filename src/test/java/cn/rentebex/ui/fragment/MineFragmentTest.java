/*
 * Robolectric tests of the "mine" tab, run for a session logged in against the test server from
 * ServerTest. The first test taps the Taobao orders and cart rows and checks that neither starts
 * an activity or closes the home screen. The second test opens the About screen from the "contact
 * us" row and checks the dial, mail and market intents its rows send. It then checks that a mail
 * tap with no app to handle it ends in a toast rather than a crash.
 */
package cn.rentebex.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import cn.rentebex.ServerTest;
import cn.rentebex.MineTab;
import cn.rentebex.R;
import cn.rentebex.Session;
import cn.rentebex.ui.activity.AboutActivity;
import cn.rentebex.ui.activity.HomeFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest extends ServerTest {

    @Test
    public void taobaoOrdersAndCartOpenNothingAsTheTradeServiceFails() throws Exception {
        Session.logIn(server, 8);
        HomeFragmentActivity home = MineTab.open();
        home.findViewById(R.id.layout_myorder).performClick();
        home.findViewById(R.id.layout_mycar).performClick();
        // Runs everything queued on the main looper, so work posted by the two taps has finished
        // before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        // Null means no activity was started; getNextStartedActivity also removes the intent it
        // returns from the queue.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(home.isFinishing());
    }

    @Test
    public void aboutRowsSendDialMailAndMarketIntents() throws Exception {
        Session.logIn(server, 8);
        HomeFragmentActivity home = MineTab.open();
        home.findViewById(R.id.layout_contract_us).performClick();
        // Builds the About screen from the intent the tap started, so its rows are tested on a
        // real activity.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        about.findViewById(R.id.layout_contract_phone).performClick();
        Intent dial = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + about.getString(R.string.contract_phone_num), dial.getDataString());
        about.findViewById(R.id.layout_email_account).performClick();
        Intent mail = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + about.getString(R.string.email_account), mail.getDataString());
        about.findViewById(R.id.layout_star_us).performClick();
        Intent market = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=cn.rentebex", market.getDataString());

        // From here Robolectric resolves each started intent and throws ActivityNotFoundException
        // when nothing handles it, so this mail tap fails and the screen must report it with the
        // toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        about.findViewById(R.id.layout_email_account).performClick();
        assertEquals("打开邮件应用失败", ShadowToast.getTextOfLatestToast());
        assertFalse(about.isFinishing());
    }
}
