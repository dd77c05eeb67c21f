/*
 * Lists departments with an initial letter, name and user count, and filters them by name through
 * an Android Filter. The first filtering run copies the adapter's current data into originalData,
 * and that single copy is the source for every later run. publishResults replaces the shown list
 * with the matches via setNewData, so clearing the query brings back the full copy.
 */
package com.talnevia.mobileoffice.adapter;

import android.widget.Filter;
import android.widget.Filterable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.NewContractListBean;

import java.util.ArrayList;
import java.util.List;

public class ContactSearchAdapter extends BaseQuickAdapter<NewContractListBean.DataBean.DepaListBean, BaseViewHolder> implements Filterable {
    /**
     * Guards the copies of originalData, since Filter runs performFiltering on a worker thread
     * while publishResults runs on the UI thread.
     */
    private final Object lock = new Object();
    // 原数据
    private ArrayList<NewContractListBean.DataBean.DepaListBean> originalData;
    private ContactFilter filter;

    public ContactSearchAdapter() {
        super(R.layout.layout_item_contact_new);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewContractListBean.DataBean.DepaListBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, NewContractListBean.DataBean.DepaListBean depaListBean){
        // Department names must be non-empty for substring(0, 1).
        holder
                .setText(R.id.tv_surname, depaListBean.getName().substring(0, 1))
                .setText(R.id.tv_name, depaListBean.getName())
                .setText(R.id.tv_count, "(" + depaListBean.getUserCount() + ")");
    }

    @Override
    public Filter getFilter() {
        // Created lazily once and reused for every getFilter call.
        if (filter == null) {
            filter = new ContactFilter();
        }
        return filter;
    }

    private class ContactFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();
            if (originalData == null) {
                synchronized (lock) {
                    originalData = new ArrayList<>(getData());
                }
            }
            // A null or empty prefix restores the whole copied list as a fresh list.
            if (prefix == null || prefix.length() == 0) {
                ArrayList<NewContractListBean.DataBean.DepaListBean> list;
                synchronized (lock) {
                    list = new ArrayList<>(originalData);
                }
                results.values = list;
                results.count = list.size();
            } else {
                // Matching is case-insensitive in the default locale: a name matches if it starts
                // with the prefix or any space-separated word does, e.g. prefix "sa" matches
                // "North Sales" through its second word. Each name is added at most once and the
                // original order is kept.
                String prefixString = prefix.toString().toLowerCase();
                ArrayList values;
                synchronized (lock) {
                    values = new ArrayList<>(originalData);
                }

                final int count = values.size();
                final ArrayList<NewContractListBean.DataBean.DepaListBean> newValues = new ArrayList<>();

                for (int i = 0; i < count; i++) {
                    final NewContractListBean.DataBean.DepaListBean value = (NewContractListBean.DataBean.DepaListBean) values.get(i);
                    final String valueText = value.getName().toLowerCase();
                    // First match against the whole, non-splitted value
                    if (valueText.startsWith(prefixString)) {
                        newValues.add(value);

                    } else {
                        final String[] words = valueText.split(" ");
                        final int wordCount = words.length;
                        for (int k = 0; k < wordCount; k++) {
                            if (words[k].startsWith(prefixString)) {
                                newValues.add(value);
                                break;
                            }
                        }
                    }
                }
                results.values = newValues;
                results.count = newValues.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            setNewData((List<NewContractListBean.DataBean.DepaListBean>) results.values);
        }
    }
}
