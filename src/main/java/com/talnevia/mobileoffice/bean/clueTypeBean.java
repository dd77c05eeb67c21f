/*
 * Holds a response with a success flag and a list of items, each with an id, a name and a checked
 * flag. Only id lacks a setter, so name and checked can be changed after an item is built, for
 * example when a list row is toggled.
 */
package com.talnevia.mobileoffice.bean;

import java.util.List;

public class clueTypeBean {

    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String name;
        /**
         * Defaults to false until setChecked is called.
         */
        private boolean checked;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
