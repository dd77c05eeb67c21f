/*
 * Lets the user pick one dealer from an operator list passed in the intent, then posts the chosen
 * merchant id on EventBus and closes. handleIntent stores the list. loadData creates the wheel
 * adapter and preselects the first entry. Tapping the field or its row opens a bottom popup, whose
 * content this activity fills in initPopupView, and the popup's confirm copies the wheel selection
 * into merchantId and merchantName. The confirm button sends the event only when merchantId is
 * non-empty. wheelAdapter is created in loadData and used each time the popup is filled.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.OperatorListBean;
import com.talnevia.mobileoffice.event.ValueHolder;
import com.talnevia.mobileoffice.ui.base.BaseActivity;
import com.talnevia.mobileoffice.utils.click.ThrottleGuard;
import com.talnevia.mobileoffice.widget.popupwin.CommonPopupWindow;
import com.talnevia.mobileoffice.widget.wheelView.DelaerWheelAdapter;
import com.talnevia.mobileoffice.widget.wheelView.WheelView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description 选择经销商
 */

public class DealerSelectActivity extends BaseActivity implements View.OnClickListener, CommonPopupWindow.PopupViewListener {
    @BindView(R.id.et_select)
    EditText mEtSelect;
    @BindView(R.id.bt_sure)
    Button mBtSure;
    /**
     * May be null when the intent carried no list.
     */
    private List<OperatorListBean> operators;
    /**
     * Stays null until an entry is preselected or picked, which keeps the confirm button inert.
     */
    private String merchantId;
    private String merchantName;
    private DelaerWheelAdapter wheelAdapter;
    private CommonPopupWindow popupWindow;

    /**
     * The list is cast to ArrayList for the extra, so callers must pass an ArrayList at runtime or
     * the cast throws.
     */
    public static void start(Context context, List<OperatorListBean> list) {
        Intent intent = new Intent(context, DealerSelectActivity.class);
        intent.putParcelableArrayListExtra("param1", (ArrayList<? extends Parcelable>) list);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void handleIntent(Intent intent) {
        // Null when the extra is absent. loadData guards against that; initPopupView passes it to
        // the wheel as is.
        operators = intent.getParcelableArrayListExtra("param1");
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        wheelAdapter = new DelaerWheelAdapter(this);
        // With a null or empty list nothing is preselected, merchantId stays null, and the confirm
        // button does nothing until the wheel is used.
        if (operators != null && operators.size() > 0) {
            merchantId = operators.get(0).getMerchantId();
            merchantName = operators.get(0).getMerchantName();
            mEtSelect.setText(merchantName);
        }
    }

    @OnClick({R.id.bt_sure, R.id.et_select, R.id.rl_select})
    @Override
    public void onClick(View view) {
        if (ThrottleGuard.isRepeatedCall(view.getId())) {
            return;
        }
        // The text field and its surrounding row both open the same wheel popup.
        switch (view.getId()) {
            case R.id.et_select:
            case R.id.rl_select:
                initToolbarBack();
                break;
            case R.id.bt_sure:
                // Posts event code 45 with the merchant id as payload; an empty or null id leaves
                // the screen open.
                if (!TextUtils.isEmpty(merchantId)) {
                    EventBus.getDefault().post(new ValueHolder<>(45, merchantId));
                    finish();
                }
                break;
        }
    }

    private void initToolbarBack() {
        // Returns early while a popup is already showing, so repeated taps do not stack popups.
        if (popupWindow != null && popupWindow.isShowing())
            return;
        // A new popup is built on each open. This activity is its view listener, and initPopupView
        // fills the wheel.
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.dialog_wheel_view)
                .setWidthAndHeight(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .setBackGroundLevel(0.5f)
                .setAnimationStyle(R.style.AnimAlpha)  //设置动画
                .setViewListener(this)
                .setOutsideTouchable(true).create();
        // Anchored to the decor view at the bottom with zero offsets, so it slides up from the
        // screen's bottom edge.
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dealer_select;
    }

    @Override
    public void initPopupView(View contentView, int layoutResId) {
        // Only the wheel layout is filled; any other layout id is ignored.
        if (layoutResId == R.layout.dialog_wheel_view) {
            TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
            TextView tvSure = contentView.findViewById(R.id.tv_sure);
            WheelView wheelView = contentView.findViewById(R.id.wheel_view_factory);
            wheelView.setWheelAdapter(wheelAdapter);
            // The wheel shows three rows at a time.
            wheelView.setWheelSize(3);
            wheelView.setSkin(WheelView.SkinStyle.Holo);
            wheelView.setWheelData(operators);
            // Each popup is new, so the wheel starts at the first entry on every open, even after
            // another entry was picked earlier.
            wheelView.setSelection(0);
            wheelView.setWheelClickable(true);
            WheelView.WheelStyle style = new WheelView.WheelStyle();
            style.backgroundColor = Color.WHITE;
            style.textColor = Color.parseColor("#ff333333");
            style.selectedTextColor = Color.parseColor("#ff333333");
            style.selectedTextZoom = 1.0f;
            style.selectedTextBold = true;
            style.holoBorderColor = Color.parseColor("#e4e4e9");
            wheelView.setStyle(style);
            tvCancel.setOnClickListener(view -> onBackClick(view));
            tvSure.setOnClickListener(view -> onSureClick(wheelView, view));
        }
    }

    private void onBackClick(View view) {
        if (popupWindow != null)
            popupWindow.dismiss();
    }

    private void onSureClick(WheelView wheelView, View view) {
        // Dismisses first, so the popup closes even when the wheel has no selection.
        if (popupWindow != null)
            popupWindow.dismiss();
        OperatorListBean operatorListBean = (OperatorListBean) wheelView.getSelectionItem();
        // A null selection keeps the previous merchantId and name unchanged.
        if (operatorListBean == null)
            return;
        merchantId = operatorListBean.getMerchantId();
        merchantName = operatorListBean.getMerchantName();
        mEtSelect.setText(merchantName);
    }
}
