/*
 * Names one page of comments on one gallery; the constructor takes the page first, then the
 * gallery id.
 */
package com.alretra.master.http.request;

/**
 * 评论列表（分页）
 * 
 * @ClassName: CommentsRequest
 * 
 */
public class CommentsRequest {
	/** 页码，从1开始 */
	private int pageIndex;
	/** 被评论的相册id */
	private long objectId;

	public CommentsRequest(int pageIndex, long objectId) {
		super();
		this.pageIndex = pageIndex;
		this.objectId = objectId;
	}
}
