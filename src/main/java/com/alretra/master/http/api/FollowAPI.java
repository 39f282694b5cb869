/*
 * Calls the server's follow endpoints and passes each reply to the caller's HTTPHandler.
 * followUser and cancelFollow POST the request as JSON. followedUsers and followers turn the
 * request's fields into query parameters through BeanMapHelper.objectToMap and send a GET. On
 * success the reply is parsed into its response type, run through HTTPErrorHandler.handler and
 * given to onFinish. On failure the body is never read. Instead, a new response of the same type
 * with status set to false goes through those same two steps, so callers detect failure by that
 * flag.
 */
package com.alretra.master.http.api;

import com.loopj.android.http.RequestParams;
import com.alretra.master.http.HTTPErrorHandler;
import com.alretra.master.http.HTTPHandler;
import com.alretra.master.http.HTTPHelper;
import com.alretra.master.http.HttpResponseHandler;
import com.alretra.master.http.request.CancleFollowRequest;
import com.alretra.master.http.request.FollowedUserRequest;
import com.alretra.master.http.request.FollowedUsersRequest;
import com.alretra.master.http.request.FollowersRequest;
import com.alretra.master.http.response.BaseResponse;
import com.alretra.master.http.response.FollowUserResponse;
import com.alretra.master.http.response.FollowedUsersResponse;
import com.alretra.master.http.response.FollowersResponse;
import com.alretra.master.utils.BeanMapHelper;
import com.alretra.master.utils.GsonHelper;

import org.apache.http.Header;

/**
 * Holds no state; every method is static and reports only through the handler passed in.
 */
public class FollowAPI {

    /**
     * POSTs the request as JSON to api/follow/followUser. A FollowUserResponse reaches onFinish on
     * both the success and the failure path.
     */
    public static void followUser(final HTTPHandler httpHandler, final FollowedUserRequest request) {
        final String url = HTTPHelper.BASE_URL + "api/follow/followUser";
        HTTPHelper.post(url, GsonHelper.toJson(request), new HttpResponseHandler(url) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // result is read by the parse on the next line, so this super call stays
                    // first.
                    super.onSuccess(statusCode, headers, responseBody);
                    FollowUserResponse httpResponse = GsonHelper.fromJson(result, FollowUserResponse.class);
                    HTTPErrorHandler.handler(httpResponse);
                    httpHandler.onFinish(httpResponse);
                } catch (Exception e) {
                    // This catches exceptions from the parse, from HTTPErrorHandler and from the
                    // caller's onFinish; the caller is then told of a failure as onFailure tells it.
                    e.printStackTrace();
                    onFailure(statusCode, headers, responseBody, e);
                }
            }

            // After the super call, both responseBody and error are ignored. The caller never gets
            // the server's error body, the status code or the Throwable, only a status of false.
            // Example: a 404 reply and a 200 reply whose body failed to parse both reach onFinish
            // as a new FollowUserResponse with status false.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                try {
                    super.onFailure(statusCode, headers, responseBody, error);
                    FollowUserResponse httpResponse = new FollowUserResponse();
                    httpResponse.setStatus(false);
                    HTTPErrorHandler.handler(httpResponse);
                    httpHandler.onFinish(httpResponse);
                } catch (Exception e) {
                    // If the handler or onFinish throws here, the exception is only printed, and
                    // nothing more reaches the caller for this request.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same flow for api/follow/cancelFollow, but both paths deliver a plain BaseResponse.
     */
    public static void cancelFollow(final HTTPHandler httpHandler, final CancleFollowRequest request) {
        final String url = HTTPHelper.BASE_URL + "api/follow/cancelFollow";
        HTTPHelper.post(url, GsonHelper.toJson(request), new HttpResponseHandler(url) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    super.onSuccess(statusCode, headers, responseBody);
                    BaseResponse httpResponse = GsonHelper.fromJson(result, BaseResponse.class);
                    HTTPErrorHandler.handler(httpResponse);
                    httpHandler.onFinish(httpResponse);
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(statusCode, headers, responseBody, e);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                try {
                    super.onFailure(statusCode, headers, responseBody, error);
                    BaseResponse httpResponse = new BaseResponse();
                    httpResponse.setStatus(false);
                    HTTPErrorHandler.handler(httpResponse);
                    httpHandler.onFinish(httpResponse);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void followedUsers(final HTTPHandler httpHandler, final FollowedUsersRequest request) {
        final String url = HTTPHelper.BASE_URL + "api/follow/followedUsers";
        // BeanMapHelper.objectToMap turns the request's fields into a map, and RequestParams
        // carries that map as the GET's parameters, so no body is sent.
        HTTPHelper.get(url, new RequestParams(BeanMapHelper.objectToMap(request)), new HttpResponseHandler(url) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    super.onSuccess(statusCode, headers, responseBody);
                    FollowedUsersResponse httpResponse = GsonHelper.fromJson(result, FollowedUsersResponse.class);
                    HTTPErrorHandler.handler(httpResponse);
                    httpHandler.onFinish(httpResponse);
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(statusCode, headers, responseBody, e);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                try {
                    super.onFailure(statusCode, headers, responseBody, error);
                    // The failure path builds the same FollowedUsersResponse type that success
                    // parses. A cast holds on both paths, but the caller should check status
                    // before reading any data from it.
                    FollowedUsersResponse httpResponse = new FollowedUsersResponse();
                    httpResponse.setStatus(false);
                    HTTPErrorHandler.handler(httpResponse);
                    httpHandler.onFinish(httpResponse);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same as followedUsers but for api/follow/followers. A FollowersResponse is delivered on both
     * paths.
     */
    public static void followers(final HTTPHandler httpHandler, final FollowersRequest request) {
        final String url = HTTPHelper.BASE_URL + "api/follow/followers";
        HTTPHelper.get(url, new RequestParams(BeanMapHelper.objectToMap(request)), new HttpResponseHandler(url) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    super.onSuccess(statusCode, headers, responseBody);
                    FollowersResponse httpResponse = GsonHelper.fromJson(result, FollowersResponse.class);
                    HTTPErrorHandler.handler(httpResponse);
                    httpHandler.onFinish(httpResponse);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Errors from the parse, from HTTPErrorHandler.handler or from onFinish all
                    // land here. They are turned into the status-false FollowersResponse below.
                    onFailure(statusCode, headers, responseBody, e);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                try {
                    super.onFailure(statusCode, headers, responseBody, error);
                    FollowersResponse httpResponse = new FollowersResponse();
                    // Only this setStatus(false) marks the failure. A response parsed on the
                    // success path carries whatever status the server's JSON held.
                    httpResponse.setStatus(false);
                    HTTPErrorHandler.handler(httpResponse);
                    httpHandler.onFinish(httpResponse);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
