package com.alretra.master.utils;

import android.content.Context;

/**
 * QQ on the share service (UmHelper), set up before a QQ sign-in. The stand-in service needs no
 * per-platform handler or app key, so there is nothing further to register.
 */
public class QqHelper {
    private static QqHelper instance;

    public static QqHelper getInstance(Context context) {
        if (instance == null) {
            instance = new QqHelper();
        }
        return instance;
    }
}
