package cn.rentebex.http;

import com.loopj.android.http.TextHttpResponseHandler;

/**
 * Base type of every response handler that ApiRequest accepts.
 */
public abstract class ApiResponseHandler extends TextHttpResponseHandler {
}
