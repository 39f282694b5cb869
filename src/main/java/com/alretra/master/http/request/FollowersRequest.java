/*
 * Same fields and order as FollowedUsersRequest, but for a user's followers; FansList builds one
 * per page.
 */
package com.alretra.master.http.request;

/**
 * 某用户的粉丝（分页）
 * 
 * @ClassName: FollowersRequest
 * 
 */
public class FollowersRequest {
	private long userId;
	/** 页码，从1开始 */
	private int pageIndex;

	public FollowersRequest(long userId, int pageIndex) {
		super();
		this.userId = userId;
		this.pageIndex = pageIndex;
	}
}
