package com.alretra.master.utils;

import com.alretra.master.entity.PhotoGalleryBean;
import com.alretra.master.entity.PublishData;
import com.umeng.socialize.controller.UMSocialService;

/**
 * The one share and sign-in service of the app.
 */
public class UmHelper {
    private static UMSocialService service;

    public static UMSocialService getInstance() {
        if (service == null) {
            service = new UMSocialService();
        }
        return service;
    }

    /**
     * Sets what the next share posts: the work's title and the address of its page, taken from the
     * gallery when given, else from the publish result. With neither, the content stays as it was.
     */
    public static void configShareContent(UMSocialService controller, PhotoGalleryBean galleryBean, PublishData publishData) {
        if (galleryBean != null) {
            controller.setShareContent(galleryBean.getTitle() + " " + galleryBean.getDetailUrl());
        } else if (publishData != null) {
            controller.setShareContent(publishData.getTitle() + " " + publishData.getDetailUrl());
        }
    }
}
