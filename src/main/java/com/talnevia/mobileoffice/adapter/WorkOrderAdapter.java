/*
 * Renders work orders in item_work_order_list. Each row shows the plate, client name and phone,
 * the vinNo, the receivable amount, the creation date, a status label and a nested component list
 * from WorkOrderComponentAdapter. Status 1 shows the divider and the void/edit/complete button
 * bar; statuses 2 and 3 hide both and grey the label. Each button tap passes the bound item and
 * its adapter position at tap time to OnOrderActionListener. With no listener set, the taps do
 * nothing.
 */
package com.talnevia.mobileoffice.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.WorkOrderListResponseBean;
import com.talnevia.mobileoffice.utils.StringHelper;

public class WorkOrderAdapter extends BaseQuickAdapter<WorkOrderListResponseBean.DataBean.PageDataBean,BaseViewHolder> {
    /**
     * These three fields are overwritten on each bind, so afterwards they point at the last bound
     * row's views. Each click listener is attached within that same bind, however, so it still
     * acts for its own row.
     */
    private TextView voidButton;
    private TextView editButton;
    private TextView completeButton;
    private OnOrderActionListener listener;

    public WorkOrderAdapter() {
        super(R.layout.item_work_order_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkOrderListResponseBean.DataBean.PageDataBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, WorkOrderListResponseBean.DataBean.PageDataBean item) {
        TextView tvCarNumber = holder.getView(R.id.tv_car_number);
        TextView tvNamePhone = holder.getView(R.id.tv_name_phone);
        TextView tvStatus = holder.getView(R.id.tv_status);
        TextView tvJNumber = holder.getView(R.id.tv_car_j_number);
        RecyclerView recyclerView = holder.getView(R.id.recycler_view);
        TextView tvPrice = holder.getView(R.id.tv_price);
        View vLine = holder.getView(R.id.view_line);
        RelativeLayout rlButton = holder.getView(R.id.rl_button);
        TextView tvTime = holder.getView(R.id.tv_time);

       voidButton = holder.getView(R.id.tv_zf);
       editButton = holder.getView(R.id.tv_bj);
       completeButton = holder.getView(R.id.tv_wc);

        // An empty or null plate shows "--"; the other texts are set as returned.
        tvCarNumber.setText(TextUtils.isEmpty(item.getPlateNo())?"--":item.getPlateNo() );
        tvNamePhone.setText(item.getClientName() + " | " + item.getClientPhone());
        tvJNumber.setText(item.getVinNo());
        // The amount is prefixed with the R.string.money text and formatted to two decimals.
        tvPrice.setText("应收金额："+mContext.getResources().getString(R.string.money)+ StringHelper.formatTwoDecimals(item.getActualAmount()));
        tvTime.setText(item.getCreateDate());

        // Only statuses 1, 2 and 3 are handled. Any other value keeps the label, colour and
        // button-bar visibility left by the row the recycled view showed before.
        switch (item.getStatus()) {
            case 1:
                tvStatus.setText("待施工");
                vLine.setVisibility(View.VISIBLE);
                rlButton.setVisibility(View.VISIBLE);
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.ff0000));
                break;
            case 2:
                tvStatus.setText("已完成");
                vLine.setVisibility(View.GONE);
                rlButton.setVisibility(View.GONE);
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.ff999999));
                break;
            case 3:
                tvStatus.setText("已作废");
                vLine.setVisibility(View.GONE);
                rlButton.setVisibility(View.GONE);
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.ff999999));
                break;
        }

        // A new nested adapter and layout manager are made on every bind and filled with this
        // order's componentList.
        WorkOrderComponentAdapter adapter = new WorkOrderComponentAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        adapter.setNewData(item.getComponentList());

        // Each lambda captures this bind's item, while the position is looked up only when the
        // button is tapped.
        voidButton.setOnClickListener(v -> onVoidClick(item, holder, v));
        editButton.setOnClickListener(v -> onEditClick(item, holder, v));
        completeButton.setOnClickListener(v -> onCompleteClick(item, holder, v));
    }

    private void onVoidClick(WorkOrderListResponseBean.DataBean.PageDataBean item, BaseViewHolder holder, View v) {
        if (listener != null)
            listener.onVoid(item, holder.getAdapterPosition());
    }

    private void onEditClick(WorkOrderListResponseBean.DataBean.PageDataBean item, BaseViewHolder holder, View v) {
        if (listener != null)
            listener.onEdit(item, holder.getAdapterPosition());
    }

    private void onCompleteClick(WorkOrderListResponseBean.DataBean.PageDataBean item, BaseViewHolder holder, View v) {
        if (listener != null)
            listener.onComplete(item, holder.getAdapterPosition());
    }

    public void setListener(OnOrderActionListener listener) {
        this.listener = listener;
    }

    /**
     * One callback per button. Each receives the order object and its adapter position at the
     * moment of the tap.
     */
    public interface OnOrderActionListener {

        void onVoid(WorkOrderListResponseBean.DataBean.PageDataBean item, int position);

        void onEdit(WorkOrderListResponseBean.DataBean.PageDataBean item, int position);

        void onComplete(WorkOrderListResponseBean.DataBean.PageDataBean item, int position);
    }
}
