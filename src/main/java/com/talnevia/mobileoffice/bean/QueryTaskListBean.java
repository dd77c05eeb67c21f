/*
 * Holds a success flag and a DataBean wrapping one page of task rows, each a PageDataBean with id,
 * title, name, creation date and an isRead int. Callers reach rows through
 * getData().getPageData(), and either level may be null.
 */
package com.talnevia.mobileoffice.bean;

import java.util.List;

public class QueryTaskListBean {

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

        public static class PageDataBean {

            /**
             * Two fields keep underscores (create_date, task_id), and their getters follow the
             * same spelling, as getCreate_date and getTask_id.
             */
            private String create_date;
            private int isRead;
            private String name;
            private String task_id;
            private String title;

            public String getCreate_date() {
                return create_date;
            }

            public int getIsRead() {
                return isRead;
            }

            public String getName() {
                return name;
            }

            public String getTask_id() {
                return task_id;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
