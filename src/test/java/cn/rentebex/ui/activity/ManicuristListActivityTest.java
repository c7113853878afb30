/*
 * Tests the manicurist list screen's paging, pull-to-refresh, row taps and recovery after a failed
 * load. Twenty extra manicurists, ids 6 to 25, are seeded once per class so the list spans more
 * than one page. Together with the server's own records, the first page holds 20 and the second
 * brings the total to 25.
 */
package cn.rentebex.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import cn.rentebex.ServerTest;
import cn.rentebex.Idle;
import cn.rentebex.R;
import cn.rentebex.server.ApiServer;

import com.alibaba.fastjson.JSONObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ManicuristListActivityTest extends ServerTest {

    @BeforeClass
    public static void seedManicurists() {
        for (int id = 6; id <= 25; id++) {
            server.records("manicurists").add(new JSONObject().fluentPut("id", id).fluentPut("nickname", "美甲师" + id).fluentPut("hi", "你好"));
        }
    }

    @Test
    public void listPagesRefreshesAndOpensTheTappedProfile() throws Exception {
        ManicuristListActivity list = Robolectric.buildActivity(ManicuristListActivity.class).setup().get();
        Idle.until(() -> list.manicurists.size() == 20);
        assertEquals("艾米", list.manicurists.get(0).getNickname());
        list.rv_manicurist.scrollToPosition(19);
        // Scrolling to row 19, the last loaded row, starts the next page, which adds the remaining
        // 5.
        Idle.until(() -> list.manicurists.size() == 25 && !list.loading);
        assertEquals("美甲师25", list.manicurists.get(24).getNickname());

        // A refresh drops the extra page and reloads the first 20; page then reads 2.
        list.onRefresh();
        Idle.until(() -> list.manicurists.size() == 20 && !list.loading);
        assertEquals(2, list.page);
        list.rv_manicurist.scrollToPosition(0);
        Idle.until(() -> list.rv_manicurist.findViewHolderForAdapterPosition(1) != null);
        TextView nickname = (TextView) list.rv_manicurist.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_nickname);
        assertEquals("青青", nickname.getText().toString());
        // The tapped row's intent carries the manicurist id under data and the nickname under
        // tittle.
        list.rv_manicurist.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(ManicuristDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("data", 0));
        assertEquals("青青", next.getStringExtra("tittle"));
    }

    @Test
    public void aFailedLoadStopsTheSpinnerAndARefreshLoadsAgain() throws Exception {
        // With the server stopped, the first load fails; the test only needs loading to clear and
        // the refresh spinner to stop.
        server.stop();
        ManicuristListActivity list = Robolectric.buildActivity(ManicuristListActivity.class).setup().get();
        Idle.until(() -> !list.loading);
        assertFalse(list.layout_srf.isRefreshing());
        // server is reassigned to a new ApiServer, so the class seed has to be added again before
        // the refresh can find 20 rows.
        server = ApiServer.start();
        seedManicurists();
        list.onRefresh();
        Idle.until(() -> list.manicurists.size() == 20);
        assertEquals("艾米", list.manicurists.get(0).getNickname());
    }
}
