/*
 * Robolectric tests check that WebActivity opens inside the app for a banner link with an empty
 * title, and for the bundled service terms with their title. The open helper builds WebActivity
 * from the intent the given screen started last, so each open must follow the action that started
 * it.
 */
package cn.rentebex.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import cn.rentebex.ServerTest;
import cn.rentebex.R;
import cn.rentebex.util.AppUtils;

import java.io.InputStream;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest extends ServerTest {

    private static WebActivity open(Activity from) {
        return Robolectric.buildActivity(WebActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    @Test
    public void bannerLinkLoadsInsideAndServiceTermsShowTheirTitle() throws Exception {
        String link = server.records("loops").getJSONObject(2).getString("link");
        RegDoneActivity reg = Robolectric.buildActivity(RegDoneActivity.class, new Intent().putExtra("data", "token")).setup().get();
        // Handling the third banner's link from the registration screen must start WebActivity;
        // the banner then shows the exact link.
        AppUtils.handleDeepLink(reg, link, false);
        WebActivity banner = open(reg);
        assertEquals(link, shadowOf(banner.webView).getLastLoadedUrl());
        assertEquals("", banner.tvTittle.getText().toString());

        reg.findViewById(R.id.tv_serviceterms).performClick();
        WebActivity terms = open(reg);
        assertEquals("file:///android_asset/userprotocol.htm", shadowOf(terms.webView).getLastLoadedUrl());
        assertEquals(reg.getString(R.string.serviceterms), terms.tvTittle.getText().toString());
        try (InputStream page = terms.getAssets().open("userprotocol.htm")) {
            // The "\\A" delimiter reads the whole asset as one token, so contains checks the full
            // page.
            assertTrue(new Scanner(page, "UTF-8").useDelimiter("\\A").next().contains("<h3>服务条款</h3>"));
        }
    }
}
