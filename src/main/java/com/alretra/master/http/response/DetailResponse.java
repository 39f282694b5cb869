/*
 * Response type holding one PhotoGalleryBean as its data, next to whatever BaseResponse itself
 * carries.
 */
package com.alretra.master.http.response;

import com.alretra.master.entity.PhotoGalleryBean;

public class DetailResponse extends BaseResponse {

    private PhotoGalleryBean data;

    public PhotoGalleryBean getData() {
        return data;
    }

    public void setData(PhotoGalleryBean data) {
        this.data = data;
    }

}
