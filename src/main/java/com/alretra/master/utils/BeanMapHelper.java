package com.alretra.master.utils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Turns request beans into request parameters: field name -> String.valueOf(value).
 */
public class BeanMapHelper {

    /**
     * The non-null, non-static fields of the object, its superclasses' included (superclass
     * first). A null object gives an empty map.
     */
    public static Map<String, String> objectToMap(Object object) {
        Map<String, String> map = new LinkedHashMap<String, String>();
        if (object == null)
            return map;
        addFields(object, object.getClass(), map);
        return map;
    }

    private static void addFields(Object object, Class<?> cls, Map<String, String> map) {
        if (cls == null || cls == Object.class)
            return;
        addFields(object, cls.getSuperclass(), map);
        for (Field field : cls.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic())
                continue;
            try {
                field.setAccessible(true);
                Object value = field.get(object);
                if (value != null)
                    map.put(field.getName(), String.valueOf(value));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * "k=v&k2=v2", keys and values URL-encoded as UTF-8; an empty map gives "".
     */
    public static String getUrlParamsByMap(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (sb.length() > 0)
                sb.append('&');
            sb.append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
        }
        return sb.toString();
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }
}
