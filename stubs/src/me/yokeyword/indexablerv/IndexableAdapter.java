// Stand-in for IndexableRecyclerView (not served by the registry): supplies the title rows (one
// per index letter) and the content rows of an IndexableLayout.
package me.yokeyword.indexablerv;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class IndexableAdapter<T extends IndexableEntity> {
    private List<T> mDatas;
    private OnItemContentClickListener<T> mContentClickListener;
    private Runnable mDataObserver;

    public abstract RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    /** The layout files the items by letter; click positions refer to this list. */
    public void setDatas(List<T> datas) {
        mDatas = datas;
        if (mDataObserver != null) {
            mDataObserver.run();
        }
    }

    public void setOnItemContentClickListener(OnItemContentClickListener<T> listener) {
        mContentClickListener = listener;
    }

    List<T> getDatas() {
        return mDatas;
    }

    OnItemContentClickListener<T> getOnItemContentClickListener() {
        return mContentClickListener;
    }

    void setDataObserver(Runnable observer) {
        mDataObserver = observer;
    }

    public interface OnItemContentClickListener<T> {
        /**
         * @param originalPosition the item's index in the list given to setDatas
         * @param currentPosition  the row's position in the indexed list
         */
        void onItemClick(View v, int originalPosition, int currentPosition, T entity);
    }
}
