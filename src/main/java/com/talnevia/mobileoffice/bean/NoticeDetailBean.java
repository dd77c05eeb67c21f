/*
 * Holds one notice's detail: content, creation date, department names, name and title, all as
 * Strings. There is no success flag, so a null data object is the only sign here that nothing was
 * filled.
 */
package com.talnevia.mobileoffice.bean;

public class NoticeDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String content;
        private String create_date;
        private String departmentNames;
        private String name;
        private String title;

        public String getContent() {
            return content;
        }

        public String getCreate_date() {
            return create_date;
        }

        public String getDepartmentNames() {
            return departmentNames;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }
    }
}
