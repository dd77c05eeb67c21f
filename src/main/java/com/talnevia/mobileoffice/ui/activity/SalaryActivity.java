/*
 * Shows the signed-in user's salary slip for one month and lets the user switch months and detail
 * tabs. loadData sends the month text shown in mTvDate, along with the session user id, to the
 * salary request, then fills the amount labels. It also stores the addition and reduction detail
 * lists that feed the shared adapter. The month picker built in initToolbarBack writes the chosen
 * month into that same label and calls loadData again, so the label is the only query input that
 * changes. onClock shows the picker, or swaps the adapter between the two stored lists, using the
 * labels' selected state as a tab flag.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.adapter.itemdoctarion.MyDivider;
import com.talnevia.mobileoffice.bean.UserSalaryBean;
import com.talnevia.mobileoffice.http.ApiClient;
import com.talnevia.mobileoffice.http.LoadingSubscriber;
import com.talnevia.mobileoffice.http.ResultCallback;
import com.talnevia.mobileoffice.ui.base.BaseActivity;
import com.talnevia.mobileoffice.utils.DateUtils;
import com.talnevia.mobileoffice.utils.SpanUtils;
import com.talnevia.mobileoffice.utils.click.ThrottleGuard;
import com.talnevia.mobileoffice.utils.session.UserSession;
import com.talnevia.mobileoffice.widget.recyclerview.layoutmanager.FullyLinearLayoutManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SalaryActivity extends BaseActivity {
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_salary)
    TextView mTvSalary;
    @BindView(R.id.tv_add_detail)
    TextView mTvAddDetail;
    @BindView(R.id.toolbar_text)
    TextView mToolbarText;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_base)
    TextView mTvBase;
    @BindView(R.id.tv_reduce)
    TextView mTvReduce;
    @BindView(R.id.tv_add)
    TextView mTvAdd;
    @BindView(R.id.tv_social_security)
    TextView mTvSocialSecurity;
    @BindView(R.id.tv_fund)
    TextView mTvFund;
    @BindView(R.id.tv_tax)
    TextView mTvTax;
    @BindView(R.id.tv_bonus)
    TextView mTvBonus;
    @BindView(R.id.tv_reduce_detail)
    TextView mTvReduceDetail;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.fl_empty)
    FrameLayout mFlEmpty;
    @BindView(R.id.content)
    NestedScrollView mContent;
    /**
     * Month picker built by initToolbarBack and shown by onClock anchored to the date label, which
     * is also the view its select callback receives.
     */
    private TimePickerView pickerView;

    /**
     * Both lists stay null until the first successful load that has a data body, and onClock
     * checks for null, so tab clicks before then do nothing; each later successful load replaces
     * them.
     */
    private List<UserSalaryBean.DataBean.DetailListBean> reduceList;
    private List<UserSalaryBean.DataBean.DetailListBean> addList;
    /**
     * Each row shows one detail entry's name and amount; onClock and loadData swap the whole data
     * set between addList and reduceList.
     */
    private BaseQuickAdapter adapter = new BaseQuickAdapter<UserSalaryBean.DataBean.DetailListBean, BaseViewHolder>(R.layout.item_salary_detail) {
        @Override
        protected void convert(BaseViewHolder helper, UserSalaryBean.DataBean.DetailListBean item) {
            helper.setText(R.id.tv_name, item.getName())
                    .setText(R.id.tv_count, item.getAmount());
        }
    };


    /**
     * Starts the screen with no extras; the month comes from the label's default and the user from
     * the session.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SalaryActivity.class);
        context.startActivity(intent);
    }

    /**
     * Besides returning the base value, this sets the white back icon and routes navigation clicks
     * to onBackClick.
     */
    @Override
    protected boolean isBackEnabled() {
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(view -> onBackClick(view));
        return super.isBackEnabled();
    }

    private void onBackClick(View view) {
        hideKeyboard();
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_salary;
    }

    /**
     * The LoadingSubscriber wraps the callback together with this activity, and addSubscription
     * registers the request with the base activity.
     */
    @Override
    protected void loadData(Bundle savedInstanceState) {
        String date = mTvDate.getText().toString().trim();
        addSubscription(ApiClient.getInstance().getUserSalary(new LoadingSubscriber<>(new ResultCallback<UserSalaryBean>() {
            @Override
            public void onSuccess(UserSalaryBean data) {
                UserSalaryBean.DataBean dataBean = data.getData();
                // A response without a data body is handled like a failure: the empty frame
                // replaces the content.
                if (dataBean != null) {
                    // Builds a span with a yuan sign at half size in the gray color, followed by
                    // the paid amount at normal size.
                    mTvSalary.setText(SpanUtils.newBuilder("")
                            .setText("¥").setRelativeSize(0.5f).setForegroundColor(getResources().getColor(R.color.textColorBlack99))
                            .setText(dataBean.getActualAmount())
                            .build());
                    // Each breakdown amount is inserted into the rmb string resource, which is
                    // used as a format pattern.
                    mTvBase.setText(String.format(getResources().getString(R.string.rmb), dataBean.getBasicSalary()));
                    mTvReduce.setText(String.format(getResources().getString(R.string.rmb), dataBean.getSubTotalAmount()));
                    mTvAdd.setText(String.format(getResources().getString(R.string.rmb), dataBean.getPusTotalAmount()));
                    mTvSocialSecurity.setText(String.format(getResources().getString(R.string.rmb), dataBean.getSocial()));
                    mTvFund.setText(String.format(getResources().getString(R.string.rmb), dataBean.getSecurityFund()));
                    mTvTax.setText(String.format(getResources().getString(R.string.rmb), dataBean.getIncomeTax()));
                    mTvBonus.setText(String.format(getResources().getString(R.string.rmb), dataBean.getPerformanceBonus()));

                    // Missing lists become empty lists, so the adapter shows its empty view
                    // instead of keeping the previous month's rows.
                    reduceList = dataBean.getSubTempList() != null ? dataBean.getSubTempList() : new ArrayList<>();
                    addList = dataBean.getPlusTempList() != null ? dataBean.getPlusTempList() : new ArrayList<>();
                    // Every successful load resets to the addition tab, even if the reduction tab
                    // was open before the month changed.
                    mTvAddDetail.setSelected(true);
                    mTvReduceDetail.setSelected(false);
                    adapter.setNewData(addList);
                    mFlEmpty.setVisibility(View.GONE);
                    mContent.setVisibility(View.VISIBLE);
                } else {
                    mFlEmpty.setVisibility(View.VISIBLE);
                    mContent.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                mFlEmpty.setVisibility(View.VISIBLE);
                mContent.setVisibility(View.GONE);
            }
        }, this), date, UserSession.getInstance().getUserId()));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mToolbarText.setText(getResources().getString(R.string.salary_query));
        mTvName.setText(UserSession.getInstance().getName() + "的工资单");
        mTvAddDetail.setSelected(true);
        initToolbarBack();
        mTvDate.setText(DateUtils.format3(new Date(), "yyyy-MM"));
        mRecycler.setLayoutManager(new FullyLinearLayoutManager(this));
        mRecycler.addItemDecoration(new MyDivider(this, 15));
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty, null, false);
        adapter.setEmptyView(emptyView);
        mRecycler.setAdapter(adapter);
    }


    /**
     * Handles the three clickable labels wired by the binding class. With the addition tab shown,
     * a click on tv_reduce_detail flips both selected flags and swaps in reduceList. Clicking the
     * tab that is already selected returns without touching the adapter.
     */
    @OnClick({R.id.tv_date, R.id.tv_add_detail, R.id.tv_reduce_detail})
    public void onClock(View view) {
        // A repeated call for the same view id, as judged by ThrottleGuard, is dropped.
        if (ThrottleGuard.isRepeatedCall(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_date:
                // The picker's select callback receives this same view, which is why it can cast
                // it to TextView.
                pickerView.show(view);
                break;
            case R.id.tv_add_detail:
                if (mTvAddDetail.isSelected() || addList == null) {
                    return;
                }
                mTvAddDetail.setSelected(true);
                mTvReduceDetail.setSelected(false);
                adapter.setNewData(addList);
                break;
            case R.id.tv_reduce_detail:
                if (mTvReduceDetail.isSelected() || reduceList == null) {
                    return;
                }
                mTvAddDetail.setSelected(false);
                mTvReduceDetail.setSelected(true);
                adapter.setNewData(reduceList);
                break;
        }
    }

    /**
     * Builds the month picker stored in pickerView; initView calls it, so the picker exists once
     * the view is set up.
     */
    private void initToolbarBack() {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so month 1 here is February, and month 2 in endDate
        // below is March.
        startDate.set(2014, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2199, 2, 28);
        pickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                ((TextView) v).setText(formatDate(date));
                loadData(null);
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setType(new boolean[]{true, true, false, false, false, false})
                .setContentTextSize(18)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(2.5f)
                .isCenterLabel(false)
                .setDividerColor(getResources().getColor(R.color.white))
                .setTextColorCenter(getResources().getColor(R.color.toolbarColor))
                .isDialog(false)
                .build();
    }

    /**
     * Creates a new formatter on each call with the default locale; its output is a four-digit
     * year, a dash and a two-digit month, which loadData later sends as the query month.
     */
    private String formatDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        return sdf.format(date);
    }
}
