/*
 * Holds a success flag and a DataBean with one user's profile: certificate type and number, dealer
 * and department names, entry and official times, avatar image, name, phone, position and sex.
 * Every profile field is a String, including the times, so callers must format or parse them
 * themselves. getData() is null until data is assigned from outside this class.
 */
package com.talnevia.mobileoffice.bean;

public class UserBean {

    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * DataBean has no setters, so its fields cannot be changed through this class.
     */
    public static class DataBean {

        private String certificateNumber;
        private String certificateType;
        private String dealerName;
        private String departmentName;
        private String entryTime;
        private String headPortraitImg;
        private String name;
        private String officialTime;
        private String phone;
        private String positionName;
        private String sex;

        public String getCertificateNumber() {
            return certificateNumber;
        }

        public String getCertificateType() {
            return certificateType;
        }

        public String getDealerName() {
            return dealerName;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public String getEntryTime() {
            return entryTime;
        }

        public String getHeadPortraitImg() {
            return headPortraitImg;
        }

        public String getName() {
            return name;
        }

        public String getOfficialTime() {
            return officialTime;
        }

        public String getPhone() {
            return phone;
        }

        public String getPositionName() {
            return positionName;
        }

        public String getSex() {
            return sex;
        }
    }
}
