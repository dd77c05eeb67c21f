/*
 * Shows a customer form that either creates a new customer or edits an existing one, choosing the
 * mode from the caller tag passed as param2. On start it fetches a list of configurable form
 * fields from the server, turns each field of type 1 to 5 into a RecyclerView row, and then
 * pre-fills the fixed inputs from the parcel in param1. Selector rows open
 * AddNewCustomerSelectActivity, whose answer comes back as an EventBus event and is written into
 * the row remembered in clickedPosition. On submit the fixed fields and required rows are
 * validated, the rows are serialized to JSON, and the create or update request is sent; on
 * success, events are posted and the screen closes.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.adapter.AddNewCustomerAdapter;
import com.talnevia.mobileoffice.adapter.ClientStatusDialogAdapter;
import com.talnevia.mobileoffice.adapter.ClientTypeDialogAdapter;
import com.talnevia.mobileoffice.bean.AddNewCustomerBean;
import com.talnevia.mobileoffice.bean.AddNewCustomerEntity;
import com.talnevia.mobileoffice.bean.AddNewCustomerSelectBean;
import com.talnevia.mobileoffice.bean.ClientAttrBean;
import com.talnevia.mobileoffice.bean.CommonResp;
import com.talnevia.mobileoffice.bean.CustomerInfoBean;
import com.talnevia.mobileoffice.bean.DetailCluesBean;
import com.talnevia.mobileoffice.event.ValueHolder;
import com.talnevia.mobileoffice.http.ApiClient;
import com.talnevia.mobileoffice.http.LoadingSubscriber;
import com.talnevia.mobileoffice.http.ResultCallback;
import com.talnevia.mobileoffice.ui.base.BaseActivity;
import com.talnevia.mobileoffice.utils.StringHelper;
import com.talnevia.mobileoffice.utils.UiUtils;
import com.talnevia.mobileoffice.utils.click.ThrottleGuard;
import com.talnevia.mobileoffice.utils.session.UserSession;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述：新增客户
 */

