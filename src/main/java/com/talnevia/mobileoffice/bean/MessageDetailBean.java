/*
 * Holds a list of chat messages. Each has the text, sender avatar, message type, send time and
 * user type as received. It also has formatTime and showTime, which have setters and so can be
 * filled in by the caller for display.
 */
package com.talnevia.mobileoffice.bean;

import java.util.List;

public class MessageDetailBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String msg;
        /**
         * Starts null unless it is set through setFormatTime or filled from outside.
         */
        private String formatTime;
        private String headImg;
        private int msgType;
        private String sendTime;
        private int userType;
        /**
         * Defaults to false until setShowTime is called.
         */
        private boolean showTime;

        public String getMsg() {
            return msg;
        }

        public String getFormatTime() {
            return formatTime;
        }

        public void setFormatTime(String formatTime) {
            this.formatTime = formatTime;
        }

        public String getHeadImg() {
            return headImg;
        }

        public int getMsgType() {
            return msgType;
        }

        public String getSendTime() {
            return sendTime;
        }

        public int getUserType() {
            return userType;
        }

        public boolean isShowTime() {
            return showTime;
        }

        public void setShowTime(boolean showTime) {
            this.showTime = showTime;
        }
    }
}
