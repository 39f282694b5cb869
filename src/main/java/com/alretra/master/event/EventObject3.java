package com.alretra.master.event;

/**
 * Alpha slider progress (0-100) from TemplateHandleView, applied by Publish to the selected element.
 */
public class EventObject3 {

	private int progress;

	public EventObject3(int progress) {
		this.progress = progress;
	}

	public int getProgress() {
		return progress;
	}
}
