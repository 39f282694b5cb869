/*
 * Sets up the shared Universal Image Loader once and offers three display option sets.
 * loadingOptions shows the default picture for empty, loading and failed images,
 * avatarLoadingOptions shows the head icon, and templateLoadingOptions shows no placeholder.
 */
package com.alretra.master.utils;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.alretra.master.R;
import com.alretra.master.core.MasterApp;

public class ImageHelper {

    public static DisplayImageOptions loadingOptions;
    public static DisplayImageOptions avatarLoadingOptions;
    public static DisplayImageOptions templateLoadingOptions;
    static {

        ImageLoaderConfiguration config= ImageLoaderConfiguration.createDefault(MasterApp.instance);
        ImageLoader.getInstance().init(config);


        // All three sets cache in memory and on disk and follow EXIF orientation. They use
        // RGB_565, at two bytes a pixel instead of four for ARGB_8888.
        loadingOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageForEmptyUri(R.drawable.default_pic)
                .showImageOnLoading(R.drawable.default_pic)
                .showImageOnFail(R.drawable.default_pic)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .build();

        avatarLoadingOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageForEmptyUri(R.drawable.ic_head)
                .showImageOnLoading(R.drawable.ic_head)
                .showImageOnFail(R.drawable.ic_head)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .build();

        templateLoadingOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .build();

    }

    /**
     * Going through here rather than ImageLoader.getInstance() directly ensures the static block
     * has already called init.
     */
    public static ImageLoader getInstance(){
        return ImageLoader.getInstance();
    }

    /**
     * Clears both caches, so later loads fetch and decode images again.
     */
    public static void cleanCache(){
        getInstance().clearMemoryCache();
        getInstance().clearDiskCache();
    }
}
