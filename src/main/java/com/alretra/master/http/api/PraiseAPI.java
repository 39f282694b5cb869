/*
 * Wraps the praise endpoints in static methods. Giving a praise is a POST of the request as a JSON
 * string, while the two lookups are GETs with the request's fields as query parameters. Each
 * callback parses the reply into a response type, passes it through HTTPErrorHandler.handler and
 * hands it to the caller's HTTPHandler.onFinish. A network or parse failure delivers a new
 * response of the same type with status false instead.
 */
package com.alretra.master.http.api;

import com.loopj.android.http.RequestParams;
import com.alretra.master.http.HTTPErrorHandler;
import com.alretra.master.http.HTTPHandler;
import com.alretra.master.http.HTTPHelper;
import com.alretra.master.http.HttpResponseHandler;
import com.alretra.master.http.request.GetPraisedUsersRequest;
import com.alretra.master.http.request.GetReceivedPraiseRequest;
import com.alretra.master.http.request.GivePraiseRequest;
import com.alretra.master.http.response.GetPraisedUsersResponse;
import com.alretra.master.http.response.GetStopedUsersResponse;
import com.alretra.master.http.response.GivePraiseResponse;
import com.alretra.master.utils.BeanMapHelper;
import com.alretra.master.utils.GsonHelper;

import org.apache.http.Header;

/**
 * 点赞API
 *
 */
public class PraiseAPI {

	/**
	 * 赠送点赞
	 * 
	 * @param httpHandler
	 * @param request
	 */
	public static void givePraise(final HTTPHandler httpHandler, GivePraiseRequest request) {
		// The path is joined to BASE_URL by plain concatenation, so its case and its lack of a
		// leading slash are sent exactly as written.
		String relativeUrl = "api/Praise/GivePraise";
		String url = HTTPHelper.BASE_URL + relativeUrl;
		// GsonHelper serializes the request to a JSON string, which is posted, so its fields are
		// not in the URL.
		HTTPHelper.post(url, GsonHelper.toJson(request), new HttpResponseHandler(url) {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				try {
					super.onSuccess(statusCode, headers, responseBody);
					final GivePraiseResponse respose = GsonHelper.fromJson(result, GivePraiseResponse.class);
					HTTPErrorHandler.handler(respose);
					httpHandler.onFinish(respose);
				} catch (final Exception e) {
					e.printStackTrace();
					// Any exception on the success path, including one thrown by the caller's
					// onFinish, reroutes to onFailure, so the caller may then get a second, failed
					// response.
					onFailure(statusCode, headers, responseBody, e);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				try {
					super.onFailure(statusCode, headers, responseBody, error);
					final GivePraiseResponse respose = new GivePraiseResponse();
					respose.setStatus(false);
					HTTPErrorHandler.handler(respose);
					httpHandler.onFinish(respose);
				} catch (final Exception e) {
					// Exceptions in the failure path are only printed and end the chain of calls.
					e.printStackTrace();
				}
			}

		});
	}

	/**
	 * 获取点赞过的用户。
	 * 
	 * @param httpHandler
	 * @param request
	 */
	public static void getPraisedUsers(final HTTPHandler httpHandler, GetPraisedUsersRequest request) {
		String relativeUrl = "api/Praise/GetPraisedUsers";
		String url = HTTPHelper.BASE_URL + relativeUrl;
		// BeanMapHelper maps the request's fields to query parameters for the GET.
		RequestParams params = new RequestParams(BeanMapHelper.objectToMap(request));
		HTTPHelper.get(url, params, new HttpResponseHandler(url) {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				try {
					super.onSuccess(statusCode, headers, responseBody);
					// GsonHelper parses the reply into GetPraisedUsersResponse, and a new instance
					// of that type with status false is built on failure.
					final GetPraisedUsersResponse respose = GsonHelper.fromJson(result, GetPraisedUsersResponse.class);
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
					final GetPraisedUsersResponse respose = new GetPraisedUsersResponse();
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
	 * 获取已收到的点赞
	 * 
	 * @param httpHandler
	 * @param request
	 */
	public static void getReceivedPraise(final HTTPHandler httpHandler, GetReceivedPraiseRequest request) {
		String relativeUrl = "api/Praise/GetReceivedPraise";
		String url = HTTPHelper.BASE_URL + relativeUrl;
		RequestParams params = new RequestParams(BeanMapHelper.objectToMap(request));
		HTTPHelper.get(url, params, new HttpResponseHandler(url) {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				try {
					super.onSuccess(statusCode, headers, responseBody);
					// The reply is parsed as GetStopedUsersResponse, and that same type is built
					// on failure, so callers of this method receive that type on both paths.
					final GetStopedUsersResponse respose = GsonHelper.fromJson(result, GetStopedUsersResponse.class);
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
					// As elsewhere, status false is the only field set, so the caller must not
					// expect any user data here.
					final GetStopedUsersResponse respose = new GetStopedUsersResponse();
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
