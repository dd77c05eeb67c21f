/*
 * Shows StrBooBean names with an icon that marks the selected entries. The caller supplies the
 * layout, which must contain tv and iv views.
 */
package com.talnevia.mobileoffice.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.StrBooBean;

import java.util.List;

public class StrBooAdapter extends BaseQuickAdapter {
    public StrBooAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        this.bindStrBoo(helper, (StrBooBean) item);
    }

    protected void bindStrBoo(BaseViewHolder holder, StrBooBean bean) {
        holder.setText(R.id.tv,bean.getName());
        // INVISIBLE, unlike GONE, keeps the icon's space in the layout.
        holder.getView(R.id.iv).setVisibility(bean.isSelected()?View.VISIBLE:View.INVISIBLE);
    }

    /**
     * Makes index the only selected entry. An index outside the list clears every selection
     * without throwing, and all rows are redrawn afterwards.
     */
    public void selectItem(int index) {
        List<StrBooBean> data = this.getData();
        for (int i = 0; i < data.size(); i++) {
            if (i == index) {
                data.get(i).setSelected(true);
            } else {
                data.get(i).setSelected(false);
            }
        }
        notifyDataSetChanged();
    }

}
