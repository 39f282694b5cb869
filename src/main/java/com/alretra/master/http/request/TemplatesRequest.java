/*
 * An empty request with no fields, so every call asks for the same list.
 */
package com.alretra.master.http.request;

/**
 * 模版列表：取全部模版，不带参数；按分类筛选在客户端做（Publish.getTemplateByCategory）
 * 
 * @ClassName: TemplatesRequest
 * 
 */
public class TemplatesRequest {

	public TemplatesRequest() {
	}
}
