/*
 * The page comes from setPageIndex, not the constructor, so one instance can serve every page; it
 * reads 0 until set.
 */
package com.alretra.master.http.request;

/**
 * 发现好友相册（关注的人，分页）
 * 
 * @ClassName: DiscoverFriendsPhotoGalleryRequest
 * 
 */
public class DiscoverFriendsPhotoGalleryRequest {
	/** 页码，从1开始 */
	private int pageIndex;

	public DiscoverFriendsPhotoGalleryRequest() {
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}
}
