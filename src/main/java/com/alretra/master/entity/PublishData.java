package com.alretra.master.entity;

import java.io.Serializable;

/**
 * The work just published, as the publish call returns it; PublishShare shares its title, cover
 * and page. Serializable because UIHelper passes it in extras.
 */
public class PublishData implements Serializable {

    private String title;
    private String coverImage;
    private String detailUrl;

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
}
