/*
 * Lists task categories, each row showing its total count and an unread badge. Tapping a row opens
 * TaskListActivity with that row's type and title. The list loads through loadData at start, again
 * on pull-to-refresh, and whenever an EventBus ValueHolder with index 7 arrives, such as the one
 * TaskDetailActivity posts after a submit.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.adapter.itemdoctarion.MyDivider;
import com.talnevia.mobileoffice.bean.ProcessStateListBean;
import com.talnevia.mobileoffice.event.ValueHolder;
import com.talnevia.mobileoffice.http.ApiClient;
import com.talnevia.mobileoffice.http.ProgressSubscriber;
import com.talnevia.mobileoffice.http.ResultCallback;
import com.talnevia.mobileoffice.ui.base.BaseActivity;
import com.talnevia.mobileoffice.widget.BadgeView;

/**
 * @描述: 任务管理
 */
public class TaskStateActivity extends BaseActivity {

    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.toolbar_text)
    TextView mToolbarText;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;

    /**
     * Created when the field is initialised and attached to the RecyclerView later in initView;
     * each row uses item_approval_state.
     */
    private BaseQuickAdapter adapter = new BaseQuickAdapter<ProcessStateListBean.DataBean, BaseViewHolder>(R.layout.item_approval_state) {
        @Override
        protected void convert(BaseViewHolder helper, ProcessStateListBean.DataBean item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder helper, ProcessStateListBean.DataBean item) {
            // A totalCount of 5 shows "累计 5 条", meaning 5 items in total.
            helper.setText(R.id.tv_count, "累计 " + item.getTotalCount() + " 条")
                    .setText(R.id.tv_type_name, item.getTitle());
            BadgeView badge = helper.getView(R.id.tv_unread_count);
            // The badge shows the row's unchecked count.
            badge.setBadgeCount(item.getUnCheckCount());
        }
    };

    public static void start(Context context) {
        Intent intent = new Intent(context, TaskStateActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_state;
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // The swipe layout is passed to ProgressSubscriber along with the callback.
        addSubscription(ApiClient.getInstance().getProcessStates(
                new ProgressSubscriber(new ResultCallback<ProcessStateListBean>() {
                    @Override
                    public void onSuccess(ProcessStateListBean processStateListBean) {
                        // The list is replaced only on success with non-null data, so a failed or
                        // empty response keeps the rows already shown.
                        if (processStateListBean.isSuccess()&&processStateListBean.getData()!=null) {
                            adapter.setNewData(processStateListBean.getData());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                }, mSwipe)));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mToolbarText.setText("任务管理");
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(adapter);
        mRecycler.addItemDecoration(new MyDivider(this, 14, true));
        // The lambda's adapter parameter hides the field, and onItemClick reads the row from the
        // field.
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        mSwipe.setOnRefreshListener(this::refresh);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position is the tapped row, so this is the category whose type and title are passed on.
        ProcessStateListBean.DataBean dataBean = ((ProcessStateListBean.DataBean) this.adapter.getItem(position));
        TaskListActivity.start(this, dataBean.getType(), dataBean.getTitle());
    }

    private void refresh() {
        // The null argument stands for the saved state; the shown loadData does not read it.
        loadData(null);
    }

    @Override
    protected void handleEvent(ValueHolder event) {
        // Only index 7 triggers a reload; every other event index is ignored.
        if (event.getIndex() == 7) {
            loadData(null);
        }
    }
}
