/*
 * Wraps a success flag and a list of state entries, each with a title, a String total count, an
 * int type and an int unchecked count. The total and the unchecked count differ in type, so
 * comparing them means parsing the total first.
 */
package com.talnevia.mobileoffice.bean;

import java.util.List;

public class ProcessStateListBean {

    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private String totalCount;
        private int type;
        private int unCheckCount;

        public String getTitle() {
            return title;
        }

        public String getTotalCount() {
            return totalCount;
        }

        public int getType() {
            return type;
        }

        public int getUnCheckCount() {
            return unCheckCount;
        }
    }
}
