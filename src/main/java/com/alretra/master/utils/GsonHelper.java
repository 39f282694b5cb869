package com.alretra.master.utils;

import com.google.gson.Gson;

/**
 * JSON to and from objects through one shared Gson (fields by name).
 */
public class GsonHelper {

    private static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    /**
     * Throws JsonSyntaxException on text that is not JSON of that shape; a null json gives null.
     */
    public static <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }
}
