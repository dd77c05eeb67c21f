/*
 * Drives a client status filter list in which row 0 acts as the "all" option and the later rows
 * are single statuses. bindClientStatusItem shows each bean's checked flag on screen, while
 * toggleChecked changes those flags in the adapter's own data and then redraws every row.
 */
package com.talnevia.mobileoffice.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.ClientAttrBean;

import java.util.List;

public class ClientStatusScreenAdapter extends BaseQuickAdapter {
    public ClientStatusScreenAdapter() {
        super(R.layout.item_customer_screen);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        this.bindClientStatusItem(helper, (ClientAttrBean.DataBean.ClientStatusBean) item);
    }

    protected void bindClientStatusItem(BaseViewHolder holder, ClientAttrBean.DataBean.ClientStatusBean bean) {
        // One checked flag drives three things together: the root's selected state, the blue or
        // black name colour, and the tick icon's visibility.
        holder.getView(R.id.cons_root).setSelected(bean.isChecked());
        holder.setText(R.id.tv_name,bean.getAttrName())
                .setTextColor(R.id.tv_name,bean.isChecked()?mContext.getResources().getColor(R.color.colorBlue):mContext.getResources().getColor(R.color.black))
                .setVisible(R.id.iv,bean.isChecked());
    }
    public void toggleChecked(int position) {
        List<ClientAttrBean.DataBean.ClientStatusBean> data = this.getData();
        ClientAttrBean.DataBean.ClientStatusBean entity = data.get(position);
        // position must be a valid index into getData(). With rows [all, A, B], tapping "all"
        // while it is unchecked checks it and clears A and B. Tapping it while checked flips it
        // twice, so it stays checked. Tapping A checks A and clears "all"; tapping A again
        // unchecks it and leaves "all" unchecked.
        entity.setChecked(!entity.isChecked());

        // position==0时,表示用户点击了"全部"
        if (position == 0) {
            if (entity.isChecked()) {
                for (int j = 1; j < data.size(); j++) {
                    data.get(j).setChecked(false);
                }
            } else {
                entity.setChecked(!entity.isChecked());
            }
        }
        // position>0时,表示用户点击的不是"全部"
        else {
            if (entity.isChecked()) {
                data.get(0).setChecked(false);
            }
        }
        notifyDataSetChanged();
    }
}
