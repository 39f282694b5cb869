/*
 * Holds one entry of a work's praise list: the user's nickname, avatar URL and praise time, all as
 * text with getters and setters only.
 */
package com.alretra.master.entity;

/**
 * One user who praised a work, with the time of the praise.
 */
public class PraiseUsersBean {

    private String nickName;
    private String avatarUrl;
    /**
     * Already formatted text with no raw timestamp, so any ordering by time depends on the order
     * of the list.
     */
    private String praiseTimeFormatted;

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

    public String getPraiseTimeFormatted() {
        return praiseTimeFormatted;
    }

    public void setPraiseTimeFormatted(String praiseTimeFormatted) {
        this.praiseTimeFormatted = praiseTimeFormatted;
    }
}
