/*
 * Converts between date strings, epoch milliseconds and Date objects with SimpleDateFormat, and
 * derives half-day work counts from them. The parse helpers differ on failure: parseMillis and
 * parseHourMillis yield 0, parseToMillis yields the current time, and parseDate yields the current
 * Date. calcWorkHours, calcWorkHoursAllowZero and calcShiftHours build on parseMillis and
 * parseHourMillis, and formatNow and formatNowWithWeekday go through format2. Each method creates
 * its own formatter, so no formatter state is shared between calls.
 */
package com.talnevia.mobileoffice.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {


    //获取当前时间的小时数
    public static int getCurrentHour() {
        // Formats the current time as HH:mm and parses the part before the colon, so the result is
        // the 24-hour hour, 0 to 23.
        String timeStr = DateUtils.formatNow("HH:mm");
        return Integer.valueOf(timeStr.split(":")[0]);
    }

    /**
     * Parses with the given pattern under Locale.CHINA. When parsing fails it prints the stack
     * trace and returns the current time, not the 0 that parseMillis returns.
     */
    public static long parseToMillis(String time, String format) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.CHINA);
        long millis ;
        try {
            Date date = dateFormat.parse(time);
            millis = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            millis = System.currentTimeMillis();
        }
        return millis;
    }

    /**
     * A null millis gives an empty string; otherwise SimpleDateFormat.format accepts the boxed
     * Long as a Number of epoch milliseconds.
     */
    public static String format2(Long millis, String format) {
        if (millis == null) {
            return "";
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.CHINA);
        return dateFormat.format(millis);
    }

    /**
     * Counts half-day units between two times. A remainder under 12 whole hours adds 0.5, and each
     * full 12 hours adds 0.5 more: 5 hours gives "0.5", 12 gives "0.5", 13 gives "1.0" and 24
     * gives "1.0". Returns null when end is not after start. An unparseable time counts as 0
     * millis through parseMillis.
     */
    public static String calcWorkHours(String startTime, String endTime, String format) {

        long startMillis = parseMillis(startTime,format);
        long endMillis = parseMillis(endTime,format);
        long diff = endMillis - startMillis;
        if (diff <= 0) {
            return null;
        }

        //取开始时间与结束时间的小时差
        long hours = diff / (1000 * 60 * 60);

        //每满12小时计0.5，不足12小时的余数另计0.5
        double workHours =0.0;
        // Partial hours were dropped by the integer division above, so 11 hours 59 minutes counts
        // as 11 hours and gives 0.5.
        workHours = hours % 12 == 0 ? 0 : 0.5;
        workHours += 0.5 * (hours / 12);
        return String.valueOf(workHours);
    }
    /**
     * Same half-day count as calcWorkHours, except that equal times are allowed and give "0.0";
     * only an end before start gives null.
     */
    public static String calcWorkHoursAllowZero(String startTime, String endTime, String format) {

        long startMillis = parseMillis(startTime,format);
        long endMillis = parseMillis(endTime,format);
        long diff = endMillis - startMillis;
        if (diff < 0) {
            return null;
        }

        //取开始时间与结束时间的小时差
        long hours = diff / (1000 * 60 * 60);

        //每满12小时计0.5，不足12小时的余数另计0.5
        double workHours =0.0;
        workHours = hours % 12 == 0 ? 0 : 0.5;
        workHours += 0.5 * (hours / 12);
        return String.valueOf(workHours);
    }

    //以上下午来计算总班次
    public static String calcShiftHours(String startTime, String endTime) {

        // Each input is read as a date, a space and a half-day marker. The first token is kept,
        // and the last token picks the hour: 上午 maps to 09 and any other marker to 21, ready for
        // the yyyy-MM-dd HH pattern.
        String[] split1 = startTime.split(" ");
        String startTime2 = split1[0] + " " + (split1[split1.length - 1].equals("上午") ? "09" : "21");  //上午按9点，否则按21点
        String[] split2 = endTime.split(" ");
        String endTime2 = split2[0] + " " + (split2[split2.length - 1].equals("上午") ? "09" : "21"); //上午按9点，否则按21点
        // Unparseable strings become 0 millis, so two bad inputs give a zero gap and the result
        // "0.5".
        long startMillis = parseHourMillis(startTime2);

        long endMillis = parseHourMillis(endTime2);
        long diff = endMillis - startMillis;
        if (diff < 0) {
            return null;
        }

        //取开始时间与结束时间的小时差
        long hours = Math.round(diff / (12 * 60 * 60 * 1000.0)) * 12;

        //每满12小时计0.5，余数不计，另加0.5
        double workHours =0.0;
        // hours holds whole half-days times 12, rounded so that a 23- or 25-hour gap still counts
        // as two; the extra 0.5 counts the starting half-day. Morning to evening of one day gives
        // 0.5 + 0.5 = "1.0", the same marker on the same day gives "0.5", and the next morning
        // gives "1.5".
        workHours += 0.5 * (hours / 12);
        workHours+=0.5;

        return String.valueOf(workHours);
    }

    /**
     * Parses the yyyy-MM-dd HH form built by calcShiftHours in the default locale and time zone;
     * failure returns 0.
     */
    public static long parseHourMillis(String source) {
        long millis;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH");
        try {
            Date date = dateFormat.parse(source);
            millis = date.getTime();
        } catch (ParseException e) {
            millis = 0;
        }
        return millis;
    }

    /**
     * Parses with the caller's pattern in the default locale; failure returns 0, which the
     * work-hour methods then treat as the epoch.
     */
    public static long parseMillis(String source, String format) {
        long millis;
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        try {
            Date date = dateFormat.parse(source);
            millis = date.getTime();
        } catch (ParseException e) {
            millis = 0;
        }
        return millis;
    }

    public static String formatNow(String format) {
        Calendar calendar = Calendar.getInstance();
        return format2(calendar.getTimeInMillis(), format);
    }

    /**
     * Appends a space and today's Chinese weekday name, which getWeekdayNow reads from its own
     * Calendar instance.
     */
    public static String formatNowWithWeekday(String format) {
        Calendar calendar = Calendar.getInstance();

        return format2(calendar.getTimeInMillis(), format) + " " + getWeekdayNow();
    }

    public static String getWeekdayNow() {
        Calendar calendar = Calendar.getInstance();
        switch ( calendar.get(Calendar.DAY_OF_WEEK) ) {
            case Calendar.MONDAY: return"星期一";
            case Calendar.TUESDAY: return"星期二";
            case Calendar.WEDNESDAY: return"星期三";
            case Calendar.THURSDAY: return"星期四";
            case Calendar.FRIDAY: return"星期五";
            case Calendar.SATURDAY: return"星期六";
            case Calendar.SUNDAY: return"星期日";
        }
        return "";
    }

    public static String getWeekday(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        switch ( calendar.get(Calendar.DAY_OF_WEEK) ) {
            case Calendar.MONDAY: return"星期一";
            case Calendar.TUESDAY: return"星期二";
            case Calendar.WEDNESDAY: return"星期三";
            case Calendar.THURSDAY: return"星期四";
            case Calendar.FRIDAY: return"星期五";
            case Calendar.SATURDAY: return"星期六";
            case Calendar.SUNDAY: return"星期日";
        }
        return "";
    }

    /**
     * A null source and a failed parse both return the current Date, because date starts as now
     * and is replaced only by a successful parse.
     */
    public static Date parseDate(String source, String format) {
        Date date = new Date();
        if(source==null) {
            return date;
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.CHINA);
        try {
            date =  dateFormat.parse(source);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }
    public static String formatDate(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return dateFormat.format(date);
    }
    public static String format3(Date date, String format) {

        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.CHINA);
        return dateFormat.format(date);
    }
    /**
     * Description:计算两个日期相差天数
     */
    public static int daysBetween(Date date1, Date date2){
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(date1);
        calendar1.set(Calendar.HOUR_OF_DAY, 0);
        calendar1.set(Calendar.MINUTE, 0);
        calendar1.set(Calendar.SECOND, 0);
        calendar1.set(Calendar.MILLISECOND, 0);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(date2);
        calendar2.set(Calendar.HOUR_OF_DAY, 0);
        calendar2.set(Calendar.MINUTE, 0);
        calendar2.set(Calendar.SECOND, 0);
        calendar2.set(Calendar.MILLISECOND, 0);
        long milliseconds = calendar2.getTime().getTime() - calendar1.getTime().getTime();
        int days = (int) Math.round(milliseconds / (24.0 * 60 * 60 * 1000));
        return days;
    }

    /**
     * 判断日期是否晚于范围开始时间（处于范围内或晚于范围结束时间）
     */
    public static boolean isAfterRangeStart(Date date, Date rangeStart, Date rangeEnd) {
        // 将输入的日期转换为Calendar对象
        Calendar calIn = Calendar.getInstance();
        calIn.setTime(date);

        // 将范围的开始时间转换为Calendar对象
        Calendar calStart = Calendar.getInstance();
        calStart.setTime(rangeStart);

        // 将范围的结束时间转换为Calendar对象
        Calendar calEnd = Calendar.getInstance();
        calEnd.setTime(rangeEnd);

        // 晚于范围结束时间，或处于范围内
        if(calIn.after(calStart) && calIn.after(calEnd)) {
            return true;
        } else if(calIn.after(calStart) && !calIn.after(calEnd)) {
            return true;
        }
        return false;
    }

    //是否在这之前
    public static boolean isBefore(Date settingTime, Date afterTime) {
        // 将输入的日期转换为Calendar对象
        Calendar calIn = Calendar.getInstance();
        calIn.setTime(settingTime);

        // 将比较的时间转换为Calendar对象
        Calendar calStart = Calendar.getInstance();
        calStart.setTime(afterTime);

        // Strict comparison: equal instants return false.
        if(calIn.before(calStart)) {
            return true;
        }
        return false;
    }

}
