package com.alretra.master.entity;

import java.util.List;

/**
 * One page of a user's followers (fans).
 */
public class FollowersData extends PageData {

    private List<UserInfo> followers;

    public List<UserInfo> getFollowers() {
        return followers;
    }

    public void setFollowers(List<UserInfo> followers) {
        this.followers = followers;
    }
}
