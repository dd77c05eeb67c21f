/*
 * A static method accepts a header map and, with an empty body, leaves it unchanged.
 */
package com.talnevia.mobileoffice.utils;

import java.util.Map;

/**
 * 请求头工具类
 */
public class HeaderUtils {

    public static void applyHeaders(Map<String, String> headersMap) {

    }
}
