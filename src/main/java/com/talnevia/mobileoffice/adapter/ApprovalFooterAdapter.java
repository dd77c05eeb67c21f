/*
 * Lists the copy recipients at the foot of an approval, picking one of two row layouts by each
 * item's type. Type 1 rows show a group name with a tappable icon, and type 2 rows show a person
 * with an initial badge. Taps on those views go to the adapter's child-click listener.
 */
package com.talnevia.mobileoffice.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.adapter.approval.ApprovalProcessCopyItem;

import java.util.List;

public class ApprovalFooterAdapter extends BaseMultiItemQuickAdapter<ApprovalProcessCopyItem, BaseViewHolder> {
    public ApprovalFooterAdapter(List<ApprovalProcessCopyItem> data) {
        super(data);
        addItemType(1, R.layout.item_footer_approval_choose);
        addItemType(2, R.layout.item_footer_approval_name);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApprovalProcessCopyItem item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, ApprovalProcessCopyItem item) {
        switch (holder.getItemViewType()) {
            case 1:
                holder.addOnClickListener(R.id.iv)
                        .setText(R.id.tv_position, item.getCopyNode().getGName());
                break;
            case 2:
                String name = item.getCopyNode().getUserName();
                holder.setText(R.id.tv_name, name)
                        .addOnClickListener(R.id.tv_surname)
                        .setText(R.id.tv_position, item.getCopyNode().getGName())
                        .setText(R.id.tv_surname, !TextUtils.isEmpty(name) ?  name.substring(0, 1) : name);
                break;
            default:
                break;
        }

        // Only the last row, where layout position equals data size minus one, hides the divider;
        // every other row sets it visible again, since a recycled view may still carry the hidden
        // state.
        if (holder.getLayoutPosition() == getData().size() - 1) {
            holder.getView(R.id.split).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.split).setVisibility(View.VISIBLE);
        }
    }
}
