/*
 * Holds a success flag and a list of follow-up entries, each a status, a time and a remark. All
 * are strings read through getters, and no code here assigns them.
 */
package com.talnevia.mobileoffice.bean;

import java.util.List;

public class FollowUpListBean {

    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String followStatus;
        /**
         * The time is a raw string; no parsing or formatting is done here.
         */
        private String followTime;
        private String remark;

        public String getFollowStatus() {
            return followStatus;
        }

        public String getFollowTime() {
            return followTime;
        }

        public String getRemark() {
            return remark;
        }
    }
}
