/*
 * Collects a new client's name, phone, gender, client type, and the wx and other-phone fields,
 * then submits them to the server. start stores the caller's page name under "param1",
 * handleIntent reads it back into fromPage, and that value later decides what happens after a
 * successful add. Tapping the type field fetches the client types and shows them in a dialog;
 * picking one fills the field and sets clientTypeId. Tapping confirm validates the required inputs
 * and calls submitAddClient. gender and clientTypeId are updated by UI callbacks and are read only
 * when the request is built.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.adapter.ClientTypeAdapter;
import com.talnevia.mobileoffice.bean.AddClientResponseBean;
import com.talnevia.mobileoffice.bean.ChooseClientResponseBean;
import com.talnevia.mobileoffice.bean.ClientTypeListResponseBean;
import com.talnevia.mobileoffice.event.ValueHolder;
import com.talnevia.mobileoffice.http.ApiClient;
import com.talnevia.mobileoffice.http.LoadingSubscriber;
import com.talnevia.mobileoffice.http.ResultCallback;
import com.talnevia.mobileoffice.ui.base.BaseActivity;
import com.talnevia.mobileoffice.utils.UiUtils;
import com.talnevia.mobileoffice.utils.click.ThrottleGuard;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/***
 *
 * 添加客户
 */
public class AddAppointmentUserActivity extends BaseActivity {

