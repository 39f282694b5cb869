package com.alretra.master.http.response;

import com.alretra.master.entity.TemplateBean;

import java.util.List;

/**
 * Like TemplateCategoryResponse, data is a plain list (all templates); it stays null if never set.
 */
public class TemplateResponse extends BaseResponse {

	private List<TemplateBean> data;

	public List<TemplateBean> getData() {
		return data;
	}

	public void setData(List<TemplateBean> data) {
		this.data = data;
	}

}
