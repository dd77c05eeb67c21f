/*
 * A contacts directory for the session's dealer. The upper list holds departments and the lower
 * list holds staff, and both are filled by one request that loadData sends with an empty
 * department and an empty search. The search key sends the request again with the typed text.
 * Tapping a department opens ContactListActivity for it, and tapping a person opens their details.
 * The phone icon asks for CALL_PHONE permission, then shows a confirm dialog, then dials. The
 * empty layout appears when both lists come back empty, with a message chosen by the last search.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.adapter.ContactPersonAdapter;
import com.talnevia.mobileoffice.adapter.ContactSearchAdapter;
import com.talnevia.mobileoffice.adapter.itemdoctarion.MyDivider;
import com.talnevia.mobileoffice.bean.NewContractListBean;
import com.talnevia.mobileoffice.http.ApiClient;
import com.talnevia.mobileoffice.http.LoadingSubscriber;
import com.talnevia.mobileoffice.http.ResultCallback;
import com.talnevia.mobileoffice.ui.base.BaseActivity;
import com.talnevia.mobileoffice.utils.UiUtils;
import com.talnevia.mobileoffice.utils.session.UserSession;
import com.talnevia.mobileoffice.utils.click.ThrottleGuard;
import com.talnevia.mobileoffice.widget.recyclerview.layoutmanager.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class NewContactActivity extends BaseActivity {
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.toolbar_text)
    TextView mToolbarText;
    @BindView(R.id.tv_company_name)
    TextView mTvCompanyName;
    @BindView(R.id.recycler_person)
    RecyclerView mRecyclerPerson;
    private ContactSearchAdapter mDepartmentAdapter;
    private ContactPersonAdapter mUserAdapter;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.empty)
    ConstraintLayout mEmpty;

    public static void start(Context context) {
        Intent intent = new Intent(context, NewContactActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mToolbarText.setText("通讯录");
        mTvCompanyName.setText(UserSession.getInstance().getDealName());
        mRecycler.setLayoutManager(new FullyLinearLayoutManager(this));
        mRecycler.addItemDecoration(new MyDivider(this, 14));
        mRecycler.setNestedScrollingEnabled(false);
        mDepartmentAdapter = new ContactSearchAdapter();
        mRecycler.setAdapter(mDepartmentAdapter);
        mRecyclerPerson.setLayoutManager(new FullyLinearLayoutManager(this));
        mRecyclerPerson.addItemDecoration(new MyDivider(this, 14));
        mRecyclerPerson.setNestedScrollingEnabled(false);
        mUserAdapter = new ContactPersonAdapter(false);
        mRecyclerPerson.setAdapter(mUserAdapter);


        mDepartmentAdapter.setOnItemClickListener(this::onDepartmentClick);
        mUserAdapter.setOnItemClickListener(this::onUserClick);
        mUserAdapter.setOnItemChildClickListener(this::onUserChildClick);
        initSearch();
    }

    /* 部门条目点击 */
    private void onDepartmentClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped position indexes the department adapter's current data. The breadcrumb passed
        // on is the dealer name followed by " > ".
        NewContractListBean.DataBean.DepaListBean item = mDepartmentAdapter.getData().get(position);
        ContactListActivity.start(this, UserSession.getInstance().getDealName() + " > ", item.getName(), item.getId(), UserSession.getInstance().getDealName());
    }

    /* 员工条目点击 */
    private void onUserClick(BaseQuickAdapter adapter, View view, int position) {
        NewContractListBean.DataBean.UserListBean item = mUserAdapter.getData().get(position);
        ContactPersonActivity.start(this, item);
    }

    /* 电话子控件点击 */
    private void onUserChildClick(BaseQuickAdapter adapter, View view, int position) {
        NewContractListBean.DataBean.UserListBean item = mUserAdapter.getData().get(position);
        // The person's account value is the number dialled later.
        requestCallPermission(item.getAccount());
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        requestContacts("", "");
    }

    /**
     * Every caller in this class passes an empty deptId, so the request is always scoped only by
     * dealer id and the search text.
     */
    private void requestContacts(String deptId, String search) {
        addSubscription(ApiClient.getInstance().getNewContracts(
                new LoadingSubscriber(new ResultCallback<NewContractListBean>() {
                    @Override
                    public void onSuccess(NewContractListBean value) {
                        // Only a successful response with data updates the screen; on failure or
                        // an unsuccessful response the lists keep their previous contents.
                        if (value.isSuccess() && value.getData() != null) {
                            NewContractListBean.DataBean data = value.getData();
                            List<NewContractListBean.DataBean.DepaListBean> departmentList = data.getDepaList();
                            List<NewContractListBean.DataBean.UserListBean> userList = data.getUserList();
                            departmentList = departmentList == null ? new ArrayList<>() : departmentList;
                            userList = userList == null ? new ArrayList<>() : userList;
                            mDepartmentAdapter.setNewData(departmentList);
                            mUserAdapter.setNewData(userList);
                            // The empty layout is shown only when both the department list and the
                            // staff list have no entries.
                            mEmpty.setVisibility(departmentList.size() > 0 || userList.size() > 0 ? View.GONE : View.VISIBLE);
                            /* 搜索框是空的,才能更改公司名 */
                            if (mEtSearch.getText().toString().trim().isEmpty()) {
                                mTvCompanyName.setText(data.getDealName());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                }, this),
                UserSession.getInstance().getDealerId(), deptId, search));
    }

    /*  动态权限申请*/
    private void requestCallPermission(String phoneNumber) {
        // The dialog is shown only after the permission result arrives; a refusal produces a toast
        // instead.
        new com.tbruyelle.rxpermissions.RxPermissions(this)
                .request(new String[]{"android.permission.CALL_PHONE"})
                .subscribe((rx.functions.Action1<Boolean>) isGranted -> onPermissionResult(phoneNumber, isGranted));
    }

    /* 权限申请结果 */
    private void onPermissionResult(String phoneNumber, Boolean isGranted) {
        if (isGranted) {
            showCallDialog(phoneNumber);
        } else {
            UiUtils.showShortToast("请同意权限后进行操作");
        }
    }

    /*   电话拨打对话框  */
    private void showCallDialog(String phoneNumber) {
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .customView(R.layout.layout_warn_dialog, false)
                .show();
        View confirmView = dialog.getCustomView();
        TextView tvContent = confirmView.findViewById(R.id.tv_content);
        tvContent.setText("立即呼叫" + phoneNumber + "？");
        // The confirm button dismisses the dialog and starts a direct call to a tel: URI built
        // from the number.
        confirmView.findViewById(R.id.tv_positive).setOnClickListener(view -> {
            onCallConfirm(confirmView, dialog, phoneNumber, view);
        });
        confirmView.findViewById(R.id.tv_negative).setOnClickListener(view -> dismissDialog(dialog, view));
    }

    private void onCallConfirm(View confirmView, MaterialDialog dialog, String phoneNumber, View view) {
        // Throttling is keyed on the dialog's custom view id rather than on the tapped button's
        // id.
        if (ThrottleGuard.isRepeatedCall(confirmView.getId())) {
            return;
        }
        dialog.dismiss();
        startActivity(new Intent("android.intent.action.CALL", Uri.parse("tel:" + phoneNumber)));
    }

    private static void dismissDialog(MaterialDialog dialog, View view) {
        dialog.dismiss();
    }

    /*  搜索  */
    private void initSearch() {
        mEtSearch.setOnEditorActionListener(this::onSearchAction);
    }

    /**
     * Only the keyboard's search action is handled and consumed. Other actions return false so
     * their default handling still runs.
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String search = mEtSearch.getText().toString().trim();
            // An empty query restores the dealer name as the heading and sets the empty-department
            // message. A non-empty query switches the heading to the contact label and the
            // not-found message. Both paths then request with no department.
            if (TextUtils.isEmpty(search)) {
                mTvEmpty.setText("该部门下暂无成员");
                mTvCompanyName.setText(UserSession.getInstance().getDealName());
            } else {
                mTvEmpty.setText("找不到该联系人");
                mTvCompanyName.setText("联系人");
            }
            // Because onSuccess renames the heading only when the search box is empty, the contact
            // heading stays in place for search results.
            requestContacts("", search);
            hideKeyboard();
            return true;
        }
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_contact;
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }
}
