/*
 * Holds a mutable static share-link prefix that ends in a userId query parameter.
 */
package com.talnevia.mobileoffice.http;

public class ShareUrls {
    public static String shareUrl = "http://share.example:9022/#/share?userId=";
}
