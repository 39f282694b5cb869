package com.alretra.master.http.response;

import com.alretra.master.entity.GetSessionsData;

/**
 * Response wrapper carrying a GetSessionsData payload; getData returns null if never set.
 */
public class GetSessionsResponse extends BaseResponse {

	private GetSessionsData data;

	/**
	 * @return the data
	 */
	public GetSessionsData getData() {
		return data;
	}

	/**
	 * @param data
	 *            the data to set
	 */
	public void setData(GetSessionsData data) {
		this.data = data;
	}

}
