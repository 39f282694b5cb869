/*
 * Bundles the files to upload with the JSON content text; both are fixed by the constructor and
 * read back through getters.
 */
package com.alretra.master.http.request;

import java.io.File;
import java.util.List;

/**
 * 发布相册：上传的文件（第一个是预览图）和 JSON 内容（PreviewRequest）
 * 
 * @ClassName: PublishRequest
 * 
 */
public class PublishRequest {
	private List<File> files;
	private String content;

	/**
	 * The list reference is kept as passed, and getFiles returns that same list, so the caller and
	 * this object share it.
	 */
	public PublishRequest(List<File> files, String content) {
		super();
		this.files = files;
		this.content = content;
	}

	public List<File> getFiles() {
		return files;
	}

	public String getContent() {
		return content;
	}
}
