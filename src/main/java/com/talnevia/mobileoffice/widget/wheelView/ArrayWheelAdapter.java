/*
 * Binds each item of any type to a reusable WheelItem row. A CharSequence is set as given, so
 * styled text keeps its spans. Any other item is shown through toString, which requires items to
 * be non-null.
 */
package com.talnevia.mobileoffice.widget.wheelView;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 文字滚轮适配器
 */
public class ArrayWheelAdapter<T> extends BaseWheelAdapter<T> {

	/**
	 * 上下文
	 */
	private Context context;

	/**
	 * 构造方法
	 * 
	 * @param context
	 *            上下文
	 */
	public ArrayWheelAdapter(Context context) {
		this.context = context;
	}

	@Override
	public View bindView(int position, View convertView, ViewGroup parent) {
		// Reuses the row the wheel passes back and builds a WheelItem only when none is given.
		if (convertView == null) {
			convertView = new WheelItem(context);
		}
		WheelItem wheelItem = (WheelItem) convertView;
		T data = getItem(position);
		if (data instanceof CharSequence) {
			wheelItem.setText((CharSequence) data);
		} else {
			wheelItem.setText(data.toString());
		}
		return convertView;
	}
}
