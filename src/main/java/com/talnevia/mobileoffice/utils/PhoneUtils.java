/*
 * Rejects null or empty input first, then matches the string against one mobile-number regex.
 */
package com.talnevia.mobileoffice.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 概述：手机号校验
 */
public class PhoneUtils {

    /**
     * 11 位手机号，1 开头，第二位为 3 到 9
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isValidPhone(String phone) {
        // For example, an 11-digit string starting with 15 passes, while one starting with 12 or
        // having only 10 digits fails.
        return !TextUtils.isEmpty(phone) && MOBILE.matcher(phone).matches();
    }
}
