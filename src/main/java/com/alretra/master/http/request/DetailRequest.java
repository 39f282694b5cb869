/*
 * Same shape as DeleteRequest: a single photo gallery id that is 0 until set, with a getter and a
 * setter.
 */
package com.alretra.master.http.request;

public class DetailRequest {

	private long photoGalleryId;

	public DetailRequest() {
	}

	public long getPhotoGalleryId() {
		return photoGalleryId;
	}

	public void setPhotoGalleryId(long photoGalleryId) {
		this.photoGalleryId = photoGalleryId;
	}

	public DetailRequest(long photoGalleryId) {
		super();
		this.photoGalleryId = photoGalleryId;
	}
}
