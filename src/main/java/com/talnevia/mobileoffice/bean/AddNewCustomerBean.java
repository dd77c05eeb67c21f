/*
 * Response with success, code, message and a list of form field entries. Every entry field has a
 * setter except id, so entries can be edited after loading while id keeps its loaded value.
 */
package com.talnevia.mobileoffice.bean;

import java.util.List;

public class AddNewCustomerBean {

    private boolean success;
    private int code;
    private String message;
    /**
     * Each entry here is what AddNewCustomerEntity wraps together with a separate item type.
     */
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int type;
        private String labelName;
        private String labelSelect;
        /**
         * required is an int, so an absent value reads as 0.
         */
        private int required;
        /**
         * selectedStr changes only through setSelectedStr and is independent of labelSelect.
         */
        private String selectedStr;
        private int id;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getLabelName() {
            return labelName;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }

        public String getLabelSelect() {
            return labelSelect;
        }

        public void setLabelSelect(String labelSelect) {
            this.labelSelect = labelSelect;
        }

        public int getRequired() {
            return required;
        }

        public void setRequired(int required) {
            this.required = required;
        }

        public String getSelectedStr() {
            return selectedStr;
        }

        public void setSelectedStr(String selectedStr) {
            this.selectedStr = selectedStr;
        }

        /**
         * The only getter in DataBean without a matching setter.
         */
        public int getId() {
            return id;
        }
    }
}
