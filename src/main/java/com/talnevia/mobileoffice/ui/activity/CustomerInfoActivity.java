/*
 * Shows one customer's details: a header with name, type and phone, a side menu, and a container
 * where one fragment is visible at a time. The launcher's source string picks the set.
 * "NewServiceFragment" gives four fragments and the customer_menu_one array; anything else gives
 * six fragments and customer_menu. A menu tap at position n shows fragment n, so each array must
 * list the same count, in the same order, as its fragments. Tapping the phone asks for CALL_PHONE,
 * confirms in a dialog and dials the shown number, and EventBus index 14 refreshes the header.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.adapter.MenuAdapter;
import com.talnevia.mobileoffice.bean.CustomerInfoBean;
import com.talnevia.mobileoffice.bean.CustomerListBean;
import com.talnevia.mobileoffice.event.ValueHolder;
import com.talnevia.mobileoffice.ui.base.BaseActivity;
import com.talnevia.mobileoffice.ui.fragment.CustomerInfoFragment;
import com.talnevia.mobileoffice.ui.fragment.CustomerOrderFragment;
import com.talnevia.mobileoffice.ui.fragment.CustomerPDFragment;
import com.talnevia.mobileoffice.ui.fragment.ExtensionFragment;
import com.talnevia.mobileoffice.ui.fragment.FollowUpFragment;
import com.talnevia.mobileoffice.ui.fragment.InsuranceFragment;
import com.talnevia.mobileoffice.utils.click.ThrottleGuard;
import com.talnevia.mobileoffice.utils.UiUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

public class CustomerInfoActivity extends BaseActivity {

    @BindView(R.id.toolbar_text)
    TextView mToolbarText;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;

    /**
     * Index-aligned with the menu entries; created in initView.
     */
    private ArrayList<SupportFragment> fragments;
    private CustomerListBean.DataBean.PageDataBean customer;
    private String[] menuItems;
    /**
     * Picks the fragment set and menu; it is compared with TextUtils.equals, so null falls to the
     * six-fragment branch.
     */
    private String sourceFragment;

    public static void start(Context context, Parcelable customer, String s) {
        Intent intent = new Intent(context, CustomerInfoActivity.class);
        intent.putExtra("param1", customer);
        intent.putExtra("param2", s);
        context.startActivity(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        customer = intent.getParcelableExtra("param1");
        sourceFragment = intent.getStringExtra("param2");
    }

    /**
     * Sets the white back icon and a listener that hides the keyboard before finishing, then
     * returns the base class's answer.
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
    protected void initView(Bundle savedInstanceState) {
        mToolbarText.setText("客户详情");
        // Needs the param1 customer extra: a missing one leaves customer null and these calls
        // throw.
        mTvName.setText(customer.getClientName());
        mTvType.setText(customer.getClientType());
        mTvPhone.setText(customer.getPhone());
        fragments = new ArrayList<>();
        if (TextUtils.equals(sourceFragment, "NewServiceFragment")) {
            fragments.add(new CustomerOrderFragment());
            fragments.add(new InsuranceFragment());
            fragments.add(new ExtensionFragment());
            fragments.add(new CustomerInfoFragment());
        } else {
            fragments.add(new FollowUpFragment());
            fragments.add(new CustomerPDFragment());
            fragments.add(new CustomerOrderFragment());
            fragments.add(new InsuranceFragment());
            fragments.add(new ExtensionFragment());
            fragments.add(new CustomerInfoFragment());
        }
        showFragment(0);
        initToolbarBack();
        setupMenu();
    }

    /**
     * Adds every fragment to fl_container in one transaction; showFragment then toggles visibility
     * instead of replacing, so fragments stay in the container across menu taps.
     */
    private void initToolbarBack() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (SupportFragment fragment : fragments) {
            transaction.add(R.id.fl_container, fragment);
        }
        transaction.commit();
    }

    /**
     * Hides all fragments and shows the one at which in a single transaction; which must be a
     * valid index into fragments.
     */
    private void showFragment(int which) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideFragments(transaction);
        hideKeyboard();
        transaction.show(fragments.get(which));
        transaction.commit();
    }

    private void hideFragments(FragmentTransaction transaction) {
        for (SupportFragment fragment : fragments) {
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
    }

    private void setupMenu() {
        if (TextUtils.equals(sourceFragment, "NewServiceFragment")) {
            menuItems = getResources().getStringArray(R.array.customer_menu_one);
        } else {
            menuItems = getResources().getStringArray(R.array.customer_menu);
        }
        List<String> menuList = Arrays.asList(menuItems);
        MenuAdapter menuAdapter = new MenuAdapter(menuList);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(menuAdapter);
        // Marks the first entry, matching fragment 0 shown by initView.
        menuAdapter.setSelectedPosition(0);
        menuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                menuAdapter.setSelectedPosition(position);
                showFragment(position);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_info;
    }

    @OnClick(R.id.tv_phone)
    public void onClick(View view) {
        // Repeated taps on the same view id are dropped by the throttle guard.
        if (ThrottleGuard.isRepeatedCall(view.getId())) return;
        if (view.getId() == R.id.tv_phone) {
            callPhone();
        }
    }

    /**
     * RxPermissions emits true only when CALL_PHONE is granted, and the result goes to
     * onPermissionResult.
     */
    private void callPhone() {
        new com.tbruyelle.rxpermissions.RxPermissions(this).request(new String[]{Manifest.permission.CALL_PHONE})
                .subscribe((rx.functions.Action1<Boolean>) this::onPermissionResult);
    }

    private void onPermissionResult(Boolean granted) {
        if (granted) {
            showCallDialog();
        } else {
            // On denial only a toast appears and no dialog opens.
            UiUtils.showShortToast("请同意权限后进行操作");
        }
    }

    @SuppressLint("MissingPermission")
    private void showCallDialog() {
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .customView(R.layout.layout_warn_dialog, false).show();
        View customView = dialog.getCustomView();
        ((TextView) customView.findViewById(R.id.tv_content)).setText("立即呼叫" + mTvPhone.getText().toString().trim() + "？");
        customView.findViewById(R.id.tv_positive).setOnClickListener(view -> onCallConfirmed(customView, dialog, view));
        customView.findViewById(R.id.tv_negative).setOnClickListener(view -> onCallCancelled(dialog, view));
    }

    /**
     * Throttled on the dialog view's id; dials directly with ACTION_CALL, which is why CALL_PHONE
     * is requested first.
     */
    private void onCallConfirmed(View customView, MaterialDialog dialog, View view) {
        if (ThrottleGuard.isRepeatedCall(customView.getId())) return;
        dialog.dismiss();
        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mTvPhone.getText().toString().trim())));
    }

    private static void onCallCancelled(MaterialDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * The screen loads nothing itself; its header comes from the intent extra and event 14.
     */
    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void handleEvent(ValueHolder event) {
        switch (event.getIndex()) {
            case 14:
                // Index 14 carries a CustomerInfoBean.DataBean; a null value leaves the header
                // unchanged.
                CustomerInfoBean.DataBean info = (CustomerInfoBean.DataBean) event.getValue();
                if (info != null) {
                    mTvName.setText(info.getClientName());
                    mTvType.setText(info.getClientType());
                    mTvPhone.setText(info.getPhone());
                }
                break;
        }
    }
}
