/*
 * Only a page number is sent; the receiving user is not a field of this class.
 */
package com.alretra.master.http.request;

/**
 * 我收到的点赞（分页）
 * 
 * @ClassName: GetReceivedPraiseRequest
 * 
 */
public class GetReceivedPraiseRequest {
	/** 页码，从1开始 */
	private int pageIndex;

	public GetReceivedPraiseRequest(int pageIndex) {
		super();
		this.pageIndex = pageIndex;
	}
}
