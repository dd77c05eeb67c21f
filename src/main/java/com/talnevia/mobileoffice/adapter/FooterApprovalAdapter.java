/*
 * Lists approval process nodes in two layouts. Type 1 rows show the node's group name and a
 * tappable icon. Type 2 rows also show the assigned user's name, with its first character in a
 * tappable tv_surname. Every row hides its split separator when it is the last one.
 */
package com.talnevia.mobileoffice.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.adapter.approval.ApprovalProcessNodeItem;

import java.util.List;

public class FooterApprovalAdapter extends BaseMultiItemQuickAdapter<ApprovalProcessNodeItem, BaseViewHolder> {

    public FooterApprovalAdapter(List<ApprovalProcessNodeItem> datas) {
        super(datas);
        addItemType(1, R.layout.item_footer_approval_choose);
        addItemType(2, R.layout.item_footer_approval_name);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApprovalProcessNodeItem item) {
        bindFooterItem(helper, item);
    }

    protected void bindFooterItem(BaseViewHolder helper, ApprovalProcessNodeItem item) {
        // The group name is bound before the switch, so both layouts must contain tv_position.
        helper.setText(R.id.tv_position, item.getNode().getGName());
        switch (helper.getItemViewType()) {
            case 1:
                helper.addOnClickListener(R.id.iv);
                break;
            case 2:
                final String userName = item.getNode().getUserName();
                // The first character is taken only from a non-empty name. A null or empty name is
                // passed through unchanged instead of calling substring on it.
                helper.setText(R.id.tv_name, userName).addOnClickListener(R.id.tv_surname).setText(R.id.tv_surname,
                        !TextUtils.isEmpty(userName) ? userName.substring(0, 1) : userName);
                break;
            default:
                break;
        }

        // Compares the layout position with the data size. For example, with three nodes only
        // position 2 hides split. Appending a node does not rebind the old last row, so its
        // separator stays hidden until it is redrawn.
        if (helper.getLayoutPosition() == getData().size() - 1) {
            helper.getView(R.id.split).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.split).setVisibility(View.VISIBLE);
        }
    }
}
