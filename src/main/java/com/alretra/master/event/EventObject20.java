package com.alretra.master.event;

/**
 * Music control for ShowWorks: true plays, false pauses.
 */
public class EventObject20 {

	private boolean play;

	public EventObject20(boolean play) {
		this.play = play;
	}

	public boolean isPlay() {
		return play;
	}
}
