/*
 * Lists department names with a checkbox per row, whose state lives in checkStates, a list of
 * flags matched to the data by index. resetChecked must run before binding or querying, because
 * checkStates starts out null. setChecked2 records a change, and getCheckedItems returns the
 * departments whose flags are true.
 */
package com.talnevia.mobileoffice.adapter;

import android.widget.CheckBox;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.DepartmentBean;

import java.util.ArrayList;
import java.util.List;

public class DepartmentCheckAdapter extends BaseQuickAdapter<DepartmentBean.DataBean, BaseViewHolder> {
    public List<Boolean> checkStates;

    @Override
    protected void convert(BaseViewHolder helper, DepartmentBean.DataBean item) {
        bindDepartmentItem(helper, item);
    }

    public DepartmentCheckAdapter(List<DepartmentBean.DataBean> data) {
        super(R.layout.item_notice_deparment, data);
    }

    protected void bindDepartmentItem(BaseViewHolder helper, DepartmentBean.DataBean item) {
        helper.setText(R.id.tv_name, item.getName());
    }

    public void setChecked2(int position, boolean isChecked) {
        // Only the flag changes here; the checkbox shows it on its next bind.
        checkStates.set(position, isChecked);
    }

    public List<DepartmentBean.DataBean> getCheckedItems() {
        List<DepartmentBean.DataBean> items = getData();
        List<DepartmentBean.DataBean> result = new ArrayList<>();
        // The loop walks checkStates, not the data, so the flag list must not be longer than the
        // data list.
        for (int i = 0; i < checkStates.size(); i++) {
            if (checkStates.get(i)) {
                result.add(items.get(i));
            }
        }

        return result;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // With an empty flag list, rows bind without touching the checkbox.
        if (checkStates.size() <= 0) {
            return;
        }
        CheckBox cb = holder.getView(R.id.cb);
        // Setting the checkbox on every bind keeps a reused holder from showing another row's
        // state.
        cb.setChecked(checkStates.get(position));

    }

    public void resetChecked(int size) {
        checkStates = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            checkStates.add(false);
        }

    }
}
