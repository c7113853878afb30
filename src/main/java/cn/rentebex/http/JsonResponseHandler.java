/*
 * Turns raw HTTP results into a chain of overridable callbacks. Both library callbacks parse the
 * body as the envelope and route it to the data-level onSuccess(String), to onError(code,
 * message), or to onFailure(status, body). By default onError(code) falls to onError(message),
 * then to onFailure(message), which only logs. Subclasses therefore override the narrowest level
 * they care about. onStart may open a blocking progress dialog, and onFinish always closes it and
 * then calls onEnd.
 */
package cn.rentebex.http;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import cz.msebera.android.httpclient.Header;

/**
 * Unwraps the server envelope {"code":0,"message":"…","data":…}: onSuccess gets data as text
 * (a string unquoted), a non-zero code goes to onError/onFailure with the server's message, and a
 * network error to onFailure(status, body).
 */
public class JsonResponseHandler extends ApiResponseHandler {
    private static final String TAG = "JsonResponseHandler";

    protected Context context;
    private String progressMessage;
    private ProgressDialog progressDialog;
    private SwipeRefreshLayout refreshLayout;

    public JsonResponseHandler() {
    }

    public JsonResponseHandler(Context context) {
        this.context = context;
    }

    public JsonResponseHandler(Context context, String progressMessage) {
        this.context = context;
        this.progressMessage = progressMessage;
    }

    public JsonResponseHandler(Context context, SwipeRefreshLayout refreshLayout) {
        this.context = context;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void onStart() {
        if (progressMessage != null) {
            // Shown only for the constructor that takes a message, which also sets the context. It
            // is indeterminate and cannot be cancelled by the user.
            progressDialog = ProgressDialog.show(context, null, progressMessage, true, false);
        }
    }

    @Override
    public void onFinish() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Cleared so that a second onFinish call cannot dismiss the dialog twice.
            progressDialog = null;
        }
        onEnd();
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, String responseString) {
        JSONObject envelope = parseEnvelope(responseString);
        // A body that fails to parse, or that has no "code" key, is treated like a network failure
        // rather than like a server error.
        if (envelope == null || !envelope.containsKey("code")) {
            onFailure(statusCode, responseString);
        } else if (envelope.getIntValue("code") != 0) {
            onError(envelope.getIntValue("code"), envelope.getString("message"));
        } else {
            // getString returns an object or array as JSON text and a string without its quotes;
            // subclasses parse that text themselves.
            onSuccess(envelope.getString("data"));
        }
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        Log.w(TAG, "request failed: " + statusCode, throwable);
        // Even on an HTTP error, a body with a non-zero code reports the server's message. If the
        // code is absent, getIntValue reads it as 0, so the call falls to onFailure.
        JSONObject envelope = parseEnvelope(responseString);
        if (envelope != null && envelope.getIntValue("code") != 0) {
            onError(envelope.getIntValue("code"), envelope.getString("message"));
        } else {
            onFailure(statusCode, responseString);
        }
    }

    /** The server's envelope, or null when the body is none (a network or HTTP error). */
    private static JSONObject parseEnvelope(String body) {
        try {
            // Any RuntimeException from parsing, for example on a body that is a JSON array,
            // yields null instead of escaping into the callback.
            return JSON.parseObject(body);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public void onSuccess(String data) {
    }

    /**
     * Override this one to see the numeric code; by default it drops the code.
     */
    public void onError(int code, String message) {
        onError(message);
    }

    public void onError(String message) {
        onFailure(message);
    }

    public void onFailure(int statusCode, String content) {
        // Ignores the status and the body and passes on one fixed message, so the user never sees
        // the raw body.
        onFailure("网络连接失败");
    }

    public void onFailure(String message) {
        Log.w(TAG, message);
    }

    /** Runs after success and failure alike. */
    public void onEnd() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }
}
