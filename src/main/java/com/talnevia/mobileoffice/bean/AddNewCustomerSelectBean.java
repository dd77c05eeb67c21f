/*
 * Mutable copy of the AddNewCustomerBean.DataBean field set, with tempId in place of id. Every
 * field except tempId has both a getter and a setter.
 */
package com.talnevia.mobileoffice.bean;

public class AddNewCustomerSelectBean {

    private String labelName;
    private String labelSelect;
    private int required;
    private String selectedStr;
    private int type;
    /**
     * tempId is written through setTempId, but no getter in this class returns it; like the other
     * ints it starts at 0.
     */
    private int tempId;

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTempId(int tempId) {
        this.tempId = tempId;
    }
}
