/*
 * Shows the absence entries returned by the attendance-error request for one date and status.
 * start packs status and date into an intent, and handleIntent reads them back. loadData sends
 * them, along with the session's user and dealer ids, and registers the request through
 * addSubscription. A successful reply fills the adapter from its absence list, or shows an empty
 * layout when the list is missing or empty. Pulling to refresh runs loadData again through
 * initToolbarBack.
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

public class TeamAbsenceListActivity extends BaseActivity {

    /**
     * status and date come only from the intent, and every request, including refreshes, sends
     * them unchanged.
     */
    private int status;
    private String date;

    @BindView(R.id.toolbar_text)
    TextView mToolbarText;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;

    private BaseQuickAdapter adapter = new BaseQuickAdapter<AttendanceErrBean.DataBean.AbsenceTimesBean, BaseViewHolder>(R.layout.item_team_att_absence) {
        @Override
        protected void convert(BaseViewHolder helper, AttendanceErrBean.DataBean.AbsenceTimesBean item) {
            bindItem(helper,item);

        }

        // absenceType decides the flag passed to each setGone call. Type 0 gives true only for
        // tv_start, 1 only for tv_off, and 2 for both. Any other value gives false for both.
        protected void bindItem(BaseViewHolder helper, AttendanceErrBean.DataBean.AbsenceTimesBean item) {
            helper.setText(R.id.tv_title, item.getUserName())
                    .setGone(R.id.tv_start, item.getAbsenceType() == 0 || item.getAbsenceType() == 2)
                    .setGone(R.id.tv_off, item.getAbsenceType() == 1|| item.getAbsenceType() == 2);
        }
    };

    public static void start(Context context, int status, String date) {
        Intent intent = new Intent(context, TeamAbsenceListActivity.class);
        // These keys must match the ones handleIntent reads back.
        intent.putExtra("param1", status);
        intent.putExtra("param3", date);
        context.startActivity(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);

        // Without a param1 extra, status defaults to 1; a missing date stays null.
        status = intent.getIntExtra("param1", 1);
        date = intent.getStringExtra("param3");
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

        addSubscription(ApiClient.getInstance().getAttendanceErrorDetails(new ProgressSubscriber(new ResultCallback<AttendanceErrBean>() {
            @Override
            public void onSuccess(AttendanceErrBean data) {
                // A null data block, a null absence list or an empty list all take the else
                // branch.
                if (data.getData() != null && data.getData().getAbsenceTimes()!= null && data.getData().getAbsenceTimes().size() > 0) {
                    adapter.setNewData(data.getData().getAbsenceTimes());
                } else {
                    // Clearing first drops rows from an earlier load, so a refresh that returns
                    // nothing shows only the empty layout.
                    adapter.setNewData(null);
                    adapter.setEmptyView(LayoutInflater.from(TeamAbsenceListActivity.this).inflate(R.layout.layout_empty,null,false));
                }
            }

            @Override
            public void onFailure(Throwable e) {
            }
        }, mSwipe), UserSession.getInstance().getUserId(), date, UserSession.getInstance().getDealerId(), status));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The title is fixed here, while the other team lists take theirs from the intent.
        mToolbarText.setText("缺卡");
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.addItemDecoration(new MyDivider(this, 15));
        mRecycler.setAdapter(adapter);

        // A pull reloads with the same status and date; loadData never reads its Bundle, so
        // passing null is harmless.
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
        return R.layout.activity_team_absence_list;
    }
}
