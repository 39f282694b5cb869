/*
 * Static client calls for the user endpoints: each method builds a URL from HTTPHelper.BASE_URL
 * and sends its request through HTTPHelper. The request goes out as query parameters, a JSON body
 * or a multipart file. The anonymous HttpResponseHandler parses the reply text with GsonHelper
 * into that endpoint's response type, passes it through HTTPErrorHandler.handler and then hands it
 * to the caller's HTTPHandler.onFinish. If the transport fails, or parsing or handling a success
 * throws, a blank response with status false takes that same path instead, so callers check the
 * status rather than catch exceptions. No state is kept between calls.
 */
package com.alretra.master.http.api;

import com.loopj.android.http.RequestParams;
import com.alretra.master.http.HTTPErrorHandler;
import com.alretra.master.http.HTTPHandler;
import com.alretra.master.http.HTTPHelper;
import com.alretra.master.http.HttpResponseHandler;
import com.alretra.master.http.request.CreateStopedUserRequest;
import com.alretra.master.http.request.DeleteStopedUserRequest;
import com.alretra.master.http.request.GetUserInfoRequest;
import com.alretra.master.http.request.GetsRequest;
import com.alretra.master.http.request.SearchRequest;
import com.alretra.master.http.request.SetAvatarRequest;
import com.alretra.master.http.response.BaseResponse;
import com.alretra.master.http.response.GetStopedUsersResponse;
import com.alretra.master.http.response.GetUserInfoResponse;
import com.alretra.master.http.response.SearchResponse;
import com.alretra.master.http.response.SetAvatarResponse;
import com.alretra.master.utils.BeanMapHelper;
import com.alretra.master.utils.GsonHelper;

import org.apache.http.Header;

/**
 * Has no fields; the result of each call reaches the caller only through the given HTTPHandler,
 * never as a return value.
 */
public class UserAPI {
	/**
	 * BeanMapHelper.objectToMap turns the request bean into the map that RequestParams is built
	 * from, so its fields become the query parameters of this GET.
	 */
	public static void getUser(final HTTPHandler httpHandler, GetUserInfoRequest request) {   
		final String url = HTTPHelper.BASE_URL + "api/User/Get";

		HTTPHelper.get(url, new RequestParams(BeanMapHelper.objectToMap(request)), new HttpResponseHandler(url) {
			public void onSuccess(int statusCode, Header[] headers,byte[] result)
			{
				try {
					// The superclass callback runs first; the parse below reads the inherited
					// result field, not the byte array passed in.
					super.onSuccess(statusCode, headers, result);
					GetUserInfoResponse response = GsonHelper.fromJson(this.result, GetUserInfoResponse.class);
					// The error handler sees each response before the caller does, whether it was
					// parsed or built on the failure path.
					HTTPErrorHandler.handler(response);
					httpHandler.onFinish(response);
				} catch (Exception e) {
					e.printStackTrace();
					// An exception from parsing, the error handler or onFinish falls back to the
					// failure path with the same status, headers and bytes, so the caller still
					// gets a reply.
					onFailure(statusCode, headers, result, e);
				}
			}
			public void onFailure(int statusCode, Header[] headers,byte[] result, Throwable e)
			{
				try {
					super.onFailure(statusCode, headers, result, e);
					// The new response carries no data; only its status is set to false, which is
					// how a caller tells a failed call from a good one.
					GetUserInfoResponse response = new GetUserInfoResponse();
					response.setStatus(false);
					HTTPErrorHandler.handler(response);
					httpHandler.onFinish(response);
				} catch (Exception ex) {
					// Exceptions are printed and dropped here so nothing escapes the library
					// callback; if onFinish throws on this path, no further reply is sent.
					ex.printStackTrace();
				}
			}
		});
	}

