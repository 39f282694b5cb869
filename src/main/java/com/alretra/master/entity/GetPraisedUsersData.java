package com.alretra.master.entity;

import java.util.List;

/**
 * One page of the users who praised a work; pageIndex is the page returned, pageCount the number of pages.
 */
public class GetPraisedUsersData {

    private int pageIndex;
    private int pageCount;
    private List<PraiseUsersBean> praiseUsers;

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

    public List<PraiseUsersBean> getPraiseUsers() {
        return praiseUsers;
    }

    public void setPraiseUsers(List<PraiseUsersBean> praiseUsers) {
        this.praiseUsers = praiseUsers;
    }
}
