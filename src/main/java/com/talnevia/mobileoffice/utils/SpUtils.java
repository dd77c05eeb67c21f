package com.talnevia.mobileoffice.utils;

import android.content.Context;

import com.talnevia.mobileoffice.app.MyApplicationLike;

/**
 * SharedPreferences工具类：简化对key-value数据存储和读取的操作
 * 提供便捷的保存和获取不同类型数据的方法，以及清除数据的功能
 */
public class SpUtils {

    /**
     * 保存布尔值到SharedPreferences
     *
     * @param fileName 存储文件名
     * @param key 数据的键
     * @param value 要保存的布尔值
     */
    public static void  saveBoolean(String fileName, String key, boolean value){
        MyApplicationLike.context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }

    /**
     * 从SharedPreferences获取布尔值
     *
     * @param fileName 存储文件名
     * @param key 数据的键
     * @param defValue 默认值，当键不存在时返回此值
     * @return 保存的布尔值或默认值
     */
    public static boolean getBoolean2(String fileName,String key,boolean defValue){
        return  MyApplicationLike.context.getSharedPreferences(fileName,Context.MODE_PRIVATE).getBoolean(key,defValue);
    }

    /**
     * 保存字符串到SharedPreferences
     *
     * @param fileName 存储文件名
     * @param key 数据的键
     * @param value 要保存的字符串
     */
    public static void  saveString(String fileName, String key, String value){
        MyApplicationLike.context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    /**
     * 从SharedPreferences获取字符串
     *
     * @param fileName 存储文件名
     * @param key 数据的键
     * @param defValue 默认值，当键不存在时返回此值
     * @return 保存的字符串或默认值
     */
    public static String getString2(String fileName,String key,String defValue){
        return MyApplicationLike.context.getSharedPreferences(fileName,Context.MODE_PRIVATE).getString(key,defValue);
    }


    /**
     * 清除指定文件中的所有数据
     *
     * @param fileName 存储文件名
     */
    public static void clearPreferences(String fileName) {
        MyApplicationLike.context.getSharedPreferences(fileName,Context.MODE_PRIVATE).edit().clear().commit();
    }

}
