/*
 * Backs an adapter with a list that setData never leaves null. getView forwards to the subclass's
 * bindView, and setData swaps the list and notifies observers.
 */
package com.talnevia.mobileoffice.widget.wheelView;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮适配器基类，子类在 bindView 中绑定 dataList 的数据
 */
public abstract class BaseWheelAdapter<T> extends BaseAdapter {

    protected List<T> dataList = new ArrayList<>();

    public void setData(List<T> list) {
        // Null becomes a new empty list so getCount does not see null. A non-null list is used as
        // given, not copied.
        dataList = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public T getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, parent);
    }

    protected abstract View bindView(int position, View convertView, ViewGroup parent);
}
