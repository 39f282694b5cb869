/*
 * Carries one user id under the same field name as CancleFollowRequest; the no-argument
 * constructor leaves it at 0 until setFollowedUserId runs.
 */
package com.alretra.master.http.request;

/**
 * 关注别人
 * 
 * @ClassName: FollowedUserRequest
 * 
 */
public class FollowedUserRequest {
	private long followedUserId;

	public FollowedUserRequest() {
	}

	public FollowedUserRequest(long followedUserId) {
		super();
		this.followedUserId = followedUserId;
	}

	public long getFollowedUserId() {
		return followedUserId;
	}

	public void setFollowedUserId(long followedUserId) {
		this.followedUserId = followedUserId;
	}
}
