package cn.rentebex;

import cn.rentebex.server.ApiServer;
import cn.rentebex.util.PreferenceUtil;

import org.robolectric.RuntimeEnvironment;

/** Signs a user of the server replacement in, as a stored login does, and waits for the user row. */
public final class Session {
    public static ApplicationContext logIn(ApiServer server, int userId) throws Exception {
        final ApplicationContext app = (ApplicationContext) RuntimeEnvironment.getApplication();
        PreferenceUtil.put(app, "auth_token", server.issueToken(userId));
        app.setLoggedIn(true);
        app.refreshUser();
        Idle.until(() -> app.getCurrentUser() != null);
        return app;
    }
}
