/*
 * Calls the server's message endpoints under the api/message and api/Message paths and passes each
 * reply to the caller's HTTPHandler. Every static method builds its URL on HTTPHelper.BASE_URL. It
 * sends either a GET, with the request's fields turned into RequestParams by
 * BeanMapHelper.objectToMap, or a POST with the request as a GsonHelper JSON body. A reply goes
 * through a fixed order: the HttpResponseHandler super call, the parse into the response type,
 * HTTPErrorHandler.handler, then the caller's onFinish. Any exception there goes to the handler's
 * own onFailure, which discards the body and sends a new response with status false through the
 * same last two steps.
 */
package com.alretra.master.http.api;

import com.loopj.android.http.RequestParams;
import com.alretra.master.http.HTTPErrorHandler;
import com.alretra.master.http.HTTPHandler;
import com.alretra.master.http.HTTPHelper;
import com.alretra.master.http.HttpResponseHandler;
import com.alretra.master.http.request.CreateMessageRequest;
import com.alretra.master.http.request.DeleteNoticeRequest;
import com.alretra.master.http.request.DeleteSessionRequest;
import com.alretra.master.http.request.GetSessionsRequest;
import com.alretra.master.http.request.ListMessagesRequest;
import com.alretra.master.http.request.NoticesRequest;
import com.alretra.master.http.request.ReadMessagesRequest;
import com.alretra.master.http.request.UnReadNoticeRequest;
import com.alretra.master.http.request.UnReadSessionRequest;
import com.alretra.master.http.response.BaseResponse;
import com.alretra.master.http.response.GetSessionsResponse;
import com.alretra.master.http.response.ListMessagesResponse;
import com.alretra.master.http.response.NoticesResponse;
import com.alretra.master.http.response.UnReadCountResponse;
import com.alretra.master.utils.BeanMapHelper;
import com.alretra.master.utils.GsonHelper;

import org.apache.http.Header;

/**
 * Holds no fields. Every method is static and talks to the caller only through the HTTPHandler
 * argument.
 */
public class MessageAPI {

    /**
     * GETs api/message/unReadCount with no query parameters. Success yields an
     * UnReadCountResponse, but failure yields a plain BaseResponse, so the type the caller
     * receives depends on the path taken.
     */
    public static void unReadCount(final HTTPHandler httpHandler) {
        final String url = HTTPHelper.BASE_URL + "api/message/unReadCount";
        HTTPHelper.get(url, null, new HttpResponseHandler(url) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // The parse on the next line reads the inherited result field, so this super
                    // call comes first.
                    super.onSuccess(statusCode, headers, responseBody);
                    UnReadCountResponse httpResponse = GsonHelper.fromJson(result, UnReadCountResponse.class);
                    HTTPErrorHandler.handler(httpResponse);
                    httpHandler.onFinish(httpResponse);
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(statusCode, headers, responseBody, e);
                }
            }

            // Reached from the network layer or from the catch above. Either way, responseBody and
            // error go only to super.onFailure, and the caller sees just a status of false.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                try {
                    super.onFailure(statusCode, headers, responseBody, error);
                    // This is a BaseResponse, not an UnReadCountResponse. A caller that expects
                    // the count type must check status or the runtime type before using it as one.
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

