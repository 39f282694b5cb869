package com.alretra.master.http;

import com.alretra.master.utils.LogHelper;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

import java.io.UnsupportedEncodingException;

/**
 * Base of every API callback: super.onSuccess / super.onFailure put the response body (UTF-8) into
 * {@link #result} and log it with the url; subclasses then parse result.
 */
public class HttpResponseHandler extends AsyncHttpResponseHandler {

    private String url;
    /**
     * The response body as text; stays null when the response has no body (e.g. no connection).
     */
    protected String result;

    public HttpResponseHandler(String url) {
        this.url = url;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        result = toText(responseBody);
        LogHelper.d("返回：" + url + "--" + result);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        result = toText(responseBody);
        LogHelper.d("失败：" + url + "--" + statusCode + "--" + result + "--" + error);
    }

    private static String toText(byte[] bytes) {
        if (bytes == null)
            return null;
        try {
            return new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }
}
