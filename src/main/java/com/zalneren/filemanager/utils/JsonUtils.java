package com.zalneren.filemanager.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * Gson helpers for handing lists between screens as intent extras.
 */
public class JsonUtils {

    private static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    /**
     * The TypeToken carries the generic type, so a list comes back with its element type, e.g.
     * AllTypeFileModel rather than maps. Null or empty input gives null.
     */
    public static <T> T fromJson(String json, TypeToken<T> typeToken) {
        return gson.fromJson(json, typeToken.getType());
    }
}
