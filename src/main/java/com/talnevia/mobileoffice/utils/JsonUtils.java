package com.talnevia.mobileoffice.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * 概述：Gson 的 JSON 转换
 */
public class JsonUtils {

    private static final Gson gson = new Gson();

    /**
     * 不是合法 JSON 时返回 null
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return gson.fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
