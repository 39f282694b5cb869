package com.alretra.master.entity;

import java.util.List;

/**
 * One page of works (square, discover, friends' feed).
 */
public class PhotoGalleryData extends PageData {

    private List<PhotoGalleryBean> items;

    public List<PhotoGalleryBean> getItems() {
        return items;
    }

    public void setItems(List<PhotoGalleryBean> items) {
        this.items = items;
    }
}
