/*
 * Holds either a picture URL or a resource id; each constructor sets one and leaves the other null
 * or 0.
 */
package com.talnevia.mobileoffice.bean;

public class ImageBean {

    private String picUrl;
    private int resId;

    public ImageBean(String picUrl) {
        this.picUrl = picUrl;
    }

    public ImageBean(int resId) {
        this.resId = resId;
    }

    public String getPicUrl() {
        return picUrl;
    }
}
