/*
 * Binds one attendance trace record per row: the time, a clickable thumbnail, and an address line
 * that may carry a styled tag. convert hands off to bindTraceItem, so a subclass can change the
 * binding while BaseQuickAdapter still drives it.
 */
package com.talnevia.mobileoffice.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.UserTraceByDayBean;
import com.talnevia.mobileoffice.utils.ImageLoader2;
import com.talnevia.mobileoffice.utils.SpanUtils;

import java.util.List;

public class AttendanceTraceAdapter extends BaseQuickAdapter<UserTraceByDayBean.DataBean, BaseViewHolder> {
    public AttendanceTraceAdapter(List<UserTraceByDayBean.DataBean> data) {
        super(R.layout.item_my_attendance, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserTraceByDayBean.DataBean item) {
        bindTraceItem(helper, item);
    }

    protected void bindTraceItem(BaseViewHolder helper, UserTraceByDayBean.DataBean item) {
        // Registering iv_location as a child click routes taps to the adapter's item-child click
        // callback instead of a listener set here.
        helper.setText(R.id.tv_time, item.getTime())
                .addOnClickListener(R.id.iv_location);

        ImageView iv_location = helper.getView(R.id.iv_location);

        ImageLoader2.loadImageWithPlaceholder(mContext, item.getImgUrl(), iv_location, R.drawable.ic_icon);
        // Punch type 3 hides the image with GONE, so it takes no space. Every other type shows it
        // again, which a reused holder needs.
        if (item.getPunchType() == 3)
            iv_location.setVisibility(View.GONE);
        else
            iv_location.setVisibility(View.VISIBLE);

        TextView tv_location = helper.getView(R.id.tv_location);

        if (TextUtils.isEmpty(item.getTag())) {
            tv_location.setText(item.getAddress());

        } else {
            // With a tag, the address keeps its normal size and the tag follows it at 0.9 size,
            // with its own text and background colours.
            tv_location.setText(SpanUtils.newBuilder("")
                    .setText(item.getAddress())
                    .setRelativeSize(1.f)
                    .setText(item.getTag())
                    .setRelativeSize(0.9f)
                    .setForegroundColor(mContext.getResources().getColor(R.color.FE1))
                    .setBackgroundColor(mContext.getResources().getColor(R.color.FE0))
                    .build());
        }


    }
}
