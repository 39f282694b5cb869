/*
 * Pairs a photo gallery id with a praise count, and the only constructor requires both. The id is
 * a boxed Long that can hold null, while the count is a primitive int.
 */
package com.alretra.master.event;

public class EventObject18 {

	private Long  photoGalleryId;
	private int   numPraise;


	public Long getPhotoGalleryId() {
		return photoGalleryId;
	}

	public void setPhotoGalleryId(Long photoGalleryId) {
		this.photoGalleryId = photoGalleryId;
	}

	public int getNumPraise() {
		return numPraise;
	}

	public void setNumPraise(int numPraise) {
		this.numPraise = numPraise;
	}

	public EventObject18(Long photoGalleryId, int numPraise) {
		this.photoGalleryId = photoGalleryId;
		this.numPraise = numPraise;
	}


}
