/*
 * Form for creating a sales lead with a name, phones, WeChat id, date and a lead source. Tapping
 * the source field fetches the source types from the server and shows them in a dialog list, and
 * picking one stores its id and shows its name. Tapping the date field opens a year-month-day
 * picker that writes the chosen date back into that field. Release requires the name, the main
 * phone and a chosen source, then submits every field and closes the screen on success.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.CommonResp;
import com.talnevia.mobileoffice.bean.clueTypeBean;
import com.talnevia.mobileoffice.http.ApiClient;
import com.talnevia.mobileoffice.http.ProgressSubscriber;
import com.talnevia.mobileoffice.http.ResultCallback;
import com.talnevia.mobileoffice.ui.base.BaseActivity;
import com.talnevia.mobileoffice.utils.DateUtils;
import com.talnevia.mobileoffice.utils.StringHelper;
import com.talnevia.mobileoffice.utils.UiUtils;
import com.talnevia.mobileoffice.utils.click.ThrottleGuard;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class NewSaleClueActivity extends BaseActivity {
    /**
     * Set only by picking an item in the source dialog; until then submitClue rejects the form.
     */
    private String clueSourceId;
    /**
     * Built once in initView and reused for each tap on the date field.
     */
    private TimePickerView datePicker;

    @BindView(R.id.et_date)
    EditText mEtDate;

    @BindView(R.id.et_from)
    EditText mEtFrom;

    @BindView(R.id.et_name)
    EditText mEtName;

    @BindView(R.id.et_phone)
    EditText mEtPhone;

    @BindView(R.id.et_phone1)
    EditText mEtPhone1;

    @BindView(R.id.et_wx)
    EditText mEtWx;

    @BindView(R.id.toolbar_text)
    TextView mToolbarText;

    @BindView(R.id.tv_release)
    TextView mTvRelease;
    /**
     * One adapter shared by every source dialog; each showSourceDialog call replaces its data and
     * item listener.
     */
    private BaseQuickAdapter sourceAdapter = new BaseQuickAdapter<clueTypeBean.DataBean, BaseViewHolder>(R.layout.item_dialog_customer) {
        @Override
        protected void convert(BaseViewHolder helper, clueTypeBean.DataBean item) {
            helper.setText(R.id.tv_name, item.getName());
        }
    };

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_sale_clue;
    }

    /**
     * A new request and dialog are made on each tap on the source field; the dialog shows
     * typeList.
     */
    private void showSourceDialog(final List<clueTypeBean.DataBean> typeList) {
        MaterialDialog materialDialog = new MaterialDialog.Builder(this).customView(R.layout.layout_dialog_customer, false).show();
        final View view = materialDialog.getCustomView();
        ((TextView) view.findViewById(R.id.tv_title)).setText("线索来源");
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(this.sourceAdapter);
        this.sourceAdapter.setNewData(typeList);
        this.sourceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view2, int i) {
                // The position indexes typeList, which is the same list just loaded into the
                // adapter, so the two stay in step.
                NewSaleClueActivity.this.onSourceSelected(typeList, materialDialog, baseQuickAdapter, view2, i);
            }
        });
    }

    private void onSourceSelected(List typeList, MaterialDialog materialDialog, BaseQuickAdapter adapter, View view1, int position) {
        this.clueSourceId = ((clueTypeBean.DataBean) typeList.get(position)).getId();
        this.mEtFrom.setText(((clueTypeBean.DataBean) typeList.get(position)).getName());
        materialDialog.dismiss();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, NewSaleClueActivity.class));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        this.mToolbarText.setText("创建线索");
        initDatePicker();
    }

    private void initDatePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months count from zero, so this range runs from 23 February 2014 to 28 March
        // 2199.
        startDate.set(2014, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2199, 2, 28);
        this.datePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                ((TextView) v).setText(DateUtils.format3(date, "yyyy-MM-dd"));
            }
        }).setDate(selectedDate).setRangDate(startDate, endDate).setType(new boolean[]{true, true, true, false, false, false}).setContentTextSize(18).setLabel("年", "月", "日", "时", "分", "秒").setLineSpacingMultiplier(2.5f).isCenterLabel(false).setDividerColor(-14373475).isDialog(false).build();
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
    }

    @OnClick({R.id.tv_release, 2131886561, R.id.et_from})
    public void onClick(View v) {
        if (ThrottleGuard.isRepeatedCall(Integer.valueOf(v.getId()))) {
            return;
        }
        switch (v.getId()) {
            // The date picker is anchored to the tapped view, which is how onTimeSelect learns
            // which field to fill.
            case R.id.et_date:
                this.datePicker.show(v);
                return;
            case R.id.et_from:
                requestClueSources();
                return;
            case R.id.tv_release:
                submitClue();
                return;
            default:
                return;
        }
    }

    private void requestClueSources() {
        addSubscription(ApiClient.getInstance().getClueTypes(new ProgressSubscriber(new ResultCallback<clueTypeBean>() {
            @Override
            public void onSuccess(clueTypeBean response) {
                // The dialog opens only for a successful response with a non-null list; otherwise
                // nothing visible happens.
                if (response.isSuccess() && response.getData() != null) {
                    NewSaleClueActivity.this.showSourceDialog(response.getData());
                }
            }

            @Override
            public void onFailure(Throwable t) {
            }
        })));
    }

    private void submitClue() {
        String name = this.mEtName.getText().toString().trim();
        String phone = this.mEtPhone.getText().toString().trim();
        String wxNum = this.mEtWx.getText().toString().trim();
        String phone1 = this.mEtPhone1.getText().toString().trim();
        String date = this.mEtDate.getText().toString().trim();
        // Only name, phone and the source id are required; the WeChat id, second phone and date
        // are sent even when empty.
        if (StringHelper.isAnyEmpty(name, phone, this.clueSourceId)) {
            UiUtils.showShortToast("请完善必填项");
            return;
        }
        ApiClient.getInstance().addClue(new ProgressSubscriber(new ResultCallback<CommonResp>() {
            @Override
            public void onSuccess(CommonResp resp) {
                if (resp.isSuccess()) {
                    NewSaleClueActivity.this.finish();
                }
                // The server message is toasted whether or not the lead was accepted.
                UiUtils.showShortToast(resp.getMessage());
            }

            @Override
            public void onFailure(Throwable t) {
            }
        }), name, phone, wxNum, phone1, this.clueSourceId, date);
    }
}
