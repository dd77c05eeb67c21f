/*
 * Screen that either creates a new appointment or confirms an existing one handed over by the
 * appointment management screens; a null pageData means create mode. start packs the bean and the
 * source page name into extras, handleIntent reads them back, and loadData fills the form and
 * builds the date picker and hourly slot grid. Form state lives in fields (date, slot, client,
 * source, type, brand, vehicle, plate) fed by the picker, the slot grid, a source dialog, a
 * plate-prefix popup and EventBus results arriving in handleEvent. The confirm button validates
 * those fields in a fixed order, then calls submitCreate or submitUpdate depending on its own
 * label. initView must create timeAdapter before loadData runs, because initTimeSlots hands its
 * list to that adapter.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.adapter.AppointmentTimeAdapter;
import com.talnevia.mobileoffice.adapter.ChooseAddressAdapter;
import com.talnevia.mobileoffice.adapter.CustomerSelectAdapter;
import com.talnevia.mobileoffice.bean.AddAppointmentDetailResponseBean;
import com.talnevia.mobileoffice.bean.AddAppointmentTimeBean;
import com.talnevia.mobileoffice.bean.AppointmentManageResponseBean;
import com.talnevia.mobileoffice.bean.AppointmentManageUpdateResponseNean;
import com.talnevia.mobileoffice.bean.AppointmentSelectFromBean;
import com.talnevia.mobileoffice.bean.ChooseCarAudiResponseBean;
import com.talnevia.mobileoffice.bean.ChooseClientResponseBean;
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
import com.talnevia.mobileoffice.widget.popupwin.CommonPopupWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

//新增预约 确认预约
public class AddAppointmentDetailActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener,
        CommonPopupWindow.PopupViewListener {


    /**
     * Its label is set once in loadData to save or confirm, and onClick compares that label to
     * choose between submitCreate and submitUpdate.
     */
    @BindView(R.id.tv_sure)
    TextView mTvSure;
    @BindView(R.id.toolbar_text)
    TextView mToolbarText;
    //选择日期
    @BindView(R.id.tv_choose_date)
    TextView mTvChooseDate;
    /**
     * Grid of eleven hourly slots in three columns, filled by initTimeSlots.
     */
    @BindView(R.id.recycler_time)
    RecyclerView mRecyclerViewTime;
    @BindView(R.id.tv_name)
    TextView mTvName;
    /**
     * Shows the no_data placeholder until a client is known; onClick treats that placeholder text
     * as "no client chosen".
     */
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_user_phone)
    TextView mTvUserPhone;
    /**
     * Tapping opens ChooseClientActivity; the chosen client comes back as event index 39 in
     * handleEvent.
     */
    @BindView(R.id.et_client_choose)
    EditText mEtClientChoose;
    /**
     * Filled either from pageData's source code or from the options dialog; on submit only its
     * emptiness is checked.
     */
    @BindView(R.id.et_appointment_from)
    EditText mEtAppointmentFrom;
    /**
     * Together with mIvGoodCare it shows the selected type through its background, which
     * selectAppointType swaps.
     */
    @BindView(R.id.iv_maintain)
    ImageView mIvMaintain;
    @BindView(R.id.iv_good_care)
    ImageView mIvGoodCare;
    /**
     * Filled from pageData or from event index 35; submit only checks that it is not empty.
     */
    @BindView(R.id.et_brand)
    EditText mEtBrand;
    /**
     * Holds the first character of the plate; it is joined with mEtCarNumber to rebuild
     * plateNumber before each submit.
     */
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.et_car_number)
    EditText mEtCarNumber;
    /**
     * Hidden in confirm mode, where the client name and phone come from pageData instead.
     */
    @BindView(R.id.ll_client_msg)
    LinearLayout mLlClientMsg;
    @BindView(R.id.ll_maintain)
    LinearLayout mLlMaintain;
    @BindView(R.id.ll_good_care)
    LinearLayout mLlGoodCare;

    /**
     * Overwritten from mTvAddress plus mEtCarNumber right before each request, so the value copied
     * from pageData is not what gets sent.
     */
    private String plateNumber;
    /**
     * Beyond choosing the mode, initTimeSlots uses it to mark the original slot and submitUpdate
     * uses its id.
     */
    private AppointmentManageResponseBean.DataBean.PageDataBean pageData;//预约管理跳转传过来的bean
    /**
     * Compared against two activity names in submitUpdate to decide which event index to post.
     */
    private String fromPage;//来源页面
    /**
     * Created in initDatePicker, which both branches of loadData call, so it exists before the
     * date label can be tapped.
     */
    private TimePickerView timePicker;
    //预约类型 1维修 2好管家
    private int reservationType = 1;
    /**
     * A yyyy-MM-dd string set by initDatePicker, by checkDateAndApply, from pageData in confirm
     * mode, and again from the date label in submitCreate.
     */
    private String reservationDate;
    /**
     * Slot text shaped like "10:00-11:00"; onClick relies on that shape when it cuts the start at
     * 0..5 and the end from index 6.
     */
    private String reservationTime;
    /**
     * Stays 0 until event 39 arrives; only submitCreate sends it.
     */
    private int clientId;
    /**
     * Stays 0 unless set by the pageData switch (codes 1 to 6) or by the options dialog.
     */
    private int appointmentFrom;//预约来源id
    /**
     * brandId and vehicleId come from pageData or from event index 35.
     */
    private int brandId;
    private int vehicleId;
    /**
     * A new popup is built each time showAddressPopup opens one; the prefix click handler
     * dismisses it.
     */
    private CommonPopupWindow addressPopup;
    private AppointmentTimeAdapter timeAdapter;
    /**
     * Cleared and refilled by initTimeSlots; onItemClick edits these same item objects, which the
     * adapter also shows.
     */
    private List<AddAppointmentTimeBean> timeList = new ArrayList<>();


    /**
     * Pass a null pageData to open in create mode; fromPage only matters for which event
     * submitUpdate posts.
     */
    public static void start(Context context, Parcelable pageData, String fromPage) {
        Intent intent = new Intent(context, AddAppointmentDetailActivity.class);
        intent.putExtra("param1", pageData);
        intent.putExtra("param2", fromPage);
        context.startActivity(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        // A missing "param1" extra leaves pageData null, which loadData treats as a new
        // appointment.
        pageData = intent.getParcelableExtra("param1");
        fromPage = intent.getStringExtra("param2");
    }

    @Override
    protected int getLayoutId() {
        // Makes the window pan instead of resize when the keyboard opens, so the focused field
        // stays in view.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return R.layout.activity_add_appointment_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Falls back to the no_data string when the session has no dealer name.
        mTvName.setText(TextUtils.isEmpty(UserSession.getInstance().getDealName()) ? getString(R.string.no_data) : UserSession.getInstance().getDealName());//经销商名字
        // Must exist before loadData, because initTimeSlots calls setNewData on it.
        timeAdapter = new AppointmentTimeAdapter();
        //时间
        mRecyclerViewTime.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerViewTime.setAdapter(timeAdapter);
        timeAdapter.setOnItemClickListener(this);

    }

    //recyclerView item点击事件
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Records the tapped slot, e.g. position 2 gives "10:00-11:00", then updates every item:
        // the original-time marker is cleared so only the new choice stands out, and each item
        // gets the chosen time for comparison.
        timeAdapter.setSelectedPosition(position);
        reservationTime = ((AddAppointmentTimeBean) adapter.getData().get(position)).getTime();
        //点击后 把修改过的 赋空
        for (AddAppointmentTimeBean item : timeList) {
            item.setEditorReservationTime("");
            item.setChooseTime(reservationTime);
        }

        // A full refresh is needed because every item changed, not only the tapped one.
        timeAdapter.notifyDataSetChanged();
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // Create mode: placeholders for the client, and today's date for both the picker label and
        // the slot grid.
        if (pageData == null) {//新建预约
            mTvSure.setText(getResources().getString(R.string.save));
            mToolbarText.setText(getResources().getString(R.string.add_appointment));
            mTvUserName.setText(getString(R.string.no_data));
            mTvUserPhone.setText(getString(R.string.no_data));
            initDatePicker(DateUtils.formatNow("yyyy-MM-dd"));
            initTimeSlots(DateUtils.formatNow("yyyy-MM-dd"));
        } else { //预约管理传过来
            mTvSure.setText(getResources().getString(R.string.confirm));
            mToolbarText.setText(getResources().getString(R.string.confirm_appointment));
            mLlClientMsg.setVisibility(View.GONE);

            // Shows a round toast each time an existing appointment is opened.
            UiUtils.showRoundToast(getResources().getString(R.string.msg_no_err), null);

            // The stored date is parsed as yyyy-MM-dd and reformatted before it reaches the label
            // and the slot grid.
            initDatePicker(DateUtils.formatDate(DateUtils.parseDate(pageData.getReservationDate(), "yyyy-MM-dd")));

            initTimeSlots(DateUtils.formatDate(DateUtils.parseDate(pageData.getReservationDate(), "yyyy-MM-dd")));

            mTvUserName.setText(TextUtils.isEmpty(pageData.getClientName()) ? getString(R.string.no_data) : pageData.getClientName());
            mTvUserPhone.setText(TextUtils.isEmpty(pageData.getClientPhone()) ? getString(R.string.no_data) : pageData.getClientPhone());


            //预约来源
            switch (pageData.getReservationFrom()) {
                // Codes 1 to 6 each set appointmentFrom to the same code and a matching label; any
                // other code leaves appointmentFrom at 0 and the field empty, so submit stops at
                // the source check.
                case 1:
                    appointmentFrom = 1;
                    mEtAppointmentFrom.setText(getResources().getString(R.string.tet_talnevia));
                    break;
                case 2:
                    appointmentFrom = 2;
                    mEtAppointmentFrom.setText(getResources().getString(R.string.tet_gzh));
                    break;
                case 3:
                    appointmentFrom = 3;
                    mEtAppointmentFrom.setText(getResources().getString(R.string.tet_phone));
                    break;
                case 4:
                    appointmentFrom = 4;
                    mEtAppointmentFrom.setText(getResources().getString(R.string.tet_internet));
                    break;
                case 5:
                    appointmentFrom = 5;
                    mEtAppointmentFrom.setText(getResources().getString(R.string.tet_dsf));
                    break;
                case 6:
                    appointmentFrom = 6;
                    mEtAppointmentFrom.setText(getResources().getString(R.string.tet_other));
                    break;
                default:
                    break;
            }

            //预约类型 1维修 2好管家
            switch (pageData.getReservationType()) {
                // selectAppointType also sets reservationType; any other code keeps the default of
                // 1.
                case 1:
                    reservationType = 1;
                    selectAppointType(mIvMaintain);
                    break;
                case 2:
                    reservationType = 2;
                    selectAppointType(mIvGoodCare);
                    break;
                default:
                    break;
            }

            // Overrides the value initDatePicker stored. A value in "yyyy-MM-dd HH:mm:ss" form has
            // 19 characters, so it is cut to the first 10, leaving only the date part.
            if (!TextUtils.isEmpty(pageData.getReservationDate())) {
                //预约日期带有时分秒的
                if (pageData.getReservationDate().length() > 11) {
                    //取前面10个字符
                    reservationDate = pageData.getReservationDate().substring(0, 10);
                } else {
                    reservationDate = pageData.getReservationDate();
                }
            }
            // Set after initTimeSlots has already run, so no item gets chooseTime here; the
            // original slot is marked through the editor time that initTimeSlots applied.
            reservationTime = pageData.getReservationTime();


            // The plate is split into its first character for the prefix label and the rest for
            // the edit text; a 7-character plate gives 1 plus 6.
            plateNumber = pageData.getPlateNumber();
            if (!TextUtils.isEmpty(pageData.getPlateNumber())) {
                //车牌归属地
                mTvAddress.setText(pageData.getPlateNumber().substring(0, 1));
                //车牌号
                int length = pageData.getPlateNumber().length();
                mEtCarNumber.setText(pageData.getPlateNumber().substring(1, length));
            }

            // The brand and vehicle names are joined with no separator here, while event 35 puts a
            // space between them.
            brandId = pageData.getBrandId();
            vehicleId = pageData.getVehicleId();
            mEtBrand.setText(pageData.getBrandName() + pageData.getVehicleName());
        }
    }

    /**
     * Stores the date both on the label and in reservationDate, then builds the picker whose
     * selection goes to onDateSelected.
     */
    private void initDatePicker(String now) {
        mTvChooseDate.setText(now);
        reservationDate = now;
        timePicker = TimePickerFactory.createDefaultTimePicker(this, (date, v) -> onDateSelected(date, v));
    }

    private void onDateSelected(Date date, View v) {
        // Formats the picked day as yyyy-MM-dd and hands both the Date and the string on for
        // validation.
        checkDateAndApply(date, v, DateUtils.format3(date, "yyyy-MM-dd"));
    }

    private void checkDateAndApply(Date date, View v, String substring) {
        // Compares today with the picked day; if either string is empty it returns without
        // changing anything.
        String from = DateUtils.formatNow("yyyy-MM-dd").trim();
        String to = substring.trim();
        if (TextUtils.isEmpty(from) || TextUtils.isEmpty(to)) {
            return;
        }
        String workHours = DateUtils.calcWorkHoursAllowZero(from, to, "yyyy-MM-dd");
        if (TextUtils.isEmpty(workHours)) {//选择时间小于当前时间
            UiUtils.showShortToast(getResources().getString(R.string.no_smaller_day));

        } else {
            ((TextView) v).setText(DateUtils.format3(date, "yyyy-MM-dd"));
            // v is the view passed to timePicker.show, which onClick passes as mTvChooseDate, so
            // the label and this field stay in step.
            reservationDate = mTvChooseDate.getText().toString().trim();
            // Rebuilds the slots for the new day; reservationTime is kept, so the same hour stays
            // marked as chosen.
            initTimeSlots(DateUtils.format3(date, "yyyy-MM-dd"));
        }
    }

    private void initTimeSlots(String date) {
        // Cleared first so repeated calls replace the slots instead of appending. Each of the
        // eleven hourly slots from 08:00 to 19:00 gets its text, the date joined straight onto the
        // text as its define time, and start and end strings with a space, e.g. date D gives "D
        // 08:00" and "D 09:00".
        timeList.clear();
        //时间
        AddAppointmentTimeBean item0 = new AddAppointmentTimeBean();
        item0.setTime("08:00-09:00");
        item0.setDefineReservationTime(date + "08:00-09:00");
        item0.setStartTime(date + " 08:00");
        item0.setEndTime(date + " 09:00");
        AddAppointmentTimeBean item1 = new AddAppointmentTimeBean();
        item1.setTime("09:00-10:00");
        item1.setDefineReservationTime(date + "09:00-10:00");
        item1.setStartTime(date + " 09:00");
        item1.setEndTime(date + " 10:00");
        AddAppointmentTimeBean item2 = new AddAppointmentTimeBean();
        item2.setTime("10:00-11:00");
        item2.setDefineReservationTime(date + "10:00-11:00");
        item2.setStartTime(date + " 10:00");
        item2.setEndTime(date + " 11:00");
        AddAppointmentTimeBean item3 = new AddAppointmentTimeBean();
        item3.setTime("11:00-12:00");
        item3.setDefineReservationTime(date + "11:00-12:00");
        item3.setStartTime(date + " 11:00");
        item3.setEndTime(date + " 12:00");
        AddAppointmentTimeBean item4 = new AddAppointmentTimeBean();
        item4.setTime("12:00-13:00");
        item4.setDefineReservationTime(date + "12:00-13:00");
        item4.setStartTime(date + " 12:00");
        item4.setEndTime(date + " 13:00");
        AddAppointmentTimeBean item5 = new AddAppointmentTimeBean();
        item5.setTime("13:00-14:00");
        item5.setDefineReservationTime(date + "13:00-14:00");
        item5.setStartTime(date + " 13:00");
        item5.setEndTime(date + " 14:00");
        AddAppointmentTimeBean item6 = new AddAppointmentTimeBean();
        item6.setTime("14:00-15:00");
        item6.setDefineReservationTime(date + "14:00-15:00");
        item6.setStartTime(date + " 14:00");
        item6.setEndTime(date + " 15:00");
        AddAppointmentTimeBean item7 = new AddAppointmentTimeBean();
        item7.setTime("15:00-16:00");
        item7.setDefineReservationTime(date + "15:00-16:00");
        item7.setStartTime(date + " 15:00");
        item7.setEndTime(date + " 16:00");
        AddAppointmentTimeBean item8 = new AddAppointmentTimeBean();
        item8.setTime("16:00-17:00");
        item8.setDefineReservationTime(date + "16:00-17:00");
        item8.setStartTime(date + " 16:00");
        item8.setEndTime(date + " 17:00");
        AddAppointmentTimeBean item9 = new AddAppointmentTimeBean();
        item9.setTime("17:00-18:00");
        item9.setDefineReservationTime(date + "17:00-18:00");
        item9.setStartTime(date + " 17:00");
        item9.setEndTime(date + " 18:00");
        AddAppointmentTimeBean item10 = new AddAppointmentTimeBean();
        item10.setTime("18:00-19:00");
        item10.setDefineReservationTime(date + "18:00-19:00");
        item10.setStartTime(date + " 18:00");
        item10.setEndTime(date + " 19:00");

        timeList.add(item0);
        timeList.add(item1);
        timeList.add(item2);
        timeList.add(item3);
        timeList.add(item4);
        timeList.add(item5);
        timeList.add(item6);
        timeList.add(item7);
        timeList.add(item8);
        timeList.add(item9);
        timeList.add(item10);

        //确认预约 标记原预约时间
        if (pageData != null) {
            for (AddAppointmentTimeBean item : timeList) {
                // Every item gets the same marker: the reformatted original date joined directly
                // with the original slot text, built the same way as each item's define time.
                item.setEditorReservationTime(DateUtils.formatDate(DateUtils.parseDate(pageData.getReservationDate(), "yyyy-MM-dd")) + pageData.getReservationTime());
            }
        }

        // Reapplies an existing choice after a rebuild, e.g. after the date changes.
        if (!TextUtils.isEmpty(reservationTime)) {
            for (AddAppointmentTimeBean item : timeList) {
                item.setChooseTime(reservationTime);
            }
        }

        // The adapter receives the rebuilt list and redraws.
        timeAdapter.setNewData(timeList);
    }


    @OnClick({R.id.tv_sure, R.id.tv_choose_date, R.id.et_client_choose, R.id.et_appointment_from, R.id.et_brand,
            R.id.tv_address, R.id.ll_maintain, R.id.ll_good_care})
    public void onClick(View view) {
        // Taps arriving before the throttle interval has passed are ignored.
        if (!ThrottleGuard.isIntervalElapsed()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_sure:
                // With reservationTime "10:00-11:00" and reservationDate D, fromTime is "D 10:00"
                // and toTime is "D 11:00"; when isAfterRangeStart returns true for the current
                // minute and that range, a toast is shown and the save stops.
                if (!TextUtils.isEmpty(reservationTime)) {
                    String currTime = DateUtils.formatNow("yyyy-MM-dd HH:mm").trim();
                    String fromTime = reservationDate + " " + reservationTime.substring(0, 5);//10:00-11:00
                    int length = reservationTime.length();
                    String toTime = reservationDate + " " + reservationTime.substring(6, length);
                    //判断时间不可选的
                    Date currDate = DateUtils.parseDate(currTime, "yyyy-MM-dd HH:mm");
                    Date fromDate = DateUtils.parseDate(fromTime, "yyyy-MM-dd HH:mm");
                    Date toDate = DateUtils.parseDate(toTime, "yyyy-MM-dd HH:mm");
                    boolean inTheScope = DateUtils.isAfterRangeStart(currDate, fromDate, toDate);
                    if (inTheScope) {
                        UiUtils.showShortToast(getResources().getString(R.string.time_avail));
                        return;
                    }

                }
                // The checks below run in order, and the first one that fails shows its toast and
                // returns before any request is made.
                if (TextUtils.isEmpty(mTvChooseDate.getText().toString())) {
                    UiUtils.showShortToast(getResources().getString(R.string.choose_time));
                    return;
                }

                if (TextUtils.isEmpty(reservationTime)) {
                    UiUtils.showShortToast(getResources().getString(R.string.choose_time_part));
                    return;
                }

                // The placeholder only appears when no client was ever set; event 39 writes empty
                // strings instead, which the check on both being empty catches.
                if (TextUtils.equals(getString(R.string.no_data), mTvUserName.getText().toString())) {
                    UiUtils.showShortToast(getResources().getString(R.string.choose_client));
                    return;
                }

                if (TextUtils.equals(getString(R.string.no_data), mTvUserPhone.getText().toString())) {
                    UiUtils.showShortToast(getResources().getString(R.string.choose_client));
                    return;
                }

                if (TextUtils.isEmpty(mTvUserName.getText()) && TextUtils.isEmpty(mTvUserPhone.getText())) {
                    UiUtils.showShortToast(getResources().getString(R.string.choose_client));
                    return;
                }
                if (TextUtils.isEmpty(mEtAppointmentFrom.getText())) {
                    UiUtils.showShortToast(getResources().getString(R.string.choose_appointment_from));
                    return;
                }
                if (TextUtils.isEmpty(mEtBrand.getText())) {
                    UiUtils.showShortToast(getResources().getString(R.string.choose_brand));
                    return;
                }

                if (TextUtils.isEmpty(mEtCarNumber.getText())) {
                    UiUtils.showShortToast(getResources().getString(R.string.choose_car_number));
                    return;
                }

                // The label was fixed in loadData: save leads to submitCreate and confirm to
                // submitUpdate; any other label sends nothing.
                if (TextUtils.equals(mTvSure.getText().toString(), getResources().getString(R.string.save))) {
                    submitCreate();
                } else if (TextUtils.equals(mTvSure.getText().toString(), getResources().getString(R.string.confirm))) {
                    submitUpdate();
                }
                break;
            case R.id.tv_choose_date:
                // The tapped label is passed on so checkDateAndApply can write the picked date
                // into it.
                timePicker.show(view);
                break;
            case R.id.et_client_choose:
                // The result comes back through handleEvent as index 39.
                ChooseClientActivity.start(this, "AddAppointmentDetailActivity");
                break;
            case R.id.et_appointment_from:
                loadAppointmentFrom();
                break;
            case R.id.et_brand:
                // The chosen brand and vehicle come back through handleEvent as index 35.
                ChooseBrandActivity.start(this);
                break;
            case R.id.tv_address:
                showAddressPopup();
                break;
            case R.id.ll_maintain:
                selectAppointType(mIvMaintain);
                break;
            case R.id.ll_good_care:
                selectAppointType(mIvGoodCare);
                break;
            default:
                break;
        }
    }


    //确认预约
    private void submitUpdate() {
        // Sends pageData's id, the constant 2, the source, type, date, slot, plate, brand and
        // vehicle; clientId is not part of this request.
        plateNumber = mTvAddress.getText().toString() + mEtCarNumber.getText().toString();
        addSubscription(ApiClient.getInstance().updateAppointment(new LoadingSubscriber(new ResultCallback<AppointmentManageUpdateResponseNean>() {
            @Override
            public void onSuccess(AppointmentManageUpdateResponseNean updateResponseNean) {
                if (updateResponseNean.isSuccess()) {
                    UiUtils.showShortToast(updateResponseNean.getMessage());
                    // On success it posts index 42 when opened from the list and 43 with the
                    // appointment id when opened from the detail screen, then closes; on failure
                    // it shows the server message and stays open.
                    if (TextUtils.equals(fromPage, "AppointmentManageListActivity")) {
                        EventBus.getDefault().post(new ValueHolder<>(42));
                    } else if (TextUtils.equals(fromPage, "AppointmentManageDetailActivity")) {
                        EventBus.getDefault().post(new ValueHolder<>(43, pageData.getId()));
                    }
                    finish();
                } else {
                    UiUtils.showShortToast(updateResponseNean.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable error) {

            }
        }, this), pageData.getId(), 2, appointmentFrom, reservationType, reservationDate, reservationTime, plateNumber, brandId, vehicleId));
    }

    //新建预约
    private void submitCreate() {
        // Only the create path rebuilds the date from the on-screen label; both paths rebuild the
        // plate. The update path sends the reservationDate held in the field, which comes from
        // pageData or a later date pick.
        reservationDate = mTvChooseDate.getText().toString().trim();
        plateNumber = mTvAddress.getText().toString() + mEtCarNumber.getText().toString();
        // On success it posts event index 44, shows the message and closes; on failure only the
        // message is shown.
        addSubscription(ApiClient.getInstance().addAppointmentDetail(new LoadingSubscriber(new ResultCallback<AddAppointmentDetailResponseBean>() {
            @Override
            public void onSuccess(AddAppointmentDetailResponseBean addAppointmentDetailResponseBean) {
                if (addAppointmentDetailResponseBean.isSuccess()) {
                    EventBus.getDefault().post(new ValueHolder<>(44));
                    UiUtils.showShortToast(addAppointmentDetailResponseBean.getMessage());
                    finish();
                } else {
                    UiUtils.showShortToast(addAppointmentDetailResponseBean.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable error) {

            }
        }, this), reservationDate, reservationTime, clientId, appointmentFrom,reservationType, plateNumber, brandId, vehicleId));
    }

    //预约类型
    private void selectAppointType(ImageView iv) {
        // Both indicators are reset before the chosen one is highlighted, so exactly one shows as
        // selected.
        mIvMaintain.setBackground(getResources().getDrawable(R.drawable.ic_unchoose_styleone));
        mIvGoodCare.setBackground(getResources().getDrawable(R.drawable.ic_unchoose_styleone));
        iv.setBackground(getResources().getDrawable(R.drawable.ic_choose_styleone));

        // Matches by reference; any other ImageView only changes its background and leaves
        // reservationType unchanged.
        if (iv == mIvMaintain) {//简单维修
            reservationType = 1;
        } else if (iv == mIvGoodCare) {//好管家服务
            reservationType = 2;
        }
    }


    @Override
    protected void handleEvent(ValueHolder event) {
        // Receives results from the brand and client pickers; other indexes are ignored.
        switch (event.getIndex()) {
            //选择品牌
            case 35:
                ChooseCarAudiResponseBean.DataBean dataBean35 = (ChooseCarAudiResponseBean.DataBean) event.getValue();
                // An empty brand name gives an empty field even when a model name exists;
                // otherwise it shows the brand, a space, then the model or nothing.
                mEtBrand.setText(TextUtils.isEmpty(dataBean35.getCarBrandName()) ? "" : dataBean35.getCarBrandName() + " " + (TextUtils.isEmpty(dataBean35.getName()) ? "" : dataBean35.getName()));
                brandId = dataBean35.getCarBrandId();
                vehicleId = dataBean35.getId();
                break;
            //选择客户
            case 39:
                ChooseClientResponseBean.DataBean dataBean39 = (ChooseClientResponseBean.DataBean) event.getValue();
                // Empty name or phone becomes an empty string rather than the placeholder.
                mTvUserName.setText(TextUtils.isEmpty(dataBean39.getClientName()) ? "" : dataBean39.getClientName());
                mTvUserPhone.setText(TextUtils.isEmpty(dataBean39.getPhone()) ? "" : dataBean39.getPhone());
                clientId = dataBean39.getId();
                break;
            default:
                break;
        }
    }


    //车牌号归属地
    private void showAddressPopup() {
        // Only builds and shows a popup when none is currently showing, so repeated taps do not
        // stack popups.
        if (addressPopup == null || !addressPopup.isShowing()) {
            addressPopup = new CommonPopupWindow.Builder(this)
                    .setView(R.layout.dialog_lay_address)
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setBackGroundLevel(0.7f)
                    .setAnimationStyle(R.style.AnimAlpha)
                    .setViewListener(this)
                    .setOutsideTouchable(true)
                    .create();
            addressPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }


    @Override
    public void initPopupView(View view, int layoutResId) {
        if (layoutResId == R.layout.dialog_lay_address) {
            // 选择地址
            RecyclerView recycler = (RecyclerView) view.findViewById(R.id.recycler);
            // Ten-column grid of the prefixes from R.array.address; the adapter is given the
            // current prefix text.
            recycler.setLayoutManager(new GridLayoutManager(this, 10));
            ChooseAddressAdapter addressAdapter = new ChooseAddressAdapter(mTvAddress.getText().toString());
            recycler.setAdapter(addressAdapter);
            addressAdapter.setNewData(Arrays.asList(getResources().getStringArray(R.array.address)));
            addressAdapter.setOnItemClickListener((adapter, view1, position) -> {
                String address = (String) adapter.getData().get(position);
                // Picking a prefix only updates the label; plateNumber is rebuilt from it in
                // submitCreate and submitUpdate.
                mTvAddress.setText(address);
                if (addressPopup != null) {
                    addressPopup.dismiss();
                }
            });


        }
    }


    //预约来源
    private void loadAppointmentFrom() {
        // Fetches the options on every tap and opens the dialog only when the call succeeds with a
        // non-empty list.
        addSubscription(ApiClient.getInstance().getAppointmentFromOptions(new LoadingSubscriber(new ResultCallback<AppointmentSelectFromBean>() {
            @Override
            public void onSuccess(AppointmentSelectFromBean appointmentSelectFromBean) {
                if (appointmentSelectFromBean.isSuccess()) {
                    List<AppointmentSelectFromBean.DataBean> list = appointmentSelectFromBean.getData();
                    if (list != null && list.size() > 0) {
                        showAppointmentFromDialog(mEtAppointmentFrom, list);
                    }
                }
            }

            @Override
            public void onFailure(Throwable error) {
            }
        }, this)));
    }

    /**
     * v is the field that receives the chosen name; the dialog stays open until an option is
     * picked.
     */
    private void showAppointmentFromDialog(View v, List<AppointmentSelectFromBean.DataBean> list) {
        MaterialDialog materialDialog = new MaterialDialog.Builder(this)
                .customView(R.layout.layout_dialog_customer, false)
                .show();
        View customView = materialDialog.getCustomView();
        TextView tvTitle = (TextView) customView.findViewById(R.id.tv_title);
        tvTitle.setText(getResources().getString(R.string.appointment_from));
        RecyclerView recycler = (RecyclerView) customView.findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        CustomerSelectAdapter adapter = new CustomerSelectAdapter();
        recycler.setAdapter(adapter);
        adapter.setNewData(list);
        adapter.setOnItemClickListener((adapter1, view1, position) ->
                onAppointmentFromSelected(list, v, materialDialog, adapter1, view1, position));
    }

    private void onAppointmentFromSelected(List list, View v, MaterialDialog materialDialog, BaseQuickAdapter adapter1, View view1, int position) {
        // Looks up the option by position in the same list given to the adapter, shows its name
        // and stores its id as the source.
        AppointmentSelectFromBean.DataBean dataBean = (AppointmentSelectFromBean.DataBean) list.get(position);
        ((TextView) v).setText(dataBean.getName());
        appointmentFrom = dataBean.getId();
        materialDialog.dismiss();
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected boolean isEventBusEnabled() {
        // Returns true so this screen can receive the brand and client results that handleEvent
        // handles.
        return true;
    }
}
