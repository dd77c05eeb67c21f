/*
 * Holds a client list under a success flag and message; each entry carries a client name, int id
 * and phone.
 */
package com.talnevia.mobileoffice.bean;

import java.util.List;

public class ChooseClientResponseBean {

    private boolean success;
    private String message;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Every field here has a setter, so entries can also be built or edited locally, not only read
     * from a response.
     */
    public static class DataBean {

        private String clientName;
        private int id;
        private String phone;

        public String getClientName() {
            return clientName;
        }

        public void setClientName(String clientName) {
            this.clientName = clientName;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
