package com.alretra.master.event;

/**
 * Colour picked in TemplateHandleView as a "#RRGGBB" string, applied by Publish to the selected element.
 */
public class EventObject10 {

	private String color;

	public EventObject10(String color) {
		this.color = color;
	}

	public String getColor() {
		return color;
	}
}