    @BindView(R.id.toolbar_text)
    TextView mToolbarText;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.rb_choose)
    RadioButton mRbChoose;
    @BindView(R.id.rb_un_choose)
    RadioButton mRbUnChoose;
    @BindView(R.id.et_type)
    EditText mEtType;
    @BindView(R.id.et_wx)
    EditText mEtWx;
    @BindView(R.id.et_other_phone)
    EditText mEtOtherPhone;

    //性别：选中mRbChoose为1，选中mRbUnChoose为0
    private int gender;
    //客户类型id
    private int clientTypeId;

    /**
     * Launches this screen. fromPage must be one of the page names tested in submitAddClient for
     * the screen to close itself after a successful add.
     */
    public static void start(Context context, String fromPage) {
        Intent intent = new Intent(context, AddAppointmentUserActivity.class);
        intent.putExtra("param1", fromPage);
        context.startActivity(intent);
    }

    /**
     * Null when the intent lacks the extra. TextUtils.equals then matches none of the known pages,
     * so after a successful add only the toast is shown and the screen stays open.
     */
    private String fromPage;

    @Override
    protected void handleIntent(Intent intent) {
        // Reads the same "param1" key that start writes.
        fromPage = intent.getStringExtra("param1");
    }

    @Override
    protected int getLayoutId() {
        //软键盘弹出时平移窗口内容，不调整窗口大小
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return R.layout.activity_add_appointment_user;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mToolbarText.setText("添加客户");
        mRbChoose.setOnCheckedChangeListener(this::onChooseChanged);
        mRbUnChoose.setOnCheckedChangeListener(this::onUnChooseChanged);
    }

    /**
     * Sets gender to 1 when this button is turned on; turning it off leaves gender unchanged. So
     * gender holds the value of whichever button was turned on most recently, and stays at its
     * default 0 if neither ever was.
     */
    private void onChooseChanged(CompoundButton compoundButton, boolean checked) {
        if (mRbChoose.isChecked()) {
            mRbChoose.setChecked(true);
            gender = 1;
        } else {
            mRbChoose.setChecked(false);
        }
    }

    /**
     * Works like onChooseChanged for the other button, but writes 0.
     */
    private void onUnChooseChanged(CompoundButton compoundButton, boolean checked) {
        if (mRbUnChoose.isChecked()) {
            mRbUnChoose.setChecked(true);
            gender = 0;
        } else {
            mRbUnChoose.setChecked(false);
        }
    }

    /**
     * Nothing is loaded up front; client types are fetched only when the type field is tapped.
     */
    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    /**
     * Each tap on the type field sends a new request. The dialog opens only when the response
     * succeeds with a non-empty type list. An unsuccessful response shows the server message,
     * while a null data block, an empty list or a failure shows nothing.
     */
    private void loadClientTypes() {
        addSubscription(ApiClient.getInstance().getClientTypes(
                new LoadingSubscriber<>(new ResultCallback<ClientTypeListResponseBean>() {
                    @Override
                    public void onSuccess(ClientTypeListResponseBean data) {
                        if (data.isSuccess()) {
                            ClientTypeListResponseBean.DataBean dataBean = data.getData();
                            if (dataBean != null) {
                                if (dataBean.getClientTypes().size() > 0) {
                                    List<ClientTypeListResponseBean.DataBean.ClientTypesBean> list = dataBean.getClientTypes();
                                    showClientTypeDialog(mEtType, list);
                                }
                            }
                        } else {
                            UiUtils.showShortToast(data.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                }, this)));

    }

    /**
     * The passed view is cast to TextView when an item is picked, which works for mEtType because
     * EditText extends TextView. The adapter holds the same list, so the clicked position indexes
     * clientTypes directly. Picking an item writes its attrName into the field, stores its id in
     * clientTypeId and closes the dialog.
     */
    private void showClientTypeDialog(View view, List<ClientTypeListResponseBean.DataBean.ClientTypesBean> clientTypes) {
        MaterialDialog materialDialog = new MaterialDialog.Builder(this)
                .customView(R.layout.layout_dialog_customer, false)
                .show();
        View contentView = materialDialog.getCustomView();
        TextView tvTitle = contentView.findViewById(R.id.tv_title);

        tvTitle.setText("客户类别");

        RecyclerView recyclerView = contentView.findViewById(R.id.recycler);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ClientTypeAdapter clientTypeAdapter = new ClientTypeAdapter();
        recyclerView.setAdapter(clientTypeAdapter);
        clientTypeAdapter.setNewData(clientTypes);
        clientTypeAdapter.setOnItemClickListener((adapter, view1, position) -> {
            ClientTypeListResponseBean.DataBean.ClientTypesBean clientTypesBean = clientTypes.get(position);
            ((TextView) view).setText(clientTypesBean.getAttrName());
            clientTypeId = clientTypesBean.getId();
            materialDialog.dismiss();
        });
    }

    @OnClick({R.id.tv_sure, R.id.et_type})
    public void onClick(android.view.View view) {
        // ThrottleGuard is asked per view id, and a call it reports as repeated is dropped before
        // any validation or request.
        if (ThrottleGuard.isRepeatedCall(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_sure:
                // Checks run in the order name, phone, gender, type, and the first failure shows
                // its toast and stops. The wx and other-phone fields are optional and may be
                // submitted empty.
                if (TextUtils.isEmpty(mEtName.getText().toString().trim())) {
                    UiUtils.showShortToast("请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(mEtPhone.getText().toString().trim())) {
                    UiUtils.showShortToast("请输入手机号码");
                    return;
                }
                if (!mRbChoose.isChecked() && !mRbUnChoose.isChecked()) {
                    UiUtils.showShortToast("请选择性别");
                    return;
                }
                // The type field's text is checked rather than clientTypeId, which stays at its
                // default 0 until the dialog sets it.
                if (TextUtils.isEmpty(mEtType.getText().toString().trim())) {
                    UiUtils.showShortToast("请选择客户类别");
                    return;
                }
                submitAddClient();
                break;
            case R.id.et_type:
                loadClientTypes();
                break;
        }
    }

    /***
     * 添加客户
     */
    private void submitAddClient() {
        // Inputs are trimmed here, so a name typed as " Li " is sent as "Li".
        String clientName = mEtName.getText().toString().trim();
        String clientPhone = mEtPhone.getText().toString().trim();
        String wxCode = mEtWx.getText().toString().trim();
        String clientOtherPhone = mEtOtherPhone.getText().toString().trim();
        addSubscription(ApiClient.getInstance().addClient(new LoadingSubscriber<AddClientResponseBean>(new ResultCallback<AddClientResponseBean>() {
            @Override
            public void onSuccess(AddClientResponseBean data) {
                // A visible result needs both the success flag and a non-empty result list; a
                // successful response with a null or empty list does nothing.
                if (data.isSuccess()) {
                    List<AddClientResponseBean.DataBean> dataList = data.getData();
                    if (dataList != null) {
                        if (dataList.size() > 0) {
                            UiUtils.showShortToast("添加成功");
                            // fromPage selects the follow-up. The list page just closes this
                            // screen, while the two other known pages are first sent EventBus
                            // messages.
                            if (TextUtils.equals(fromPage, "CustomerListActivity")) {
                                onBackPressed();
                            } else if (TextUtils.equals(fromPage, "ChooseClientActivity")) {
                                // This message, which carries only a code, is posted before the
                                // message that carries the chosen client.
                                EventBus.getDefault().post(new ValueHolder<>(40));
                                //将当前输入的客户信息传递到上一页面
                                ChooseClientResponseBean.DataBean chooseClientBean = new ChooseClientResponseBean.DataBean();
                                chooseClientBean.setClientName(mEtName.getText().toString());
                                chooseClientBean.setPhone(mEtPhone.getText().toString());
                                // 在添加客户成功后返回一个集合，遍历该集合，如果存在客户姓名与输入相同的，取其id
                                for (AddClientResponseBean.DataBean dbj : dataList) {
                                    if (TextUtils.equals(clientName, dbj.getClientName())) {
                                        chooseClientBean.setId(dbj.getId());
                                    }
                                }
                                //将该客户id和姓名以及手机号通过EventBus发送出去
                                EventBus.getDefault().post(new ValueHolder<>(39, chooseClientBean));
                                onBackPressed();
                            } else if (TextUtils.equals(fromPage, "OpenOrderActivity")) {
                                // For this page, a single message carrying only a code is posted
                                // before closing.
                                EventBus.getDefault().post(new ValueHolder<>(41));
                                onBackPressed();
                            }
                        }
                    }
                } else {
                    UiUtils.showShortToast(data.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        }, this), clientName, clientPhone, gender, clientTypeId, wxCode, clientOtherPhone));
    }
}
