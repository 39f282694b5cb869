/*
 * Carries one boxed Long gallery id, which can be null, set by the constructor or the setter.
 */
package com.alretra.master.event;

public class EventObject21 {

	private Long  photoGalleryId;

	public Long getPhotoGalleryId() {
		return photoGalleryId;
	}

	public void setPhotoGalleryId(Long photoGalleryId) {
		this.photoGalleryId = photoGalleryId;
	}

	public EventObject21(Long photoGalleryId) {
		this.photoGalleryId = photoGalleryId;
	}

}
