package com.alretra.master.http.response;

import com.alretra.master.entity.TemplateCategoryBean;

import java.util.List;

/**
 * Unlike the other responses, data here is a plain list of TemplateCategoryBean; it stays null if
 * never set.
 */
public class TemplateCategoryResponse extends BaseResponse {

	private List<TemplateCategoryBean> data;

	/**
	 * @return the data
	 */
	public List<TemplateCategoryBean> getData() {
		return data;
	}

	/**
	 * @param data
	 *            the data to set
	 */
	public void setData(List<TemplateCategoryBean> data) {
		this.data = data;
	}

}
