/*
 * Shows one person's missing-punch records in a pull-to-refresh list. start passes the user id and
 * an absence type. loadData sends both, together with the signed-in user and dealer ids, to the
 * attendance-errors request and fills absenceAdapter from the absence times in the reply. A swipe
 * gesture reruns loadData, and each request hands the swipe layout to its subscriber.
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

public class PersonalAbsenceActivity extends BaseActivity {

    @BindView(R.id.toolbar_text)
    TextView mToolbarText;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;

    private int absenceType;
    private String userId;

    /**
     * Note the argument order: the String second parameter is stored under "param3" and the int
     * third parameter under "param1", matching the keys handleIntent reads.
     */
    public static void start(Context context, String param2, int param1) {
        Intent intent = new Intent(context, PersonalAbsenceActivity.class);
        intent.putExtra("param1", param1);
        intent.putExtra("param3", param2);
        context.startActivity(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // A missing type falls back to 1, and a missing user id leaves userId null in the request.
        absenceType = intent.getIntExtra("param1", 1);
        userId = intent.getStringExtra("param3");
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // The request carries the signed-in user's id and the viewed user's id as separate
        // arguments, followed by the dealer id and the type. onFailure leaves any current rows in
        // place.
        addSubscription(ApiClient.getInstance().getAttendanceErrors(new ProgressSubscriber(new ResultCallback<AttendanceErrBean>() {

            @Override
            public void onSuccess(AttendanceErrBean data) {
                // An empty or null list installs the empty view. Rows from an earlier load
                // are cleared on this branch.
                if (data.getData() != null && data.getData().getAbsenceTimes() != null && data.getData().getAbsenceTimes().size() > 0) {
                    absenceAdapter.setNewData(data.getData().getAbsenceTimes());
                } else {
                    absenceAdapter.setNewData(null);
                    absenceAdapter.setEmptyView(LayoutInflater.from(PersonalAbsenceActivity.this).inflate(R.layout.layout_empty, null, false));
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        }, mSwipe), UserSession.getInstance().getUserId(), userId, UserSession.getInstance().getDealerId(), absenceType));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mToolbarText.setText("缺卡");
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.addItemDecoration(new MyDivider(this, 15));
        mRecycler.setAdapter(absenceAdapter);

        // A pull runs the same request as the first load. initToolbarBack only forwards to
        // loadData with a null bundle, which loadData does not read.
        mSwipe.setOnRefreshListener(() -> initToolbarBack());
    }

    private void initToolbarBack() {
        loadData(null);
    }

    /**
     * Built at field initialisation, so it already exists when initView attaches it and when the
     * first response arrives.
     */
    private BaseQuickAdapter absenceAdapter = new BaseQuickAdapter<AttendanceErrBean.DataBean.AbsenceTimesBean, BaseViewHolder>(R.layout.item_team_att_absence) {
        @Override
        protected void convert(BaseViewHolder helper, AttendanceErrBean.DataBean.AbsenceTimesBean item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder helper, AttendanceErrBean.DataBean.AbsenceTimesBean item) {
            // The second argument is true on tv_start for types 0 and 2, and on tv_off for types 1
            // and 2. Type 2 therefore sets both, and any other value, for example 3, sets neither.
            helper.setText(R.id.tv_title, item.getEntryDate())
                    .setGone(R.id.tv_start, item.getAbsenceType() == 0 || item.getAbsenceType() == 2)
                    .setGone(R.id.tv_off, item.getAbsenceType() == 1 || item.getAbsenceType() == 2);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_absence;
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }
}
