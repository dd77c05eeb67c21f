package com.talnevia.mobileoffice.bean;

import java.util.List;

public class FollowUpListBean {

    private List<DataBean> data;
    private boolean success;

    public List<DataBean> getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class DataBean {

        private String followStatus;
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
