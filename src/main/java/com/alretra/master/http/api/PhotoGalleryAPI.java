/*
 * Wraps each photo gallery endpoint of the server in a static method. Each method builds the full
 * URL, packs the request into parameters and hands them, with an anonymous response handler, to
 * HTTPHelper. The read calls use GET with the request's fields as query parameters. Preview and
 * delete post the request as a JSON string, and publish posts a form of files and text. Each
 * handler turns the reply into the endpoint's response type, runs it through
 * HTTPErrorHandler.handler and then passes it to the caller's HTTPHandler.onFinish, while a
 * network or parse failure sends a new response with status false down that same path.
 */
package com.alretra.master.http.api;

import com.loopj.android.http.RequestParams;
import com.alretra.master.http.HTTPErrorHandler;
import com.alretra.master.http.HTTPHandler;
import com.alretra.master.http.HTTPHelper;
import com.alretra.master.http.HttpResponseHandler;
import com.alretra.master.http.request.DeleteRequest;
import com.alretra.master.http.request.DetailRequest;
import com.alretra.master.http.request.DiscoverFriendsPhotoGalleryRequest;
import com.alretra.master.http.request.DiscoverPhotoGalleryRequest;
import com.alretra.master.http.request.PreviewRequest;
import com.alretra.master.http.request.PublishRequest;
import com.alretra.master.http.request.SquarePhotoGalleryRequest;
import com.alretra.master.http.request.userPhotoGalleryRequest;
import com.alretra.master.http.response.BaseResponse;
import com.alretra.master.http.response.DetailResponse;
import com.alretra.master.http.response.DiscoverFriendsPhotoGalleryResponse;
import com.alretra.master.http.response.DiscoverPhotoGalleryResponse;
import com.alretra.master.http.response.PreviewResponse;
import com.alretra.master.http.response.PublishResponse;
import com.alretra.master.http.response.SquarePhotoGalleryResponse;
import com.alretra.master.http.response.userPhotoGalleryResponse;
import com.alretra.master.utils.BeanMapHelper;
import com.alretra.master.utils.GsonHelper;

import java.io.File;

import org.apache.http.Header;

/**
 * 相册API
 *
 */
public class PhotoGalleryAPI {

