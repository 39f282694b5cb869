/*
 * Holds one work as feeds and the detail call return it: id, title, cover, page URL, creation
 * time, counts, the viewer's praise flag and the author. Because instances travel in extras
 * through Java serialization, every field's type has to be serializable, which includes the
 * UserInfo held in authorUser.
 */
package com.alretra.master.entity;

import java.io.Serializable;

/**
 * One work (photo gallery) of the feeds and of api/photoGallery/detail. viewCount is text,
 * praiseCount a number. Serializable because UIHelper passes it in extras.
 */
public class PhotoGalleryBean implements Serializable {

    private long     photoGalleryId;
    private String   title;
    private String   coverImage;
    private String   detailUrl;
    private String   dateCreatedFormated;
    /**
     * An int, unlike viewCount, which is a String and needs parsing before any arithmetic.
     */
    private int      praiseCount;
    private String   viewCount;
    /**
     * Whether the current user has praised this work; it changes with each praise tap, apart from
     * praiseCount, which counts all users.
     */
    private boolean  isPraised;
    private UserInfo authorUser;

    public long getPhotoGalleryId() {
        return photoGalleryId;
    }

    public void setPhotoGalleryId(long photoGalleryId) {
        this.photoGalleryId = photoGalleryId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public String getDateCreatedFormated() {
        return dateCreatedFormated;
    }

    public void setDateCreatedFormated(String dateCreatedFormated) {
        this.dateCreatedFormated = dateCreatedFormated;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public String getViewCount() {
        return viewCount;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    public boolean isPraised() {
        return isPraised;
    }

    public void setPraised(boolean isPraised) {
        this.isPraised = isPraised;
    }

    /**
     * May hold an author object that the feed, the detail call or UIHelper share; a Serializable
     * copy sent through extras carries its own copy of it.
     */
    public UserInfo getAuthorUser() {
        return authorUser;
    }

    public void setAuthorUser(UserInfo authorUser) {
        this.authorUser = authorUser;
    }
}
