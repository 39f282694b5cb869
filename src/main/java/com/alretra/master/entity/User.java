/*
 * Plain mutable bean for the signed-in account: each setter stores one field and each getter
 * returns it, with no checks, defaults or derived values, so whatever a caller or parser puts in
 * is read back unchanged.
 */
package com.alretra.master.entity;

/**
 * The logged-in account, as login/register return it; kept by MasterApp (and stored through SP).
 * Counts are the user's works, followed users and followers.
 */
public class User {

    /**
     * userId is 0 until it is set, so a fresh instance does not identify any account.
     */
    private long    userId;
    private String  nickName;
    private String  avatarUrl;
    /**
     * Gender is an int code rather than text, and it reads 0 until set.
     */
    private int     gender;
    private String  profession;
    private String  area;
    private String  introduction;
    /**
     * mobile stays null until set and isMobileVerified defaults to false, so an account with no
     * number reads as unverified.
     */
    private String  mobile;
    /**
     * The accessors are isMobileVerified and setMobileVerified, so accessor-based bean tools call
     * this property mobileVerified, not isMobileVerified.
     */
    private boolean isMobileVerified;
    /**
     * The three counts are 0 until set, and nothing here keeps them in step with the lists they
     * count.
     */
    private int     photoGalleryCount;
    private int     followedCount;
    private int     followerCount;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public boolean isMobileVerified() {
        return isMobileVerified;
    }

    public void setMobileVerified(boolean isMobileVerified) {
        this.isMobileVerified = isMobileVerified;
    }

    public int getPhotoGalleryCount() {
        return photoGalleryCount;
    }

    public void setPhotoGalleryCount(int photoGalleryCount) {
        this.photoGalleryCount = photoGalleryCount;
    }

    public int getFollowedCount() {
        return followedCount;
    }

    public void setFollowedCount(int followedCount) {
        this.followedCount = followedCount;
    }

    public int getFollowerCount() {
        return followerCount;
    }

    public void setFollowerCount(int followerCount) {
        this.followerCount = followerCount;
    }
}
