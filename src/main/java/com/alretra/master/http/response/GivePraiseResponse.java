package com.alretra.master.http.response;

import com.alretra.master.entity.GivePraiseData;

/**
 * Response wrapper carrying a GivePraiseData payload; getData returns null if never set.
 */
public class GivePraiseResponse extends BaseResponse {

	private GivePraiseData data;

	/**
	 * @return the data
	 */
	public GivePraiseData getData() {
		return data;
	}

	/**
	 * @param data
	 *            the data to set
	 */
	public void setData(GivePraiseData data) {
		this.data = data;
	}

}
