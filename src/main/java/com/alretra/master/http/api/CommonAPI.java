/*
 * Sends four calls to the server and hands each reply to the caller's HTTPHandler: two to
 * api/common/canbeComment, one to api/common/impeachReport and one to api/message/feedback. Each
 * method builds its URL on HTTPHelper.BASE_URL and sends either a bare GET or a POST whose body is
 * the request serialized by GsonHelper. An anonymous HttpResponseHandler receives the answer. On
 * success the body is parsed into the response type, passed through HTTPErrorHandler.handler and
 * then given to onFinish. Any exception in those steps is sent to the same handler's onFailure,
 * which parses the body once more and, if that also throws, sends a newly built response instead.
 */
package com.alretra.master.http.api;

import com.alretra.master.http.HTTPErrorHandler;
import com.alretra.master.http.HTTPHandler;
import com.alretra.master.http.HTTPHelper;
import com.alretra.master.http.HttpResponseHandler;
import com.alretra.master.http.request.FeedbackRequest;
import com.alretra.master.http.request.canbeCommentRequest;
import com.alretra.master.http.request.impeachReportRequest;
import com.alretra.master.http.response.BaseResponse;
import com.alretra.master.http.response.CanbeCommentResponse;
import com.alretra.master.utils.GsonHelper;

import org.apache.http.Header;

/**
 * Has no fields, and every method is static. Each method returns void and reports its outcome only
 * through the HTTPHandler it is given.
 */
public class CommonAPI {

    /**
     * Sends a GET to api/common/canbeComment with no query parameters. Both the success path and
     * the failure path give the caller a CanbeCommentResponse, so the caller can rely on that one
     * type here.
     */
    public static void canbeComment(final HTTPHandler httpHandler) {
        final String url = HTTPHelper.BASE_URL + "api/common/canbeComment";
        HTTPHelper.get(url, null, new HttpResponseHandler(url) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // The parse below reads result, a field inherited from HttpResponseHandler,
                    // only after this super call, so keep the super call ahead of the parse.
                    super.onSuccess(statusCode, headers, responseBody);
                    CanbeCommentResponse httpResponse = GsonHelper.fromJson(result, CanbeCommentResponse.class);
                    // HTTPErrorHandler.handler runs before onFinish on each path in this class, so
                    // whatever it does to the response is done before the caller sees it.
                    HTTPErrorHandler.handler(httpResponse);
                    httpHandler.onFinish(httpResponse);
                } catch (Exception e) {
                    // This catches exceptions from the parse, from the error handler and from the
                    // caller's own onFinish; onFailure then tells the caller of a failure.
                    e.printStackTrace();
                    onFailure(statusCode, headers, responseBody, e);
                }
            }

            // Runs when the network layer reports a failure, and also when the catch above calls
            // it. In the second case, error is the exception raised by the parse, the handler or
            // onFinish, and statusCode is still the success code. Example: a 200 reply whose body
            // will not parse arrives here with statusCode 200 and the parse exception as error.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                try {
                    super.onFailure(statusCode, headers, responseBody, error);
                    // The failure body is parsed into the same response type as a success body. An
                    // error reply that the server sends as JSON therefore still reaches the caller
                    // with its parsed fields.
                    CanbeCommentResponse httpResponse = GsonHelper.fromJson(result, CanbeCommentResponse.class);
                    HTTPErrorHandler.handler(httpResponse);
                    httpHandler.onFinish(httpResponse);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A body that is no reply (none, or no JSON) reaches the caller as a failure.
                    CanbeCommentResponse httpResponse = new CanbeCommentResponse();
                    HTTPErrorHandler.handler(httpResponse);
                    httpHandler.onFinish(httpResponse);
                }
            }
        });
    }

    /**
     * Uses the same path as canbeComment, but sends a POST whose body is the request as JSON. The
     * reply is read only as a BaseResponse on both paths.
     */
    public static void postCanbeComment(final HTTPHandler httpHandler, final canbeCommentRequest request) {
        final String url = HTTPHelper.BASE_URL + "api/common/canbeComment";
        // GsonHelper.toJson runs before anything is sent. If it throws, the exception leaves this
        // method and the handler is never called.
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
                    // This call goes to this anonymous class's own onFailure override, so the
                    // parse-again-then-fallback path below runs for errors found on the success
                    // path too.
                    onFailure(statusCode, headers, responseBody, e);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                try {
                    super.onFailure(statusCode, headers, responseBody, error);
                    // The body is parsed again first. The empty BaseResponse in the catch goes out
                    // only if this parse, the handler or onFinish throws.
                    BaseResponse httpResponse = GsonHelper.fromJson(result, BaseResponse.class);
                    HTTPErrorHandler.handler(httpResponse);
                    httpHandler.onFinish(httpResponse);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A body that is no reply (none, or no JSON) reaches the caller as a failure.
                    BaseResponse httpResponse = new BaseResponse();
                    HTTPErrorHandler.handler(httpResponse);
                    httpHandler.onFinish(httpResponse);
                }
            }
        });
    }

    /**
     * Posts the request as JSON to api/common/impeachReport and delivers a BaseResponse on both
     * paths, with the same order of steps as postCanbeComment.
     */
    public static void impeachReport(final HTTPHandler httpHandler, final impeachReportRequest request) {
        final String url = HTTPHelper.BASE_URL + "api/common/impeachReport";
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
                    BaseResponse httpResponse = GsonHelper.fromJson(result, BaseResponse.class);
                    HTTPErrorHandler.handler(httpResponse);
                    httpHandler.onFinish(httpResponse);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A body that is no reply (none, or no JSON) reaches the caller as a failure.
                    BaseResponse httpResponse = new BaseResponse();
                    HTTPErrorHandler.handler(httpResponse);
                    httpHandler.onFinish(httpResponse);
                }
            }
        });
    }

    /**
     * Posts the request as JSON to api/message/feedback, which lies outside the api/common prefix
     * used by the other three methods. Success and failure are handled the same way as in
     * impeachReport.
     */
    public static void feedback(final HTTPHandler httpHandler, final FeedbackRequest request) {
        final String url = HTTPHelper.BASE_URL + "api/message/feedback";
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
                    BaseResponse httpResponse = GsonHelper.fromJson(result, BaseResponse.class);
                    HTTPErrorHandler.handler(httpResponse);
                    httpHandler.onFinish(httpResponse);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A body that is no reply (none, or no JSON) reaches the caller as a failure.
                    BaseResponse httpResponse = new BaseResponse();
                    // HTTPErrorHandler.handler also sees this fallback response. When a
                    // success-path step threw after the handler had already run, the handler runs
                    // a second time here, this time on a different object.
                    HTTPErrorHandler.handler(httpResponse);
                    httpHandler.onFinish(httpResponse);
                }
            }
        });
    }
}
