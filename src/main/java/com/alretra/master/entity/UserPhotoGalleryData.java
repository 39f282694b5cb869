/*
 * Adds one page's list of works to what PageData carries; blogs stays null until setBlogs is
 * called.
 */
package com.alretra.master.entity;

import java.util.List;

/**
 * One page of one user's works.
 */
public class UserPhotoGalleryData extends PageData {

    private List<PhotoGalleryBean> blogs;

    public List<PhotoGalleryBean> getBlogs() {
        return blogs;
    }

    public void setBlogs(List<PhotoGalleryBean> blogs) {
        this.blogs = blogs;
    }
}
