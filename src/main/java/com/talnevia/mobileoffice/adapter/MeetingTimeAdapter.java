/*
 * Shows a meeting room's time slots as labels whose enabled state, text color and background
 * follow each slot's validity status.
 */
package com.talnevia.mobileoffice.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.RoomDetailBean;

public class MeetingTimeAdapter extends BaseQuickAdapter<RoomDetailBean.DataBean.PartitionsBean, BaseViewHolder> {
    public MeetingTimeAdapter() {
        super(R.layout.item_meeting_time);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomDetailBean.DataBean.PartitionsBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, RoomDetailBean.DataBean.PartitionsBean timeBean) {
        holder.setText(R.id.tv_name, timeBean.getTimePartition());
        TextView textView = holder.getView(R.id.tv_name);
        // 0：不可用 1：可用 2：已预约 11：选中
        switch (timeBean.getValidStatus()) {
            case 0:
                textView.setEnabled(false);
                textView.setTextColor(mContext.getResources().getColor(R.color.textColorBlack36));
                textView.setBackgroundResource(R.drawable.shape_bg_meeting_time_unavailable);
                break;
            case 1:
                textView.setEnabled(true);
                textView.setTextColor(mContext.getResources().getColor(R.color.textColorBlack36));
                textView.setBackgroundResource(R.drawable.shape_bg_meeting_time_unselected);
                break;
            case 2:
                textView.setEnabled(false);
                textView.setTextColor(Color.parseColor("#C07B46"));
                textView.setBackgroundResource(R.drawable.shape_bg_meeting_time_used);
                break;
            case 11:
                textView.setEnabled(true);
                textView.setTextColor(Color.parseColor("#FF4553"));
                textView.setBackgroundResource(R.drawable.shape_bg_meeting_time_selected);
                break;
            default:
                break;
        }
    }
}
