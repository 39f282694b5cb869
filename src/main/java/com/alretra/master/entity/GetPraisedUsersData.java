package com.alretra.master.entity;

import java.util.List;

/**
 * One page of the users who praised a work.
 */
public class GetPraisedUsersData extends PageData {

    private List<PraiseUsersBean> praiseUsers;

    public List<PraiseUsersBean> getPraiseUsers() {
        return praiseUsers;
    }

    public void setPraiseUsers(List<PraiseUsersBean> praiseUsers) {
        this.praiseUsers = praiseUsers;
    }
}
