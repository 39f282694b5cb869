/*
 * Response type holding a PreviewData payload in data, beside the fields inherited from
 * BaseResponse.
 */
package com.alretra.master.http.response;

import com.alretra.master.entity.PreviewData;

public class PreviewResponse extends BaseResponse {

    private PreviewData data;

    public PreviewData getData() {
        return data;
    }

    public void setData(PreviewData data) {
        this.data = data;
    }

}
