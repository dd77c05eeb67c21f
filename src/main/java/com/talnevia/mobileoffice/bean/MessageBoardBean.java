/*
 * Holds a list of conversation summaries. Each has the other user's id, name and avatar, the last
 * message, a message id, a send time and an unread count.
 */
package com.talnevia.mobileoffice.bean;

import java.util.List;

public class MessageBoardBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int displayUserId;
        private String displayUserName;
        private String headImg;
        private String lastMsg;
        private String msgId;
        /**
         * The send time is a raw string, returned unchanged.
         */
        private String sendTime;
        /**
         * The only field with a setter, so a caller can change the count in place on the object.
         * Nothing here keeps it from going negative.
         */
        private int unReadCount;

        public int getDisplayUserId() {
            return displayUserId;
        }

        public String getDisplayUserName() {
            return displayUserName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getLastMsg() {
            return lastMsg;
        }

        public String getMsgId() {
            return msgId;
        }

        public String getSendTime() {
            return sendTime;
        }

        public int getUnReadCount() {
            return unReadCount;
        }

        public void setUnReadCount(int unReadCount) {
            this.unReadCount = unReadCount;
        }
    }
}
