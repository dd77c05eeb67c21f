/*
 * Holds a success flag and a list of tags, each with an int tagId, a name and a picked flag.
 * picked is the only mutable field, so selection can be toggled on each tag in place while its id
 * and name stay fixed.
 */
package com.talnevia.mobileoffice.bean;

import java.util.List;

public class UserCardTagBean {

    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int tagId;
        private String tagName;
        private boolean picked;

        public int getTagId() {
            return tagId;
        }

        public String getTagName() {
            return tagName;
        }

        public boolean isPicked() {
            return picked;
        }

        public void setPicked(boolean picked) {
            this.picked = picked;
        }
    }
}
