package com.alretra.master.utils;

import com.alretra.master.http.HTTPHelper;

/**
 * Which backend this build talks to.
 */
public class PublishHelper {

    /**
     * The formal (production) backend: the address in the system property "master.baseUrl"
     * (ending in "/"), or HTTPHelper's built-in BASE_URL when that is not set.
     */
    public static void setFormal() {
        HTTPHelper.BASE_URL = System.getProperty("master.baseUrl", HTTPHelper.BASE_URL);
    }
}
