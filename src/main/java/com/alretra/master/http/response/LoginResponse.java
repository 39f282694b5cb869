package com.alretra.master.http.response;

import com.alretra.master.entity.User;

/**
 * Reply of login, third-party login and register: the signed-in user and the token that later
 * requests carry; getData returns null if never set.
 */
public class LoginResponse extends BaseResponse {

	private LoginData data;

	public LoginData getData() {
		return data;
	}

	public void setData(LoginData data) {
		this.data = data;
	}

	public static class LoginData {

		private User user;

		private String token;

		public User getUser() {
			return user;
		}

		public String getToken() {
			return token;
		}
	}

}
