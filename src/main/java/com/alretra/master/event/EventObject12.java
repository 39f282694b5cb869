/*
 * Wraps one PhotoUpImageItem that is given to the constructor and can be replaced through the
 * setter. There is no no-argument constructor.
 */
package com.alretra.master.event;

import com.alretra.master.utils.selectphoto.PhotoUpImageItem;

public class EventObject12 {

	private PhotoUpImageItem photoUpImageItem;

	public EventObject12(PhotoUpImageItem photoUpImageItem) {
		super();
		this.photoUpImageItem = photoUpImageItem;
	}

	public PhotoUpImageItem getPhotoUpImageItem() {
		return photoUpImageItem;
	}

	public void setPhotoUpImageItem(PhotoUpImageItem photoUpImageItem) {
		this.photoUpImageItem = photoUpImageItem;
	}

	
}
