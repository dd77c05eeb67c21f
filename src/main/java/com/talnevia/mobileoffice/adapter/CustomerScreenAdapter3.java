/*
 * Shows user-card tags as filter chips whose selected state, check icon and text colour follow
 * each tag's picked flag. toggleTag flips one tag without affecting the others.
 */
package com.talnevia.mobileoffice.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.UserCardTagBean;

import java.util.List;

public class CustomerScreenAdapter3 extends BaseQuickAdapter<UserCardTagBean.DataBean, BaseViewHolder> {

    public CustomerScreenAdapter3() {
        super(R.layout.item_customer_screen);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserCardTagBean.DataBean item) {
        bindTagItem(helper, item);
    }

    protected void bindTagItem(BaseViewHolder helper, UserCardTagBean.DataBean item) {
        // The selected state and the blue or black text colour are set on every bind, so a
        // recycled row always matches the current flag.
        helper.getView(R.id.cons_root).setSelected(item.isPicked());

        helper.setText(R.id.tv_name, item.getTagName()).setVisible(R.id.iv, item.isPicked())
                .setTextColor(R.id.tv_name, item.isPicked() ? mContext.getResources().getColor(R.color.colorBlue) : mContext.getResources().getColor(R.color.black));
    }

    /**
     * Any number of tags may be picked at once. position must lie within the data list, or get
     * throws. notifyDataSetChanged redraws every row, although only one row changed.
     */
    public void toggleTag(int position) {
        final List<UserCardTagBean.DataBean> data = getData();
        UserCardTagBean.DataBean dataBean = data.get(position);
        dataBean.setPicked(!dataBean.isPicked());
        notifyDataSetChanged();
    }
}
