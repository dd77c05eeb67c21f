/*
 * Renders a chat thread in four layouts chosen by item type: 0 received text, 1 received picture,
 * 2 sent picture, 3 sent text. bindMessage first sets the time header, hidden unless isShowTime is
 * true, then calls the helpers for the row's type. Received rows also load the sender's avatar and
 * sent rows have none. Picture rows load msg as an image URL with Glide, and text rows set msg as
 * plain text.
 */
package com.talnevia.mobileoffice.adapter;

import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.adapter.approval.ApprovalMessageItem;
import com.talnevia.mobileoffice.bean.MessageDetailBean;
import com.talnevia.mobileoffice.widget.CornerImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MessageDetailAdapter extends BaseMultiItemQuickAdapter<ApprovalMessageItem, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, ApprovalMessageItem item) {
        bindMessage(helper, item);
    }

    public MessageDetailAdapter(List<ApprovalMessageItem> data) {
        super(data);
        // Each ApprovalMessageItem's item type selects one of these layouts, and bindMessage
        // switches on the same numbers, so the two must change together.
        addItemType(0, R.layout.item_message_board_detail_receive_text);
        addItemType(1, R.layout.item_message_board_detail_receive_pic);
        addItemType(2, R.layout.item_message_board_detail_send_pic);
        addItemType(3, R.layout.item_message_board_detail_send_text);
    }

    protected void bindMessage(BaseViewHolder holder, ApprovalMessageItem item) {
        MessageDetailBean.DataBean bean = item.getMessage();
        holder.setText(R.id.tv_time, bean.getFormatTime());
        holder.getView(R.id.tv_time).setVisibility(bean.isShowTime() ? View.VISIBLE : View.GONE);
        switch (holder.getItemViewType()) {
            case 0:
                loadAvatar(holder, bean);
                bindContent(holder, bean);
                break;
            case 1:
                loadAvatar(holder, bean);
                loadPicture(holder, bean);
                break;
            case 2:
                loadPicture(holder, bean);
                break;
            case 3:
                bindContent(holder, bean);
                break;
        }
    }

    private void loadAvatar(BaseViewHolder holder, MessageDetailBean.DataBean bean) {
        CircleImageView civ = holder.getView(R.id.iv_avatar);
        Glide.with(mContext)
                .load(bean.getHeadImg())
                .into(civ);
    }

    private void loadPicture(BaseViewHolder holder, MessageDetailBean.DataBean bean) {
        CornerImageView iv = holder.getView(R.id.iv_pic);
        Glide.with(mContext)
                .load(bean.getMsg())
                .into(iv);
        // Registering the picture as a child-click view sends taps on it to the caller's
        // item-child click listener, along with the row position.
        holder.addOnClickListener(R.id.iv_pic);
    }

    private void bindContent(BaseViewHolder holder, MessageDetailBean.DataBean bean) {
        holder.setText(R.id.tv_content, bean.getMsg());
    }

}
