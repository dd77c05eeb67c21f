/*
 * Loads the current dealer's departments, shows them as a checkable list, and on confirm posts the
 * checked items on EventBus with code 0 and closes. The departments list is given to the adapter
 * in initView, and loadData later refills that same list in place. Row taps flip a row's checkbox
 * and record the new state in the adapter by position, and the confirm button reads the adapter's
 * checked items.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.adapter.DepartmentCheckAdapter;
import com.talnevia.mobileoffice.adapter.itemdoctarion.MyDivider;
import com.talnevia.mobileoffice.bean.DepartmentBean;
import com.talnevia.mobileoffice.event.ValueHolder;
import com.talnevia.mobileoffice.http.ApiClient;
import com.talnevia.mobileoffice.http.ProgressSubscriber;
import com.talnevia.mobileoffice.http.ResultCallback;
import com.talnevia.mobileoffice.ui.base.BaseActivity;
import com.talnevia.mobileoffice.utils.session.UserSession;
import com.talnevia.mobileoffice.utils.click.ThrottleGuard;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description 部门
 */

public class DepartmentActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.tv_ensure)
    TextView mTvEnsure;
    private DepartmentCheckAdapter departmentAdapter;
    /**
     * The same list instance backs the adapter, so it must be cleared and refilled rather than
     * reassigned, or the adapter would keep showing the old list.
     */
    private List<DepartmentBean.DataBean> departments = new ArrayList<>();
    public static void start(Context context) {
        Intent intent = new Intent(context, DepartmentActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_department;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.addItemDecoration(new MyDivider(this, 14));
        departmentAdapter = new DepartmentCheckAdapter(departments);
        mRecycler.setAdapter(departmentAdapter);
        departmentAdapter.setOnItemClickListener(this);
        mTvEnsure.setOnClickListener(this);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // The request carries the dealer id from UserSession, so the list depends on the signed-in
        // session.
        addSubscription(ApiClient.getInstance().getDepartments(new ProgressSubscriber(new ResultCallback<DepartmentBean>() {
            @Override
            public void onSuccess(DepartmentBean bean) {
                // Null data leaves the current list and check state unchanged.
                if (bean.getData() != null) {
                    departments.clear();
                    departments.addAll(bean.getData());
                    // Check state is reset to the new row count before the refresh, so stale
                    // checks from an earlier list are not carried over.
                    departmentAdapter.resetChecked(departments.size());
                    departmentAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Throwable e) {
            }
        }), UserSession.getInstance().getDealerId()));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Flips the row's own checkbox view, then passes the new state to the adapter; tapping a
        // checked row unchecks it.
        CheckBox cb = view.findViewById(R.id.cb);
        cb.setChecked(!cb.isChecked());
        departmentAdapter.setChecked2(position, cb.isChecked());
    }

    @Override
    public void onClick(View view) {
        if (ThrottleGuard.isRepeatedCall(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_ensure:
                //确定
                ValueHolder valueHolder = new ValueHolder(0, departmentAdapter.getCheckedItems());
                EventBus.getDefault().post(valueHolder);
                finish();
                break;
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

}
