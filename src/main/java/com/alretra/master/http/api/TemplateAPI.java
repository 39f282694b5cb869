/*
 * Wraps the template endpoints in two static GET calls, one for categories and one for the
 * template list. Each hands HTTPHelper an anonymous handler that parses the reply with GsonHelper,
 * runs it through HTTPErrorHandler.handler and passes it to the caller's HTTPHandler.onFinish. On
 * any failure the caller instead receives a new response of the same type with status false.
 */
package com.alretra.master.http.api;

import com.loopj.android.http.RequestParams;
import com.alretra.master.http.HTTPErrorHandler;
import com.alretra.master.http.HTTPHandler;
import com.alretra.master.http.HTTPHelper;
import com.alretra.master.http.HttpResponseHandler;
import com.alretra.master.http.request.TemplatesRequest;
import com.alretra.master.http.response.TemplateCategoryResponse;
import com.alretra.master.http.response.TemplateResponse;
import com.alretra.master.utils.BeanMapHelper;
import com.alretra.master.utils.GsonHelper;

import org.apache.http.Header;

/**
 * 模版API
 *
 */
public class TemplateAPI {

    /**
     * 模版分类
     *
     * @param httpHandler
     */
    public static void category(final HTTPHandler httpHandler) {
        // The relative path has no leading slash, so the plain concatenation below relies on
        // BASE_URL ending with one.
        String relativeUrl = "api/template/category";
        String url = HTTPHelper.BASE_URL + relativeUrl;
        // Null params means this code adds no query parameters; the category call takes no input
        // from the caller.
        HTTPHelper.get(url, null, new HttpResponseHandler(url) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    super.onSuccess(statusCode, headers, responseBody);
                    // The inherited result field is parsed only after the super call above has
                    // run.
                    final TemplateCategoryResponse respose = GsonHelper.fromJson(result, TemplateCategoryResponse.class);
                    HTTPErrorHandler.handler(respose);
                    httpHandler.onFinish(respose);
                } catch (final Exception e) {
                    e.printStackTrace();
                    // A body that does not parse, or an exception from the error handler or the
                    // caller's onFinish, is rerouted here into onFailure.
                    onFailure(statusCode, headers, responseBody, e);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                try {
                    super.onFailure(statusCode, headers, responseBody, error);
                    // The caller gets an empty TemplateCategoryResponse marked with status false,
                    // with no categories filled in by this code.
                    final TemplateCategoryResponse respose = new TemplateCategoryResponse();
                    respose.setStatus(false);
                    HTTPErrorHandler.handler(respose);
                    httpHandler.onFinish(respose);
                } catch (final Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * 模版列表
     *
     * @param httpHandler
     * @param request
     */
    public static void templates(final HTTPHandler httpHandler, TemplatesRequest request) {
        String relativeUrl = "api/template/templates";
        String url = HTTPHelper.BASE_URL + relativeUrl;
        // The request's fields become query parameters through BeanMapHelper, as with the other
        // GET calls.
        RequestParams params = new RequestParams(BeanMapHelper.objectToMap(request));
        HTTPHelper.get(url, params, new HttpResponseHandler(url) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    super.onSuccess(statusCode, headers, responseBody);
                    // GsonHelper parses the reply into TemplateResponse, and the same type is
                    // built on failure below.
                    final TemplateResponse respose = GsonHelper.fromJson(result, TemplateResponse.class);
                    HTTPErrorHandler.handler(respose);
                    httpHandler.onFinish(respose);
                } catch (final Exception e) {
                    e.printStackTrace();
                    onFailure(statusCode, headers, responseBody, e);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                try {
                    super.onFailure(statusCode, headers, responseBody, error);
                    final TemplateResponse respose = new TemplateResponse();
                    respose.setStatus(false);
                    HTTPErrorHandler.handler(respose);
                    httpHandler.onFinish(respose);
                } catch (final Exception e) {
                    // Exceptions thrown while reporting a failure are only printed, so the caller
                    // then gets no call at all.
                    e.printStackTrace();
                }
            }

        });
    }

}