    /**
     * 广场相册
     *
     * @param httpHandler
     * @param request
     */
    public static void squarePhotoGallery(final HTTPHandler httpHandler, SquarePhotoGalleryRequest request) {
        // The relative path has no leading slash, so the joined URL depends on BASE_URL ending
        // with one; a base ending in "/" yields ".../api/square/photoGallery".
        String relativeUrl = "api/square/photoGallery";
        String url = HTTPHelper.BASE_URL + relativeUrl;
        // BeanMapHelper turns the request's fields into a map, and RequestParams turns that map
        // into the query parameters of the GET.
        RequestParams params = new RequestParams(BeanMapHelper.objectToMap(request));
        // The call returns at once; the result reaches the caller only later, through
        // httpHandler.onFinish from one of the two callbacks below.
        HTTPHelper.get(url, params, new HttpResponseHandler(url) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // The inherited result field is parsed on the next line only after
                    // super.onSuccess has run, so this order must be kept.
                    super.onSuccess(statusCode, headers, responseBody);
                    final SquarePhotoGalleryResponse respose = GsonHelper.fromJson(result, SquarePhotoGalleryResponse.class);
                    // Every response, whether parsed here or built in onFailure, passes through
                    // HTTPErrorHandler.handler before the caller sees it.
                    HTTPErrorHandler.handler(respose);
                    httpHandler.onFinish(respose);
                } catch (final Exception e) {
                    e.printStackTrace();
                    // A body that does not parse, or an exception from the error handler or from
                    // the caller's own onFinish, is passed to onFailure with the same status and
                    // headers; in the last case the caller's onFinish is called a second time, now
                    // with a failed response.
                    onFailure(statusCode, headers, responseBody, e);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                try {
                    super.onFailure(statusCode, headers, responseBody, error);
                    // The fresh response carries nothing from the server; status false is the only
                    // field this code sets on it.
                    final SquarePhotoGalleryResponse respose = new SquarePhotoGalleryResponse();
                    respose.setStatus(false);
                    HTTPErrorHandler.handler(respose);
                    httpHandler.onFinish(respose);
                } catch (final Exception e) {
                    // Exceptions here are only printed, so if the error handler or the caller's
                    // onFinish throws on this path, the caller gets no further call.
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * 发现相册
     *
     * @param httpHandler
     * @param request
     */
    public static void discoveryPhotoGallery(final HTTPHandler httpHandler, DiscoverPhotoGalleryRequest request) {
        // This method follows the same GET flow as squarePhotoGallery and differs only in its
        // path, its request type and the DiscoverPhotoGalleryResponse handed to the caller.
        String relativeUrl = "api/discovery/photoGallery";
        String url = HTTPHelper.BASE_URL + relativeUrl;
        RequestParams params = new RequestParams(BeanMapHelper.objectToMap(request));
        HTTPHelper.get(url, params, new HttpResponseHandler(url) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    super.onSuccess(statusCode, headers, responseBody);
                    // GsonHelper parses the body into DiscoverPhotoGalleryResponse; a body that
                    // does not fit that type ends in the catch below and so in onFailure.
                    final DiscoverPhotoGalleryResponse respose = GsonHelper.fromJson(result, DiscoverPhotoGalleryResponse.class);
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
                    // On failure the caller still receives a DiscoverPhotoGalleryResponse, so it
                    // sees the same type on both paths and tells them apart by the status flag.
                    final DiscoverPhotoGalleryResponse respose = new DiscoverPhotoGalleryResponse();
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
     * 发现好友相册
     *
     * @param httpHandler
     * @param request
     */
    public static void discoveryFriendsPhotoGallery(final HTTPHandler httpHandler, DiscoverFriendsPhotoGalleryRequest request) {
        // This is the friends variant of discoveryPhotoGallery: the same GET with query parameters
        // built from the request, under its own path, and with DiscoverFriendsPhotoGalleryResponse
        // on both outcomes.
        String relativeUrl = "api/discovery/friendsPhotoGallery";
        String url = HTTPHelper.BASE_URL + relativeUrl;
        RequestParams params = new RequestParams(BeanMapHelper.objectToMap(request));
        HTTPHelper.get(url, params, new HttpResponseHandler(url) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    super.onSuccess(statusCode, headers, responseBody);
                    final DiscoverFriendsPhotoGalleryResponse respose = GsonHelper.fromJson(result, DiscoverFriendsPhotoGalleryResponse.class);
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
                    // Only status is set here, so any list or data fields stay at their defaults
                    // for the caller.
                    final DiscoverFriendsPhotoGalleryResponse respose = new DiscoverFriendsPhotoGalleryResponse();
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
     * 用户相册
     *
     * @param httpHandler
     * @param request
     */
    public static void userPhotoGallery(final HTTPHandler httpHandler, userPhotoGalleryRequest request) {
        // This is the same GET flow as the other read calls, under the photoGallery path rather
        // than square or discovery.
        String relativeUrl = "api/photoGallery/userPhotoGallery";
        String url = HTTPHelper.BASE_URL + relativeUrl;
        RequestParams params = new RequestParams(BeanMapHelper.objectToMap(request));
        HTTPHelper.get(url, params, new HttpResponseHandler(url) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    super.onSuccess(statusCode, headers, responseBody);
                    final userPhotoGalleryResponse respose = GsonHelper.fromJson(result, userPhotoGalleryResponse.class);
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
                    // As in the other failure callbacks, the caller gets an empty
                    // userPhotoGalleryResponse marked with status false.
                    final userPhotoGalleryResponse respose = new userPhotoGalleryResponse();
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
     * 发布相册（上传文件和内容）
     *
     * @param httpHandler
     * @param request
     */
    public static void publish(final HTTPHandler httpHandler, PublishRequest request) {
        String relativeUrl = "api/photoGallery/publish";
        String url = HTTPHelper.BASE_URL + relativeUrl;
        // Unlike the GET methods, params are filled by hand, so only the files and the content
        // field are sent and any other fields of the request are not.
        RequestParams params = new RequestParams();
        try {
            // An empty list adds no file parts, so only content is sent; a null list throws here
            // and lands in the catch, so nothing is posted.
            for (File file : request.getFiles()) {
                System.out.println("file://" + file.getPath());
                params.put("file://" + file.getPath(), file);
            }
            System.out.println(request.getContent());
            // Content goes in as a plain text field after all file parts have been added.
            params.put("content", request.getContent());
        } catch (Exception e) {
            e.printStackTrace();
            // A file that can't be read stops the publish; the caller gets the reply of a failed upload.
            final PublishResponse respose = new PublishResponse();
            respose.setStatus(false);
            HTTPErrorHandler.handler(respose);
            httpHandler.onFinish(respose);
            // Returning here means no request is made, and the caller gets only this one failed
            // response.
            return;
        }

        // The body is posted as a form built from RequestParams, unlike preview and delete, which
        // post a JSON string.
        HTTPHelper.post(url, params, new HttpResponseHandler(url) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    super.onSuccess(statusCode, headers, responseBody);
                    // GsonHelper parses the reply to the upload into PublishResponse; a failed
                    // parse reroutes to onFailure like the other calls.
                    final PublishResponse respose = GsonHelper.fromJson(result, PublishResponse.class);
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
                    // A failed upload, whether from the network or from the reply, reaches the
                    // caller in the same form as a file that could not be added before sending.
                    final PublishResponse respose = new PublishResponse();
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
     * 预览相册
     *
     * @param httpHandler
     * @param request
     */
    public static void preview(final HTTPHandler httpHandler, PreviewRequest request) {
        String relativeUrl = "api/photoGallery/preview";
        String url = HTTPHelper.BASE_URL + relativeUrl;
        // GsonHelper serializes the request and passes it as a string to HTTPHelper.post, so its
        // fields travel in the body rather than in a query string.
        HTTPHelper.post(url, GsonHelper.toJson(request),
                new HttpResponseHandler(url) {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        try {
                            super.onSuccess(statusCode, headers, responseBody);
                            // GsonHelper parses the reply into PreviewResponse, and the same type
                            // is built on failure below.
                            final PreviewResponse respose = GsonHelper.fromJson(result, PreviewResponse.class);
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
                            final PreviewResponse respose = new PreviewResponse();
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
     * 相册详情
     *
     * @param httpHandler
     * @param request
     */
    public static void detail(final HTTPHandler httpHandler, DetailRequest request) {
        // This is the same GET flow as the other read calls; DetailResponse is what the caller
        // receives either way.
        String relativeUrl = "api/photoGallery/detail";
        String url = HTTPHelper.BASE_URL + relativeUrl;
        RequestParams params = new RequestParams(BeanMapHelper.objectToMap(request));
        HTTPHelper.get(url, params, new HttpResponseHandler(url) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    super.onSuccess(statusCode, headers, responseBody);
                    final DetailResponse respose = GsonHelper.fromJson(result, DetailResponse.class);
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
                    final DetailResponse respose = new DetailResponse();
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
     * 删除相册
     *
     * @param httpHandler
     * @param request
     */
    public static void delete(final HTTPHandler httpHandler, DeleteRequest request) {
        String relativeUrl = "api/photoGallery/delete";
        String url = HTTPHelper.BASE_URL + relativeUrl;
        // Like preview, this method sends the request by POST as a JSON string.
        HTTPHelper.post(url, GsonHelper.toJson(request),
                new HttpResponseHandler(url) {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        try {
                            super.onSuccess(statusCode, headers, responseBody);
                            // Only the base response type is parsed, so the caller gets just what
                            // BaseResponse holds and no fields specific to this endpoint.
                            final BaseResponse respose = GsonHelper.fromJson(result, BaseResponse.class);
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
                            // A plain BaseResponse with status false is the failure result here.
                            final BaseResponse respose = new BaseResponse();
                            respose.setStatus(false);
                            HTTPErrorHandler.handler(respose);
                            httpHandler.onFinish(respose);
                        } catch (final Exception e) {
                            e.printStackTrace();
                        }
                    }

                });
    }

}
