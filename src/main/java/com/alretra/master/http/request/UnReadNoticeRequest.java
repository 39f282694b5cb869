/*
 * Carries one notice id, fixed at construction; no read state is sent with it.
 */
package com.alretra.master.http.request;

/**
 * 把一条通知标为已读
 * 
 * @ClassName: UnReadNoticeRequest
 * 
 */
public class UnReadNoticeRequest {
	private long noticeId;

	public UnReadNoticeRequest(long noticeId) {
		super();
		this.noticeId = noticeId;
	}
}
