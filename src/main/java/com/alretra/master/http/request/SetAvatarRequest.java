/*
 * Holds the image file to upload as the avatar; getFile returns the same File object that was
 * passed in.
 */
package com.alretra.master.http.request;

import java.io.File;

/**
 * 设置头像（上传裁剪后的图片）
 * 
 * @ClassName: SetAvatarRequest
 * 
 */
public class SetAvatarRequest {
	private File file;

	public SetAvatarRequest(File file) {
		super();
		this.file = file;
	}

	public File getFile() {
		return file;
	}
}
