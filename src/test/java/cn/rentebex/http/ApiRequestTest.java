/*
 * Drives ApiRequest against a fresh server replacement for each test and records in outcome how
 * the handler was reached. A success carries the data. An error or network failure sets a prefix,
 * which the base class's call to onFailure(String) completes with the message.
 */
package cn.rentebex.http;

import static org.junit.Assert.assertEquals;

import cn.rentebex.Idle;
import cn.rentebex.server.ApiServer;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest {
    private ApiServer server;
    private final AtomicReference<String> outcome = new AtomicReference<>();

    private final JsonResponseHandler handler = new JsonResponseHandler() {
        @Override
        public void onSuccess(String data) {
            outcome.set("success " + data);
        }

        @Override
        public void onError(int code, String message) {
            // The trailing space leaves room for the message that the base onError passes on to
            // onFailure(String), as the second test asserts.
            outcome.set("error " + code + " ");
            super.onError(code, message);
        }

        @Override
        public void onFailure(int statusCode, String content) {
            outcome.set("network ");
            super.onFailure(statusCode, content);
        }

        @Override
        public void onFailure(String message) {
            // Appends rather than sets, so the prefix set just before survives.
            outcome.set(outcome.get() + message);
        }
    };

    @Before
    public void startServer() throws Exception {
        // Each test gets its own server, since the third test stops its server itself.
        server = ApiServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void successHandsOnTheUnwrappedPage() throws Exception {
        RequestParams params = new RequestParams();
        params.put("page", 2);
        params.put("count", 2);
        new ApiRequest("/channel").get(params, handler);
        Idle.until(() -> outcome.get() != null);
        String data = outcome.get().substring("success ".length());
        assertEquals(1, JSON.parseArray(data).size());
        assertEquals(2, JSON.parseArray(data).getJSONObject(0).getIntValue("id"));
    }

    @Test
    public void businessErrorReachesOnFailureWithTheServersMessage() throws Exception {
        RequestParams params = new RequestParams();
        params.put("auth_token", "not-a-token");
        new ApiRequest("/user/0").get(params, handler);
        // "error 401 " is 10 characters, so waiting for more than 10 waits for the appended
        // message, not just the prefix.
        Idle.until(() -> outcome.get() != null && outcome.get().length() > 10);
        assertEquals("error 401 请先登录", outcome.get());
    }

    @Test
    public void unreachableHostIsANetworkFailure() throws Exception {
        server.stop();
        // With the server stopped, the default host is unreachable. "network " is 8 characters, so
        // the wait below holds out for the message.
        new ApiRequest(ApiRequest.DEFAULT_HOST + "/channel").get(handler);
        Idle.until(() -> outcome.get() != null && outcome.get().length() > 8);
        assertEquals("network 网络连接失败", outcome.get());
    }
}
