/*
 * Lists message board conversations with name, last message, send time and unread count. Each row
 * shows either a photo avatar or a one-character text avatar.
 */
package com.talnevia.mobileoffice.adapter;

import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.MessageBoardBean;
import com.talnevia.mobileoffice.widget.BadgeView;

import de.hdodenhof.circleimageview.CircleImageView;

public class MessageBoardAdapter extends BaseQuickAdapter<MessageBoardBean.DataBean, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, MessageBoardBean.DataBean item) {
        bindMessageBoard(helper, item);
    }

    public MessageBoardAdapter() {
        super(R.layout.item_message_board);
    }

    protected void bindMessageBoard(BaseViewHolder holder, MessageBoardBean.DataBean item) {
        // hasAvatar drives both avatar views below. A non-empty head image URL shows iv_avatar,
        // loaded by Glide. Otherwise tv_avatar shows the first character of the display name.
        boolean hasAvatar = !TextUtils.isEmpty(item.getHeadImg());
        // A last message that starts with http is treated as an image and shown as [图片] instead of
        // the URL. An empty display name is passed through unchanged instead of being cut.
        holder.setText(R.id.tv_avatar, item.getDisplayUserName().length() > 0 ? item.getDisplayUserName().substring(0, 1) : item.getDisplayUserName())
                .setText(R.id.tv_name, item.getDisplayUserName())
                .setText(R.id.tv_desc, item.getLastMsg().startsWith("http") ? "[图片]" : item.getLastMsg())
                .setText(R.id.tv_date, item.getSendTime());
        holder.getView(R.id.tv_avatar).setVisibility(hasAvatar ? View.GONE : View.VISIBLE);
        holder.getView(R.id.iv_avatar).setVisibility(hasAvatar ? View.VISIBLE : View.GONE);
        if (hasAvatar) {
            CircleImageView iv_avatar = holder.getView(R.id.iv_avatar);
            Glide.with(mContext).load(item.getHeadImg()).into(iv_avatar);
        }
        // The unread count is set on every bind, so each row shows its own count and not one left
        // from a reused view.
        BadgeView tv_count = holder.getView(R.id.tv_count);
        tv_count.setBadgeCount(item.getUnReadCount());
    }
}
