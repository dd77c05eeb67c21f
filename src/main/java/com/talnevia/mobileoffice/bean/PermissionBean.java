/*
 * Holds only a list of entries with an int id each, and no success flag.
 */
package com.talnevia.mobileoffice.bean;

import java.util.List;

public class PermissionBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;

        public int getId() {
            return id;
        }
    }
}
