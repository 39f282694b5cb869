/*
 * Carries the id of the followed user for a cancel-follow call; an instance built empty holds 0
 * until setFollowedUserId is called.
 */
package com.alretra.master.http.request;

/**
 * 取消关注
 * 
 * @ClassName: CancleFollowRequest
 * 
 */
public class CancleFollowRequest {
	private long followedUserId;

	public CancleFollowRequest() {
	}

	public CancleFollowRequest(long followedUserId) {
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
