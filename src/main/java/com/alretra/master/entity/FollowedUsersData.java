package com.alretra.master.entity;

import java.util.List;

/**
 * One page of the users a user follows.
 */
public class FollowedUsersData extends PageData {

    private List<UserInfo> followedUsers;

    public List<UserInfo> getFollowedUsers() {
        return followedUsers;
    }

    public void setFollowedUsers(List<UserInfo> followedUsers) {
        this.followedUsers = followedUsers;
    }
}
