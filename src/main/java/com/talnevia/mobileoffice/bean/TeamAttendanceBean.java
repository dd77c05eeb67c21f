package com.talnevia.mobileoffice.bean;

import java.util.List;

public class TeamAttendanceBean {

    private List<DataBean> data;
    private boolean success;

    public List<DataBean> getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class DataBean {

        private String address;
        private String name;
        private String time;

        public String getAddress() {
            return address;
        }

        public String getName() {
            return name;
        }

        public String getTime() {
            return time;
        }
    }
}
