/*
 * Wraps the comment endpoints in static calls that send one request and report through the
 * caller's HTTPHandler. The two listing calls, myReceivedComments and comments, send their request
 * object as GET query parameters and parse a typed response; postComment and deleteComment post
 * JSON and parse a BaseResponse. On the failure path, each call first tries to parse the error
 * body into the same type, so whatever the server put there reaches HTTPErrorHandler and the
 * caller. An empty response is sent only when that parse fails. No session state is read or
 * changed.
 */
package com.alretra.master.http.api;

import com.loopj.android.http.RequestParams;
import com.alretra.master.http.HTTPErrorHandler;
import com.alretra.master.http.HTTPHandler;
import com.alretra.master.http.HTTPHelper;
import com.alretra.master.http.HttpResponseHandler;
import com.alretra.master.http.request.CommentsRequest;
import com.alretra.master.http.request.DeleteCommentRequest;
import com.alretra.master.http.request.MyReceivedCommentsRequest;
import com.alretra.master.http.request.PostCommentRequest;
import com.alretra.master.http.response.BaseResponse;
import com.alretra.master.http.response.CommentsResponse;
import com.alretra.master.http.response.MyReceivedCommentsResponse;
import com.alretra.master.utils.BeanMapHelper;
import com.alretra.master.utils.GsonHelper;

import org.apache.http.Header;

/**
 * Stateless; every method keeps the same order of parse, error handler, then onFinish in both
 * callbacks.
 */
public class CommentAPI {

    /**
     * Sends the request's fields as query parameters through BeanMapHelper and RequestParams. The
     * reply is parsed as a MyReceivedCommentsResponse and passed on whatever its status.
     */
    public static void myReceivedComments(final HTTPHandler httpHandler, MyReceivedCommentsRequest myReceivedCommentsRequest){
        final String url = HTTPHelper.BASE_URL+  "api/comment/myReceivedComments";
        HTTPHelper.get(url, new RequestParams(BeanMapHelper.objectToMap(myReceivedCommentsRequest)), new HttpResponseHandler(url){
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                try {
                    // super.onSuccess runs first because the parse reads the inherited result
                    // field, which this method never assigns.
                    super.onSuccess(statusCode, headers, bytes);
                    MyReceivedCommentsResponse myReceivedCommentsResponse = GsonHelper.fromJson(result, MyReceivedCommentsResponse.class);
                    HTTPErrorHandler.handler(myReceivedCommentsResponse);
                    httpHandler.onFinish(myReceivedCommentsResponse);
                }catch (Exception e){
                    e.printStackTrace();
                    // A parse or handler exception falls back to onFailure, which tries the same
                    // parse again before settling for an empty response.
                    onFailure(statusCode, headers, bytes, e);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                try {
                    super.onFailure(statusCode, headers, bytes, throwable);
                    // Parses result again rather than building an empty object, so an HTTP error
                    // that carries a JSON body reaches the caller with the server's own fields.
                    MyReceivedCommentsResponse myReceivedCommentsResponse = GsonHelper.fromJson(result, MyReceivedCommentsResponse.class);
                    HTTPErrorHandler.handler(myReceivedCommentsResponse);
                    httpHandler.onFinish(myReceivedCommentsResponse);
                }catch (Exception e){
                    e.printStackTrace();
                    // A body that is no reply (none, or no JSON) reaches the caller as a failure.
                    MyReceivedCommentsResponse myReceivedCommentsResponse = new MyReceivedCommentsResponse();
                    HTTPErrorHandler.handler(myReceivedCommentsResponse);
                    httpHandler.onFinish(myReceivedCommentsResponse);
                }
            }
        });
    }

