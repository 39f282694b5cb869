package com.alretra.master.http.response;

import com.alretra.master.entity.CanbeCommentData;

/**
 * Response wrapper carrying a CanbeCommentData payload; getData returns null if never set.
 */
public class CanbeCommentResponse extends BaseResponse {

	private CanbeCommentData data;

	/**
	 * @return the data
	 */
	public CanbeCommentData getData() {
		return data;
	}

	/**
	 * @param data
	 *            the data to set
	 */
	public void setData(CanbeCommentData data) {
		this.data = data;
	}

}
