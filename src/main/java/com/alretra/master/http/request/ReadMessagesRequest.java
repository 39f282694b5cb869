/*
 * Identifies the conversation by the other user's id alone; no message or session id is carried.
 */
package com.alretra.master.http.request;

/**
 * 把与某个用户的私信标为已读
 * 
 * @ClassName: ReadMessagesRequest
 * 
 */
public class ReadMessagesRequest {
	/** 对方用户id */
	private long otherUserId;

	public ReadMessagesRequest(long otherUserId) {
		super();
		this.otherUserId = otherUserId;
	}
}
