/*
 * Holds the receiving user's id and the message text; the two fields start with capitals, unlike
 * those of the other request beans.
 */
package com.alretra.master.http.request;

public class CreateMessageRequest {
	private long ToUserId;

	private String Body;

	public CreateMessageRequest() {
	}

	public CreateMessageRequest(long toUserId, String body) {
		super();
		ToUserId = toUserId;
		Body = body;
	}

	public long getToUserId() {
		return ToUserId;
	}

	public void setToUserId(long toUserId) {
		ToUserId = toUserId;
	}

	public String getBody() {
		return Body;
	}

	public void setBody(String body) {
		Body = body;
	}

}
