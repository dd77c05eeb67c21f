/*
 * Feeds reservations into a scrolling XMarqueeView. createView inflates a fresh item_service view,
 * and bindView fills it for a position in dataList, the list handed to XMarqueeAdapter. Each entry
 * shows the client, brand and vehicle, a 今日 arrival time, and labels for where the reservation
 * came from and whether it is repair or maintenance.
 */
package com.talnevia.mobileoffice.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.AppointmentManageResponseBean;
import com.talnevia.mobileoffice.widget.XMarqueeAdapter;
import com.talnevia.mobileoffice.widget.XMarqueeView;

import java.util.List;

public class ReservationMarqueeAdapter extends XMarqueeAdapter<AppointmentManageResponseBean.DataBean.PageDataBean> {
    /**
     * Used only to read the line separator string when building the name text.
     */
    private Context context;

    public ReservationMarqueeAdapter(List<AppointmentManageResponseBean.DataBean.PageDataBean> mList, Context context) {
        super(mList);
        this.context = context;
    }

    @Override
    public View createView(XMarqueeView parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflating with a null parent means the layout_* attributes on item_service's root view
        // are not applied.
        View view = inflater.inflate(R.layout.item_service, null);
        return view;
    }

    @Override
    public void bindView(View parent, View child, int position) {
        TextView tvName = child.findViewById(R.id.tv_name);
        TextView tvTime = child.findViewById(R.id.tv_time);
        TextView tvFrom = child.findViewById(R.id.tv_from);
        TextView tvType = child.findViewById(R.id.tv_type);
        // The separator follows the client name only when a name exists, so without a name the
        // text starts with the brand. Brand and vehicle are always joined by a space, even when
        // both are empty.
        tvName.setText((TextUtils.isEmpty(dataList.get(position).getClientName()) ? "" : dataList.get(position).getClientName() + context.getResources().getString(R.string.line)
        )+(TextUtils.isEmpty(dataList.get(position).getBrandName()) ? "" : dataList.get(position).getBrandName())
                + " "+ (TextUtils.isEmpty(dataList.get(position).getVehicleName()) ? "" : dataList.get(position).getVehicleName()));
        // substring(0,5) keeps the first five characters, so "09:30:00" becomes "09:30". A time
        // shorter than five characters shows nothing.
        tvTime.setText(TextUtils.isEmpty(dataList.get(position).getReservationTime()) || dataList.get(position).getReservationTime().length() < 5 ? "" : "今日 "+dataList.get(position).getReservationTime().substring(0,5)+" 到店");
        // Source codes 1 to 6 each set a label, and any other code leaves whatever text tv_from
        // already had.
        switch (dataList.get(position).getReservationFrom()) {
            case 1:
                tvFrom.setText("示例科技");
                break;
            case 2:
                tvFrom.setText("公众号");
                break;
            case 3:
                tvFrom.setText("电话");
                break;
            case 4:
                tvFrom.setText("网站");
                break;
            case 5:
                tvFrom.setText("第三方");
                break;
            case 6:
                tvFrom.setText("其他");
                break;
        }
        // Only codes 1 and 2 set a type label; other codes leave tv_type unchanged.
        switch (dataList.get(position).getReservationType()) {
            case 1:
                tvType.setText("维修");
                break;
            case 2:
                tvType.setText("保养");
                break;
        }
    }
}
