/*
 * Names one page of user-search results for a keyword; the keyword comes first, then the page.
 */
package com.alretra.master.http.request;

/**
 * 搜索用户（分页）
 * 
 * @ClassName: SearchRequest
 * 
 */
public class SearchRequest {
	private String keyword;
	/** 页码，从1开始 */
	private int pageIndex;

	public SearchRequest(String keyword, int pageIndex) {
		super();
		this.keyword = keyword;
		this.pageIndex = pageIndex;
	}
}
