/*
 * Displays one insurance record for a car, or a blank form to create one, and sends the edited
 * fields back to the server. start() passes the record and car ids as extras, and handleIntent
 * reads them into fields. initView builds the date picker and requests the company list. loadData
 * then chooses the mode from insuranceId: zero gives an editable add form, and any other value
 * loads the record into disabled fields. The tv_history label text carries the mode. With the edit
 * text, a tap unlocks the form. With the sure text, a tap validates and calls submitAdd or
 * submitEdit, which post a ValueHolder(21) event on success and finish.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.adapter.InsuranceCompanyAdapter;
import com.talnevia.mobileoffice.bean.InsuranceAddBean;
import com.talnevia.mobileoffice.bean.InsuranceCompanyListBean;
import com.talnevia.mobileoffice.bean.InsuranceDetailBean;
import com.talnevia.mobileoffice.event.ValueHolder;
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

import org.greenrobot.eventbus.EventBus;

public class InsuranceDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_number)
    EditText mEtNumber;
    @BindView(R.id.tv_company)
    TextView mTvCompany;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;
    @BindView(R.id.et_compulsory)
    EditText mEtCompulsory;
    @BindView(R.id.et_car_ship)
    EditText mEtCarShip;
    @BindView(R.id.tv_deductible_one)
    TextView mTvDeductibleOne;
    @BindView(R.id.et_duty_price)
    EditText mEtDutyPrice;
    @BindView(R.id.tv_deductible_two)
    TextView mTvDeductibleTwo;
    @BindView(R.id.et_duty_price_avoid)
    EditText mEtDutyPriceAvoid;
    @BindView(R.id.tv_deductible_three)
    TextView mTvDeductibleThree;
    @BindView(R.id.et_car_price)
    EditText mEtCarPrice;
    @BindView(R.id.tv_deductible_four)
    TextView mTvDeductibleFour;
    @BindView(R.id.et_car_price_avoid)
    EditText mEtCarPriceAvoid;
    @BindView(R.id.et_rob_price)
    EditText mEtRobPrice;
    @BindView(R.id.et_rob_price_avoid)
    EditText mEtRobPriceAvoid;
    @BindView(R.id.et_car_people_price)
    EditText mEtCarPeoplePrice;
    @BindView(R.id.et_car_people_price_avoid)
    EditText mEtCarPeoplePriceAvoid;
    @BindView(R.id.et_score_price)
    EditText mEtScorePrice;
    @BindView(R.id.et_glass_price)
    EditText mEtGlassPrice;
    @BindView(R.id.et_blowing_price)
    EditText mEtBlowingPrice;
    @BindView(R.id.et_water_price)
    EditText mEtWaterPrice;
    @BindView(R.id.tv_history)
    TextView mTvHistory;

    /**
     * Zero means add mode. Any other value is the record loaded by loadDetail and sent to
     * updateInsurance.
     */
    private int insuranceId;
    /**
     * Sent only by submitAdd. The update request uses insuranceId instead.
     */
    private int carId;
    private TimePickerView timePicker;
    /**
     * Stays null until the company request succeeds. Until then, tapping the company label does
     * nothing.
     */
    private List<InsuranceCompanyListBean.DataBean> companyList;
    /**
     * Set from the loaded record or from a dialog pick, and otherwise left at zero. submitAdd
     * checks the company label text, not this id, so the id is sent exactly as it stands.
     */
    private int companyId;


    /**
     * The "param1" and "param2" keys must match those read in handleIntent.
     */
    public static void start(Context context, int insuranceId, int carId) {
        Intent intent = new Intent(context, InsuranceDetailActivity.class);
        intent.putExtra("param1", insuranceId);
        intent.putExtra("param2", carId);
        context.startActivity(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        // A missing extra defaults to 0, which puts the screen into add mode.
        insuranceId = intent.getIntExtra("param1", 0);
        carId = intent.getIntExtra("param2", 0);
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_insurance_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The picker is built here so the end-date click can show it. onClick still skips the call
        // while it is null.
        initTimePicker();
        // Loaded in both modes, since adding and editing can both open the company dialog.
        loadCompanies();
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        //新增
        if (insuranceId == 0) {
            // This label text is the mode state that onClick compares against R.string.sure and
            // R.string.edit.
            mTvHistory.setText(getString(R.string.sure));
            setInputEnabled(true);
        } else {//编辑
            mTvHistory.setText(getString(R.string.edit));
            // The request runs asynchronously. The fields are disabled at once and filled later,
            // when onSuccess arrives.
            loadDetail();
            setInputEnabled(false);
        }
    }

    private void loadCompanies() {
        addSubscription(ApiClient.getInstance().getInsuranceCompanies(new ProgressSubscriber<>(new ResultCallback<InsuranceCompanyListBean>() {
            @Override
            public void onSuccess(InsuranceCompanyListBean result) {
                // A non-success result or a network failure leaves companyList null or unchanged,
                // with no message to the user.
                if (result.isSuccess()) {
                    companyList = result.getData();
                }
            }

            @Override
            public void onFailure(Throwable e) {
            }
        })));
    }

    private void loadDetail() {
        addSubscription(ApiClient.getInstance().getInsuranceDetail(new ProgressSubscriber<>(new ResultCallback<InsuranceDetailBean>() {
            @Override
            public void onSuccess(InsuranceDetailBean result) {
                // Nothing is filled when the result fails or the data is null. The fields then
                // stay empty and disabled until the user taps edit.
                if (result.isSuccess()) {
                    final InsuranceDetailBean.DataBean data = result.getData();
                    if (data != null) {
                        //顺带调整文字颜色
                        resetDeductibleStyle();
                        // Missing text values are shown as "--". clearPlaceholder is applied only
                        // to the amount fields later on.
                        mEtName.setText(data.getInsured() == null ? "--" : data.getInsured());
                        mEtPhone.setText(data.getMobile() == null ? "--" : data.getMobile());
                        mEtNumber.setText(data.getNumber() == null ? "--" : data.getNumber());
                        mTvCompany.setText(data.getCompanyName() == null ? "--" : data.getCompanyName());
                        // Kept so that resubmitting without picking a new company sends the stored
                        // company id.
                        companyId = data.getInsureCompanyId();
                        // Keeps the first ten characters, the yyyy-MM-dd part of a longer
                        // timestamp. A null or empty value shows "--", and a non-empty value is
                        // expected to hold at least ten characters.
                        mTvEndTime.setText(TextUtils.isEmpty(data.getEndDate()) ? "--" : data.getEndDate().substring(0, 10));
                        setAmount(mEtCompulsory, data.getTrafficInsurance());
                        setAmount(mEtCarShip, data.getVehicleShipRisks());
                        setAmount(mEtDutyPrice, data.getThirdPartyInsurance());
                        setAmount(mEtDutyPriceAvoid, data.getThirdPartyDeductible());
                        setAmount(mEtCarPrice, data.getDlw());
                        setAmount(mEtCarPriceAvoid, data.getDlwDeductible());
                        setAmount(mEtRobPrice, data.getTheftInsurance());
                        setAmount(mEtRobPriceAvoid, data.getTheftDeductible());
                        setAmount(mEtCarPeoplePrice, data.getPersonLiabilityInsurance());
                        setAmount(mEtCarPeoplePriceAvoid, data.getPersonLiabilityDeductible());
                        setAmount(mEtScorePrice, data.getScratch());
                        setAmount(mEtGlassPrice, data.getGlass());
                        setAmount(mEtBlowingPrice, data.getSelfCombustion());
                        setAmount(mEtWaterPrice, data.getWater());
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {
            }
        }), insuranceId));
    }

    /**
     * Writes one amount field. Zero is shown as "--" and every other value goes through
     * StringHelper.formatTwoDecimals. The "--" is removed by clearPlaceholder when editing starts,
     * so a zero amount becomes an empty field.
     */
    private void setAmount(EditText editText, double or) {
        if (or == 0) {
            editText.setText("--");
        } else
            editText.setText(StringHelper.formatTwoDecimals(or));
    }

    /**
     * Toggles name, phone, number, the company and end-date labels, and the fourteen amount
     * fields. The four deductible labels are styled elsewhere and are not toggled here.
     */
    private void setInputEnabled(boolean enabled) {
        mEtName.setEnabled(enabled);
        mEtPhone.setEnabled(enabled);
        mEtNumber.setEnabled(enabled);
        // Android does not deliver clicks to a disabled view. Disabling these two labels keeps the
        // company dialog and date picker closed in view mode.
        mTvCompany.setEnabled(enabled);
        mTvEndTime.setEnabled(enabled);
        mEtCompulsory.setEnabled(enabled);
        mEtCarShip.setEnabled(enabled);
        mEtDutyPrice.setEnabled(enabled);
        mEtDutyPriceAvoid.setEnabled(enabled);
        mEtCarPrice.setEnabled(enabled);
        mEtCarPriceAvoid.setEnabled(enabled);
        mEtRobPrice.setEnabled(enabled);
        mEtRobPriceAvoid.setEnabled(enabled);
        mEtCarPeoplePrice.setEnabled(enabled);
        mEtCarPeoplePriceAvoid.setEnabled(enabled);
        mEtScorePrice.setEnabled(enabled);
        mEtGlassPrice.setEnabled(enabled);
        mEtBlowingPrice.setEnabled(enabled);
        mEtWaterPrice.setEnabled(enabled);
    }

    @OnClick({R.id.tv_history, R.id.tv_company, R.id.tv_end_time})
    @Override
    public void onClick(View v) {
        // A click runs only when ThrottleGuard reports that its interval has elapsed, and any
        // other click is dropped. This keeps a quick double tap from submitting twice.
        if (ThrottleGuard.isIntervalElapsed()) {
            switch (v.getId()) {
                case R.id.tv_company:
                    // Both a null list and an empty list make the tap do nothing.
                    if (companyList != null && companyList.size() > 0) {
                        showCompanyDialog(companyList);
                    }
                    break;
                case R.id.tv_end_time:
                    if (timePicker != null) {
                        // The end-date TextView is passed as the view that showDate later
                        // receives, so the chosen date is written into it.
                        timePicker.show(mTvEndTime);
                    }
                    break;
                case R.id.tv_history:
                    // With the sure label, insuranceId chooses between creating and updating.
                    // Submitting does not change the label, so a rejected form can simply be
                    // tapped again.
                    if (TextUtils.equals(getString(R.string.sure), mTvHistory.getText())) {//确定做的操作
                        if (insuranceId == 0) {
                            submitAdd();
                        } else {
                            submitEdit();
                        }
                    } else if (TextUtils.equals(getString(R.string.edit), mTvHistory.getText())) {
                        // Order matters here. The label changes first, so the next tap submits.
                        // The inputs are then enabled, and applyEditStyle clears the "--"
                        // placeholders.
                        mTvHistory.setText(getString(R.string.sure));
                        setInputEnabled(true);
                        applyEditStyle();
                    }
                    break;
            }
        }
    }

    /**
     * Sets the four deductible labels back to the textColorBlack99 color with no background. It
     * runs each time a loaded record is shown.
     */
    private void resetDeductibleStyle() {
        //重置样式
        mTvDeductibleOne.setTextColor(getResources().getColor(R.color.textColorBlack99));
        mTvDeductibleTwo.setTextColor(getResources().getColor(R.color.textColorBlack99));
        mTvDeductibleThree.setTextColor(getResources().getColor(R.color.textColorBlack99));
        mTvDeductibleFour.setTextColor(getResources().getColor(R.color.textColorBlack99));
        mTvDeductibleOne.setBackground(null);
        mTvDeductibleTwo.setBackground(null);
        mTvDeductibleThree.setBackground(null);
        mTvDeductibleFour.setBackground(null);
    }

    /**
     * Runs only when switching from view to edit. It highlights the four deductible labels with
     * the FF7600 color and the insurance_detail background, then empties every amount field that
     * still shows "--".
     */
    private void applyEditStyle() {
        //去掉--，亮起不可用的条件，统一样式
        mTvDeductibleOne.setTextColor(getResources().getColor(R.color.FF7600));
        mTvDeductibleTwo.setTextColor(getResources().getColor(R.color.FF7600));
        mTvDeductibleThree.setTextColor(getResources().getColor(R.color.FF7600));
        mTvDeductibleFour.setTextColor(getResources().getColor(R.color.FF7600));
        mTvDeductibleOne.setBackground(getResources().getDrawable(R.drawable.insurance_detail));
        mTvDeductibleTwo.setBackground(getResources().getDrawable(R.drawable.insurance_detail));
        mTvDeductibleThree.setBackground(getResources().getDrawable(R.drawable.insurance_detail));
        mTvDeductibleFour.setBackground(getResources().getDrawable(R.drawable.insurance_detail));
        //处理--
        clearPlaceholder(mEtCompulsory);
        clearPlaceholder(mEtCarShip);
        clearPlaceholder(mEtDutyPrice);
        clearPlaceholder(mEtDutyPriceAvoid);
        clearPlaceholder(mEtCarPrice);
        clearPlaceholder(mEtCarPriceAvoid);
        clearPlaceholder(mEtRobPrice);
        clearPlaceholder(mEtRobPriceAvoid);
        clearPlaceholder(mEtCarPeoplePrice);
        clearPlaceholder(mEtCarPeoplePriceAvoid);
        clearPlaceholder(mEtScorePrice);
        clearPlaceholder(mEtGlassPrice);
        clearPlaceholder(mEtBlowingPrice);
        clearPlaceholder(mEtWaterPrice);
    }

    /**
     * Only an exact "--" is cleared, and real values are left as they are. For example, "--"
     * becomes empty, while "12.00" stays.
     */
    private void clearPlaceholder(EditText editText) {
        if (TextUtils.equals(editText.getText(), "--")) {
            editText.setText(null);
        }
    }

    /**
     * Builds one reusable date-only picker. Its callback writes the chosen day into whichever
     * TextView was passed to show().
     */
    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so each month argument here is one less than the month
        // it selects.
        startDate.set(2014, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2199, 2, 28);
        //时间选择器
        timePicker = new TimePickerBuilder(this, (date, v) -> {
            showDate(date, v);//选中事件回调
        })
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setType(new boolean[]{true, true, true, false, false, false})
                .setContentTextSize(18)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(2.5f)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(0xFF24AD9D)
                .isDialog(false)//是否显示为对话框样式
                .build();
    }

    /**
     * Casts the picked view to TextView and writes the date as yyyy-MM-dd. The same format is
     * produced by the substring in loadDetail.
     */
    private static void showDate(Date date, View v) {
        ((TextView) v).setText(DateUtils.format3(date, "yyyy-MM-dd"));
    }

    /**
     * Builds a fresh dialog and adapter on each tap, filled with the given list.
     */
    private void showCompanyDialog(List<InsuranceCompanyListBean.DataBean> result) {
        //弹出选择保险公司框
        final MaterialDialog dialog = new MaterialDialog.Builder(this)
                .customView(R.layout.layout_dialog_customer, false)
                .show();
        View customView = dialog.getCustomView();
        ((TextView) customView.findViewById(R.id.tv_title)).setText("保险公司");
        RecyclerView recyclerView = customView.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        InsuranceCompanyAdapter adapter = new InsuranceCompanyAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setNewData(result);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Positions index straight into the same list given to the adapter. A pick sets both
            // the label and companyId, then closes the dialog.
            InsuranceCompanyListBean.DataBean dataBean = result.get(position);
            mTvCompany.setText(dataBean.getName());
            companyId = dataBean.getId();
            dialog.dismiss();
        });
    }

    /**
     * Checks run in order, and the first failing check shows its toast and returns. Only the text
     * fields, the company, the end date and the compulsory amount are required. The other amounts
     * are sent as typed, so an empty field is sent as an empty string.
     */
    private void submitAdd() {
        //新增，非空判断
        if (TextUtils.isEmpty(mEtName.getText())) {
            UiUtils.showShortToast("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(mEtPhone.getText())) {
            UiUtils.showShortToast("请输入联系方式");
            return;
        }
        if (TextUtils.isEmpty(mEtNumber.getText())) {
            UiUtils.showShortToast("请输入保险单号");
            return;
        }
        // The company and date checks pass whenever the label text differs from the prompt string.
        // After a pick, the label holds the picked name or date instead.
        if (TextUtils.equals("请选择保险公司", mTvCompany.getText())) {
            UiUtils.showShortToast("请选择保险公司");
            return;
        }
        if (TextUtils.equals("请选择保险到期日", mTvEndTime.getText())) {
            UiUtils.showShortToast("请选择保险到期日");
            return;
        }
        // Among the amounts, only this one must be non-empty before the request is sent.
        if (TextUtils.isEmpty(mEtCompulsory.getText())) {
            UiUtils.showShortToast("请输入交强险");
            return;
        }
        //正常提交
        addSubscription(ApiClient.getInstance().addInsurance(new ProgressSubscriber<>(new ResultCallback<InsuranceAddBean>() {
            @Override
            public void onSuccess(InsuranceAddBean result) {
                // The server message is toasted whether or not the request succeeded. On success,
                // a ValueHolder(21) event is posted so listeners can refresh, and the screen
                // closes. A network failure produces no message.
                if (result.isSuccess()) {
                    //通知列表
                    EventBus.getDefault().post(new ValueHolder<>(21));
                    //完成页面
                    InsuranceDetailActivity.this.finish();
                }
                // 提示结果
                UiUtils.showShortToast(result.getMessage());
            }

            @Override
            public void onFailure(Throwable e) {

            }
        }), carId, mEtName.getText().toString(), mEtPhone.getText().toString(), mEtNumber.getText().toString(), companyId, mTvEndTime.getText().toString(), mEtCompulsory.getText().toString(),
                mEtCarShip.getText() == null ? "0.0" : mEtCarShip.getText().toString(),
                mEtDutyPrice.getText() == null ? "0.0" : mEtDutyPrice.getText().toString(),
                mEtDutyPriceAvoid.getText() == null ? "0.0" : mEtDutyPriceAvoid.getText().toString(),
                mEtCarPrice.getText() == null ? "0.0" : mEtCarPrice.getText().toString(),
                mEtCarPriceAvoid.getText() == null ? "0.0" : mEtCarPriceAvoid.getText().toString(),
                mEtRobPrice.getText() == null ? "0.0" : mEtRobPrice.getText().toString(),
                mEtRobPriceAvoid.getText() == null ? "0.0" : mEtRobPriceAvoid.getText().toString(),

                mEtCarPeoplePrice.getText() == null ? "0.0" : mEtCarPeoplePrice.getText().toString(),
                mEtCarPeoplePriceAvoid.getText() == null ? "0.0" : mEtCarPeoplePriceAvoid.getText().toString(),
                mEtScorePrice.getText() == null ? "0.0" : mEtScorePrice.getText().toString(),
                mEtGlassPrice.getText() == null ? "0.0" : mEtGlassPrice.getText().toString(),

                mEtBlowingPrice.getText() == null ? "0.0" : mEtBlowingPrice.getText().toString(),
                mEtWaterPrice.getText() == null ? "0.0" : mEtWaterPrice.getText().toString()));
    }

    /**
     * Runs the same checks as submitAdd, plus checks for empty company and end-date labels. It
     * sends insuranceId in place of carId to updateInsurance, with the same success handling.
     */
    private void submitEdit() {
        //编辑，非空判断
        if (TextUtils.isEmpty(mEtName.getText())) {
            UiUtils.showShortToast("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(mEtPhone.getText())) {
            UiUtils.showShortToast("请输入联系方式");
            return;
        }
        if (TextUtils.isEmpty(mEtNumber.getText())) {
            UiUtils.showShortToast("请输入保险单号");
            return;
        }
        // An empty label fails here before the prompt-text comparison below runs.
        if (TextUtils.isEmpty(mTvCompany.getText())) {
            UiUtils.showShortToast("请选择保险公司");
            return;
        }
        if (TextUtils.equals("请选择保险公司", mTvCompany.getText())) {
            UiUtils.showShortToast("请选择保险公司");
            return;
        }
        if (TextUtils.isEmpty(mTvEndTime.getText())) {
            UiUtils.showShortToast("请选择保险到期日");
            return;
        }
        if (TextUtils.equals("请选择保险到期日", mTvEndTime.getText())) {
            UiUtils.showShortToast("请选择保险到期日");
            return;
        }
        if (TextUtils.isEmpty(mEtCompulsory.getText())) {
            UiUtils.showShortToast("请输入交强险");
            return;
        }
        //正常提交
        addSubscription(ApiClient.getInstance().updateInsurance(new ProgressSubscriber<>(new ResultCallback<InsuranceAddBean>() {
            @Override
            public void onSuccess(InsuranceAddBean result) {
                if (result.isSuccess()) {
                    //通知列表
                    EventBus.getDefault().post(new ValueHolder<>(21));
                    //完成页面
                    InsuranceDetailActivity.this.finish();
                }
                // 提示结果
                UiUtils.showShortToast(result.getMessage());
            }

            @Override
            public void onFailure(Throwable e) {

            }
        }), insuranceId, mEtName.getText().toString(), mEtPhone.getText().toString(), mEtNumber.getText().toString(), companyId, mTvEndTime.getText().toString(), mEtCompulsory.getText().toString(),
                mEtCarShip.getText() == null ? "0.0" : mEtCarShip.getText().toString(),
                mEtDutyPrice.getText() == null ? "0.0" : mEtDutyPrice.getText().toString(),
                mEtDutyPriceAvoid.getText() == null ? "0.0" : mEtDutyPriceAvoid.getText().toString(),
                mEtCarPrice.getText() == null ? "0.0" : mEtCarPrice.getText().toString(),
                mEtCarPriceAvoid.getText() == null ? "0.0" : mEtCarPriceAvoid.getText().toString(),
                mEtRobPrice.getText() == null ? "0.0" : mEtRobPrice.getText().toString(),
                mEtRobPriceAvoid.getText() == null ? "0.0" : mEtRobPriceAvoid.getText().toString(),

                mEtCarPeoplePrice.getText() == null ? "0.0" : mEtCarPeoplePrice.getText().toString(),
                mEtCarPeoplePriceAvoid.getText() == null ? "0.0" : mEtCarPeoplePriceAvoid.getText().toString(),
                mEtScorePrice.getText() == null ? "0.0" : mEtScorePrice.getText().toString(),
                mEtGlassPrice.getText() == null ? "0.0" : mEtGlassPrice.getText().toString(),

                mEtBlowingPrice.getText() == null ? "0.0" : mEtBlowingPrice.getText().toString(),
                mEtWaterPrice.getText() == null ? "0.0" : mEtWaterPrice.getText().toString()));
    }

}
