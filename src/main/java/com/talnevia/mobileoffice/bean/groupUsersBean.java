/*
 * Read-only holder for a paged user list: data wraps pageData, a list of entries that each give a
 * numeric userId and a userName. Only getters exist, and nothing in this file assigns the fields.
 */
package com.talnevia.mobileoffice.bean;

import java.util.List;

public class groupUsersBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<PageDataBean> pageData;

        public List<PageDataBean> getPageData() {
            return pageData;
        }

        public static class PageDataBean {

            private int userId;
            private String userName;

            public int getUserId() {
                return userId;
            }

            public String getUserName() {
                return userName;
            }
        }
    }
}
