/*
 * Holds the id of the private-message session to delete, set once at construction.
 */
package com.alretra.master.http.request;

/**
 * 删除私信会话
 * 
 * @ClassName: DeleteSessionRequest
 * 
 */
public class DeleteSessionRequest {
	private long sessionId;

	public DeleteSessionRequest(long sessionId) {
		super();
		this.sessionId = sessionId;
	}
}
