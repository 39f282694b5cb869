/*
 * Carries a user id and an attention flag. Both are set by the sole constructor and can be changed
 * through setters.
 */
package com.alretra.master.event;

public class EventObject19 {

	private long userId;
	private boolean isAttention;

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public boolean isAttention() {
		return isAttention;
	}

	public void setAttention(boolean attention) {
		isAttention = attention;
	}

	public EventObject19(long userId, boolean isAttention) {
		this.userId = userId;
		this.isAttention = isAttention;
	}

}
