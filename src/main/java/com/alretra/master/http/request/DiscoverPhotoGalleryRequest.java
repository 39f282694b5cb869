/*
 * Like the friends variant, the page is set by setPageIndex and reads 0 until that is called.
 */
package com.alretra.master.http.request;

/**
 * 发现相册（最新，分页）
 * 
 * @ClassName: DiscoverPhotoGalleryRequest
 * 
 */
public class DiscoverPhotoGalleryRequest {
	/** 页码，从1开始 */
	private int pageIndex;

	public DiscoverPhotoGalleryRequest() {
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}
}
