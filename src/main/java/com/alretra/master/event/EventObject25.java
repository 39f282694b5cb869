package com.alretra.master.event;

/**
 * Posted after a work is deleted; carries its gallery id.
 */
public class EventObject25 {

	private long galleryId;

	public EventObject25(long galleryId) {
		this.galleryId = galleryId;
	}

	public long getGalleryId() {
		return galleryId;
	}
}
