/*
 * Wraps one AddNewCustomerBean.DataBean with an item type so a multi-item list adapter can pick a
 * row layout from getItemType().
 */
package com.talnevia.mobileoffice.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AddNewCustomerEntity implements MultiItemEntity {

    private AddNewCustomerBean.DataBean data;
    private int itemType;

    public AddNewCustomerEntity(int itemType, AddNewCustomerBean.DataBean data) {
        // itemType is passed in apart from data.getType(), and nothing here keeps the two equal.
        this.itemType = itemType;
        this.data = data;
    }

    public AddNewCustomerBean.DataBean getData() {
        return data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
