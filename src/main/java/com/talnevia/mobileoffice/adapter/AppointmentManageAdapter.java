/*
 * Lists service appointments, each row showing plate, status, a type icon with source label,
 * client, time and vehicle, plus cancel and confirm buttons. bindItem first stores the row's two
 * buttons in shared fields. The status switch then calls setButtonState, which styles whatever
 * those fields hold, so the two steps must stay in that order. Taps go to onCancelClick or
 * onSureClick, which pass the item and its current adapter position to the listener given to
 * setListener; without one, taps do nothing.
 */
package com.talnevia.mobileoffice.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.AppointmentManageResponseBean;
import com.talnevia.mobileoffice.utils.DateUtils;
import com.talnevia.mobileoffice.utils.ImageLoader2;

public class AppointmentManageAdapter extends BaseQuickAdapter<AppointmentManageResponseBean.DataBean.PageDataBean, BaseViewHolder> {
    /**
     * Receives cancel and confirm taps; it stays null until setListener is called, and both click
     * handlers check for that.
     */
    private OnAppointmentActionListener listener;
    /**
     * Scratch references to the row being bound, overwritten at each bind and read by
     * setButtonState, so they point at the right buttons only during that bind.
     */
    private TextView tvCancel;
    private TextView tvSure;

    public AppointmentManageAdapter() {
        super(R.layout.item_appointment_manage_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppointmentManageResponseBean.DataBean.PageDataBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, AppointmentManageResponseBean.DataBean.PageDataBean item) {
        TextView tvCarNumber = holder.getView(R.id.tv_number);
        TextView tvReservationStatus = holder.getView(R.id.tv_account);
        ImageView ivReservationPhoto = holder.getView(R.id.iv_photo);
        TextView tvNickRealName = holder.getView(R.id.tv_name_phone);
        TextView tvCarModel = holder.getView(R.id.tv_car_msg);
        TextView tvReservationTime = holder.getView(R.id.tv_time);
        TextView tvReservationFrom = holder.getView(R.id.tv_from);
        // These must be assigned before the status switch below, because setButtonState works on
        // these fields and not on the holder.
        tvCancel = holder.getView(R.id.tv_cancel);
        tvSure = holder.getView(R.id.tv_sure);

        tvCarNumber.setText(TextUtils.isEmpty(item.getPlateNumber()) ? "--" : item.getPlateNumber());
        // Status 1 enables both buttons, status 3 disables them and status 2 decides by time; any
        // other status sets neither the label nor the buttons.
        switch (item.getReservationStatus()) {
            case 1:
                tvReservationStatus.setText("待确认");
                setButtonState(1);
                break;
            case 2:
                tvReservationStatus.setText("已确认");
                // A confirmed appointment stays actionable only while now is before its start. An
                // empty date or a missing or short time leaves the buttons enabled.
                if (!TextUtils.isEmpty(item.getReservationDate()) && item.getReservationTime() != null
                        && item.getReservationTime().length() >= 5) {
                    // Now is formatted and parsed back with the same minute pattern, which drops
                    // its seconds so both sides compare at minute precision.
                    String nowTime = DateUtils.formatNow("yyyy-MM-dd HH:mm").trim();
                    // The time is cut to its first five characters, so "09:30:00" becomes "09:30",
                    // which matches the minute pattern used to parse the combined string.
                    String time = DateUtils.formatDate(DateUtils.parseDate(item.getReservationDate(), "yyyy-MM-dd")) + " " +
                            item.getReservationTime().substring(0, 5);
                    boolean before = DateUtils.isBefore(DateUtils.parseDate(nowTime, "yyyy-MM-dd HH:mm"),
                            DateUtils.parseDate(time, "yyyy-MM-dd HH:mm"));
                    if (before) {
                        setButtonState(1);
                    } else {
                        setButtonState(2);
                    }
                } else {
                    setButtonState(1);
                }
                break;
            case 3:
                tvReservationStatus.setText("已取消");
                setButtonState(2);
                break;
            default:
                break;
        }

        // Types 1 and 2 each pick a local icon and a service label for the source line; other
        // types leave the image and source text as they were.
        switch (item.getReservationType()) {
            case 1:
                ImageLoader2.loadImage(mContext, R.drawable.ic_service, ivReservationPhoto);
                setFromText(tvReservationFrom, "车辆维修", item.getReservationFrom());
                break;
            case 2:
                ImageLoader2.loadImage(mContext, R.drawable.ic_care, ivReservationPhoto);
                setFromText(tvReservationFrom, "车辆保养", item.getReservationFrom());
                break;
            default:
                break;
        }


        // Name and phone are joined by the separator string resource, and each empty part becomes
        // "--", so a missing name with a phone gives "--", separator, phone.
        tvNickRealName.setText(
                (TextUtils.isEmpty(item.getClientName()) ? "--" : item.getClientName()) +
                        (TextUtils.isEmpty(item.getClientPhone()) ? mContext.getResources().getString(R.string.line) + "--" :
                                mContext.getResources().getString(R.string.line) + item.getClientPhone()));
        // The date is reformatted from its yyyy-MM-dd form while the time is shown whole, unlike
        // the five-character cut used for the status check.
        tvReservationTime.setText(
                (TextUtils.isEmpty(item.getReservationDate()) ? "--" : DateUtils.formatDate(DateUtils.parseDate(item.getReservationDate(), "yyyy-MM-dd"))) + " " +
                        (TextUtils.isEmpty(item.getReservationTime()) ? "--" : item.getReservationTime()));
        tvCarModel.setText(
                (TextUtils.isEmpty(item.getBrandName()) ? "--" : item.getBrandName()) +
                        (TextUtils.isEmpty(item.getVehicleName()) ? mContext.getResources().getString(R.string.line) + "--" :
                                mContext.getResources().getString(R.string.line) + item.getVehicleName()));


        // Listeners are set again at each bind so they capture this row's item; buttons disabled
        // by setButtonState do not fire them.
        tvCancel.setOnClickListener(v -> onCancelClick(item, holder, v));
        tvSure.setOnClickListener(v -> onSureClick(item, holder, v));
    }

    /**
     * Reads the adapter position at tap time rather than at bind time, so the listener gets the
     * row's current index after inserts or removals.
     */
    private void onCancelClick(AppointmentManageResponseBean.DataBean.PageDataBean item, BaseViewHolder holder, View v) {
        if (listener != null) {
            listener.onCancel(item, holder.getAdapterPosition());
        }
    }

    private void onSureClick(AppointmentManageResponseBean.DataBean.PageDataBean item, BaseViewHolder holder, View v) {
        if (listener != null) {
            listener.onSure(item, holder.getAdapterPosition());
        }
    }

    /**
     * State 1 enables both buttons with white and blue styling; state 2 disables them and greys
     * background and text; any other value changes nothing.
     */
    private void setButtonState(int state) {
        switch (state) {
            case 1:
                tvCancel.setEnabled(true);
                tvSure.setEnabled(true);
                tvCancel.setBackgroundResource(R.drawable.bg_ffffffff);
                tvSure.setBackgroundResource(R.drawable.bg_c357ef5);
                tvSure.setTextColor(mContext.getResources().getColor(R.color.ff357ef5));
                tvCancel.setTextColor(mContext.getResources().getColor(R.color.ff333333));
                break;
            case 2:
                tvCancel.setEnabled(false);
                tvSure.setEnabled(false);
                tvCancel.setBackgroundResource(R.drawable.bg_c999999);
                tvSure.setBackgroundResource(R.drawable.bg_c999999);
                tvCancel.setTextColor(mContext.getResources().getColor(R.color.CCCCCC));
                tvSure.setTextColor(mContext.getResources().getColor(R.color.CCCCCC));
                break;
            default:
                break;
        }
    }

    /**
     * Appends a source name after the service label and separator for source codes 1 to 6; any
     * other code leaves the text view unchanged.
     */
    private void setFromText(TextView tvFromText, String text, int reservationFrom) {
        switch (reservationFrom) {
            case 1:
                tvFromText.setText(text + mContext.getResources().getString(R.string.line) + "远帆");
                break;
            case 2:
                tvFromText.setText(text + mContext.getResources().getString(R.string.line) + "公众号");
                break;
            case 3:
                tvFromText.setText(text + mContext.getResources().getString(R.string.line) + "电话");
                break;
            case 4:
                tvFromText.setText(text + mContext.getResources().getString(R.string.line) + "网站");
                break;
            case 5:
                tvFromText.setText(text + mContext.getResources().getString(R.string.line) + "第三方");
                break;
            case 6:
                tvFromText.setText(text + mContext.getResources().getString(R.string.line) + "其他");
                break;
            default:
                break;
        }
    }

    /**
     * Each tap reads this field when it happens, so a later call replaces the receiver for all
     * rows, including ones already bound.
     */
    public void setListener(OnAppointmentActionListener listener) {
        this.listener = listener;
    }

    /**
     * Position is the holder's adapter position at tap time, not the position it had when bound.
     */
    public interface OnAppointmentActionListener {
        void onCancel(AppointmentManageResponseBean.DataBean.PageDataBean item, int position);

        void onSure(AppointmentManageResponseBean.DataBean.PageDataBean item, int position);
    }
}
