/*
 * Turns yyyy-MM-dd HH:mm:ss strings into short display times and compares such strings.
 * formatRelativeTime parses the input, then uses isToday and isThisYear, both built on
 * isSameAsNow, to choose how much of the date DateUtils.format3 prints. Each comparison formats
 * both instants with the same pattern in the default time zone and compares the resulting strings.
 */
package com.talnevia.mobileoffice.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class RelativeTimeUtils {

    /**
     * 将时间字符串格式化为相对时间文本。
     * <p>
     * 如果时间戳与当前时间为同一天，则返回时和分；
     * 如果同一年，则返回月日和时分；
     * 如果不在一年，则返回年月日和时分；
     *
     * @param dateTime 待格式化的时间字符串，格式为 "yyyy-MM-dd HH:mm:ss"
     * @return 格式化后的时间字符串
     */
    public static String formatRelativeTime(String dateTime) {

        // 定义日期格式
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date date = null;
        try {
            // 尝试将时间字符串解析为Date对象
            date = sdf.parse(dateTime);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // An unparseable string leaves date null, and the method then returns null instead of
        // text.
        if(date==null) {
            return null;
        }

        // 获取时间戳
        long timestamp = date.getTime();

        // 判断时间戳是否为今天
        if (isToday(timestamp)) {
            // 返回时和分
            return DateUtils.format3(date, "HH:mm");
        } else if (isThisYear(timestamp)) {
            // 同一年，返回月日时分
            return DateUtils.format3(date, "MM-dd HH:mm");
        } else {
            // 不在一年，返回年月日时分
            return DateUtils.format3(date, "yyyy-MM-dd HH:mm");
        }
    }

    /**
     * Returns true only when the second time is more than 3,600,000 ms (one hour) after the first.
     * Exactly one hour, an earlier second time or any parse failure gives false. If dateTime1
     * fails to parse, dateTime2 is never parsed.
     */
    public static boolean isOverOneHour(String dateTime1,String dateTime2) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date startTime = null;
        Date endTime = null;
        try {
            // 尝试将时间字符串解析为Date对象
            startTime= sdf.parse(dateTime1);
            endTime = sdf.parse(dateTime2);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        if(startTime!=null&&endTime!=null) {
            // 获取时间戳
            long timestamp1 = startTime.getTime();
            long timestamp2 = endTime.getTime();
            if (timestamp2 - timestamp1> 3600000) { // 1 * 3600 * 1000
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * 判断时间戳是否为今天。
     *
     * @param timestamp 时间戳（毫秒）
     * @return 如果时间戳是今天，则返回true；否则返回false
     */
    public static boolean isToday(long timestamp) {
        // Matches on the full yyyy-MM-dd string, so any time on the current calendar day counts,
        // including one later today.
        return isSameAsNow(timestamp, "yyyy-MM-dd");
    }

    /**
     * 判断时间戳是否为今年。
     *
     * @param timestamp 时间戳（毫秒）
     * @return 如果时间戳是今年，则返回true；否则返回false
     */
    public static boolean isThisYear(long timestamp) {
        // Compares only the yyyy string, so a time in any other year, past or future, returns
        // false.
        return isSameAsNow(timestamp, "yyyy");
    }

    /**
     * 判断给定的时间戳是否与当前时间在指定的日期格式下相同。
     *
     * @param timestamp 时间戳（毫秒）
     * @param format  日期格式字符串
     * @return 如果时间戳的日期与当前日期相同，则返回true；否则返回false
     */
    private static boolean isSameAsNow(long timestamp, String format) {
        // 获取时间戳对应的日期
        Date thatDate = new Date(timestamp);
        // 使用指定的格式化对象
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // 获取当前日期
        Date thisDate = new Date();

        // 比较两个日期的字符串表示是否相等
        return sdf.format(thatDate).equals(sdf.format(thisDate));
    }
}
