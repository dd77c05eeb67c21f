/*
 * Lists address strings and gives the one equal to the constructor's address a highlight
 * background.
 */
package com.talnevia.mobileoffice.adapter;

import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevia.mobileoffice.R;

public class ChooseAddressAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * This value is fixed at construction and has no setter, so moving the highlight requires a
     * new adapter.
     */
    private String selectedAddress;


    public ChooseAddressAdapter(String address) {
        super(R.layout.item_dialog_choose_address);
        selectedAddress = address;
    }

    @Override
    protected void convert(BaseViewHolder helper, String s) {
        bindAddressItem(helper, s);
    }

    protected void bindAddressItem(BaseViewHolder helper, String s) {
        LinearLayout linearLayout = helper.getView(R.id.ll);
        TextView textView = helper.getView(R.id.tv_name);
        textView.setText(s);
        // TextUtils.equals treats two nulls as equal. The else branch clears the background so
        // that a recycled row does not keep an earlier highlight.
        if (TextUtils.equals(selectedAddress, s)){
            linearLayout.setBackground(mContext.getResources().getDrawable(R.drawable.bg_eeeeee_r));
        } else {
            linearLayout.setBackground(null);
        }
    }
}
