/*
 * Holds a login response: a success flag, an int code, a message and a data block. The data block
 * carries the user's profile, an update-password flag kept as a string, and an operator list. The
 * profile is the only part callers can change. Name, phone, position, token, dealer name, head
 * image and department name have setters, while the ids stay as received.
 */
package com.talnevia.mobileoffice.bean;

import java.util.List;

public class LoginBean {

    private boolean success;
    private int code;
    private String message;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private UserInfoBean userInfo;
        /**
         * A string, not a boolean, so any check on it must compare text.
         */
        private String updatePwdFlag;
        private List<OperatorListBean> operatorList;

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public String getUpdatePwdFlag() {
            return updatePwdFlag;
        }

        public List<OperatorListBean> getOperatorList() {
            return operatorList;
        }

        public static class UserInfoBean {

            private String dealName;
            /**
             * These ids are strings here, unlike the int ids in other beans, and they have no
             * setters.
             */
            private String dealerId;
            private String departmentId;
            private String headPortraitImg;
            private String id;
            private String name;
            private String phone;
            private String positionName;
            /**
             * The token has a setter, so a caller can replace it in place on this object.
             */
            private String token;
            /**
             * Assigned only through setDepartmentName; departmentId is a separate field that this
             * setter leaves unchanged.
             */
            private String departmentName;

            public String getDealName() {
                return dealName;
            }

            public void setDealName(String dealName) {
                this.dealName = dealName;
            }

            public String getDealerId() {
                return dealerId;
            }

            public String getDepartmentId() {
                return departmentId;
            }

            public String getHeadPortraitImg() {
                return headPortraitImg;
            }

            public void setHeadPortraitImg(String headPortraitImg) {
                this.headPortraitImg = headPortraitImg;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getPositionName() {
                return positionName;
            }

            public void setPositionName(String positionName) {
                this.positionName = positionName;
            }

            public String getToken() {
                return token;
            }

            public void setToken(String token) {
                this.token = token;
            }

            public void setDepartmentName(String departmentName) {
                this.departmentName = departmentName;
            }
        }
    }
}
