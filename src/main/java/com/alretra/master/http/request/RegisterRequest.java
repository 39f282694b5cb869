/*
 * The four String arguments go mobile, code, password, nick name; because all are Strings, a
 * swapped pair still compiles, so check the order at call sites.
 */
package com.alretra.master.http.request;

/**
 * 注册
 * 
 * @ClassName: RegisterRequest
 * 
 */
public class RegisterRequest {
	private String mobile;
	private String verificationCode;
	private String password;
	private String nickName;

	public RegisterRequest(String mobile, String verificationCode, String password, String nickName) {
		super();
		this.mobile = mobile;
		this.verificationCode = verificationCode;
		this.password = password;
		this.nickName = nickName;
	}
}
