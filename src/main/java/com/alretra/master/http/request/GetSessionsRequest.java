/*
 * Carries only the page number of the private-message session list, fixed at construction.
 */
package com.alretra.master.http.request;

/**
 * 私信会话列表（分页）
 * 
 * @ClassName: GetSessionsRequest
 * 
 */
public class GetSessionsRequest {
	/** 页码，从1开始 */
	private int pageIndex;

	public GetSessionsRequest(int pageIndex) {
		super();
		this.pageIndex = pageIndex;
	}
}
