/*
 * Response with a success flag and a list of id and name options, each with a checked flag for
 * selection. StatusBean has the same three fields but is a separate type that the outer class does
 * not reference.
 */
package com.talnevia.mobileoffice.bean;

import java.util.List;

public class AppointmentSelectFromBean {

    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String name;
        /**
         * Defaults to false, so each option starts unchecked unless the data or setChecked sets
         * it.
         */
        private boolean checked;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }

    /**
     * Because StatusBean is a distinct type, lists of it and of DataBean can't be mixed without
     * copying fields.
     */
    public static class StatusBean {

        private int id;
        private String name;
        private boolean checked;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
