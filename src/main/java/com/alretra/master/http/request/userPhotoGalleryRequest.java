/*
 * Names one page of one user's works; the constructor takes the page, then the user id, the
 * opposite of FollowersRequest.
 */
package com.alretra.master.http.request;

/**
 * 某用户的相册（分页）
 * 
 * @ClassName: userPhotoGalleryRequest
 * 
 */
public class userPhotoGalleryRequest {
	/** 页码，从1开始 */
	private int pageIndex;
	private long userId;

	public userPhotoGalleryRequest(int pageIndex, long userId) {
		super();
		this.pageIndex = pageIndex;
		this.userId = userId;
	}
}
