/*
 * Filter screen for the appointment list. It receives the list's current status ids, source ids,
 * start date and end date as param1 to param4. It builds a fixed status grid and a source grid
 * loaded from the server, each with a leading "不限" entry of id 0, and pre-checks every entry whose
 * id appears in the matching comma-separated parameter. Both date fields share a single picker,
 * and the end date is cleared when it is earlier than the start date. On OK, the checked ids are
 * joined back into comma strings and posted as event 37 with an AppointmentSelectBean, and then
 * the screen finishes.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.adapter.AppointmentStatusFilterAdapter;
import com.talnevia.mobileoffice.adapter.CustomerScreenAdapter2;
import com.talnevia.mobileoffice.bean.AppointmentSelectBean;
import com.talnevia.mobileoffice.bean.AppointmentSelectFromBean;
import com.talnevia.mobileoffice.event.ValueHolder;
import com.talnevia.mobileoffice.http.ApiClient;
import com.talnevia.mobileoffice.http.LoadingSubscriber;
import com.talnevia.mobileoffice.http.ResultCallback;
import com.talnevia.mobileoffice.ui.base.BaseActivity;
import com.talnevia.mobileoffice.utils.DateUtils;
import com.talnevia.mobileoffice.utils.TimePickerFactory;
import com.talnevia.mobileoffice.utils.UiUtils;
import com.talnevia.mobileoffice.utils.click.ThrottleGuard;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AppointmentSelectActivity extends BaseActivity {

    @BindView(R.id.recycler_status)
    RecyclerView mRecyclerStatus;
    @BindView(R.id.recycler_from)
    RecyclerView mRecyclerFrom;
    @BindView(R.id.et_start_time)
    EditText et_start_time;
    @BindView(R.id.et_end_time)
    EditText et_end_time;

    private TimePickerView timePickerView;

    /**
     * These hold, in order, the status ids, source ids, start date and end date as passed by the
     * list screen.
     */
    private String param1, param2,param3, param4;
    private AppointmentStatusFilterAdapter customerScreenAdapter;
    private CustomerScreenAdapter2 customerScreenAdapter2;

    public static void start(Context context, String param1, String param2, String param3, String param4) {
        Intent starter = new Intent(context, AppointmentSelectActivity.class);
        starter.putExtra("param1",param1);
        starter.putExtra("param2",param2);
        starter.putExtra("param3",param3);
        starter.putExtra("param4",param4);
        context.startActivity(starter);
    }

    @Override
    protected void handleIntent(Intent intent) {
        param1 = intent.getStringExtra("param1");
        param2 = intent.getStringExtra("param2");
        param3 = intent.getStringExtra("param3");
        param4 = intent.getStringExtra("param4");
        // Only non-empty dates are written into the fields, so an empty value leaves the field
        // blank.
        if(!TextUtils.isEmpty(param3)){
            et_start_time.setText(param3);
        }

        if(!TextUtils.isEmpty(param4)){
            et_end_time.setText(param4);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_appointment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTimePicker();
        // Both grids show three entries per row.
        mRecyclerStatus.setLayoutManager(new GridLayoutManager(this, 3));
        customerScreenAdapter = new AppointmentStatusFilterAdapter();
        mRecyclerStatus.setAdapter(customerScreenAdapter);
        customerScreenAdapter.setOnItemClickListener((adapter, view, position) -> onItemStatusClick(adapter, view, position));
        mRecyclerFrom.setLayoutManager(new GridLayoutManager(this, 3));
        customerScreenAdapter2 = new CustomerScreenAdapter2();
        mRecyclerFrom.setAdapter(customerScreenAdapter2);
        customerScreenAdapter2.setOnItemClickListener((adapter, view, position) -> onItemFromClick(adapter, view, position));
    }

    private void onItemStatusClick(BaseQuickAdapter adapter, View view, int position) {
        customerScreenAdapter.toggleItemSelection(position);
    }

    private void onItemFromClick(BaseQuickAdapter adapter, View view, int position) {
        customerScreenAdapter2.toggleItemSelection(position);
    }

    private void initTimePicker() {
        // A single picker serves both date fields: the field passed to show(v) comes back as the
        // view in the callback, so onTimeSelect writes into whichever field opened the picker.
        timePickerView = TimePickerFactory.createDefaultTimePicker(this, (date, view1) -> onTimeSelect(date, view1));
    }

    private void onTimeSelect(Date date, View v) {
        ((EditText)v).setText(DateUtils.format3(date, "yyyy-MM-dd"));
        validateTimeRange();
    }

    /**
     * 验证时间范围
     */
    private void validateTimeRange(){
        // The range is checked only when both fields are filled.
        String startTime = et_start_time.getText().toString().trim();
        String endTime = et_end_time.getText().toString().trim();
        if(!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)){
            String result = DateUtils.calcWorkHours(startTime, endTime, "yyyy-MM-dd");
            // An empty result from calcWorkHours is treated as an end date earlier than the start
            // date, so the end date is cleared and a message is shown.
            if(TextUtils.isEmpty(result)){
                UiUtils.showShortToast("结束时间不能小于开始时间");
                et_end_time.setText("");
            }
        }
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        List<AppointmentSelectFromBean.StatusBean> statusBeans = new ArrayList<>();
        AppointmentSelectFromBean.StatusBean statusBean0 = new AppointmentSelectFromBean.StatusBean();
        // "不限" is checked only when no status ids were passed.
        if(TextUtils.isEmpty(param1)){
            statusBean0.setChecked(true);
        }else{
            statusBean0.setChecked(false);
        }
        statusBean0.setName("不限");
        statusBean0.setId(0);
        statusBeans.add(statusBean0);

        AppointmentSelectFromBean.StatusBean statusBean1 = new AppointmentSelectFromBean.StatusBean();
        statusBean1.setChecked(false);
        statusBean1.setName("待确认");
        statusBean1.setId(1);
        statusBeans.add(statusBean1);

        AppointmentSelectFromBean.StatusBean statusBean2 = new AppointmentSelectFromBean.StatusBean();
        statusBean2.setChecked(false);
        statusBean2.setName("已确认");
        statusBean2.setId(2);
        statusBeans.add(statusBean2);

        AppointmentSelectFromBean.StatusBean statusBean3 = new AppointmentSelectFromBean.StatusBean();
        statusBean3.setChecked(false);
        statusBean3.setName("已取消");
        statusBean3.setId(3);
        statusBeans.add(statusBean3);

        // Checks each entry whose id matches a passed id. For example, param1 "1,3" splits into
        // "1" and "3", which match the entries with ids 1 and 3.
        if(!TextUtils.isEmpty(param1)){
            String[] strings = param1.split(",");
            for(int i = 0; i < strings.length; i++){
                for(AppointmentSelectFromBean.StatusBean bean : statusBeans){
                    if(TextUtils.equals(strings[i], String.valueOf(bean.getId()))){
                        bean.setChecked(true);
                    }
                }
            }
        }
        customerScreenAdapter.setNewData(statusBeans);

        // The source options come from the server; the response list is changed in place by
        // inserting "不限" at index 0 before it is shown.
        addSubscription(ApiClient.getInstance().getAppointmentFromOptions(new LoadingSubscriber<AppointmentSelectFromBean>(new ResultCallback<AppointmentSelectFromBean>() {
            @Override
            public void onSuccess(AppointmentSelectFromBean response) {
                if(response.isSuccess()){
                    List<AppointmentSelectFromBean.DataBean> dataBeans = response.getData();

                    AppointmentSelectFromBean.DataBean dataBean0 = new AppointmentSelectFromBean.DataBean();
                    if(TextUtils.isEmpty(param2)){
                        dataBean0.setChecked(true);
                    }else{
                        dataBean0.setChecked(false);
                    }
                    dataBean0.setName("不限");
                    dataBean0.setId(0);
                    dataBeans.add(0, dataBean0);
                    // Uses the same id matching as the status grid, applied to the source ids in
                    // param2.
                    if(!TextUtils.isEmpty(param2)){
                        String[] strings = param2.split(",");
                        for(int i = 0; i < strings.length; i++){
                            for(AppointmentSelectFromBean.DataBean bean : dataBeans){
                                if(TextUtils.equals(strings[i], String.valueOf(bean.getId()))){
                                    bean.setChecked(true);
                                }
                            }
                        }
                    }
                    customerScreenAdapter2.setNewData(dataBeans);

                }
            }

            @Override
            public void onFailure(Throwable e) {

            }

        }, this)));
    }

    @OnClick({R.id.tv_ok, R.id.tv_reset, R.id.et_start_time, R.id.et_end_time, R.id.v_back})
    public void onClick(View v) {
        // Returns without doing anything when ThrottleGuard reports a repeated call for the same
        // view id.
        if(ThrottleGuard.isRepeatedCall(v.getId())){
            return;
        }
        switch (v.getId()){
            case R.id.v_back:
                finish();
                break;
            case R.id.tv_reset:
                resetFilters();
                break;
            case R.id.tv_ok:
                submitSelection();
                break;
            case R.id.et_start_time:
                timePickerView.show(v);
                break;
            case R.id.et_end_time:
                // An end date can be picked only after a start date has been chosen.
                if(TextUtils.isEmpty(et_start_time.getText())){
                    UiUtils.showShortToast("请选择开始时间");
                    return;
                }
                timePickerView.show(v);
                break;
        }
    }

    private void submitSelection() {
        List<AppointmentSelectFromBean.StatusBean> list = customerScreenAdapter.getData();
        StringBuilder statusSb = new StringBuilder();
        if(!list.isEmpty()){
            // Drops the leading "不限" entry before collecting, so id 0 never appears in the result,
            // even when it is checked.
            list.remove(0);
            for(AppointmentSelectFromBean.StatusBean bean : list){
                if(bean.isChecked()){
                    statusSb.append(bean.getId()).append(",");
                }
            }
        }

        List<AppointmentSelectFromBean.DataBean> list2 = customerScreenAdapter2.getData();
        StringBuilder fromSb = new StringBuilder();
        if(!list2.isEmpty()){
            list2.remove(0);
            for(AppointmentSelectFromBean.DataBean bean : list2){
                if(bean.isChecked()){
                    fromSb.append(bean.getId()).append(",");
                }
            }
        }

        // Strips the trailing comma. For example, checked ids 1 and 3 build "1,3," and become
        // "1,3"; if nothing is checked, the result stays an empty string.
        String status = statusSb.length() == 0 ? statusSb.toString() : statusSb.toString().substring(0, statusSb.length() - 1);
        String from = fromSb.length() == 0 ? fromSb.toString() : fromSb.toString().substring(0, fromSb.length() - 1);
        AppointmentSelectBean bean = new AppointmentSelectBean();
        bean.setReservationStatus(status);
        bean.setReservationFrom(from);
        // An empty date is left unset in the bean; the list screen turns an empty date into an
        // empty string.
        if(!TextUtils.isEmpty(et_start_time.getText().toString())){
            bean.setStartTime(et_start_time.getText().toString().trim());
        }

        if(!TextUtils.isEmpty(et_end_time.getText().toString())){
            bean.setEndTime(et_end_time.getText().toString().trim());
        }

        //发送筛选结果
        EventBus.getDefault().post(new ValueHolder(37, bean));
        finish();
    }

    private void resetFilters() {
        // Toggles the first entry ("不限") in each grid and clears both dates; nothing is sent until
        // OK is pressed.
        customerScreenAdapter.toggleItemSelection(0);
        customerScreenAdapter2.toggleItemSelection(0);
        et_start_time.setText("");
        et_end_time.setText("");
    }

}
