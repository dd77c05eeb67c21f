/*
 * Wraps one shared Gson instance so callers get null or a plain string back instead of having to
 * handle Gson's exceptions.
 */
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

    /**
     * 对象含 Gson 不能序列化的成员（如 Class、Method）时返回 toString()
     */
    public static String toJson(Object object) {
        try {
            return gson.toJson(object);
        } catch (RuntimeException e) {
            // This catches RuntimeException rather than a Gson-specific type, so any unchecked
            // failure during serialization yields String.valueOf(object) instead.
            return String.valueOf(object);
        }
    }
}
