/*
 * Response type holding a PublishData payload in data, beside the fields inherited from
 * BaseResponse.
 */
package com.alretra.master.http.response;

import com.alretra.master.entity.PublishData;

public class PublishResponse extends BaseResponse {

    private PublishData data;

    public PublishData getData() {
        return data;
    }

    public void setData(PublishData data) {
        this.data = data;
    }

}
