package com.alretra.master.utils;

import android.content.Context;

/**
 * WeChat (friends and moments) on the share service (UmHelper), set up before a WeChat sign-in or
 * share. The stand-in service needs no per-platform handler or app key, so there is nothing
 * further to register.
 */
public class WxHelper {
    private static WxHelper instance;

    public static WxHelper getInstance(Context context) {
        if (instance == null) {
            instance = new WxHelper();
        }
        return instance;
    }
}
