/*
 * userIds is a single preformatted String, so callers must join the ids themselves before
 * constructing this.
 */
package com.alretra.master.http.request;

/**
 * 按id取多个用户
 * 
 * @ClassName: GetsRequest
 * 
 */
public class GetsRequest {
	/** 用户id，逗号分隔 */
	private String userIds;

	public GetsRequest(String userIds) {
		super();
		this.userIds = userIds;
	}
}
