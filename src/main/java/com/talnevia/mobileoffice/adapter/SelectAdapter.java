/*
 * Binds a selectable row: the item's content as the title and a chosen or unchosen icon taken from
 * the bean's isChoose flag.
 */
package com.talnevia.mobileoffice.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.SingAndMtuliSelectBean;

public class SelectAdapter extends BaseQuickAdapter<SingAndMtuliSelectBean, BaseViewHolder> {

    public SelectAdapter() {
        super(R.layout.item_select);
    }

    @Override
    protected void convert(BaseViewHolder helper, SingAndMtuliSelectBean item) {
        ImageView iv_select = helper.getView(R.id.iv_select);
        TextView tv_title = helper.getView(R.id.tv_title);

        tv_title.setText(item.getContent());
        // The icon is set in both branches, so a recycled row never keeps the previous item's
        // icon.
        if (item.isChoose()) {
            iv_select.setImageResource(R.drawable.ic_choose_styleone);
        } else {
            iv_select.setImageResource(R.drawable.ic_unchoose_styleone);
        }
    }

}
