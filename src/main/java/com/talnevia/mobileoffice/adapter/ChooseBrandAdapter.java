/*
 * Supplies row views for an indexablerv list of brands. Title rows show an index string and
 * content rows show a brand's name. Each row kind inflates its own layout into its own holder
 * type. Each bind method casts the holder back to that type, so the create and bind methods for a
 * row kind must stay paired.
 */
package com.talnevia.mobileoffice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.ChooseBrandResponseBean;

import me.yokeyword.indexablerv.IndexableAdapter;

public class ChooseBrandAdapter extends IndexableAdapter<ChooseBrandResponseBean.DataBean> {

    /**
     * Built once from the constructor's context and reused for every row.
     */
    private LayoutInflater mInflater;

    public ChooseBrandAdapter(Context context) {
        super();
        mInflater = LayoutInflater.from(context);
    }

    // 创建 IndexViewHolder
    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = mInflater.inflate(R.layout.item_index_contact, parent, false);
        return new IndexViewHolder(view);
    }

    // 创建 ContactViewHolder
    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_contact, parent, false);
        return new ContactViewHolder(view);
    }

    // 绑定 IndexViewHolder 数据
    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        // The cast depends on the library passing the holder made by onCreateTitleViewHolder; a
        // holder of the other kind would throw ClassCastException.
        IndexViewHolder vh = (IndexViewHolder) holder;
        vh.indexView.setText(indexTitle);
    }

    // 绑定 ContactViewHolder 数据
    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, ChooseBrandResponseBean.DataBean entity) {
        ContactViewHolder vh = (ContactViewHolder) holder;
        vh.nameView.setText(entity.getName());
    }

    private class ContactViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        public ContactViewHolder(View itemView) {
            super(itemView);
            // The view is looked up once per holder, so binding only has to set text.
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

    private class IndexViewHolder extends RecyclerView.ViewHolder {
        TextView indexView;

        public IndexViewHolder(View itemView) {
            super(itemView);
            indexView = (TextView) itemView.findViewById(R.id.tv_index);
        }
    }

}
