package com.alretra.master.entity;

/**
 * Answer to an avatar upload: the URL of the new avatar.
 */
public class SetAvatarData {

    private String avatarUrl;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
}
