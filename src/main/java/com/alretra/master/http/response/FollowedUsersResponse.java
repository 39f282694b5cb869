/*
 * Response whose FollowedUsersData payload AttentionList reads for the page count, the page index
 * and the followed users.
 */
package com.alretra.master.http.response;

import com.alretra.master.entity.FollowedUsersData;

public class FollowedUsersResponse extends BaseResponse {

    private FollowedUsersData data;

    public FollowedUsersData getData() {
        return data;
    }

    public void setData(FollowedUsersData data) {
        this.data = data;
    }

}