    /**
     * Posts the comment as JSON; the reply carries no typed payload and is passed on as a
     * BaseResponse.
     */
    public static void postComment(final HTTPHandler httpHandler, PostCommentRequest postCommentRequest){
        final String url = HTTPHelper.BASE_URL+  "api/comment/postComment";
        HTTPHelper.post(url, GsonHelper.toJson(postCommentRequest), new HttpResponseHandler(url){
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                try {
                    super.onSuccess(statusCode, headers, bytes);
                    BaseResponse baseResponse = GsonHelper.fromJson(result, BaseResponse.class);
                    HTTPErrorHandler.handler(baseResponse);
                    httpHandler.onFinish(baseResponse);
                }catch (Exception e){
                    e.printStackTrace();
                    onFailure(statusCode, headers, bytes, e);
                }
            }


            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                try {
                    super.onFailure(statusCode, headers, bytes, throwable);
                    // On an HTTP error, any JSON body is still parsed, so a rejection by the
                    // server reaches HTTPErrorHandler with its status as sent.
                    BaseResponse baseResponse = GsonHelper.fromJson(result, BaseResponse.class);
                    HTTPErrorHandler.handler(baseResponse);
                    httpHandler.onFinish(baseResponse);
                }catch (Exception e){
                    e.printStackTrace();
                    // A body that is no reply (none, or no JSON) reaches the caller as a failure.
                    BaseResponse baseResponse = new BaseResponse();
                    HTTPErrorHandler.handler(baseResponse);
                    httpHandler.onFinish(baseResponse);
                }
            }
        });
    }

    /**
     * Same flow as postComment, against deleteComment; nothing is removed from any local state
     * here.
     */
    public static void deleteComment(final HTTPHandler httpHandler, DeleteCommentRequest deleteCommentRequest){
        final String url = HTTPHelper.BASE_URL+  "api/comment/deleteComment";
        HTTPHelper.post(url, GsonHelper.toJson(deleteCommentRequest), new HttpResponseHandler(url){
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                try {
                    super.onSuccess(statusCode, headers, bytes);
                    BaseResponse baseResponse = GsonHelper.fromJson(result, BaseResponse.class);
                    HTTPErrorHandler.handler(baseResponse);
                    httpHandler.onFinish(baseResponse);
                }catch (Exception e){
                    e.printStackTrace();
                    onFailure(statusCode, headers, bytes, e);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                try {
                    super.onFailure(statusCode, headers, bytes, throwable);
                    BaseResponse baseResponse = GsonHelper.fromJson(result, BaseResponse.class);
                    HTTPErrorHandler.handler(baseResponse);
                    httpHandler.onFinish(baseResponse);
                }catch (Exception e){
                    e.printStackTrace();
                    // A body that is no reply (none, or no JSON) reaches the caller as a failure.
                    BaseResponse baseResponse = new BaseResponse();
                    HTTPErrorHandler.handler(baseResponse);
                    httpHandler.onFinish(baseResponse);
                }
            }
        });
    }

    /**
     * A GET with the request's fields as query parameters, like myReceivedComments. The reply is
     * parsed as a CommentsResponse on both the success and the error path.
     */
    public static void comments(final HTTPHandler httpHandler, CommentsRequest commentsRequest){
        final String url = HTTPHelper.BASE_URL+  "api/comment/comments";
        HTTPHelper.get(url, new RequestParams(BeanMapHelper.objectToMap(commentsRequest)), new HttpResponseHandler(url){
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                try {
                    super.onSuccess(statusCode, headers, bytes);
                    CommentsResponse commentsResponse = GsonHelper.fromJson(result, CommentsResponse.class);
                    HTTPErrorHandler.handler(commentsResponse);
                    httpHandler.onFinish(commentsResponse);
                }catch (Exception e){
                    e.printStackTrace();
                    onFailure(statusCode, headers, bytes, e);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                try {
                    super.onFailure(statusCode, headers, bytes, throwable);
                    // When onSuccess failed on a body that is not valid JSON, this second parse
                    // fails the same way and control moves to the catch below.
                    CommentsResponse commentsResponse = GsonHelper.fromJson(result, CommentsResponse.class);
                    HTTPErrorHandler.handler(commentsResponse);
                    httpHandler.onFinish(commentsResponse);
                }catch (Exception e){
                    e.printStackTrace();
                    // A body that is no reply (none, or no JSON) reaches the caller as a failure.
                    CommentsResponse commentsResponse = new CommentsResponse();
                    HTTPErrorHandler.handler(commentsResponse);
                    httpHandler.onFinish(commentsResponse);
                }
            }
        });
    }
}
