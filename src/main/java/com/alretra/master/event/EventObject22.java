package com.alretra.master.event;

/**
 * Posted when the praise list of a work (objectId) is left.
 */
public class EventObject22 {

	private long objectId;

	public EventObject22(long objectId) {
		this.objectId = objectId;
	}

	public long getObjectId() {
		return objectId;
	}
}
