/*
 * Wraps a success flag and a list of history steps, each with a name, a time and a type name, all
 * Strings. The list keeps entries in the order they were filled in.
 */
package com.talnevia.mobileoffice.bean;

import java.util.List;

public class ProcessHistoryBean {

    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        private String time;
        private String typeName;

        public String getName() {
            return name;
        }

        public String getTime() {
            return time;
        }

        public String getTypeName() {
            return typeName;
        }
    }
}
