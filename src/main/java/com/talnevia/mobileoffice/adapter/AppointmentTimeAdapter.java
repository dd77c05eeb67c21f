/*
 * Renders a list of bookable appointment time slots, each a label inside a LinearLayout whose
 * colours and enabled state show whether it is selected, unavailable or already chosen.
 * setSelectedPosition stores the selected row. bindTime then styles each row in three passes, and
 * later passes win: selection first, then availability against the current minute, then the chosen
 * or preset time.
 */
package com.talnevia.mobileoffice.adapter;

import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.AddAppointmentTimeBean;
import com.talnevia.mobileoffice.utils.DateUtils;

import java.util.Date;

public class AppointmentTimeAdapter extends BaseQuickAdapter<AddAppointmentTimeBean, BaseViewHolder> {
    /**
     * Starts at -1, so no row gets the selected style until setSelectedPosition is called. Only
     * bindTime reads this value, so the caller must refresh the rows after changing it.
     */
    private int selectedPosition = -1;

    @Override
    protected void convert(BaseViewHolder helper, AddAppointmentTimeBean item) {
        bindTime(helper, item);
    }

    public AppointmentTimeAdapter() {
        super(R.layout.item_add_appointment_detail);
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    protected void bindTime(BaseViewHolder holder, AddAppointmentTimeBean item) {
        LinearLayout ll = holder.getView(R.id.ll);
        TextView tvTime = holder.getView(R.id.tv_time);
        tvTime.setText(item.getTime());
        if (selectedPosition == holder.getAdapterPosition()) {
            tvTime.setTextColor(mContext.getResources().getColor(R.color.white));
            ll.setBackground(mContext.getResources().getDrawable(R.drawable.bg_fffe905b));
        } else {
            tvTime.setTextColor(mContext.getResources().getColor(R.color.ff929297));
            ll.setBackground(mContext.getResources().getDrawable(R.drawable.bg_white_r_3));
        }
        // The clock is formatted to minutes and parsed back, so the slot check works at minute
        // precision and ignores seconds.
        String currentTimeStr = DateUtils.formatNow("yyyy-MM-dd HH:mm").trim();
        String currentStartTimeStr = item.getStartTime();
        String currentEndTimeStr = item.getEndTime();
        Date currentTime = DateUtils.parseDate(currentTimeStr, "yyyy-MM-dd HH:mm");
        Date currentStartTime = DateUtils.parseDate(currentStartTimeStr, "yyyy-MM-dd HH:mm");
        Date currentEndTime = DateUtils.parseDate(currentEndTimeStr, "yyyy-MM-dd HH:mm");
        // 结果为 true 时为不可用的时间
        boolean isBeforeStartTime = DateUtils.isAfterRangeStart(currentTime, currentStartTime, currentEndTime);
        // Disabling the layout stops taps on the slot, and the grey style set here replaces the
        // selected style applied above.
        if (isBeforeStartTime) {
            ll.setEnabled(false);
            tvTime.setTextColor(mContext.getResources().getColor(R.color.ff929297));
            ll.setBackground(mContext.getResources().getDrawable(R.drawable.bg_fff0f0f0));
        } else {
            ll.setEnabled(true);
        }

        // A non-empty chooseTime alone decides the highlight. Otherwise the row is highlighted
        // when the edited and preset reservation times match, and TextUtils.equals also counts two
        // nulls as a match. This pass runs last, so a matching slot shows the highlight even while
        // its layout stays disabled.
        if (!TextUtils.isEmpty(item.getChooseTime())) {
            if (TextUtils.equals(item.getChooseTime(), item.getTime())) {
                tvTime.setTextColor(mContext.getResources().getColor(R.color.white));
                ll.setBackground(mContext.getResources().getDrawable(R.drawable.bg_fffe905b));
            }
        } else {
            if (TextUtils.equals(item.getEditorReservationTime(), item.getDefineReservationTime())) {
                tvTime.setTextColor(mContext.getResources().getColor(R.color.white));
                ll.setBackground(mContext.getResources().getDrawable(R.drawable.bg_fffe905b));
            }
        }
    }

}
