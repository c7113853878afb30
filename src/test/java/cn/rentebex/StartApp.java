package cn.rentebex;

import cn.rentebex.entity.ChannelEntity;
import cn.rentebex.server.ApiServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (README): the API server replacement, then the app in Robolectric, printing what it shows.
 * Named so that Surefire's default includes skip it; run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @BeforeClass
    public static void startServer() throws Exception {
        ApiServer.start();
    }

    @Test
    public void start() throws Exception {
        ApplicationContext app = (ApplicationContext) RuntimeEnvironment.getApplication();
        Idle.until(() -> !ApplicationContext.channels.isEmpty());
        System.out.println("== " + app.getString(R.string.app_name) + " started against " + System.getProperty("api.host"));
        System.out.println("current channel id: " + ApplicationContext.currentChannel.getId());
        for (ChannelEntity channel : ApplicationContext.channels) {
            System.out.println("channel " + channel.getId() + ": " + channel.getName() + " — " + channel.getDesc());
        }
        System.out.println("logged in: " + app.isLoggedIn());
    }
}
