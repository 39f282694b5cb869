package com.alretra.master.utils.selectphoto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One photo album: its name and photos, newest first. Serializable because UIHelper passes it in
 * extras. Albums sort by photo count, largest first.
 */
public class PhotoUpImageBucket implements Serializable, Comparable<PhotoUpImageBucket> {

    private String bucketName;
    private List<PhotoUpImageItem> imageList = new ArrayList<>();

    public PhotoUpImageBucket(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getBucketName() {
        return bucketName;
    }

    public List<PhotoUpImageItem> getImageList() {
        return imageList;
    }

    public int getCount() {
        return imageList.size();
    }

    @Override
    public int compareTo(PhotoUpImageBucket another) {
        return another.getCount() - getCount();
    }
}
