/*
 * Response type holding a PhotoGalleryData as its data, the same payload type that
 * SquarePhotoGalleryResponse uses.
 */
package com.alretra.master.http.response;

import com.alretra.master.entity.PhotoGalleryData;

public class DiscoverPhotoGalleryResponse extends BaseResponse {

    private PhotoGalleryData data;


    public PhotoGalleryData getData() {
        return data;
    }

    public void setData(PhotoGalleryData data) {
        this.data = data;
    }

}
