/*
 * The mobile and password pair for login; the constructor fixes both and they are not readable
 * afterwards.
 */
package com.alretra.master.http.request;

/**
 * 手机号登录
 * 
 * @ClassName: LoginRequest
 * 
 */
public class LoginRequest {
	private String mobile;
	private String password;

	public LoginRequest(String mobile, String password) {
		super();
		this.mobile = mobile;
		this.password = password;
	}
}
