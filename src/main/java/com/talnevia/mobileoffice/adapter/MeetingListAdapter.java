/*
 * Binds meeting-room reservation rows: topic, room with order date, a description of capacity and
 * devices, the time period, and a state label. The label's text comes from reservationStatus,
 * while its text color and background follow activeStatus.
 */
package com.talnevia.mobileoffice.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.RoomRevisionListBean;

public class MeetingListAdapter extends BaseQuickAdapter<RoomRevisionListBean.DataBean, BaseViewHolder> {

    public MeetingListAdapter() {
        super(R.layout.item_meeting_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomRevisionListBean.DataBean item) {
        // Commas in the device list become " | ", so capacity 10 with devices "A,B" gives "容量10 |
        // A | B".
        helper.setText(R.id.tv_topic, item.getMeetItem())       // 主题
                .setText(R.id.tv_room_name, item.getRoomName() + " " + item.getOrderDate())       // 时间和会议室
                .setText(R.id.tv_desc, "容量" + item.getCapacity() + " | " + item.getDevice().replace(",", " | "))
                .setText(R.id.tv_time, item.getMeetPeriod())     //  时间段
        ;
        TextView tv_state = helper.getView(R.id.tv_state);     // 状态
        tv_state.setText(item.getReservationStatus());
        // States 2 and 3 share white text on the unavailable background; any other value leaves
        // the colors the recycled view already had.
        switch (item.getActiveStatus()) {
            case 0:   // 未开始
                tv_state.setTextColor(Color.parseColor("#809BFF"));
                tv_state.setBackgroundResource(R.drawable.shape_bg_meeting_time_unstart);
                break;
            case 1:
                tv_state.setTextColor(Color.parseColor("#FF4553"));
                tv_state.setBackgroundResource(R.drawable.shape_bg_meeting_time_selected);
                break;
            case 2:
                tv_state.setTextColor(mContext.getResources().getColor(R.color.white));
                tv_state.setBackgroundResource(R.drawable.shape_bg_meeting_time_unavailable);
                break;
            case 3:
                tv_state.setTextColor(mContext.getResources().getColor(R.color.white));
                tv_state.setBackgroundResource(R.drawable.shape_bg_meeting_time_unavailable);
                break;
        }
    }
}
