/*
 * Holds a success flag and a list of message entries, each with text, a creation-time string and
 * an int read marker. No member assigns the fields, so any that are never filled stay false, null
 * or 0.
 */
package com.talnevia.mobileoffice.bean;

import java.util.List;

public class MsgListBean {

    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String msg;
        private String createTime;
        private int isRead;

        public String getMsg() {
            return msg;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getIsRead() {
            return isRead;
        }
    }
}
