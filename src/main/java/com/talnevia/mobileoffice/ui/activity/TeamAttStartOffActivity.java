/*
 * Lists team attendance entries for one date and status under a caller-supplied title, using the
 * team-attendance request. start writes date, status and title into the intent, and handleIntent
 * reads them. loadData sends date and status with the session's user and dealer ids. A reply that
 * is flagged as success and carries a non-empty list fills the adapter; otherwise an empty layout
 * shows. Pulling to refresh runs loadData again.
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
import com.talnevia.mobileoffice.bean.TeamAttendanceBean;
import com.talnevia.mobileoffice.http.ApiClient;
import com.talnevia.mobileoffice.http.ProgressSubscriber;
import com.talnevia.mobileoffice.http.ResultCallback;
import com.talnevia.mobileoffice.ui.base.BaseActivity;
import com.talnevia.mobileoffice.utils.session.UserSession;

import java.util.List;

public class TeamAttStartOffActivity extends BaseActivity {

    /**
     * Set only from the intent; refreshes reuse the same date and status.
     */
    private String date;
    private int status;
    private String title;
    @BindView(R.id.toolbar_text)
    TextView mToolbarText;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;

    private BaseQuickAdapter adapter = new BaseQuickAdapter<TeamAttendanceBean.DataBean, BaseViewHolder>(R.layout.item_error_attendance) {
        @Override
        protected void convert(BaseViewHolder helper, TeamAttendanceBean.DataBean item) {
            bindItem(helper, item);
        }

        // Rows show time, name and address from each entry in the shared item_error_attendance
        // layout.
        protected void bindItem(BaseViewHolder helper, TeamAttendanceBean.DataBean item) {
            helper.setText(R.id.tv_time, item.getTime())
                    .setText(R.id.tv_name, item.getName())
                    .setText(R.id.tv_location, item.getAddress());
        }
    };

    public static void start(Context context, String date, int status, String title) {
        Intent intent = new Intent(context, TeamAttStartOffActivity.class);
        // The key order differs from the other team lists: here param1 holds date, param2 status
        // and param3 title, and handleIntent must use the same mapping.
        intent.putExtra("param1", date);
        intent.putExtra("param2", status);
        intent.putExtra("param3", title);
        context.startActivity(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        date = intent.getStringExtra("param1");
        title = intent.getStringExtra("param3");
        // Without param2, status defaults to 0, not 1 as in the other two lists.
        status = intent.getIntExtra("param2", 0);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        addSubscription(ApiClient.getInstance().getTeamAttendance(new ProgressSubscriber(new ResultCallback<TeamAttendanceBean>() {
            @Override
            public void onSuccess(TeamAttendanceBean data) {
                List<TeamAttendanceBean.DataBean> list = data.getData();
                // Unlike the other lists, a reply whose isSuccess is false counts as empty even if
                // it carries rows.
                if (list != null && data.isSuccess() && list.size() > 0) {
                    adapter.setNewData(list);
                } else {
                    // Clearing before setting the empty view removes rows from any earlier load.
                    adapter.setNewData(null);
                    adapter.setEmptyView(LayoutInflater.from(TeamAttStartOffActivity.this).inflate(R.layout.layout_empty, null, false));
                }
            }

            @Override
            public void onFailure(Throwable e) {
            }
        }, mSwipe), UserSession.getInstance().getUserId(), date, UserSession.getInstance().getDealerId(), status));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // title comes from the intent, so handleIntent must already have stored it.
        mToolbarText.setText(title);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.addItemDecoration(new MyDivider(this, 15));
        mRecycler.setAdapter(adapter);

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
        return R.layout.activity_team_start_off;
    }
}
