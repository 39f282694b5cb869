/*
 * Response type holding a UserPhotoGalleryData payload in data, beside the fields inherited from
 * BaseResponse.
 */
package com.alretra.master.http.response;

import com.alretra.master.entity.UserPhotoGalleryData;

public class userPhotoGalleryResponse extends BaseResponse {

    private UserPhotoGalleryData data;


    public UserPhotoGalleryData getData() {
        return data;
    }

    public void setData(UserPhotoGalleryData data) {
        this.data = data;
    }

}
