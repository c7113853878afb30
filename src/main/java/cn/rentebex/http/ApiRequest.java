/*
 * Wraps one API call around a single static AsyncHttpClient that every instance shares. The
 * constructor resolves the URL once through setUrl, and each send method starts an asynchronous
 * request whose result goes to the given ApiResponseHandler. Every send method stores the
 * request's handle, and cancel stops the most recent one. The GET-style names (get, send, fetch,
 * request, requestWithParams) differ only in name, and requestWithEntity issues a PUT with a JSON
 * body.
 */
package cn.rentebex.http;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.protocol.BasicHttpContext;
import cz.msebera.android.httpclient.protocol.HttpContext;

/**
 * One request to the API server. Paths are joined to the base URL, which the system property
 * "api.host" sets (default the app's server); absolute URLs on the default host follow it too.
 */
public class ApiRequest {
    /**
     * setUrl also strips this prefix from absolute URLs, so those URLs follow an overridden
     * "api.host" too.
     */
    public static final String DEFAULT_HOST = "http://api.classroom.example";
    private static final String JSON_TYPE = "application/json";
    /**
     * Each request gets its own HTTP context on top of the client's shared one: in the shared one, requests
     * running at once read each other's connection and fail with "Connection has been shut down".
     */
    private static final AsyncHttpClient client = new AsyncHttpClient() {
        @Override
        protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext httpContext, HttpUriRequest uriRequest,
                                                       String contentType, ResponseHandlerInterface responseHandler, Context context) {
            // A BasicHttpContext built on a parent context keeps the attributes it sets itself,
            // and reads any it lacks from the parent, so shared state such as cookies still comes
            // through.
            return super.newAsyncHttpRequest(client, new BasicHttpContext(httpContext), uriRequest, contentType, responseHandler, context);
        }
    };

    private String url;
    /**
     * The handle of the latest request only, since each send overwrites it; it is null until the
     * first send.
     */
    private RequestHandle handle;

    public ApiRequest(String path) {
        setUrl(path);
    }

    public void setUrl(String path) {
        if (path.startsWith(DEFAULT_HOST)) {
            path = path.substring(DEFAULT_HOST.length());
        }
        // The path is appended without a separator, so a relative path must start with "/". Any
        // other URL beginning with "http" is used unchanged.
        this.url = path.startsWith("http") ? path : System.getProperty("api.host", DEFAULT_HOST) + path;
    }

    public void get(ApiResponseHandler handler) {
        get(null, handler);
    }

    public void get(RequestParams params, ApiResponseHandler handler) {
        // Null params send the bare URL; the response arrives asynchronously at the handler.
        handle = client.get(url, params, handler);
    }

    /**
     * Despite its name, this sends a GET with no parameters.
     */
    public void send(ApiResponseHandler handler) {
        get(null, handler);
    }

    public void send(RequestParams params, ApiResponseHandler handler) {
        get(params, handler);
    }

    public void requestWithParams(RequestParams params, ApiResponseHandler handler) {
        get(params, handler);
    }

    public void fetch(RequestParams params, ApiResponseHandler handler) {
        get(params, handler);
    }

    public void request(RequestParams params, ApiResponseHandler handler) {
        get(params, handler);
    }

    /**
     * Only the last request started through this object can be cancelled, and true lets a running
     * request be interrupted.
     */
    public void cancel() {
        if (handle != null) {
            handle.cancel(true);
        }
    }

    public void post(RequestParams params, ApiResponseHandler handler) {
        handle = client.post(url, params, handler);
    }

    public void upload(RequestParams params, ApiResponseHandler handler) {
        // This changes the caller's params object, forcing a multipart body even when it holds no
        // file.
        params.setForceMultipartEntityContentType(true);
        handle = client.post(url, params, handler);
    }

    public void put(RequestParams params, ApiResponseHandler handler) {
        handle = client.put(url, params, handler);
    }

    public void delete(RequestParams params, ApiResponseHandler handler) {
        // Sends no context and no extra headers, and passes params along with the DELETE.
        handle = client.delete(null, url, null, params, handler);
    }

    public void post(Context context, HttpEntity entity, ApiResponseHandler handler) {
        // The entity goes out as the request body with Content-Type application/json.
        handle = client.post(context, url, entity, JSON_TYPE, handler);
    }

    public void put(Context context, HttpEntity entity, ApiResponseHandler handler) {
        handle = client.put(context, url, entity, JSON_TYPE, handler);
    }

    /**
     * Same as the entity form of put: a PUT with a JSON body.
     */
    public void requestWithEntity(Context context, HttpEntity entity, ApiResponseHandler handler) {
        put(context, entity, handler);
    }
}
