/*
 * Holds two lists of client attributes, status values and type values, under a success flag. Each
 * attribute has a name, an int id and a checked flag that the caller toggles to track local
 * selection.
 */
package com.talnevia.mobileoffice.bean;

import java.util.List;

public class ClientAttrBean {

    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The two lists are independent and may differ in length; a null list means it was not
         * filled.
         */
        private List<ClientStatusBean> clientStatus;
        private List<ClientTypesBean> clientTypes;

        public List<ClientStatusBean> getClientStatus() {
            return clientStatus;
        }

        public List<ClientTypesBean> getClientTypes() {
            return clientTypes;
        }

        /**
         * ClientStatusBean and ClientTypesBean have identical fields and methods but are distinct
         * types, so code handling both must be written for each or go through a shared helper.
         */
        public static class ClientStatusBean {

            private String attrName;
            private int id;
            /**
             * checked has a setter and defaults to false, so every attribute starts unselected
             * unless the source or a caller sets it.
             */
            private boolean checked;

            public String getAttrName() {
                return attrName;
            }

            public void setAttrName(String attrName) {
                this.attrName = attrName;
            }

            public int getId() {
                return id;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }

        public static class ClientTypesBean {

            private String attrName;
            private int id;
            private boolean checked;

            public String getAttrName() {
                return attrName;
            }

            public void setAttrName(String attrName) {
                this.attrName = attrName;
            }

            public int getId() {
                return id;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}