    /**
     * GETs api/message/notices with the request's fields as query parameters. As in unReadCount,
     * success gives a NoticesResponse and failure a plain BaseResponse.
     */
    public static void notices(final HTTPHandler httpHandler, final NoticesRequest request) {
        final String url = HTTPHelper.BASE_URL + "api/message/notices";
        HTTPHelper.get(url, new RequestParams(BeanMapHelper.objectToMap(request)), new HttpResponseHandler(url) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    super.onSuccess(statusCode, headers, responseBody);
                    NoticesResponse httpResponse = GsonHelper.fromJson(result, NoticesResponse.class);
                    HTTPErrorHandler.handler(httpResponse);
                    httpHandler.onFinish(httpResponse);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Exceptions from the parse, from HTTPErrorHandler.handler or from the
                    // caller's onFinish all end up here. They are sent to the override below and
                    // become a status-false reply.
                    onFailure(statusCode, headers, responseBody, e);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                try {
                    super.onFailure(statusCode, headers, responseBody, error);
                    // Again a BaseResponse rather than the NoticesResponse that success delivers,
                    // so callers must allow for either type.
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


    /**
     * GETs api/Message/GetSessions with the request as query parameters. This path, like the other
     * api/Message paths below, is concatenated exactly as written, capitals included.
     */
    public static void getSessions(final HTTPHandler httpHandler, final GetSessionsRequest request) {
        final String url = HTTPHelper.BASE_URL + "api/Message/GetSessions";
        HTTPHelper.get(url, new RequestParams(BeanMapHelper.objectToMap(request)), new HttpResponseHandler(url) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    super.onSuccess(statusCode, headers, responseBody);
                    GetSessionsResponse httpResponse = GsonHelper.fromJson(result, GetSessionsResponse.class);
                    HTTPErrorHandler.handler(httpResponse);
                    httpHandler.onFinish(httpResponse);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Example: the server answers 200, but HTTPErrorHandler.handler throws on the
                    // parsed reply. This line then calls onFailure(200, headers, body,
                    // thatException), which builds a new GetSessionsResponse with status false and
                    // runs the handler again on it.
                    onFailure(statusCode, headers, responseBody, e);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                try {
                    super.onFailure(statusCode, headers, responseBody, error);
                    // Unlike unReadCount and notices, the failure path here builds the same
                    // GetSessionsResponse type as success, so the caller can treat the result as
                    // that type on both paths.
                    GetSessionsResponse httpResponse = new GetSessionsResponse();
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
     * GETs api/Message/ListMessages with the request's fields as parameters. A
     * ListMessagesResponse arrives on both paths.
     */
    public static void listMessages(final HTTPHandler httpHandler, final ListMessagesRequest request) {
        final String url = HTTPHelper.BASE_URL + "api/Message/ListMessages";
        HTTPHelper.get(url, new RequestParams(BeanMapHelper.objectToMap(request)), new HttpResponseHandler(url) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    super.onSuccess(statusCode, headers, responseBody);
                    ListMessagesResponse httpResponse = GsonHelper.fromJson(result, ListMessagesResponse.class);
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
                    // A new ListMessagesResponse with status false is the only thing the caller
                    // gets on failure. The server's error body, if any, is not parsed.
                    ListMessagesResponse httpResponse = new ListMessagesResponse();
                    httpResponse.setStatus(false);
                    HTTPErrorHandler.handler(httpResponse);
                    httpHandler.onFinish(httpResponse);
                } catch (Exception e) {
                    // Exceptions thrown by the handler or by onFinish on this path are only
                    // printed. The caller hears nothing more about this request.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * POSTs the request as JSON to api/Message/CreateMessage. The reply is read only as a
     * BaseResponse on both paths.
     */
    public static void createMessage(final HTTPHandler httpHandler, final CreateMessageRequest request) {
        final String url = HTTPHelper.BASE_URL + "api/Message/CreateMessage";
        // GsonHelper.toJson runs before the request is sent. If it throws, the exception leaves
        // createMessage and the handler is never called.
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
                    // This calls this anonymous class's own onFailure, so the status-false path
                    // below runs instead of only the library's default.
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

    /**
     * POSTs the request as JSON to api/message/deleteNotice. Both paths deliver a BaseResponse,
     * and a failure is marked only by status false.
     */
    public static void deleteNotice(final HTTPHandler httpHandler, final DeleteNoticeRequest request) {
        final String url = HTTPHelper.BASE_URL + "api/message/deleteNotice";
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
                    // If onFinish itself throws after a good reply, this line sends the caller a
                    // second call to onFinish, this time with a failure response.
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

    /**
     * POSTs the request as JSON to api/message/deleteSession, with the same BaseResponse handling
     * as deleteNotice.
     */
    public static void deleteSession(final HTTPHandler httpHandler, final DeleteSessionRequest request) {
        final String url = HTTPHelper.BASE_URL + "api/message/deleteSession";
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
                    // The status-false flag is the only failure signal the caller gets. Neither
                    // the status code nor the exception is passed on.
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
     * POSTs the request as JSON to api/message/unReadSession and delivers a BaseResponse on both
     * paths.
     */
    public static void unReadSession(final HTTPHandler httpHandler, final UnReadSessionRequest request) {
        final String url = HTTPHelper.BASE_URL + "api/message/unReadSession";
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
                    // Any failure in parsing, checking or delivering the reply is rerouted to the
                    // override below.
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

    /**
     * POSTs the request as JSON to api/message/unReadNotice and delivers a BaseResponse on both
     * paths.
     */
    public static void unReadNotice(final HTTPHandler httpHandler, final UnReadNoticeRequest request) {
        final String url = HTTPHelper.BASE_URL + "api/message/unReadNotice";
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
                    // setStatus(false) is set before HTTPErrorHandler.handler runs, so the handler
                    // already sees the failure flag.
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
     * Sends its request as GET parameters to api/Message/ReadMessages, as the list calls do, but
     * reads the reply only as a BaseResponse on both paths.
     */
    public static void ReadMessages(final HTTPHandler httpHandler, final ReadMessagesRequest request) {
        final String url = HTTPHelper.BASE_URL + "api/Message/ReadMessages";
        HTTPHelper.get(url, new RequestParams(BeanMapHelper.objectToMap(request)), new HttpResponseHandler(url) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    super.onSuccess(statusCode, headers, responseBody);
                    BaseResponse httpResponse = GsonHelper.fromJson(result, BaseResponse.class);
                    HTTPErrorHandler.handler(httpResponse);
                    httpHandler.onFinish(httpResponse);
                } catch (Exception e) {
                    e.printStackTrace();
                    // The success path has found an error, so it moves to the failure path below
                    // with the same status code, headers and body.
                    onFailure(statusCode, headers, responseBody, e);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                try {
                    super.onFailure(statusCode, headers, responseBody, error);
                    BaseResponse httpResponse = new BaseResponse();
                    // The status-false flag is the only failure signal here, as in the other calls
                    // of this class.
                    httpResponse.setStatus(false);
                    HTTPErrorHandler.handler(httpResponse);
                    httpHandler.onFinish(httpResponse);
                } catch (Exception e) {
                    // Exceptions from the handler or from onFinish on the failure path stop here
                    // and are only printed.
                    e.printStackTrace();
                }
            }
        });
    }
}
