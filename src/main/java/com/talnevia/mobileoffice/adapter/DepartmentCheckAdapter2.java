/*
 * Lists department names with a checkbox per row, tracking which rows are checked in
 * checkedStates, a list kept in parallel with the data by position. initCheckedStates must run
 * before binding or reading selections, because checkedStates starts out null. setChecked3 updates
 * one entry, and getCheckedItems returns the data items whose entry is true.
 */
package com.talnevia.mobileoffice.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.ContractListBean;

import java.util.ArrayList;
import java.util.List;

public class DepartmentCheckAdapter2 extends BaseQuickAdapter<ContractListBean.DataBean, BaseViewHolder> {

    public DepartmentCheckAdapter2(List list) {
        super(R.layout.item_notice_deparment, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContractListBean.DataBean item) {
        helper.setText(R.id.tv_name, item.getName());// 部门名称
    }

    /**
     * Indexed the same as the adapter data; its entries are what the checkboxes show on bind.
     */
    public List<Boolean> checkedStates;

    public void setChecked3(int position, boolean isChecked) {
        checkedStates.set(position, isChecked);
    }

    // 把已选的item填充到新的集合中
    public List<ContractListBean.DataBean> getCheckedItems() {
        List<ContractListBean.DataBean> data = getData();
        List<ContractListBean.DataBean> list = new ArrayList<>();
        // Picks the data item at each index whose state is true; for example, states [true, false,
        // true] return items 0 and 2.
        for (int i = 0; i < checkedStates.size(); i++) {
            boolean temp = checkedStates.get(i);
            if (temp) {
                list.add(data.get(i));
            }
        }
        return list;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder helper, int position) {
        super.onBindViewHolder(helper, position);
        // With an empty state list, the checkbox is left as the recycled view had it.
        if (checkedStates.size() <= 0) {
            return;
        }
        CheckBox cb = helper.getView(R.id.cb);// 复选框
        cb.setChecked(checkedStates.get(position));
    }

    /**
     * Every entry starts unchecked, and calling this again replaces the list, which discards
     * earlier selections.
     */
    public void initCheckedStates(int size) {
        checkedStates = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            checkedStates.add(false);
        }
    }
}
