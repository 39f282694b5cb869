/*
 * Carries only a page number; like GetReceivedPraiseRequest, it names no user.
 */
package com.alretra.master.http.request;

/**
 * 我收到的评论（分页）
 * 
 * @ClassName: MyReceivedCommentsRequest
 * 
 */
public class MyReceivedCommentsRequest {
	/** 页码，从1开始 */
	private int pageIndex;

	public MyReceivedCommentsRequest(int pageIndex) {
		super();
		this.pageIndex = pageIndex;
	}
}