	/**
	 * Same GET flow as getUser, on the lower-case path api/user/Gets, with the reply read into
	 * SearchResponse, the type that search also uses.
	 */
	public static void gets(final HTTPHandler httpHandler, GetsRequest request) {
		final String url = HTTPHelper.BASE_URL
				+ "api/user/Gets";
		HTTPHelper.get(url, new RequestParams(
				BeanMapHelper.objectToMap(request)),
				new HttpResponseHandler(url) {

					public void onSuccess(int statusCode, Header[] headers,byte[] result) {
						try {
							super.onSuccess(statusCode, headers, result);
							SearchResponse response = GsonHelper.fromJson(this.result,SearchResponse.class);
							HTTPErrorHandler.handler(response);
							httpHandler.onFinish(response);
						} catch (Exception e) {
							e.printStackTrace();
							onFailure(statusCode, headers, result, e);
						}
					}
					public void onFailure(int statusCode, Header[] headers,byte[] result, Throwable e) {
						try {
							super.onFailure(statusCode, headers, result, e);
							SearchResponse response = new SearchResponse();
							response.setStatus(false);
							HTTPErrorHandler.handler(response);
							httpHandler.onFinish(response);
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
				});
	}

	/**
	 * Success and failure both yield a SearchResponse, so one handler can serve both search and
	 * gets.
	 */
	public static void search(final HTTPHandler httpHandler,
			SearchRequest request) {
		final String url = HTTPHelper.BASE_URL + "api/User/Search";
		HTTPHelper.get(url, new RequestParams(BeanMapHelper.objectToMap(request)), new HttpResponseHandler(url) {

			public void onSuccess(int statusCode, Header[] headers,byte[] result)
			{
				try {
					super.onSuccess(statusCode, headers, result);						
					SearchResponse response = GsonHelper.fromJson(this.result, SearchResponse.class);
					HTTPErrorHandler.handler(response);
					httpHandler.onFinish(response);
				} catch (Exception e) {
					e.printStackTrace();
					onFailure(statusCode, headers, result, e);
				}
			}
			public void onFailure(int statusCode, Header[] headers,byte[] result, Throwable e)
			{
				try {
					super.onFailure(statusCode, headers, result, e);
					SearchResponse response = new SearchResponse();
					response.setStatus(false);
					HTTPErrorHandler.handler(response);
					httpHandler.onFinish(response);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		});

	}
	/**
	 * Uploads a file as the multipart part named profile_picture in a POST, unlike the other
	 * calls, which send bean fields or JSON.
	 */
	public static void setAvatar(final HTTPHandler httpHandler,
			SetAvatarRequest request){
		final String url = HTTPHelper.BASE_URL + "api/User/SetAvatar";

		RequestParams params = new RequestParams();
		// Any exception while attaching the file, such as a file the library cannot find or a null
		// request, ends the call here before anything is sent.
		try {
			params.put("profile_picture", request.getFile());
		} catch (Exception e) {
			e.printStackTrace();
			// No picture to send: the caller gets the reply of a failed upload.
			SetAvatarResponse response = new SetAvatarResponse();
			response.setStatus(false);
			HTTPErrorHandler.handler(response);
			// This reply reaches the caller on the calling thread before setAvatar returns, unlike
			// the replies from the callbacks.
			httpHandler.onFinish(response);
			// Returning keeps the POST from going out without the picture.
			return;
		}
		HTTPHelper.post(url,params, new HttpResponseHandler(url) {

			public void onSuccess(int statusCode, Header[] headers,byte[] result)
			{
				try {
					super.onSuccess(statusCode, headers, result);						
					SetAvatarResponse response = GsonHelper.fromJson(this.result, SetAvatarResponse.class);
					HTTPErrorHandler.handler(response);
					httpHandler.onFinish(response);
				} catch (Exception e) {
					e.printStackTrace();
					onFailure(statusCode, headers, result, e);
				}
			}
			public void onFailure(int statusCode, Header[] headers,byte[] result, Throwable e)
			{
				try {
					super.onFailure(statusCode, headers, result, e);
					SetAvatarResponse response = new SetAvatarResponse();
					response.setStatus(false);
					HTTPErrorHandler.handler(response);
					httpHandler.onFinish(response);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * Sends the request as a JSON string from GsonHelper.toJson rather than as form fields, and
	 * reads the reply only as a BaseResponse.
	 */
	public static void createStopedUser(final HTTPHandler httpHandler,CreateStopedUserRequest request)
	{
		final String url = HTTPHelper.BASE_URL + "api/User/CreateStopedUser";
		
		HTTPHelper.post(url, GsonHelper.toJson(request), new HttpResponseHandler(url) {

			public void onSuccess(int statusCode, Header[] headers,byte[] result)
			{
				try {
					super.onSuccess(statusCode, headers, result);						
					BaseResponse response = GsonHelper.fromJson(this.result, BaseResponse.class);
					HTTPErrorHandler.handler(response);
					httpHandler.onFinish(response);
				} catch (Exception e) {
					e.printStackTrace();
					onFailure(statusCode, headers, result, e);
				}
			}
			public void onFailure(int statusCode, Header[] headers,byte[] result, Throwable e)
			{
				try {
					super.onFailure(statusCode, headers, result, e);
					BaseResponse response = new BaseResponse();
					response.setStatus(false);
					HTTPErrorHandler.handler(response);
					httpHandler.onFinish(response);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		});		
	}
	/**
	 * Mirrors createStopedUser, with the same JSON body and BaseResponse handling and only a
	 * different endpoint path.
	 */
	public static void deleteStopedUser(final HTTPHandler httpHandler,DeleteStopedUserRequest request)
	{
		final String url = HTTPHelper.BASE_URL + "api/User/DeleteStopedUser";
		
		HTTPHelper.post(url, GsonHelper.toJson(request), new HttpResponseHandler(url) {

			public void onSuccess(int statusCode, Header[] headers,byte[] result)
			{
				try {
					super.onSuccess(statusCode, headers, result);						
					BaseResponse response = GsonHelper.fromJson(this.result, BaseResponse.class);
					HTTPErrorHandler.handler(response);
					httpHandler.onFinish(response);
				} catch (Exception e) {
					e.printStackTrace();
					onFailure(statusCode, headers, result, e);
				}
			}
			public void onFailure(int statusCode, Header[] headers,byte[] result, Throwable e)
			{
				try {
					super.onFailure(statusCode, headers, result, e);
					BaseResponse response = new BaseResponse();
					response.setStatus(false);
					HTTPErrorHandler.handler(response);
					httpHandler.onFinish(response);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		});		
	}
	/**
	 * Takes no request object and passes null where the other GET calls pass RequestParams, so no
	 * parameters are added here.
	 */
	public static void getStopedUsers(final HTTPHandler httpHandler)
	{
		final String url = HTTPHelper.BASE_URL + "api/User/GetStopedUsers";
		
		HTTPHelper.get(url, null, new HttpResponseHandler(url) {

			public void onSuccess(int statusCode, Header[] headers,byte[] result)
			{
				try {
					super.onSuccess(statusCode, headers, result);						
					// On failure an empty GetStopedUsersResponse with status false arrives instead
					// of this one, so callers should check the status before reading its contents.
					GetStopedUsersResponse response = GsonHelper.fromJson(this.result, GetStopedUsersResponse.class);
					HTTPErrorHandler.handler(response);
					httpHandler.onFinish(response);
				} catch (Exception e) {
					e.printStackTrace();
					onFailure(statusCode, headers, result, e);
				}
			}
			public void onFailure(int statusCode, Header[] headers,byte[] result, Throwable e)
			{
				try {
					super.onFailure(statusCode, headers, result, e);
					GetStopedUsersResponse response = new GetStopedUsersResponse();
					response.setStatus(false);
					HTTPErrorHandler.handler(response);
					httpHandler.onFinish(response);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		});		
	}
}
