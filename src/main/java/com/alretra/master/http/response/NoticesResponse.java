package com.alretra.master.http.response;

import com.alretra.master.entity.NoticesData;

/**
 * Response wrapper carrying a NoticesData payload; getData returns null if never set.
 */
public class NoticesResponse extends BaseResponse {

	private NoticesData data;

	/**
	 * @return the data
	 */
	public NoticesData getData() {
		return data;
	}

	/**
	 * @param data
	 *            the data to set
	 */
	public void setData(NoticesData data) {
		this.data = data;
	}

}
