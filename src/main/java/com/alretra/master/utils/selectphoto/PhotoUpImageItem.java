package com.alretra.master.utils.selectphoto;

import java.io.Serializable;

/**
 * One photo of an album: its file path. Serializable, as part of PhotoUpImageBucket.
 */
public class PhotoUpImageItem implements Serializable {

    private String imagePath;

    public PhotoUpImageItem(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
