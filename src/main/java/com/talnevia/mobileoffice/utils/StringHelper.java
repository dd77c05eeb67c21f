/*
 * Static text helpers: an emptiness check over several values, number detection, two-decimal money
 * and percent formatting, and joining recognised words out of a nested JSON result. The methods
 * share no state and can be called in any order.
 */
package com.talnevia.mobileoffice.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class StringHelper {

    /**
     * Stops at the first null or empty value; with no arguments the loop never runs and the result
     * is false.
     */
    public static boolean isAnyEmpty(CharSequence... values) {
        for(CharSequence s : values) {
            if (TextUtils.isEmpty(s)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Turns an amount into units of ten thousand with two decimals rounded half up, e.g. "123456"
     * becomes 12.3456 and then "12.35". Dividing by 10000 always gives a finite decimal, so divide
     * needs no scale. Text that is not a decimal number makes the BigDecimal constructor throw.
     */
    public static String formatTenThousandAmount(String amount ) {
        BigDecimal money = new BigDecimal(amount);
        money = money.divide(new BigDecimal("10000"));
        DecimalFormat df = new DecimalFormat("0.00");
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format(money);
    }

    /**
     * Joins the first "w" candidate of each "ws" entry's "cw" list, e.g.
     * {"ws":[{"cw":[{"w":"ab"}]},{"cw":[{"w":"c"}]}]} gives "abc". Any missing key or bad JSON
     * stops the loop, prints the trace and returns the words gathered so far.
     */
    public static String parseWordsFromJson(String json) {
        StringBuffer stringBuffer = new StringBuffer();
        try {
            JSONTokener jsonTokener = new JSONTokener(json);
            JSONObject jsonObject = new JSONObject(jsonTokener);
            JSONArray jsonArray = jsonObject.getJSONArray("ws");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject subObject = jsonArray.getJSONObject(i);
                JSONArray items = subObject.getJSONArray("cw");
                String word = items.getJSONObject(0).getString("w");
                stringBuffer.append(word);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringBuffer.toString();
    }

    public static String formatTwoDecimals(double decimalNumber){
        return String.format("%.2f", decimalNumber);
    }
    public static String formatPercent(double d){
        String percent = String.format("%.2f",d*100);
        // A tiny negative value such as -0.00001 formats as "-0.00", so the sign is dropped to
        // show "0.00".
        if (TextUtils.equals(percent,"-0.0") || TextUtils.equals(percent,"-0.00")){
            percent = percent.replace("-","");
        }
        return percent;
    }

    /**
     * True when the text parses as a double, so false for empty text.
     */
    public static boolean isNumber(String text) {
        try {
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

}
