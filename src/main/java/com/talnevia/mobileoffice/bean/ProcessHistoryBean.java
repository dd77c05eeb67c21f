package com.talnevia.mobileoffice.bean;

import java.util.List;

public class ProcessHistoryBean {

    private List<DataBean> data;
    private boolean success;

    public List<DataBean> getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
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
