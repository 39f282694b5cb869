package com.alretra.master.event;

import android.net.Uri;

/**
 * Photo taken by the camera in AddPhoto; the subscriber crops it.
 */
public class EventObject13 {

	private Uri imageUri;

	public EventObject13(Uri imageUri) {
		this.imageUri = imageUri;
	}

	public Uri getImageUri() {
		return imageUri;
	}
}
