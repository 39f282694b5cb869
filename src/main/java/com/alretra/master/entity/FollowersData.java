package com.alretra.master.entity;

import java.util.List;

/**
 * One page of a user's followers (fans); pageIndex is the page returned, pageCount the number of pages.
 */
public class FollowersData {

    private int pageIndex;
    private int pageCount;
    private List<UserInfo> followers;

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

    public List<UserInfo> getFollowers() {
        return followers;
    }

    public void setFollowers(List<UserInfo> followers) {
        this.followers = followers;
    }
}
