package com.alretra.master.http.response;

import com.alretra.master.entity.ListMessagesData;

/**
 * Response wrapper carrying a ListMessagesData payload; getData returns null if never set.
 */
public class ListMessagesResponse extends BaseResponse {

	private ListMessagesData data;

	/**
	 * @return the data
	 */
	public ListMessagesData getData() {
		return data;
	}

	/**
	 * @param data
	 *            the data to set
	 */
	public void setData(ListMessagesData data) {
		this.data = data;
	}

}
