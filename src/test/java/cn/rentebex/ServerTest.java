package cn.rentebex;

import cn.rentebex.server.ApiServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;

/** Base of the tests that run the app against the API server replacement, started before the Application. */
public abstract class ServerTest {
    protected static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }
}
