/*
 * Robolectric tests cover the discover tab of HomeFragmentActivity against the local server: its
 * sections, manicurists and banners, a failed load and its retry, switching channel, and replacing
 * banners on refresh. openDiscover builds the home screen, takes its first fragment and waits for
 * the expected section count, three manicurists and four banners. The `home` field keeps that
 * screen so that tests can read the activities it started and hand results back to it.
 */
package cn.rentebex.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.rentebex.ServerTest;
import cn.rentebex.ApplicationContext;
import cn.rentebex.Idle;
import cn.rentebex.R;
import cn.rentebex.entity.RecommendCategoryEntity;
import cn.rentebex.entity.VideoEntity;
import cn.rentebex.server.ApiServer;
import cn.rentebex.ui.activity.ChannelActivity;
import cn.rentebex.ui.activity.HomeFragmentActivity;
import cn.rentebex.ui.activity.ManicuristDetailActivity;
import cn.rentebex.ui.activity.VideoDetailActivity;
import cn.rentebex.ui.view.FocusImagesView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DiscoverFragmentTest extends ServerTest {

    private HomeFragmentActivity home;

    private DiscoverFragment openDiscover(int sections) throws Exception {
        home = Robolectric.buildActivity(HomeFragmentActivity.class).setup().get();
        DiscoverFragment discover = (DiscoverFragment) home.fragments.get(0);
        // The caller passes the section count because it depends on the current channel and server
        // data.
        Idle.until(() -> discover.categories.size() == sections && discover.mjs.size() == 3 && discover.loops.size() == 4);
        // Runs the main-looper tasks due within the next 100 ms, so that posted layout work has
        // run before views are inspected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return discover;
    }

    private static List<String> names(List<RecommendCategoryEntity> categories) {
        List<String> names = new ArrayList<>();
        for (RecommendCategoryEntity category : categories) {
            names.add(category.getName());
        }
        return names;
    }

    @Test
    public void discoverShowsBannersManicuristsAndTheChannelsSections() throws Exception {
        DiscoverFragment discover = openDiscover(5);
        assertEquals(Arrays.asList("最近更新", "付费专区", "基础入门", "手绘彩绘", "光疗延长"), names(discover.categories));
        // The second section is the paid one, with id -1. Every video in it is a charge-course
        // video.
        assertEquals(-1, discover.categories.get(1).getId());
        assertEquals(112, discover.categories.get(0).get_category_recommend().get(0).getId());
        for (VideoEntity paid : discover.categories.get(1).get_category_recommend()) {
            assertTrue(paid.is_in_charge_course());
        }
        ViewGroup mjs = (ViewGroup) discover.getView().findViewById(R.id.layout_mjs);
        assertEquals(3, mjs.getChildCount());
        assertEquals("艾米", ((TextView) mjs.getChildAt(0).findViewById(R.id.tv_nickname)).getText().toString());
        // The first section row is child 1 of urv_home, not child 0.
        View firstRow = discover.urv_home.getChildAt(1);
        assertEquals("最近更新", ((TextView) firstRow.findViewById(R.id.tv_cat)).getText().toString());
        assertEquals("晕染花朵", ((TextView) ((RecyclerView) firstRow.findViewById(R.id.rcv_videos)).getChildAt(0)
                .findViewById(R.id.tv_name)).getText().toString());

        FocusImagesView banner = (FocusImagesView) ((ViewGroup) discover.getView().findViewById(R.id.layout_loops)).getChildAt(0);
        ViewPager pager = (ViewPager) banner.findViewById(R.id.focus_viewpager);
        assertEquals(4, pager.getAdapter().getCount());
        // The first banner opens video 101. The pager then advances to item 1 on its own, and the
        // second banner opens a manicurist detail.
        pager.getChildAt(0).performClick();
        Intent video = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(101, video.getIntExtra("data", 0));
        Idle.until(() -> pager.getCurrentItem() == 1);
        assertEquals(1, pager.getCurrentItem());
        pager.getChildAt(1).performClick();
        assertEquals(ManicuristDetailActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailedLoadShowsTheNetworkErrorAndATapRetries() throws Exception {
        DiscoverFragment discover = openDiscover(5);
        // With the server stopped, the refresh fails and the load-state panel shows the network
        // error string.
        server.stop();
        discover.onRefresh();
        Idle.until(() -> discover.layout_loadstate.getVisibility() == View.VISIBLE);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.networderror), discover.tv_msg.getText().toString());

        // A new server is stored in the inherited field. Clearing the lists makes the wait below
        // prove a real reload.
        server = ApiServer.start();
        discover.categories.clear();
        discover.loops.clear();
        discover.layout_loadstate.performClick();
        // Tapping the error panel turns the refresh indicator on at once.
        assertTrue(discover.layout_srf.isRefreshing());
        Idle.until(() -> discover.categories.size() == 5 && discover.loops.size() == 4);
        assertEquals(View.GONE, discover.layout_loadstate.getVisibility());
        // After the reload, layout_loops holds one banner view: the old banner is replaced, not
        // stacked.
        assertEquals(1, ((ViewGroup) discover.getView().findViewById(R.id.layout_loops)).getChildCount());
        assertFalse(discover.layout_srf.isRefreshing());
    }

    @Test
    public void aChannelPickedFromTheSortedListReloadsDiscover() throws Exception {
        DiscoverFragment discover = openDiscover(5);
        discover.tv_filter.performClick();
        Intent pick = shadowOf(home).getNextStartedActivity();
        assertEquals(ChannelActivity.class.getName(), pick.getComponent().getClassName());
        ChannelActivity channels = Robolectric.buildActivity(ChannelActivity.class, pick).setup().get();
        RecyclerView list = (RecyclerView) channels.findViewById(R.id.rv_channel);
        // Waits for three channels; the order shown must match the sorted order asserted below.
        Idle.until(() -> list.getAdapter().getItemCount() == 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_channel_name)).getText().toString());
        }
        assertEquals(Arrays.asList("美甲", "彩妆", "美睫"), shown);
        // Picking the second channel sets the current channel to id 2 and finishes with RESULT_OK.
        list.getChildAt(1).performClick();
        assertEquals(2, ApplicationContext.currentChannel.getId());
        assertTrue(channels.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(channels).getResultCode());

        // The result, which carries no data, is handed to home. Discover reloads channel 2's
        // sections, still led by the same first two sections.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, null);
        Idle.until(() -> names(discover.categories).contains("日常妆"));
        assertEquals(Arrays.asList("最近更新", "付费专区", "日常妆", "舞台妆"), names(discover.categories));
        assertEquals(2, discover.categories.get(0).getChannel_id());
    }

    @Test
    public void aRefreshWithOneMoreBannerStopsTheOldBannersTimer() throws Exception {
        DiscoverFragment discover = openDiscover(5);
        ViewGroup loops = (ViewGroup) discover.getView().findViewById(R.id.layout_loops);
        ViewPager oldPager = (ViewPager) loops.getChildAt(0).findViewById(R.id.focus_viewpager);
        // A clone of the first banner with id 5 makes the refresh return five banners.
        JSONObject fifth = (JSONObject) server.records("loops").getJSONObject(0).clone();
        fifth.put("id", 5);
        server.records("loops").add(fifth);
        discover.onRefresh();
        Idle.until(() -> discover.loops.size() == 5 && !discover.layout_srf.isRefreshing());
        // The old pager is set to item 3. Because 3.5 s of real time later it is still there, its
        // auto-advance timer has stopped; the new banner view has five pages.
        oldPager.setCurrentItem(3);
        long period = System.currentTimeMillis() + 3500;
        Idle.until(() -> System.currentTimeMillis() > period);
        assertEquals(3, oldPager.getCurrentItem());
        assertEquals(5, ((FocusImagesView) loops.getChildAt(0)).getAdapter().getCount());
    }
}
