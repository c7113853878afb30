/*
 * Checks what the Application does at start against the server replacement that ServerTest starts:
 * the channel list it loads when no token is stored, the user it fetches when one is, and what
 * logout clears.
 */
package cn.rentebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.rentebex.entity.UserEntity;
import cn.rentebex.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplicationStartTest extends ServerTest {

    @Test
    public void startLoadsChannelsInOrderAndNoUserWithoutToken() throws Exception {
        ApplicationContext app = (ApplicationContext) RuntimeEnvironment.getApplication();
        // Channels load asynchronously, so the test idles until all three have arrived before
        // checking their order and the current channel.
        Idle.until(() -> ApplicationContext.channels.size() == 3);
        assertEquals(1, ApplicationContext.channels.get(0).getId());
        assertEquals(2, ApplicationContext.channels.get(1).getId());
        assertEquals(3, ApplicationContext.channels.get(2).getId());
        assertEquals(1, ApplicationContext.currentChannel.getId());
        assertTrue(!app.isLoggedIn());
        assertNull(app.getCurrentUser());
    }

    @Test
    public void startWithStoredTokenFetchesAndKeepsTheUser() throws Exception {
        ApplicationContext app = (ApplicationContext) RuntimeEnvironment.getApplication();
        PreferenceUtil.put(app, "auth_token", server.issueToken(8));
        // Robolectric ran onCreate before the token was stored, so it runs again here to read it.
        // The logged-in flag is set at once, before the user row arrives.
        app.onCreate();
        assertTrue(app.isLoggedIn());
        Idle.until(() -> app.getCurrentUser() != null);
        UserEntity user = app.getCurrentUser();
        assertEquals(8, user.getId());
        assertEquals("阿青", user.getName());
        assertTrue(user.isLogin());

        app.logout();
        assertNull(app.getCurrentUser());
        assertTrue(!app.isLoggedIn());
        assertEquals("", PreferenceUtil.get(app, "auth_token", ""));
    }
}
