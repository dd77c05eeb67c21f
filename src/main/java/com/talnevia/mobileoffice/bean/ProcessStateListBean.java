package com.talnevia.mobileoffice.bean;

import java.util.List;

public class ProcessStateListBean {

    private List<DataBean> data;
    private boolean success;

    public List<DataBean> getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class DataBean {

        private String title;
        private String totalCount;
        private int type;
        private int unCheckCount;

        public String getTitle() {
            return title;
        }

        public String getTotalCount() {
            return totalCount;
        }

        public int getType() {
            return type;
        }

        public int getUnCheckCount() {
            return unCheckCount;
        }
    }
}
