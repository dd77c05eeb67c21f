/*
 * Describes one home-page summary: a success flag and a data object with task, approval and
 * message counters plus a list of bulletin items. There are getters and no setters, so an instance
 * built with the constructor reports false, zero counts and null lists and strings.
 */
package com.talnevia.mobileoffice.bean;

import java.util.List;

public class NewHomepageBean {

    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int applyTaskCount;
        private int approvalCount;
        private List<BulletinBarsBean> bulletinBars;
        /**
         * The three client figures are Strings, while the task, approval and message counts are
         * ints. An absent int reads as 0, but an absent String reads as null.
         */
        private String clientCount;
        private int copyTaskCount;
        private int msgCount;
        private int receiveTaskCount;
        private int taskCount;
        private String weekClientCount;
        private String weekFollowClientCount;

        public int getApplyTaskCount() {
            return applyTaskCount;
        }

        public int getApprovalCount() {
            return approvalCount;
        }

        public List<BulletinBarsBean> getBulletinBars() {
            return bulletinBars;
        }

        public String getClientCount() {
            return clientCount;
        }

        public int getCopyTaskCount() {
            return copyTaskCount;
        }

        public int getMsgCount() {
            return msgCount;
        }

        public int getReceiveTaskCount() {
            return receiveTaskCount;
        }

        public int getTaskCount() {
            return taskCount;
        }

        public String getWeekClientCount() {
            return weekClientCount;
        }

        public String getWeekFollowClientCount() {
            return weekFollowClientCount;
        }

        /**
         * Has the same five fields as NoticeListBean.PageDataBean, but the two types are
         * unrelated. A bulletin from here cannot be passed where a notice page item is expected
         * without copying.
         */
        public static class BulletinBarsBean {

            private String bulletinId;
            private String dateStr;
            private String timeStr;
            private String title;
            private boolean check;

            public String getBulletinId() {
                return bulletinId;
            }

            public String getDateStr() {
                return dateStr;
            }

            public String getTimeStr() {
                return timeStr;
            }

            public String getTitle() {
                return title;
            }

            public boolean isCheck() {
                return check;
            }
        }
    }
}
