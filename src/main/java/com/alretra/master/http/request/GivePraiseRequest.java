/*
 * Holds only the gallery id and carries no flag saying whether to add or remove praise.
 */
package com.alretra.master.http.request;

/**
 * 点赞/取消点赞（由服务器切换）
 * 
 * @ClassName: GivePraiseRequest
 * 
 */
public class GivePraiseRequest {
	/** 相册id */
	private long objectId;

	public GivePraiseRequest(long objectId) {
		super();
		this.objectId = objectId;
	}
}
