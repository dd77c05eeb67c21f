/*
 * Holds a success flag and one nested DataBean describing a single task, with two lists of people
 * kept as nested beans that carry only a name. getData() returns null until data is assigned from
 * outside this class, since no code here sets it.
 */
package com.talnevia.mobileoffice.bean;

import java.util.List;

public class QueryTaskDetailBean {

    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Task record: dates and text are plain Strings with no parsing here, and isAppr is an int
     * whose values this class neither checks nor converts.
     */
    public static class DataBean {

        private String beginDate;
        private String content;
        private List<CopyUserListBean> copyUserList;
        private String endDate;
        private int isAppr;
        private String name;
        private String prinId;
        private List<PrincipalListBean> principalList;
        private String remark;

        public String getBeginDate() {
            return beginDate;
        }

        public String getContent() {
            return content;
        }

        /**
         * Returns the list reference itself, so a null list stays null and edits by the caller
         * change this bean's list.
         */
        public List<CopyUserListBean> getCopyUserList() {
            return copyUserList;
        }

        public String getEndDate() {
            return endDate;
        }

        public int getIsAppr() {
            return isAppr;
        }

        public String getName() {
            return name;
        }

        public String getPrinId() {
            return prinId;
        }

        public List<PrincipalListBean> getPrincipalList() {
            return principalList;
        }

        public String getRemark() {
            return remark;
        }

        /**
         * Both nested list types carry only a name, which getName() returns unchanged.
         */
        public static class CopyUserListBean {

            private String name;

            public String getName() {
                return name;
            }
        }

        public static class PrincipalListBean {

            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
