/*
 * Lists one person's abnormal punch records in a pull-to-refresh list, with each row showing the
 * punch time, date and address. start passes the user id, a screen title and a type code. loadData
 * sends the viewed user id and the type, together with the signed-in user and dealer ids, to the
 * attendance-errors request and fills attendanceAdapter from the attendances list of the reply.
 * Swiping down repeats the same request.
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

public class PersonalAttErrListActivity extends BaseActivity {

    @BindView(R.id.toolbar_text)
    TextView mToolbarText;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;

    private String userId;
    private String title;
    private int type;

    /**
     * Keys follow argument order, param1 to param3, and handleIntent reads them back under the
     * same keys.
     */
    public static void start(Context context, String param1, String param2, int param3) {
        Intent intent = new Intent(context, PersonalAttErrListActivity.class);
        intent.putExtra("param1", param1);
        intent.putExtra("param2", param2);
        intent.putExtra("param3", param3);
        context.startActivity(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        userId = intent.getStringExtra("param1");
        title = intent.getStringExtra("param2");
        // A missing type falls back to 0, unlike the absence screen, which defaults to 1.
        type = intent.getIntExtra("param3", 0);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // The swipe layout goes to the subscriber together with the request. onFailure leaves the
        // current rows as they are.
        addSubscription(ApiClient.getInstance().getAttendanceErrors(new ProgressSubscriber(new ResultCallback<AttendanceErrBean>() {

            @Override
            public void onSuccess(AttendanceErrBean data) {
                // An empty or null list clears rows from an earlier load and installs the empty
                // view.
                if (data.getData() != null && data.getData().getAttendances() != null && data.getData().getAttendances().size() > 0) {
                    attendanceAdapter.setNewData(data.getData().getAttendances());
                } else {
                    attendanceAdapter.setNewData(null);
                    attendanceAdapter.setEmptyView(LayoutInflater.from(PersonalAttErrListActivity.this).inflate(R.layout.layout_empty, null, false));
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        }, mSwipe), UserSession.getInstance().getUserId(), userId, UserSession.getInstance().getDealerId(), type));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The title comes straight from the intent, so an absent extra leaves the toolbar with no
        // text.
        mToolbarText.setText(title);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.addItemDecoration(new MyDivider(this, 15));
        mRecycler.setAdapter(attendanceAdapter);

        // initToolbarBack only forwards to loadData with a null bundle, which loadData ignores.
        mSwipe.setOnRefreshListener(() -> initToolbarBack());
    }

    private void initToolbarBack() {
        loadData(null);
    }

    /**
     * Created with the field, so it is ready before initView attaches it to the list and before
     * any response arrives.
     */
    private BaseQuickAdapter attendanceAdapter = new BaseQuickAdapter<AttendanceErrBean.DataBean.AttendancesBean, BaseViewHolder>(R.layout.item_error_attendance) {
        @Override
        protected void convert(BaseViewHolder helper, AttendanceErrBean.DataBean.AttendancesBean item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder helper, AttendanceErrBean.DataBean.AttendancesBean item) {
            // tv_name receives the punch date, not a name; tv_time gets the punch time and
            // tv_location the address.
            helper.setText(R.id.tv_time, item.getPunchTime())
                    .setText(R.id.tv_name, item.getPunchDate())
                    .setText(R.id.tv_location, item.getPunchAddress());
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_att_err_list;
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }
}
