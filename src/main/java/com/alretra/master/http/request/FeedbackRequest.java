/*
 * Wraps the feedback text, set once by the constructor with no check for null or empty text.
 */
package com.alretra.master.http.request;

/**
 * 意见反馈
 * 
 * @ClassName: FeedbackRequest
 * 
 */
public class FeedbackRequest {
	private String content;

	public FeedbackRequest(String content) {
		super();
		this.content = content;
	}
}
