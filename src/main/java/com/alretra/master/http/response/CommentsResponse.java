package com.alretra.master.http.response;

import com.alretra.master.entity.CommentsData;

/**
 * Response wrapper carrying a CommentsData payload; getData returns null if never set.
 */
public class CommentsResponse extends BaseResponse {

	private CommentsData data;

	/**
	 * @return the data
	 */
	public CommentsData getData() {
		return data;
	}

	/**
	 * @param data
	 *            the data to set
	 */
	public void setData(CommentsData data) {
		this.data = data;
	}

}
