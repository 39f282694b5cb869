/*
 * Carries the current and new password together; the constructor fixes both and nothing reads or
 * changes them afterwards.
 */
package com.alretra.master.http.request;

/**
 * 修改密码
 * 
 * @ClassName: ChangePasswordRequest
 * 
 */
public class ChangePasswordRequest {
	/** 当前密码 */
	private String password;
	/** 新密码 */
	private String newPassword;

	public ChangePasswordRequest(String password, String newPassword) {
		super();
		this.password = password;
		this.newPassword = newPassword;
	}
}
