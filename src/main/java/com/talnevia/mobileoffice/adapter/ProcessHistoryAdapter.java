/*
 * Shows a list of approval history steps, binding each step's type name, person name and time into
 * an item_approval_node row.
 */
package com.talnevia.mobileoffice.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.ProcessHistoryBean;

import java.util.List;

public class ProcessHistoryAdapter extends BaseQuickAdapter<ProcessHistoryBean.DataBean, BaseViewHolder> {

    /**
     * The given list becomes the adapter's initial data, and the layout is fixed here for every
     * row.
     */
    public ProcessHistoryAdapter(List<ProcessHistoryBean.DataBean> historyBeans){
        super(R.layout.item_approval_node, historyBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProcessHistoryBean.DataBean item) {
        helper.setText(R.id.tv_status,item.getTypeName())
                .setText(R.id.tv_name,item.getName())
                .setText(R.id.tv_time,item.getTime());
    }
}
