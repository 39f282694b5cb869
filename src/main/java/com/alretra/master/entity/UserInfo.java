/*
 * Plain bean for another user's public profile plus whether the signed-in user follows them; every
 * field is a primitive or a String, so default Java serialization covers the whole object without
 * custom code.
 */
package com.alretra.master.entity;

import java.io.Serializable;

/**
 * Another user as lists and profile pages show it (follow lists, blacklist, a work's author,
 * ItInfor). Serializable because it travels inside PhotoGalleryBean extras.
 */
public class UserInfo implements Serializable {

    private long    userId;
    private String  nickName;
    private String  avatarUrl;
    /**
     * Compared with User, this type has no gender, introduction, mobile or works count.
     */
    private String  profession;
    private String  area;
    /**
     * Both counts are 0 until set; nothing here derives them from other data.
     */
    private int     followerCount;
    private int     followedCount;
    /**
     * hasFollowed defaults to false, and its accessors are isHasFollowed and setHasFollowed, so
     * accessor-based bean tools name the property hasFollowed.
     */
    private boolean hasFollowed;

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

    public int getFollowerCount() {
        return followerCount;
    }

    public void setFollowerCount(int followerCount) {
        this.followerCount = followerCount;
    }

    public int getFollowedCount() {
        return followedCount;
    }

    public void setFollowedCount(int followedCount) {
        this.followedCount = followedCount;
    }

    public boolean isHasFollowed() {
        return hasFollowed;
    }

    public void setHasFollowed(boolean hasFollowed) {
        this.hasFollowed = hasFollowed;
    }
}
