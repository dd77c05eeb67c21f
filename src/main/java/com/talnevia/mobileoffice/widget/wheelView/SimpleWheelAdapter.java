/*
 * Binds ImageTextItem entries to WheelItem rows that show an image beside text, reusing any row
 * the wheel passes back.
 */
package com.talnevia.mobileoffice.widget.wheelView;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class SimpleWheelAdapter extends BaseWheelAdapter<ImageTextItem> {
    /**
     * 上下文
     */
    private Context context;

    public SimpleWheelAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = new WheelItem(context);
        }
        WheelItem wheelItem = (WheelItem) convertView;
        // setImage also makes the image visible, and each bind sets a new image, so the image
        // stays shown even on reused rows.
        wheelItem.setImage(dataList.get(position).getImageRes());
        wheelItem.setText(dataList.get(position).getText());
        return convertView;
    }
}
