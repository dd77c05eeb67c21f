/*
 * Holds one page of approval entries: a success flag wrapping a data object whose pageData list
 * holds the rows. Each row carries display strings plus a check flag, and every value is exposed
 * through getters only.
 */
package com.talnevia.mobileoffice.bean;

import java.util.List;

public class ApprovalListBean {

    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * A null pageData means the page list was never filled, which differs from an empty list;
         * callers have to handle both before iterating.
         */
        private List<PageDataBean> pageData;

        public List<PageDataBean> getPageData() {
            return pageData;
        }

        public static class PageDataBean {

            private String avator;
            /**
             * Both id and instanceNodeId are kept as strings, so they are compared and passed on
             * as text, not as numbers.
             */
            private String id;
            private String instanceNodeId;
            private String name;
            private String status;
            private String time;
            private String typeName;
            /**
             * The check flag has no setter here and defaults to false when the source leaves it
             * out.
             */
            private boolean check;

            public String getAvator() {
                return avator;
            }

            public String getId() {
                return id;
            }

            public String getInstanceNodeId() {
                return instanceNodeId;
            }

            public String getName() {
                return name;
            }

            public String getStatus() {
                return status;
            }

            public String getTime() {
                return time;
            }

            public String getTypeName() {
                return typeName;
            }

            public boolean isCheck() {
                return check;
            }
        }
    }
}
