package com.alretra.master.http.response;

import com.alretra.master.entity.UnReadCountData;

/**
 * Response wrapper carrying an UnReadCountData payload; getData returns null if never set.
 */
public class UnReadCountResponse extends BaseResponse {

	private UnReadCountData data;

	/**
	 * @return the data
	 */
	public UnReadCountData getData() {
		return data;
	}

	/**
	 * @param data
	 *            the data to set
	 */
	public void setData(UnReadCountData data) {
		this.data = data;
	}

}
