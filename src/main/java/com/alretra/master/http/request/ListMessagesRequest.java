/*
 * Names one page of the conversation with another user; the constructor takes the page, then that
 * user's id.
 */
package com.alretra.master.http.request;

/**
 * 与某个用户的私信记录（分页，第1页最新）
 * 
 * @ClassName: ListMessagesRequest
 * 
 */
public class ListMessagesRequest {
	/** 页码，从1开始 */
	private int pageIndex;
	/** 对方用户id */
	private long otherUserId;

	public ListMessagesRequest(int pageIndex, long otherUserId) {
		super();
		this.pageIndex = pageIndex;
		this.otherUserId = otherUserId;
	}
}
