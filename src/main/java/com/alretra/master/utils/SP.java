package com.alretra.master.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alretra.master.core.MasterApp;

/**
 * The app's stored settings (one SharedPreferences file); objects are kept as JSON.
 */
public class SP {
    private static final String NAME = "master";

    private static SharedPreferences sp() {
        return MasterApp.instance.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    /**
     * A null value removes the key.
     */
    public static void putString(String key, String value) {
        sp().edit().putString(key, value).commit();
    }

    /**
     * The stored object, or null when the key is absent (or an object stored as null).
     */
    public static <T> T getObject(String key, Class<T> clazz) {
        String json = sp().getString(key, null);
        return json == null ? null : GsonHelper.fromJson(json, clazz);
    }

    public static void putObject(String key, Object object) {
        putString(key, GsonHelper.toJson(object));
    }
}
