/*
 * Built empty and filled by setters; any field never set stays null, and musicId is a String
 * rather than a numeric id.
 */
package com.alretra.master.http.request;

import com.alretra.master.entity.PreviewSendData;

import java.util.List;

/**
 * 预览相册；发布时同一对象转成 JSON 作为 content 上传（见 PublishRequest）
 * 
 * @ClassName: PreviewRequest
 * 
 */
public class PreviewRequest {
	private String title;
	private String musicId;
	/** 每张照片一项（模板、元素、图片） */
	private List<PreviewSendData> data;
	/** 预览图，和上传的第一个文件同名（只在发布时设置） */
	private String previewImage;

	public PreviewRequest() {
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setMusicId(String musicId) {
		this.musicId = musicId;
	}

	/**
	 * The list is stored as given, not copied, so later changes the caller makes to it show
	 * through here.
	 */
	public void setData(List<PreviewSendData> data) {
		this.data = data;
	}

	public void setPreviewImage(String previewImage) {
		this.previewImage = previewImage;
	}
}
