/*
 * Holds a success flag and a DataBean for one user card: contact details (address, email, phone,
 * wechat), dealer and position names, a position tag, head image, self introduction and user name.
 * All fields are Strings, including id. Only getters are present, so the card cannot be edited
 * through this class.
 */
package com.talnevia.mobileoffice.bean;

public class UserCardBean {

    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String address;
        private String dealerName;
        private String email;
        private String headImg;
        private String id;
        private String phone;
        private String positionName;
        private String positionTag;
        private String selfIntroduction;
        private String userName;
        private String wechat;

        public String getAddress() {
            return address;
        }

        public String getDealerName() {
            return dealerName;
        }

        public String getEmail() {
            return email;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getId() {
            return id;
        }

        public String getPhone() {
            return phone;
        }

        public String getPositionName() {
            return positionName;
        }

        public String getPositionTag() {
            return positionTag;
        }

        public String getSelfIntroduction() {
            return selfIntroduction;
        }

        public String getUserName() {
            return userName;
        }

        public String getWechat() {
            return wechat;
        }
    }
}
