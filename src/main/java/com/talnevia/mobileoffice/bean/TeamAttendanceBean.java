/*
 * Holds a success flag and a list of DataBean entries, each with a name, an address and a time as
 * plain Strings. getData() returns the list itself, which may be null.
 */
package com.talnevia.mobileoffice.bean;

import java.util.List;

public class TeamAttendanceBean {

    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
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
