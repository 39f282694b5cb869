/*
 * Carries one session id, fixed at construction; like UnReadNoticeRequest, it sends no read flag.
 */
package com.alretra.master.http.request;

/**
 * 把一个私信会话标为已读
 * 
 * @ClassName: UnReadSessionRequest
 * 
 */
public class UnReadSessionRequest {
	private long sessionId;

	public UnReadSessionRequest(long sessionId) {
		super();
		this.sessionId = sessionId;
	}
}
