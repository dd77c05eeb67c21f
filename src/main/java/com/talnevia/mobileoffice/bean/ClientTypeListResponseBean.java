/*
 * Holds the client-type list under a success flag and message; each entry has an attribute name
 * and an int id, both read-only.
 */
package com.talnevia.mobileoffice.bean;

import java.util.List;

public class ClientTypeListResponseBean {

    private boolean success;
    private String message;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ClientTypesBean> clientTypes;

        public List<ClientTypesBean> getClientTypes() {
            return clientTypes;
        }

        /**
         * This ClientTypesBean is separate from the one in ClientAttrBean and has no checked flag,
         * so selection state cannot be kept on it.
         */
        public static class ClientTypesBean {

            private String attrName;
            private int id;

            public String getAttrName() {
                return attrName;
            }

            public int getId() {
                return id;
            }
        }
    }
}
