/*
 * Shows the merchant name of each OperatorListBean in a wheel, using a row inflated from
 * R.layout.item_wheel. The row's TextView is found once and cached in a ViewHolder stored as the
 * view's tag, so reused rows skip findViewById.
 */
package com.talnevia.mobileoffice.widget.wheelView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.OperatorListBean;

public class DelaerWheelAdapter extends BaseWheelAdapter<OperatorListBean> {

    private Context context;

    public DelaerWheelAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected View bindView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with a null root, so layout_ attributes on the layout's root element are
            // not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_wheel, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.item_name);
            convertView.setTag(holder);
        } else {
            // A reused row always comes from this adapter, so its tag is the holder set when it
            // was created.
            holder = (ViewHolder) convertView.getTag();
        }
        // Reads the list directly from the base adapter, so position must be within it.
        holder.nameView.setText( dataList.get(position).getMerchantName());
        return convertView;
    }

    static class ViewHolder {
        TextView nameView;
    }
}
