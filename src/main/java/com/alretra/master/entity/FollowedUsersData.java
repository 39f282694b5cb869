package com.alretra.master.entity;

import java.util.List;

/**
 * One page of the users a user follows; pageIndex is the page returned, pageCount the number of pages.
 */
public class FollowedUsersData {

    private int pageIndex;
    private int pageCount;
    private List<UserInfo> followedUsers;

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public List<UserInfo> getFollowedUsers() {
        return followedUsers;
    }

    public void setFollowedUsers(List<UserInfo> followedUsers) {
        this.followedUsers = followedUsers;
    }
}
