package com.alretra.master.utils;

import android.util.Log;

import com.alretra.master.BuildConfig;

/**
 * Debug log, written only in debug builds.
 */
public class LogHelper {
    private static final String TAG = "master";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (BuildConfig.DEBUG) {
            Log.d(tag, msg);
        }
    }
}
