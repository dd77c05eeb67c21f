/*
 * Lists the attendance records returned by the attendance-error request for one date and status,
 * under a title chosen by the caller. start stores status, title and date in the intent, and
 * handleIntent restores them. loadData sends date and status with the session's user and dealer
 * ids. On success the adapter receives the reply's attendances list, or an empty layout shows when
 * there is none. A pull to refresh calls loadData again.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.adapter.itemdoctarion.MyDivider;
import com.talnevia.mobileoffice.bean.AttendanceErrBean;
import com.talnevia.mobileoffice.http.ApiClient;
import com.talnevia.mobileoffice.http.ProgressSubscriber;
import com.talnevia.mobileoffice.http.ResultCallback;
import com.talnevia.mobileoffice.ui.base.BaseActivity;
import com.talnevia.mobileoffice.utils.session.UserSession;

public class TeamAttErrListActivity extends BaseActivity {

    /**
     * All three come from the intent: initView reads only title, and each request reads status and
     * date.
     */
    private int status;
    private String date;
    private String title;

    @BindView(R.id.toolbar_text)
    TextView mToolbarText;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;

    /**
     * Each row shows punch time, user name and punch address in item_error_attendance, the same
     * row layout TeamAttStartOffActivity uses.
     */
    private BaseQuickAdapter adapter = new BaseQuickAdapter<AttendanceErrBean.DataBean.AttendancesBean, BaseViewHolder>(R.layout.item_error_attendance) {
        @Override
        protected void convert(BaseViewHolder helper, AttendanceErrBean.DataBean.AttendancesBean item) {
            bindItem(helper,item);

        }

        protected void bindItem(BaseViewHolder helper, AttendanceErrBean.DataBean.AttendancesBean item) {
            helper.setText(R.id.tv_time, item.getPunchTime())
                    .setText(R.id.tv_name, item.getUserName())
                    .setText(R.id.tv_location, item.getPunchAddress());
        }
    };

    /**
     * status goes under param1, title under param2 and date under param3, matching the reads in
     * handleIntent.
     */
    public static void start(Context context, int status, String title, String date) {
        Intent intent = new Intent(context, TeamAttErrListActivity.class);
        intent.putExtra("param1", status);
        intent.putExtra("param2", title);
        intent.putExtra("param3", date);
        context.startActivity(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);

        // A missing param1 gives status 1; missing strings stay null.
        status = intent.getIntExtra("param1", 1);
        title = intent.getStringExtra("param2");
        date = intent.getStringExtra("param3");
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // The request and its arguments are the same as in TeamAbsenceListActivity; only the list
        // taken from the reply differs.
        addSubscription(ApiClient.getInstance().getAttendanceErrorDetails(new ProgressSubscriber(new ResultCallback<AttendanceErrBean>() {
            @Override
            public void onSuccess(AttendanceErrBean data) {
                if (data.getData() != null && data.getData().getAttendances()!= null && data.getData().getAttendances().size() > 0) {
                    adapter.setNewData(data.getData().getAttendances());
                } else {
                    // Passing null before setting the empty view clears rows left from a previous
                    // load.
                    adapter.setNewData(null);
                    adapter.setEmptyView(LayoutInflater.from(TeamAttErrListActivity.this).inflate(R.layout.layout_empty,null,false));
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        }, mSwipe), UserSession.getInstance().getUserId(), date, UserSession.getInstance().getDealerId(), status));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Relies on handleIntent having already stored title.
        mToolbarText.setText(title);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.addItemDecoration(new MyDivider(this, 15));
        mRecycler.setAdapter(adapter);

        // Refreshing reuses the stored status and date, so it repeats the same query.
        mSwipe.setOnRefreshListener(() -> initToolbarBack());
    }

    private void initToolbarBack() {
        loadData(null);
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_attendance_err_list;
    }
}
