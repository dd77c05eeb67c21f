/*
 * Holds a success flag and a data object whose pageData list carries bulletin entries. Each entry
 * has id, date and time strings, a title and a check flag. Data and the list can each be null, so
 * reading an entry means checking both before indexing.
 */
package com.talnevia.mobileoffice.bean;

import java.util.List;

public class NoticeListBean {

    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<PageDataBean> pageData;

        public List<PageDataBean> getPageData() {
            return pageData;
        }

        /**
         * Shares its field set with NewHomepageBean.BulletinBarsBean but is a separate type; check
         * reads false when absent.
         */
        public static class PageDataBean {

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
