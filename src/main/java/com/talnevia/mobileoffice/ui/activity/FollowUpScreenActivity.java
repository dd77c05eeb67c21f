/*
 * Presents a filter screen for follow-up records. loadData fetches the client statuses for the
 * current dealer and shows them in a three-column grid, with a checked "any" (不限) entry placed
 * first. Users toggle statuses and pick start and end dates through one shared time picker; each
 * pick re-checks that the end is not before the start. Confirming collects the checked status ids
 * and both dates, posts them on the default EventBus in a ValueHolder tagged 20, and closes the
 * screen. Touching the back area closes the screen without posting anything.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.adapter.ClientStatusScreenAdapter;
import com.talnevia.mobileoffice.bean.ClientAttrBean;
import com.talnevia.mobileoffice.bean.FollowUpScreenEventBean;
import com.talnevia.mobileoffice.event.ValueHolder;
import com.talnevia.mobileoffice.http.ApiClient;
import com.talnevia.mobileoffice.http.LoadingSubscriber;
import com.talnevia.mobileoffice.http.ResultCallback;
import com.talnevia.mobileoffice.ui.base.BaseActivity;
import com.talnevia.mobileoffice.utils.DateUtils;
import com.talnevia.mobileoffice.utils.TimePickerFactory;
import com.talnevia.mobileoffice.utils.UiUtils;
import com.talnevia.mobileoffice.utils.click.ThrottleGuard;
import com.talnevia.mobileoffice.utils.session.UserSession;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FollowUpScreenActivity extends BaseActivity {

    @BindView(R.id.recycler_state)
    RecyclerView mRecyclerState;
    @BindView(R.id.tv_reset)
    TextView mTvReset;
    @BindView(R.id.tv_ok)
    TextView mTvOk;
    @BindView(R.id.tv_start_date)
    TextView mTvStart;
    @BindView(R.id.tv_end_date)
    TextView mTvEnd;
    /**
     * Filled by loadData and read back by submitFilter. The checked flags in its list are the
     * screen's only status selection state.
     */
    private ClientStatusScreenAdapter statusAdapter;
    /**
     * One picker serves both date fields. show(v) passes in the tapped field, and onDateSelected
     * receives it as the view to write into.
     */
    private TimePickerView timePicker;

    public static void start(Context context) {
        Intent intent = new Intent(context,FollowUpScreenActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        addSubscription(ApiClient.getInstance().getClientAttributes(new LoadingSubscriber<>(new ResultCallback<ClientAttrBean>() {
            @Override
            public void onSuccess(ClientAttrBean longResult) {

                if(longResult.isSuccess()){
                    ClientAttrBean.DataBean data = longResult.getData();
                    List<ClientAttrBean.DataBean.ClientStatusBean> clientStatus = data.getClientStatus();
                    ClientAttrBean.DataBean.ClientStatusBean clientStatusBean = new ClientAttrBean.DataBean.ClientStatusBean();
                    clientStatusBean.setChecked(true);
                    clientStatusBean.setAttrName("不限");
                    // The server's list is changed in place: the extra entry goes to index 0, and
                    // resetStatus and submitFilter both rely on that position.
                    clientStatus.add(0,clientStatusBean);
                    statusAdapter.setNewData(clientStatus);

                }

            }

            @Override
            public void onFailure(Throwable t) {

            }
        },this),
                UserSession.getInstance().getDealerId()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_follow_up_screen;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        mRecyclerState.setLayoutManager(new GridLayoutManager(this,3));
        statusAdapter = new ClientStatusScreenAdapter();
        mRecyclerState.setAdapter(statusAdapter);

        statusAdapter.setOnItemClickListener(this::onItemClick);
        timePicker = TimePickerFactory.createDefaultTimePicker(this, this::onDateSelected);
    }

    /**
     * Toggling is left to the adapter by position, including the "any" entry at 0.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        statusAdapter.toggleChecked(position);

    }
    /**
     * Writes the date as yyyy-MM-dd into whichever field opened the picker, then validates the
     * pair.
     */
    private void onDateSelected(Date date, View v) {
        ((TextView)v).setText(DateUtils.format3(date,"yyyy-MM-dd"));
        validateDateRange();
    }

    /**
     * Checks only once both fields hold text. If DateUtils.calcWorkHours returns an empty string,
     * the end date is treated as earlier than the start. The end field is then cleared and a toast
     * says the end time cannot be earlier than the start time.
     */
    private void validateDateRange() {

        String startDate = mTvStart.getText().toString().trim();
        String endDate = mTvEnd.getText().toString().trim();
        if(!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)){
            String workDays = DateUtils.calcWorkHours(startDate, endDate, "yyyy-MM-dd");
            if(TextUtils.isEmpty(workDays)){
                UiUtils.showShortToast("结束时间不能小于开始时间");
                mTvEnd.setText("");
            }
        }
    }

    /**
     * Returning false leaves the touch unconsumed, but finish has already run on the first event
     * that reaches this handler.
     */
    @OnTouch(R.id.v_back)
    boolean onTouch(View v,MotionEvent event){
        finish();
        return false;
    }

    @OnClick({R.id.tv_reset,R.id.tv_ok,R.id.tv_start_date,R.id.tv_end_date})
    void onClick(View v){

        // Taps that ThrottleGuard reports as repeats for the same view id are dropped before any
        // action runs.
        if (ThrottleGuard.isRepeatedCall(v.getId())) return;

        switch (v.getId()){
            case R.id.tv_reset:
                resetStatus();
                break;
            case R.id.tv_ok:
                // submitFilter runs before finish, so the event is posted while this screen is
                // still open.
                submitFilter();
                finish();
                break;
            case R.id.tv_start_date:
                timePicker.show(v);
                break;
            case R.id.tv_end_date:
                timePicker.show(v);
                break;
        }
    }

    private void submitFilter() {

        List<ClientAttrBean.DataBean.ClientStatusBean> statusList = statusAdapter.getData();
        StringBuilder clientLevelCondition = new StringBuilder();
        // Index 0 is dropped from the adapter's own list, taking it to be the "any" entry added by
        // loadData. The ids of the remaining checked items are then each followed by a comma.
        if(!statusList.isEmpty()){
            //去掉不限
            statusList.remove(0);
            for (ClientAttrBean.DataBean.ClientStatusBean clientStatusBean : statusList) {
                if(clientStatusBean.isChecked()){
                    clientLevelCondition.append(clientStatusBean.getId());
                    clientLevelCondition.append(",");
                }
            }
        }

        // Trims the trailing comma: checked ids 3 and 7 build "3,7," which becomes "3,7". With
        // nothing checked, the result is an empty string.
        String clientLevels = clientLevelCondition.length() == 0 ?
                clientLevelCondition.toString() :
                clientLevelCondition.toString().substring(0,clientLevelCondition.length() - 1);

        String startDate = mTvStart.getText().toString().trim();
        String endDate = mTvEnd.getText().toString().trim();

        // Dates go out as the fields show them, as empty strings when not picked, together with
        // the comma-joined ids.
        EventBus.getDefault().post(new ValueHolder<>(20, new FollowUpScreenEventBean(startDate, endDate, clientLevels)));
    }

    /**
     * Toggles only position 0, the "any" entry. What happens to the other items is up to the
     * adapter's toggleChecked.
     */
    private void resetStatus() {
        statusAdapter.toggleChecked(0);
    }

    /**
     * Returning true opts this screen into the base activity's EventBus handling.
     */
    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }
}
