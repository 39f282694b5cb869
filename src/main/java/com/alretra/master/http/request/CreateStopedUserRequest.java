/*
 * Holds only the id of the user to add to the blacklist, fixed at construction.
 */
package com.alretra.master.http.request;

/**
 * 拉黑用户
 * 
 * @ClassName: CreateStopedUserRequest
 * 
 */
public class CreateStopedUserRequest {
	/** 要拉黑的用户id */
	private long stopedUserId;

	public CreateStopedUserRequest(long stopedUserId) {
		super();
		this.stopedUserId = stopedUserId;
	}
}
