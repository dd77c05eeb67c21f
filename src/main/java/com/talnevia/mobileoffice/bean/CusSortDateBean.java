/*
 * Describes one sort option: a display name, whether it is selected, and an ascending value kept
 * as a string. Selection and direction can change after construction; the name cannot.
 */
package com.talnevia.mobileoffice.bean;

public class CusSortDateBean {

    private String ascending;
    private String name;
    private boolean itemSelected;

    /**
     * Argument order differs from field order: name, then the selection flag, then ascending.
     */
    public CusSortDateBean(String name, boolean itemSelected, String ascending) {
        this.name = name;
        this.itemSelected = itemSelected;
        this.ascending = ascending;
    }

    public String getAscending() {
        return ascending;
    }

    public void setAscending(String ascending) {
        this.ascending = ascending;
    }

    public String getName() {
        return name;
    }

    public boolean isItemSelected() {
        return itemSelected;
    }

    public void setItemSelected(boolean itemSelected) {
        this.itemSelected = itemSelected;
    }
}
