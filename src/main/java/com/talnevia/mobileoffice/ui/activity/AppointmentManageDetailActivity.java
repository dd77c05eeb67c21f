/*
 * Shows one appointment's details, fetched from the server by id, and lets the user cancel the
 * appointment or open it for editing. The id and a parcelable list row arrive through the intent,
 * written by start and read in handleIntent. loadData requests the detail, fills the text views,
 * and keeps the response in detail for later actions. Cancelling goes through a confirmation
 * dialog and an update request with status 3, which posts an event with index 41 and closes the
 * screen. An event with index 43 carries a new id and triggers a reload.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.AppointmentManageDetailBean;
import com.talnevia.mobileoffice.bean.AppointmentManageResponseBean;
import com.talnevia.mobileoffice.bean.AppointmentManageUpdateResponseNean;
import com.talnevia.mobileoffice.event.ValueHolder;
import com.talnevia.mobileoffice.http.ApiClient;
import com.talnevia.mobileoffice.http.LoadingSubscriber;
import com.talnevia.mobileoffice.http.ResultCallback;
import com.talnevia.mobileoffice.ui.base.BaseActivity;
import com.talnevia.mobileoffice.utils.DateUtils;
import com.talnevia.mobileoffice.utils.UiUtils;
import com.talnevia.mobileoffice.utils.click.ThrottleGuard;
import com.talnevia.mobileoffice.utils.session.UserSession;

import org.greenrobot.eventbus.EventBus;

public class AppointmentManageDetailActivity extends BaseActivity {

    /**
     * Id of the appointment to fetch; it is 0 when the intent lacks the extra, and event 43
     * replaces it.
     */
    private int reservationId;
    /**
     * List row from the caller, handed to the edit screen unchanged; null if the extra is missing.
     */
    private AppointmentManageResponseBean.DataBean.PageDataBean pageData;
    /**
     * Last successfully loaded detail; it stays null until loadData succeeds, so the cancel button
     * does nothing before then.
     */
    private AppointmentManageDetailBean.DataBean detail;

    /**
     * Bar holding the cancel and confirm buttons; the reservation status decides whether it shows.
     */
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.tv_business)
    TextView mTvBusiness;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_from)
    TextView mTvFrom;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_car)
    TextView mTvCar;
    @BindView(R.id.tv_car_number)
    TextView mTvCarNumber;

    /**
     * Keys param1 and param2 must match the keys read in handleIntent.
     */
    public static void start(Context context, int id, Parcelable pageData) {
        Intent intent = new Intent(context, AppointmentManageDetailActivity.class);
        intent.putExtra("param1", id);
        intent.putExtra("param2", pageData);
        context.startActivity(intent);
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        reservationId = intent.getIntExtra("param1", 0);
        pageData = intent.getParcelableExtra("param2");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Falls back to the no_data string when the session name is null or empty.
        mTvBusiness.setText(TextUtils.isEmpty(UserSession.getInstance().getDealName()) ? getString(R.string.no_data) : UserSession.getInstance().getDealName());
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // The result arrives in the callback below, and the subscription is registered through
        // addSubscription; a failed request leaves every view as it was.
        addSubscription(ApiClient.getInstance().getAppointmentDetail(new LoadingSubscriber<>(new ResultCallback<AppointmentManageDetailBean>() {
            @Override
            public void onSuccess(AppointmentManageDetailBean bean) {
                if (bean.isSuccess()) {
                    if (bean.getData() != null) {
                        detail = bean.getData();
                        // The date is parsed as yyyy-MM-dd and reformatted by
                        // DateUtils.formatDate, and either part may fall back to on its own. For
                        // example, an empty date with time 09:30 shows "-- 09:30".
                        mTvTime.setText((TextUtils.isEmpty(detail.getReservationDate()) ? "--" : DateUtils.formatDate(DateUtils.parseDate(detail.getReservationDate(), "yyyy-MM-dd"))) + " " + (TextUtils.isEmpty(detail.getReservationTime()) ? "--" : detail.getReservationTime()));
                        // Type codes other than 1 and 2 leave the label's previous text in place.
                        switch (detail.getReservationType()) {
                            case 1:
                                mTvType.setText("车辆维修");
                                break;
                            case 2:
                                mTvType.setText("车辆保养");
                                break;
                        }
                        mTvName.setText(TextUtils.isEmpty(detail.getClientName()) ? "--" : detail.getClientName());
                        mTvPhone.setText(TextUtils.isEmpty(detail.getClientPhone()) ? "--" : detail.getClientPhone());
                        // Source codes outside 1 to 6 leave the label untouched.
                        switch (detail.getReservationFrom()) {
                            case 1:
                                mTvFrom.setText("示例");
                                break;
                            case 2:
                                mTvFrom.setText("公众号");
                                break;
                            case 3:
                                mTvFrom.setText("电话");
                                break;
                            case 4:
                                mTvFrom.setText("网站");
                                break;
                            case 5:
                                mTvFrom.setText("第三方");
                                break;
                            case 6:
                                mTvFrom.setText("其他");
                                break;
                        }
                        // Brand and vehicle are joined by the line string resource. With both
                        // empty, the result is "--", then the separator, then "--".
                        mTvCar.setText((TextUtils.isEmpty(detail.getBrandName()) ? "--" : detail.getBrandName()) + (TextUtils.isEmpty(detail.getVehicleName()) ? getString(R.string.line) + "--" : getString(R.string.line) + detail.getVehicleName()));
                        mTvCarNumber.setText(TextUtils.isEmpty(detail.getPlateNumber()) ? "--" : detail.getPlateNumber());
                        // Status 1 always shows the bar and status 3 always hides it; any other
                        // code changes neither the bar nor the status label.
                        switch (detail.getReservationStatus()) {
                            case 1:
                                mTvStatus.setText("待确认");
                                mLlBottom.setVisibility(View.VISIBLE);
                                break;
                            case 2:
                                mTvStatus.setText("已确认");
                                // A confirmed appointment with no date or no full time keeps the
                                // bar's current visibility.
                                if (!TextUtils.isEmpty(detail.getReservationDate()) && detail.getReservationTime() != null && detail.getReservationTime().length() >= 5) {
                                    // Confirmed appointments keep their actions only until the reserved time has passed
                                    String now = DateUtils.formatNow("yyyy-MM-dd HH:mm").trim();
                                    // Only the first five characters of the time are kept, so
                                    // 14:30:00 becomes 14:30 to fit the HH:mm pattern.
                                    String time = DateUtils.formatDate(DateUtils.parseDate(detail.getReservationDate(), "yyyy-MM-dd")) + " " + detail.getReservationTime().substring(0, 5);
                                    // Both sides go through the same HH:mm pattern, so the
                                    // comparison works at minute precision. The current time is
                                    // formatted and then reparsed, which drops its seconds.
                                    if (DateUtils.isBefore(DateUtils.parseDate(now, "yyyy-MM-dd HH:mm"), DateUtils.parseDate(time, "yyyy-MM-dd HH:mm"))) {
                                        mLlBottom.setVisibility(View.VISIBLE);
                                    } else {
                                        mLlBottom.setVisibility(View.GONE);
                                    }
                                }
                                break;
                            case 3:
                                mTvStatus.setText("已取消");
                                mLlBottom.setVisibility(View.GONE);
                                break;
                        }
                    }
                } else {
                    // On a server-side refusal, the server's own message is shown and the views
                    // keep their old content.
                    UiUtils.showShortToast(bean.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable e) {
            }
        }, this), reservationId));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_appointment_detail;
    }

    @OnClick({R.id.tv_cancel, R.id.tv_sure})
    public void onClick(View view) {
        // Drops repeated taps on the same view id, as ThrottleGuard judges them; this runs on top
        // of the binding's debouncing listener.
        if (ThrottleGuard.isRepeatedCall(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_cancel:
                if (detail != null) {
                    showCancelDialog(detail);
                }
                break;
            case R.id.tv_sure:
                // Opens the edit screen with the list row, not the loaded detail, and passes this
                // class's name as the origin tag.
                AddAppointmentDetailActivity.start(this, pageData, "AppointmentManageDetailActivity");
                break;
            default:
                break;
        }
    }

    /**
     * The dialog's buttons reuse the ids tv_cancel and tv_sure. They are looked up inside the
     * dialog's own view, so they get their own listeners here and never reach the activity's
     * onClick.
     */
    private void showCancelDialog(final AppointmentManageDetailBean.DataBean item) {
        final MaterialDialog dialog = new MaterialDialog.Builder(this)
                .customView(R.layout.dialog_appointment_cancel, false)
                .show();
        View rootView = dialog.getCustomView();
        TextView tvCancel = (TextView) rootView.findViewById(R.id.tv_cancel);
        TextView tvSure = (TextView) rootView.findViewById(R.id.tv_sure);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog(dialog, v);
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancelConfirmed(dialog, item, v);
            }
        });
    }

    private static void dismissDialog(MaterialDialog dialog, View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Dismisses the dialog first, then sends status 3, the code that loadData labels as cancelled.
     */
    private void onCancelConfirmed(MaterialDialog dialog, AppointmentManageDetailBean.DataBean item, View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
        updateReservationStatus(item, 3);
    }

    /**
     * The request sends the loaded detail's current reservation fields along with the new status.
     * item must be non-null; callers pass detail only after it has loaded.
     */
    private void updateReservationStatus(AppointmentManageDetailBean.DataBean item, int status) {
        // Final copy so the anonymous callback can capture the status.
        final int _status = status;
        addSubscription(ApiClient.getInstance().updateAppointment(new LoadingSubscriber<>(new ResultCallback<AppointmentManageUpdateResponseNean>() {
            @Override
            public void onSuccess(AppointmentManageUpdateResponseNean response) {
                if (response.isSuccess()) {
                    UiUtils.showShortToast(response.getMessage());
                    // Event index 41 carries the new status to other subscribers before the screen
                    // closes.
                    EventBus.getDefault().post(new ValueHolder<>(41, _status));
                    finish();
                } else {
                    UiUtils.showShortToast(response.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable e) {
            }
        }, this), item.getId(), status, item.getReservationFrom(), item.getReservationType(), item.getReservationDate(), item.getReservationTime(), item.getPlateNumber(), item.getBrandId(), item.getVehicleId()));
    }

    @Override
    protected void handleEvent(ValueHolder holder) {
        // Only index 43 is handled. It swaps in the new id and reloads with a null bundle, which
        // loadData never reads.
        switch (holder.getIndex()) {
            case 43:
                reservationId = (Integer) holder.getValue();
                loadData(null);
                break;
        }
    }
}
