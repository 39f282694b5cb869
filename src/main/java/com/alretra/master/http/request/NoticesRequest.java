/*
 * Carries just the page number of the notice list, fixed at construction.
 */
package com.alretra.master.http.request;

/**
 * 通知列表（分页）
 * 
 * @ClassName: NoticesRequest
 * 
 */
public class NoticesRequest {
	/** 页码，从1开始 */
	private int pageIndex;

	public NoticesRequest(int pageIndex) {
		super();
		this.pageIndex = pageIndex;
	}
}
