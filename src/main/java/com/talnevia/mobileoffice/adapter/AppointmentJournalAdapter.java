/*
 * Shows a journal list in which each row pairs a name with its count; the list library's convert
 * callback hands each row holder and its data item to bindItem.
 */
package com.talnevia.mobileoffice.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.AppointmentJournalResponseBean;

public class AppointmentJournalAdapter extends BaseQuickAdapter<AppointmentJournalResponseBean.DataBean.FromDataBean, BaseViewHolder> {

    public AppointmentJournalAdapter() {
        super(R.layout.item_appointment_journal);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppointmentJournalResponseBean.DataBean.FromDataBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, AppointmentJournalResponseBean.DataBean.FromDataBean item) {
        TextView num = holder.getView(R.id.tv_num);
        TextView name = holder.getView(R.id.tv_name);

        // The count goes through String.valueOf, since passing an int to setText would be read as
        // a resource id.
        num.setText(String.valueOf(item.getCount()));
        // An empty or null name shows the no-data string resource instead of a blank label.
        name.setText(TextUtils.isEmpty(item.getName()) ? mContext.getResources().getString(R.string.no_data) : item.getName());
    }
}
