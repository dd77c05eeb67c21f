/*
 * Maintains the checked flags of a client type filter list in which row 0 stands for every type.
 * The bind step reflects each bean's flag on screen, and toggleChecked rewrites the flags in the
 * adapter's data in place before it redraws all rows.
 */
package com.talnevia.mobileoffice.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.ClientAttrBean;

import java.util.List;

/**
 * 客户类型筛选 适配器
 */
public class ClientTypeScreenAdapter extends BaseQuickAdapter {
    public ClientTypeScreenAdapter() {
        super(R.layout.item_customer_screen);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        this.bindClientType(helper, (ClientAttrBean.DataBean.ClientTypesBean) item);
    }

    protected void bindClientType(BaseViewHolder holder, ClientAttrBean.DataBean.ClientTypesBean bean) {
       holder.getView(R.id.cons_root).setSelected(bean.isChecked());
       // When checked, the row's root is selected, the name turns blue and the tick icon is
       // visible; when unchecked, the name is black and the icon is hidden.
       holder.setText(R.id.tv_name,bean.getAttrName()).setTextColor(R.id.tv_name,bean.isChecked() ? mContext.getResources().getColor(R.color.colorBlue):mContext.getResources().getColor(R.color.black))
               .setVisible(R.id.iv, bean.isChecked());
    }

    public void toggleChecked(int position) {
        List<ClientAttrBean.DataBean.ClientTypesBean> data = this.getData();
        ClientAttrBean.DataBean.ClientTypesBean entity = data.get(position);
        // position must index into getData(). With rows [all, X, Y], tapping "all" while unchecked
        // checks it and clears X and Y. Tapping a checked "all" flips it back, so it cannot be
        // unchecked directly. Checking X clears "all"; unchecking X leaves every row unchecked.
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
