/*
 * Pairs a name, set only in the constructor, with a selected flag that can be read and changed
 * afterwards.
 */
package com.talnevia.mobileoffice.bean;

public class StrBooBean {

    private String name;
    private boolean selected;

    public StrBooBean(String name, boolean selected) {
        this.name = name;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
