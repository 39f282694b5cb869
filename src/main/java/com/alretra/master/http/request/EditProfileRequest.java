/*
 * Collects the editable profile fields through separate setters, so a caller fills only what it
 * has; any field never set stays null, and gender stays 0.
 */
package com.alretra.master.http.request;

/**
 * 修改个人资料
 * 
 * @ClassName: EditProfileRequest
 * 
 */
public class EditProfileRequest {
	private String nickName;
	/** HTTPConst.GENDER_* */
	private int gender;
	private String profession;
	private String area;
	private String introduction;
	/**
	 * email has no counterpart in User, unlike the other five fields here.
	 */
	private String email;

	public EditProfileRequest() {
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public void setProfession(String profession) {
		this.profession = profession;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
