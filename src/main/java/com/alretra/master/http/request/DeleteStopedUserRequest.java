/*
 * Mirror of CreateStopedUserRequest with the same single field, naming the user to remove from the
 * blacklist.
 */
package com.alretra.master.http.request;

/**
 * 移出黑名单
 * 
 * @ClassName: DeleteStopedUserRequest
 * 
 */
public class DeleteStopedUserRequest {
	/** 要移出黑名单的用户id */
	private long stopedUserId;

	public DeleteStopedUserRequest(long stopedUserId) {
		super();
		this.stopedUserId = stopedUserId;
	}
}
