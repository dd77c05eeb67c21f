package com.talnevia.mobileoffice.bean;

import java.util.List;

public class MsgListBean {

    private List<DataBean> data;
    private boolean success;

    public List<DataBean> getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class DataBean {

        private String createTime;
        private int isRead;
        private String msg;

        public String getCreateTime() {
            return createTime;
        }

        public int getIsRead() {
            return isRead;
        }

        public String getMsg() {
            return msg;
        }
    }
}
