/*
 * Names one page of the users a given user follows; the constructor takes the user id, then the
 * page.
 */
package com.alretra.master.http.request;

/**
 * 某用户关注的人（分页）
 * 
 * @ClassName: FollowedUsersRequest
 * 
 */
public class FollowedUsersRequest {
	private long userId;
	/** 页码，从1开始 */
	private int pageIndex;

	public FollowedUsersRequest(long userId, int pageIndex) {
		super();
		this.userId = userId;
		this.pageIndex = pageIndex;
	}
}
