/*
 * Holds one wheel row's image resource id and text, read through two getters.
 */
package com.talnevia.mobileoffice.widget.wheelView;

/**
 * 带图标的滚轮条目
 */
public class ImageTextItem {

    private int imageRes;
    private String text;

    public int getImageRes() {
        return imageRes;
    }

    public String getText() {
        return text;
    }
}
