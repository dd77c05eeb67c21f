/*
 * Binds each client entry's name and phone into a row, substituting the no_data string resource
 * for any null or empty value.
 */
package com.talnevia.mobileoffice.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.ChooseClientResponseBean;

public class ChooseClientAdapter extends BaseQuickAdapter<ChooseClientResponseBean.DataBean, BaseViewHolder> {

    public ChooseClientAdapter() {
        super(R.layout.item_choose_client);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseClientResponseBean.DataBean item) {
        bindClientItem(helper, item);
    }

    protected void bindClientItem(BaseViewHolder helper, ChooseClientResponseBean.DataBean item) {
        final TextView tvName = helper.getView(R.id.tv_name);
        final TextView tvPhone = helper.getView(R.id.tv_phone);
        // Each field falls back on its own. For example, a client with a name but no phone shows
        // the name alongside the no_data text.
        tvName.setText(TextUtils.isEmpty(item.getClientName()) ? mContext.getResources().getString(R.string.no_data) : item.getClientName());
        tvPhone.setText(TextUtils.isEmpty(item.getPhone()) ? mContext.getResources().getString(R.string.no_data) : item.getPhone());
    }
}
