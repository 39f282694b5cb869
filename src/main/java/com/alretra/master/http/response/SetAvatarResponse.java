/*
 * Response type holding a SetAvatarData payload in data, beside the fields inherited from
 * BaseResponse.
 */
package com.alretra.master.http.response;

import com.alretra.master.entity.SetAvatarData;

public class SetAvatarResponse extends BaseResponse {

    private SetAvatarData data;

    public SetAvatarData getData() {
        return data;
    }

    public void setData(SetAvatarData data) {
        this.data = data;
    }

}
