/*
 * Lists work orders requested with status code 3 as a paged list with load-more, and lets the user
 * act on each row. createApi builds each request from the inherited page fields plus this
 * fragment's pageNumber and keyword filters, and extractItems pulls the rows out of the response.
 * Event-bus messages change those filters and trigger onRefresh. A row action either opens the
 * order editor or, after a confirm dialog, posts a status change and reloads the list when the
 * server reports success. The in-progress and pending fragments differ from this one only in the
 * status code, event indices and editor mode.
 */
package com.talnevia.mobileoffice.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import rx.Observable;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.adapter.WorkOrderAdapter;
import com.talnevia.mobileoffice.bean.AddOrderBean;
import com.talnevia.mobileoffice.bean.WorkOrderListResponseBean;
import com.talnevia.mobileoffice.event.ValueHolder;
import com.talnevia.mobileoffice.http.ApiClient;
import com.talnevia.mobileoffice.http.LoadingSubscriber;
import com.talnevia.mobileoffice.http.ResultCallback;
import com.talnevia.mobileoffice.ui.activity.OpenOrderActivity;
import com.talnevia.mobileoffice.ui.base.NewLoadingFragment;
import com.talnevia.mobileoffice.utils.UiUtils;
import com.talnevia.mobileoffice.utils.click.ThrottleGuard;

import java.util.List;

public class ClosedOrderFragment extends NewLoadingFragment<WorkOrderListResponseBean> {
    /**
     * Assigned only in createAdapter, and initView attaches the row action listener to it.
     */
    private WorkOrderAdapter orderAdapter;
    /**
     * Extra filter sent with every request, separate from the inherited page counter. It starts at
     * 1 and event 50 replaces it.
     */
    private int pageNumber=1;
    /**
     * Search text sent with every request. Null means no keyword, and a new pageNumber resets it.
     */
    private String keyword=null;

    @Override
    protected BaseQuickAdapter createAdapter() {
        orderAdapter = new WorkOrderAdapter();
        return orderAdapter;
    }

    @Override
    protected Observable<WorkOrderListResponseBean> createApi() {
        // The status code 3 is fixed for this list. pageNumber and keyword follow the latest
        // events.
        return ApiClient.getInstance().getWorkOrders(page, pageSize, 3,pageNumber,keyword);
    }

    @Override
    protected List extractItems(WorkOrderListResponseBean response) {
        // An unsuccessful response yields null instead of a list.
        return response.isSuccess() ? response.getData().getPageData() : null;
    }

    @Override
    protected void handleEvent(ValueHolder holder) {
        // Event 50 carries an int filter and clears the keyword, so the new filter starts
        // unsearched. Event 53 carries search text and keeps the filter. For example, (50, 2)
        // followed by (53, "pump") queries with pageNumber 2 and keyword "pump". Other indices are
        // ignored, and the casts throw if a value has a different type.
        if(holder.getIndex()==50){
            pageNumber=(int)holder.getValue();
            keyword=null;
            onRefresh();
        }else if(holder.getIndex()==53){
            keyword=(String)holder.getValue();
            onRefresh();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // orderAdapter stays null until createAdapter has run, so the listener is set after
        // super.initView.
        orderAdapter.setListener(new WorkOrderAdapter.OnOrderActionListener() {
            @Override
            public void onVoid(WorkOrderListResponseBean.DataBean.PageDataBean dataBean, int orderPosition) {
                int id = dataBean.getId();
                // Voiding sends status 3 for this order id once confirmed.
                showConfirmDialog("确定作废该工单？",id,3);
            }
            @Override
            public void onEdit(WorkOrderListResponseBean.DataBean.PageDataBean dataBean, int orderPosition) {
                // Opens the editor in mode 6 with the order and its component list.
                OpenOrderActivity.start(getContext(),6,dataBean,dataBean.getComponentList());
            }
            @Override
            public void onComplete(WorkOrderListResponseBean.DataBean.PageDataBean dataBean, int orderPosition) {
                int id = dataBean.getId();
                // Completing sends status 2 for this order id once confirmed.
                showConfirmDialog("确定该工单施工完成？",id,2);
            }
        });
    }
    /**
     * The false argument keeps the custom view out of a scroll wrapper. The positive button
     * carries id and status into onConfirmClicked, and the negative button only dismisses.
     */
    private void showConfirmDialog(String title,int id,int appointmentStatus) {
        MaterialDialog dialog = new MaterialDialog.Builder(getContext())
                .customView(R.layout.layout_warn_dialog, false)
                .show();
        View dialogView = dialog.getCustomView();
        TextView titleView=(TextView)dialogView.findViewById(R.id.tv_content);
        titleView.setText(title);
        dialogView.findViewById(R.id.tv_positive).setOnClickListener(v -> onConfirmClicked(dialogView,dialog,id,appointmentStatus,v));
        dialogView.findViewById(R.id.tv_negative).setOnClickListener(v -> onCancelClicked(dialog,v));
    }
    /**
     * Taps are filtered by a throttle keyed on the dialog view's id, so a fast double tap submits
     * only once.
     */
    private void onConfirmClicked(View dialogView,MaterialDialog dialog,int id,int appointmentStatus,View view) {
        //防止重复点击
        if (ThrottleGuard.isRepeatedCall(dialogView.getId())) {
            return;
        }
        // Dismissing before the request means the same dialog cannot send a second change.
        dialog.dismiss();
        submitOrderAction(id,appointmentStatus);
    }
    private static void onCancelClicked(MaterialDialog dialog, View view) {
        dialog.dismiss();
    }
    private void submitOrderAction(int id, int appointmentStatus){
        // The LoadingSubscriber receives the inherited mSwipe view. On success the server message
        // is toasted and the list reloads to show the changed order. An unsuccessful response or a
        // failure leaves the list as it is.
        addSubscription(ApiClient.getInstance().getAppointmentStats(new LoadingSubscriber<AddOrderBean>(new ResultCallback<AddOrderBean>() {
            @Override
            public void onSuccess(AddOrderBean response) {
                if (response.isSuccess()) {
                    UiUtils.showShortToast(response.getMessage());
                    onRefresh();
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        }, mSwipe),id,appointmentStatus));
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    /**
     * Needed for handleEvent to receive the filter messages.
     */
    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_maintain_order;
    }
}
