/*
 * Request body for one page of square works, holding only the page number to fetch.
 */
package com.alretra.master.http.request;

/**
 * 广场相册（分页）
 * 
 * @ClassName: SquarePhotoGalleryRequest
 * 
 */
public class SquarePhotoGalleryRequest {
	/** 页码，从1开始 */
	private int pageIndex;

	public SquarePhotoGalleryRequest() {
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}
}
