package com.talnevia.mobileoffice.bean;

import java.util.List;

public class ApprovalGroupBean {

    private List<DataBean> data;
    private boolean success;

    public List<DataBean> getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class DataBean {

        private String groupName;
        private List<ProcessDataBean> processData;

        public String getGroupName() {
            return groupName;
        }

        public List<ProcessDataBean> getProcessData() {
            return processData;
        }

        public static class ProcessDataBean {
        }
    }
}
