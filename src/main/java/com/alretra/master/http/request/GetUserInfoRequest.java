/*
 * Holds the one user id whose profile is requested.
 */
package com.alretra.master.http.request;

/**
 * 用户资料
 * 
 * @ClassName: GetUserInfoRequest
 * 
 */
public class GetUserInfoRequest {
	private long userId;

	public GetUserInfoRequest(long userId) {
		super();
		this.userId = userId;
	}
}
