/*
 * Read-only follow list response. data holds mounthCount and weekCount plus clFollowRecords, whose
 * pageData lists entries with client name, follow status, follow time, id and phone. Each level
 * from data down to pageData may be null, so callers check every step.
 */
package com.talnevia.mobileoffice.bean;

import java.util.List;

public class AllFollowListBean {

    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private ClFollowRecordsBean clFollowRecords;
        /**
         * Both counts are strings, so using them as numbers needs parsing.
         */
        private String mounthCount;
        private String weekCount;

        public ClFollowRecordsBean getClFollowRecords() {
            return clFollowRecords;
        }

        public String getMounthCount() {
            return mounthCount;
        }

        public String getWeekCount() {
            return weekCount;
        }

        public static class ClFollowRecordsBean {

            /**
             * Only the page items are held; this bean keeps no page number or total.
             */
            private List<PageDataBean> pageData;

            public List<PageDataBean> getPageData() {
                return pageData;
            }

            public static class PageDataBean {

                private String clientName;
                private String followStatus;
                private String followTime;
                /**
                 * The only int in the entry, reading 0 when absent.
                 */
                private int id;
                private String phone;

                public String getClientName() {
                    return clientName;
                }

                public String getFollowStatus() {
                    return followStatus;
                }

                public String getFollowTime() {
                    return followTime;
                }

                public int getId() {
                    return id;
                }

                public String getPhone() {
                    return phone;
                }
            }
        }
    }
}