public class AddNewCustomerActivity extends BaseActivity {
    @BindView(R.id.tv_remark_count)
    TextView mTvRemarkCount;
    @BindView(R.id.et_remark)
    EditText mEtRemark;
    @BindView(R.id.tv_release)
    TextView mTvRelease;
    @BindView(R.id.tv_customer_type)
    TextView mTvCustomerType;
    @BindView(R.id.ll_customer_type)
    LinearLayout mLlCustomerType;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.toolbar_text)
    TextView mToolbarText;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    /**
     * Gender radio buttons. mRb1 stands for sex value 1 and mRb2 for 0, both when pre-filling an
     * existing customer and when submitting.
     */
    @BindView(R.id.rb_1)
    RadioButton mRb1;
    @BindView(R.id.rb_2)
    RadioButton mRb2;
    @BindView(R.id.et_wx)
    EditText mEtWx;
    @BindView(R.id.et_other_phone)
    EditText mEtOtherPhone;
    /**
     * Set once the remark reaches 99 characters, so the limit toast at 100 appears once per
     * approach to the cap rather than on every change that lands on 100.
     */
    private boolean limitWarned;
    /**
     * Caller tag from param2. It decides how fillFields reads param1 and whether the release
     * button creates or updates. Any other value leaves the form blank and makes release do
     * nothing.
     */
    private String sourceActivity;
    /**
     * Customer type name and id sent by both the create and the update request; set by the type
     * dialog or, in edit mode, copied from the existing customer.
     */
    private String clientType;
    private int clientAttrId;
    /**
     * Status id and name, filled by the status dialog and in edit mode.
     */
    private int clientStatusId;
    private String clientStatus;
    /**
     * Row index of the last selector tap. handleEvent writes the returned selection into this row,
     * so it must still point at the same row when the picker's result arrives.
     */
    private int clickedPosition;
    /**
     * Existing customer being edited; its id is required by updateCustomer.
     */
    private CustomerInfoBean.DataBean customerInfo;
    /**
     * Backing list shared with formAdapter. Rows are changed in place and the adapter is notified,
     * so the list reference must not be replaced.
     */
    private List<AddNewCustomerEntity> entities = new ArrayList<>();
    private AddNewCustomerAdapter formAdapter;
    /**
     * Rebuilt from entities on each submit and serialized as the diyJson payload.
     */
    private List<AddNewCustomerSelectBean> selectBeans = new ArrayList<>();//传值的集合

    /**
     * param1 must be a DetailCluesBean.DataBean when param2 is "SaleClueDetailActivity" and a
     * CustomerInfoBean.DataBean when it is "CustomerInfoFragment"; fillFields and the release
     * handler read it as that type.
     */
    public static void start(Context context, Parcelable param1, String param2) {
        Intent intent = new Intent(context, AddNewCustomerActivity.class);
        intent.putExtra("param1", param1);
        intent.putExtra("param2", param2);
        context.startActivity(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        // Only the tag is read here; the parcel in param1 is read later in fillFields, once the
        // form rows exist.
        sourceActivity = intent.getStringExtra("param2");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_new_customer;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        formAdapter = new AddNewCustomerAdapter(entities);
        mRecyclerView.setAdapter(formAdapter);
        // Both selector row kinds open the same picker with the row's option source and current
        // selection. ll_select passes true and ll_selects passes false for the picker's boolean
        // flag, and both record the position so handleEvent can write the answer back.
        formAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.ll_select:
                    clickedPosition = position;
                    AddNewCustomerEntity l_entity = entities.get(position);
                    AddNewCustomerSelectActivity.start(this
                            , l_entity.getData().getLabelSelect(),
                            l_entity.getData().getSelectedStr(),
                            true,
                            "AddNewCustomerActivity");
                    break;

                case R.id.ll_selects:
                    clickedPosition = position;
                    AddNewCustomerEntity entity = entities.get(position);
                    AddNewCustomerSelectActivity.start(this, entity.getData().getLabelSelect(),
                            entity.getData().getSelectedStr(),
                            false,
                            "AddNewCustomerActivity");
                    break;

            }
        });
        // Pre-filling is not done here but inside the load callback, because edit mode restores
        // selections onto rows that only exist after the form arrives.
        loadCustomerForm();
    }

    /**
     * Fetches the custom field definitions, rebuilds the rows from them and then runs fillFields.
     * A failed request does nothing, so the form stays empty.
     */
    private void loadCustomerForm() {
        addSubscription(ApiClient.getInstance().getNewCustomerForm(new LoadingSubscriber<>(new ResultCallback<AddNewCustomerBean>() {
            @Override
            public void onSuccess(AddNewCustomerBean response) {
                // Both the success flag and code 200 are needed; anything else shows the server
                // message and leaves the current rows untouched.
                if (response.isSuccess() && response.getCode() == 200) {
                    List<AddNewCustomerBean.DataBean> data = response.getData();
                    // An empty field list keeps the existing rows and also skips fillFields, so
                    // the fixed inputs are not pre-filled in that case.
                    if (data.size() > 0) {
                        entities.clear();
                        for (int i = 0; i < data.size(); i++) {
                            AddNewCustomerBean.DataBean bean = data.get(i);
                            // Types 1 to 5 become rows whose item type equals the field type; any
                            // other type is dropped, so it is neither shown nor submitted.
                            if (data.get(i).getType() == 1) {
                                addEntity(1, bean);
                            } else if (data.get(i).getType() == 2) {
                                addEntity(2, bean);
                            } else if (data.get(i).getType() == 3) {
                                addEntity(3, bean);
                            } else if (data.get(i).getType() == 4) {
                                addEntity(4, bean);
                            } else if (data.get(i).getType() == 5) {
                                addEntity(5, bean);
                            }
                        }
                        formAdapter.notifyDataSetChanged();
                        // Runs after the rows are rebuilt so its label matching in edit mode sees
                        // them.
                        fillFields();
                    }
                } else {
                    UiUtils.showShortToast(response.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        }, this), 1));
    }

    /**
     * Wraps one server field in a row whose adapter item type is the given number.
     */
    private void addEntity(int type, AddNewCustomerBean.DataBean bean) {
        AddNewCustomerEntity entity = new AddNewCustomerEntity(type, bean);
        entities.add(entity);
    }

    /**
     * Applies caller-specific setup. The clue caller copies name, phone, WeChat id and other phone
     * from the clue; the customer list caller only sets the title; the edit caller loads every
     * fixed field, the type values and the saved custom selections.
     */
    private void fillFields() {
        if (TextUtils.equals(sourceActivity, "SaleClueDetailActivity")) {
            mToolbarText.setText("新增客户");
            DetailCluesBean.DataBean cd = getIntent().getParcelableExtra("param1");
            mEtName.setText(cd.getCustomerName());
            mEtPhone.setText(cd.getPhone());
            mEtWx.setText(cd.getWechatNumber());
            mEtOtherPhone.setText(cd.getOtherPhone());
        } else if (TextUtils.equals(sourceActivity, "CustomerListActivity")) {
            mToolbarText.setText("新增客户");
        } else if (TextUtils.equals(sourceActivity, "CustomerInfoFragment")) {
            customerInfo = getIntent().getParcelableExtra("param1");
            mToolbarText.setText("修改信息");
            mEtName.setText(customerInfo.getClientName());
            mEtPhone.setText(customerInfo.getPhone());
            mEtRemark.setText(customerInfo.getRemark());
            mTvCustomerType.setText(customerInfo.getClientType());
            mEtWx.setText(customerInfo.getWxId());
            mEtOtherPhone.setText(customerInfo.getOtherPhone());
            // Gender 1 checks mRb1 and 0 checks mRb2; any other value leaves both unchecked, and
            // submit then asks for a gender.
            mRb1.setChecked(customerInfo.getGender() == 1);
            mRb2.setChecked(customerInfo.getGender() == 0);
            clientType = customerInfo.getClientType();
            clientStatus = customerInfo.getClientStatus();
            clientAttrId = customerInfo.getClientAttrId();
            clientStatusId = customerInfo.getClientStatusId();
            // The stored diyJson is an array of AddNewCustomerSelectBean. Each row takes the
            // selectedStr of a saved entry with the same label name. For example, a row labeled A
            // with saved entries A:x and then A:y ends with y, since the later match overwrites;
            // rows with no match keep the value from the server.
            if (!TextUtils.isEmpty(customerInfo.getDiyJson())) {
                String l_json = customerInfo.getDiyJson();
                Type type = new TypeToken<ArrayList<AddNewCustomerSelectBean>>() {
                }.getType();
                List<AddNewCustomerSelectBean> bes = new Gson().fromJson(l_json, type);
                for (int i = 0; i < entities.size(); i++) {
                    for (int j = 0; j < bes.size(); j++) {
                        if (TextUtils.equals(entities.get(i).getData().getLabelName(), bes.get(j).getLabelName())) {
                            entities.get(i).getData().setSelectedStr(bes.get(j).getSelectedStr());
                        }
                    }
                }
                // Full refresh because any number of rows may have changed.
                formAdapter.notifyDataSetChanged();
            }
        }

    }


    @OnClick({R.id.iv_voice, R.id.tv_release, R.id.ll_customer_type})
    public void onClick(View view) {
        // The keyboard is hidden before the throttle check, so even a dropped repeat tap still
        // closes it.
        hideKeyboard();
        if (ThrottleGuard.isRepeatedCall(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_voice:
                // RxPermissions emits true only if all four permissions are granted; the result
                // goes to onVoicePermission.
                new com.tbruyelle.rxpermissions.RxPermissions(this).request("android.permission.RECORD_AUDIO", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.INTERNET").subscribe((rx.functions.Action1<Boolean>) this::onVoicePermission);
                break;

            case R.id.ll_customer_type:
                // Mode 1 fetches client attributes and opens the type list.
                loadClientAttr("客户类别", view, 1);
                break;

            case R.id.tv_release:
                // The clue and list callers both create; only the edit caller updates.
                if (TextUtils.equals(sourceActivity, "SaleClueDetailActivity")) {
                    createCustomer();
                } else if (TextUtils.equals(sourceActivity, "CustomerListActivity")) {
                    createCustomer();
                } else if (TextUtils.equals(sourceActivity, "CustomerInfoFragment")) {
                    // Editing needs customerInfo.getId(). customerInfo is set in the
                    // "CustomerInfoFragment" branch of fillFields, or read from the intent here.
                    if (customerInfo == null) {
                        customerInfo = getIntent().getParcelableExtra("param1");
                    }
                    updateCustomer();
                }
                break;

        }

    }

    /**
     * Voice input starts only after the permission request succeeds; otherwise the user is asked
     * to grant the permissions.
     */
    private void onVoicePermission(Boolean granted) {
        if (granted) {
            startVoiceInput();
        } else {
            UiUtils.showShortToast("请同意权限后进行操作");
        }
    }

    /**
     * Validates the same way as createCustomer, then sends the existing customer id together with
     * the edited values. The shown type text must be non-empty, but the request sends clientType
     * and clientAttrId, which come from the dialog or the loaded customer.
     */
    private void updateCustomer() {
        String name = mEtName.getText().toString().trim();
        String phone = mEtPhone.getText().toString().trim();
        String remark = mEtRemark.getText().toString().trim();
        String type = mTvCustomerType.getText().toString().trim();
        String wx = mEtWx.getText().toString().trim();
        String otherPhone = mEtOtherPhone.getText().toString().trim();
        // Name, phone and the shown type are mandatory; remark, WeChat id and other phone may be
        // empty.
        if (StringHelper.isAnyEmpty(name, phone, type)) {
            UiUtils.showShortToast("请完善页面信息");
            return;
        }
        if (!mRb1.isChecked() && !mRb2.isChecked()) {
            UiUtils.showShortToast("请选择性别");
            return;
        }
        // The check above ensures one button is checked, so sex ends as 1 for mRb1 or 0 for mRb2.
        int sex = 0;
        if (mRb1.isChecked()) {
            sex = 1;
        } else if (mRb2.isChecked()) {
            sex = 0;
        }
        // Every row is checked before any is serialized, so the first empty required row in list
        // order aborts the submit, with its label in the message.
        if (entities.size() > 0) {
            for (int i = 0; i < entities.size(); i++) {
                if (entities.get(i).getData().getRequired() == 1 && TextUtils.isEmpty(entities.get(i).getData().getSelectedStr())) {
                    UiUtils.showShortToast(entities.get(i).getData().getLabelName() + "不可为空");
                    return;
                }
            }
            // Clearing first keeps a repeated submit from duplicating entries. The server field id
            // travels as tempId so each value can be tied back to its field.
            selectBeans.clear();
            for (int i = 0; i < entities.size(); i++) {
                AddNewCustomerSelectBean bean = new AddNewCustomerSelectBean();
                bean.setLabelName(entities.get(i).getData().getLabelName());
                bean.setSelectedStr(entities.get(i).getData().getSelectedStr());
                bean.setType(entities.get(i).getData().getType());
                bean.setLabelSelect(entities.get(i).getData().getLabelSelect());
                bean.setRequired(entities.get(i).getData().getRequired());
                bean.setTempId(entities.get(i).getData().getId());
                selectBeans.add(bean);
            }
        }
        // With no rows, selectBeans stays empty and Gson writes an empty JSON array.
        String diyJson = new Gson().toJson(selectBeans);
        addSubscription(ApiClient.getInstance().updateClientVisit(new LoadingSubscriber<>(new ResultCallback<CommonResp>() {
            @Override
            public void onSuccess(CommonResp response) {
                // On success event 12 is posted and the screen closes; the server message is shown
                // as a toast in either case.
                if (response.isSuccess()) {
                    EventBus.getDefault().post(new ValueHolder<>(12));
                    onBackPressed();
                }
                UiUtils.showShortToast(response.getMessage());

            }

            @Override
            public void onFailure(Throwable t) {
            }
        }, this)
                , customerInfo.getId()
                , phone
                , otherPhone
                , wx
                , name
                , clientAttrId
                , clientType
                , sex
                , remark
                , diyJson));
    }

    /**
     * Same validation and row serialization as updateCustomer, but no customer id is sent and sex
     * is computed after the JSON is built.
     */
    private void createCustomer() {
        String name = mEtName.getText().toString().trim();
        String phone = mEtPhone.getText().toString().trim();
        String remark = mEtRemark.getText().toString().trim();
        String type = mTvCustomerType.getText().toString().trim();
        String wx = mEtWx.getText().toString().trim();
        String otherPhone = mEtOtherPhone.getText().toString().trim();
        if (StringHelper.isAnyEmpty(name, phone, type)) {
            UiUtils.showShortToast("请完善页面信息");
            return;
        }
        if (!mRb1.isChecked() && !mRb2.isChecked()) {
            UiUtils.showShortToast("请选择性别");
            return;
        }
        if (entities.size() > 0) {
            for (int i = 0; i < entities.size(); i++) {
                if (entities.get(i).getData().getRequired() == 1 && TextUtils.isEmpty(entities.get(i).getData().getSelectedStr())) {
                    UiUtils.showShortToast(entities.get(i).getData().getLabelName() + "不可为空");
                    return;
                }
            }
            selectBeans.clear();
            for (int i = 0; i < entities.size(); i++) {
                AddNewCustomerSelectBean bean = new AddNewCustomerSelectBean();
                bean.setLabelName(entities.get(i).getData().getLabelName());
                bean.setSelectedStr(entities.get(i).getData().getSelectedStr());
                bean.setType(entities.get(i).getData().getType());
                bean.setLabelSelect(entities.get(i).getData().getLabelSelect());
                bean.setRequired(entities.get(i).getData().getRequired());
                bean.setTempId(entities.get(i).getData().getId());
                selectBeans.add(bean);
            }
        }
        String diyJson = new Gson().toJson(selectBeans);
        int sex = 0;
        if (mRb1.isChecked()) {
            sex = 1;
        } else if (mRb2.isChecked()) {
            sex = 0;
        }
        addSubscription(ApiClient.getInstance().addClientVisit(new LoadingSubscriber<>(new ResultCallback<CommonResp>() {
            @Override
            public void onSuccess(CommonResp response) {
                // On success events 13 and 20 are posted before closing; the server message is
                // shown as a toast in either case.
                if (response.isSuccess()) {
                    EventBus.getDefault().post(new ValueHolder<>(13));
                    EventBus.getDefault().post(new ValueHolder<>(20));
                    onBackPressed();
                }
                UiUtils.showShortToast(response.getMessage());

            }

            @Override
            public void onFailure(Throwable t) {
            }
        }, this), phone, otherPhone, wx, name, clientAttrId, clientType, sex, remark, diyJson));

    }

    /**
     * Opens the speech dialog for Mandarin Chinese. Each result is parsed into plain words and
     * appended to the remark, so an utterance delivered in several chunks is joined in order; each
     * append also updates the remark counter.
     */
    private void startVoiceInput() {
        RecognizerDialog recognizerDialog = new RecognizerDialog(this, null);
        recognizerDialog.setParameter("language", "zh_cn");
        recognizerDialog.setParameter("accent", "mandarin");
        recognizerDialog.setListener(new RecognizerDialogListener() {
            @Override
            public void onResult(RecognizerResult results, boolean isLast) {
                String content = StringHelper.parseWordsFromJson(results.getResultString());
                mEtRemark.append(content);
            }

            @Override
            public void onError(SpeechError error) {

            }
        });
        recognizerDialog.show();
        // The view tagged "textlink" is looked up only after show(), once the dialog's window
        // content exists, and its text is then blanked.
        TextView txt = ((TextView) recognizerDialog.getWindow().getDecorView().findViewWithTag("textlink"));
        txt.setText("");
    }

    /**
     * ways picks the list: 1 opens the type dialog and 2 the status dialog; other values and
     * unsuccessful responses show nothing. Attributes are requested for the dealer id held in the
     * user session.
     */
    private void loadClientAttr(String title, View view, int ways) {
        addSubscription(ApiClient.getInstance().getClientAttributes(new LoadingSubscriber<>(new ResultCallback<ClientAttrBean>() {
            @Override
            public void onSuccess(ClientAttrBean response) {
                if (response.isSuccess()) {
                    if (ways == 1) {
                        showClientTypeDialog(title, view, response.getData().getClientTypes());
                    } else if (ways == 2) {
                        showClientStatusDialog(title, view, response.getData().getClientStatus());

                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        }, this), UserSession.getInstance().getDealerId()));
    }

    /**
     * Both dialogs share one layout. Picking a status stores its name and id and shows the name in
     * the same text view the type uses.
     */
    private void showClientStatusDialog(String title, View view, List<ClientAttrBean.DataBean.ClientStatusBean> data) {
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .customView(R.layout.layout_dialog_customer, false)
                .show();
        View contentView = dialog.getCustomView();
        TextView tvTitle = contentView.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        RecyclerView recycler = contentView.findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        ClientStatusDialogAdapter adapter = new ClientStatusDialogAdapter();
        recycler.setAdapter(adapter);
        adapter.setNewData(data);
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            ClientAttrBean.DataBean.ClientStatusBean clientStatusBean = data.get(position);
            clientStatus = clientStatusBean.getAttrName();
            clientStatusId = clientStatusBean.getId();
            mTvCustomerType.setText(clientStatusBean.getAttrName());
            dialog.dismiss();
        });
    }

    /**
     * Picking a type stores the name and id that both submit requests send and shows the name,
     * which also satisfies the non-empty type check.
     */
    private void showClientTypeDialog(String title, View view, List<ClientAttrBean.DataBean.ClientTypesBean> data) {
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .customView(R.layout.layout_dialog_customer, false)
                .show();
        View contentView = dialog.getCustomView();
        TextView tvTitle = contentView.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        RecyclerView recycler = contentView.findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        ClientTypeDialogAdapter adapter = new ClientTypeDialogAdapter();
        recycler.setAdapter(adapter);
        adapter.setNewData(data);
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            ClientAttrBean.DataBean.ClientTypesBean clientTypesBean = data.get(position);
            mTvCustomerType.setText(clientTypesBean.getAttrName());
            clientType = clientTypesBean.getAttrName();
            clientAttrId = clientTypesBean.getId();
            dialog.dismiss();
        });
    }

    /**
     * Updates the counter and shows the limit toast. For example, typing from 98 to 99 sets
     * limitWarned, and the next character, reaching 100, shows the toast once and clears the flag;
     * jumping past 99 in one change, such as a paste, never sets the flag, so no toast appears.
     */
    @OnTextChanged(value = R.id.et_remark, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void editTextDetailChange(Editable s) {
        int editCount = s.length();
        mTvRemarkCount.setText(editCount + "/100");
        if (editCount == 99) {
            limitWarned = true;
        }
        if (editCount == 100 && limitWarned) {
            UiUtils.showShortToast("已达输入上限");
            limitWarned = false;
        }
    }

    /**
     * Events 56 and 57 are handled the same way: their String value becomes the selection of the
     * row at clickedPosition, and only that row is redrawn.
     */
    @Override
    protected void handleEvent(ValueHolder event) {
        if (event.getIndex() == 56) {
            String content = (String) event.getValue();
            entities.get(clickedPosition).getData().setSelectedStr(content);
            //局部刷新
            formAdapter.notifyItemChanged(clickedPosition);
        } else if (event.getIndex() == 57) {
            String content = (String) event.getValue();
            entities.get(clickedPosition).getData().setSelectedStr(content);
            //局部刷新
            formAdapter.notifyItemChanged(clickedPosition);
        }
    }

    /**
     * Nothing to load here; the form is fetched from initView.
     */
    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

    /**
     * Enabled so handleEvent receives the picker's result events.
     */
    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }
}
