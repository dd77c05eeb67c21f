/*
 * Shows one level of a contact directory: a header with the company and current department, a list
 * of sub-departments and a list of people. Both lists are filled from one server call keyed on the
 * session's dealer id, the department id and a name filter. Tapping a department opens another
 * instance of this screen one level deeper, and tapping a person opens their detail screen. A
 * child click on a person row asks for the call-phone permission, shows a confirm dialog and then
 * dials directly. The search box reruns the same request with the typed filter and switches the
 * header and empty message between browse and search text.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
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
import com.tbruyelle.rxpermissions.RxPermissions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.adapter.ContactPersonAdapter;
import com.talnevia.mobileoffice.adapter.ContactSearchAdapter;
import com.talnevia.mobileoffice.adapter.itemdoctarion.MyDivider;
import com.talnevia.mobileoffice.bean.NewContractListBean;
import com.talnevia.mobileoffice.event.ValueHolder;
import com.talnevia.mobileoffice.http.ApiClient;
import com.talnevia.mobileoffice.http.LoadingSubscriber;
import com.talnevia.mobileoffice.http.ResultCallback;
import com.talnevia.mobileoffice.ui.base.BaseActivity;
import com.talnevia.mobileoffice.utils.SpanUtils;
import com.talnevia.mobileoffice.utils.UiUtils;
import com.talnevia.mobileoffice.utils.click.ThrottleGuard;
import com.talnevia.mobileoffice.utils.session.UserSession;
import com.talnevia.mobileoffice.widget.recyclerview.layoutmanager.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人列表
 */
public class ContactListActivity extends BaseActivity {

    @BindView(R.id.toolbar_text)
    TextView mToolbarText;
    @BindView(R.id.tv_company_name)
    TextView mTvCompanyName;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.recycler_person)
    RecyclerView mRecyclerPerson;
    @BindView(R.id.empty)
    ConstraintLayout mEmpty;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;

    /**
     * Holds the sub-department rows of the current department; onDepartmentClick reads its data
     * directly by the clicked position.
     */
    private ContactSearchAdapter mDepartmentAdapter;
    /**
     * Holds the person rows; both the row click and the child click read the item at the clicked
     * position.
     */
    private ContactPersonAdapter mUserAdapter;
    /**
     * Sent with every load and never changed after handleIntent, so searches stay inside this
     * department.
     */
    private String departmentId;
    /**
     * companyName and titleSuffix are kept so the browse header can be rebuilt after a search has
     * replaced it.
     */
    private String companyName;
    private String titleSuffix;
    private String toolbarTitle;

    /**
     * Extras are mapped by position: param1 carries title, param2 departmentId, param3 companyName
     * and param4 userName. handleIntent reads them back into titleSuffix, departmentId,
     * companyName and toolbarTitle, so the receiving names differ from these parameter names and
     * both sides must change together.
     */
    public static void start(Context context, String companyName, String title, String departmentId, String userName) {
        Intent intent = new Intent(context, ContactListActivity.class);
        intent.putExtra("param1", title);
        intent.putExtra("param2", departmentId);
        intent.putExtra("param3", companyName);
        intent.putExtra("param4", userName);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_list;
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void handleIntent(Intent intent) {
        titleSuffix = intent.getStringExtra("param1");
        departmentId = intent.getStringExtra("param2");
        companyName = intent.getStringExtra("param3");
        toolbarTitle = intent.getStringExtra("param4");
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // The first load passes an empty filter, which asks for the whole department.
        loadContacts(departmentId, "");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mToolbarText.setText(toolbarTitle);
        // The header is companyName followed by titleSuffix, built with the same chain the search
        // handler uses to restore it, so a change here must be mirrored there.
        mTvCompanyName.setText(SpanUtils.newBuilder("").setText(companyName).setRelativeSize(1.0f)
                .setForegroundColor(getResources().getColor(R.color.toolbarColor))
                .setText(titleSuffix).build());

        mRecycler.setLayoutManager(new FullyLinearLayoutManager(this));
        mRecycler.addItemDecoration(new MyDivider(this, 14));
        mRecycler.setNestedScrollingEnabled(false);
        mDepartmentAdapter = new ContactSearchAdapter();
        mRecycler.setAdapter(mDepartmentAdapter);
        mDepartmentAdapter.setOnItemClickListener(this::onDepartmentClick);

        mRecyclerPerson.setLayoutManager(new FullyLinearLayoutManager(this));
        mRecyclerPerson.addItemDecoration(new MyDivider(this, 14));
        mRecyclerPerson.setNestedScrollingEnabled(false);
        mUserAdapter = new ContactPersonAdapter(false);
        mRecyclerPerson.setAdapter(mUserAdapter);
        mUserAdapter.setOnItemClickListener(this::onUserClick);
        mUserAdapter.setOnItemChildClickListener(this::onUserCallClick);

        initSearch();
    }

    /**
     * Opens the next level down. The child's prefix is the header text as currently shown plus " >
     * ", and its suffix is the department name, so headers grow as a breadcrumb. For example, a
     * header reading "HQ > Sales" and a click on "East" gives "HQ > Sales > East". toString()
     * keeps only the plain text. Whatever the header shows, including the search-mode label,
     * becomes the prefix. The child's toolbar title comes from the session's dealer name, not from
     * this screen's toolbar.
     */
    private void onDepartmentClick(BaseQuickAdapter adapter, View view, int position) {
        NewContractListBean.DataBean.DepaListBean bean =
                (NewContractListBean.DataBean.DepaListBean) mDepartmentAdapter.getData().get(position);
        ContactListActivity.start(this,
                mTvCompanyName.getText().toString() + " > ",
                bean.getName(),
                bean.getId(),
                UserSession.getInstance().getDealName());
    }

    private void onUserClick(BaseQuickAdapter adapter, View view, int position) {
        NewContractListBean.DataBean.UserListBean userInfo =
                (NewContractListBean.DataBean.UserListBean) mUserAdapter.getData().get(position);
        ContactPersonActivity.start(this, userInfo);
    }

    /**
     * Fired for any child view the person adapter registers for clicks; the row's account is used
     * as the number to dial.
     */
    private void onUserCallClick(BaseQuickAdapter adapter, View view, int position) {
        NewContractListBean.DataBean.UserListBean userInfo =
                (NewContractListBean.DataBean.UserListBean) mUserAdapter.getData().get(position);
        checkCallPermission(userInfo.getAccount());
    }

    /**
     * Results replace both adapters' data wholesale rather than appending to it.
     */
    private void loadContacts(String departmentId, String filter) {
        addSubscription(ApiClient.getInstance().getNewContracts(
                new LoadingSubscriber<>(new ResultCallback<NewContractListBean>() {
                    @Override
                    public void onSuccess(NewContractListBean response) {
                        // An unsuccessful reply or missing data returns early, leaving both lists
                        // and the empty view as the previous load left them.
                        if (!response.isSuccess() || response.getData() == null) {
                            return;
                        }
                        NewContractListBean.DataBean data = response.getData();
                        List<NewContractListBean.DataBean.DepaListBean> depaList = data.getDepaList();
                        List<NewContractListBean.DataBean.UserListBean> userList = data.getUserList();
                        // Null lists are swapped for empty ones so the adapters are cleared
                        // instead of keeping rows from the last load.
                        if (depaList == null) {
                            depaList = new ArrayList<>();
                        }
                        if (userList == null) {
                            userList = new ArrayList<>();
                        }
                        mDepartmentAdapter.setNewData(depaList);
                        mUserAdapter.setNewData(userList);
                        // The empty placeholder shows only when both lists are empty; a single
                        // department or a single person hides it.
                        if (depaList.size() > 0 || userList.size() > 0) {
                            mEmpty.setVisibility(View.GONE);
                        } else {
                            mEmpty.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {

                    }
                }, this),
                UserSession.getInstance().getDealerId(),
                departmentId,
                filter));
    }

    /**
     * Each call builds a new RxPermissions request. The result arrives asynchronously, and the
     * phone number travels in the lambda to the handler.
     */
    private void checkCallPermission(String phone) {
        new RxPermissions(this)
                .request(new String[]{Manifest.permission.CALL_PHONE})
                .subscribe(hasCallPermission -> onCallPermissionResult(phone, hasCallPermission));
    }

    /**
     * A grant leads to the confirm dialog; a denial only shows a toast asking the user to allow
     * the permission, and nothing is dialed.
     */
    private void onCallPermissionResult(String phone, Boolean hasCallPermission) {
        if (hasCallPermission) {
            showCallDialog(phone);
        } else {
            UiUtils.showShortToast("请同意权限后进行操作");
        }
    }

    /**
     * The lint check is suppressed because this dialog, and so ACTION_CALL, is only reached after
     * CALL_PHONE was granted.
     */
    @SuppressLint("MissingPermission")
    private void showCallDialog(String phone) {
        final MaterialDialog dialog = new MaterialDialog.Builder(this)
                .customView(R.layout.layout_warn_dialog, false)
                .show();
        View customView = dialog.getCustomView();
        ((TextView) customView.findViewById(R.id.tv_content)).setText("立即呼叫" + phone + "？");
        customView.findViewById(R.id.tv_positive)
                .setOnClickListener(v -> callPhone(customView, dialog, phone, v));
        customView.findViewById(R.id.tv_negative)
                .setOnClickListener(v -> dismissDialog(dialog, v));
    }

    /**
     * The throttle is keyed on the dialog's custom view id, so a rapid second tap on confirm
     * returns before dismissing or dialing again.
     */
    private void callPhone(View customView, MaterialDialog dialog, String phone, View v) {
        if (ThrottleGuard.isRepeatedCall(customView.getId())) return;
        dialog.dismiss();
        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
    }

    private static void dismissDialog(MaterialDialog dialog, View v) {
        dialog.dismiss();
    }

    private void initSearch() {
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning false leaves every other
                // action to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String filter = mEtSearch.getText().toString().trim();
                    // An empty filter after trimming means back to browsing: the empty message
                    // reverts to the department text and the header is rebuilt from companyName
                    // and titleSuffix. A non-empty filter swaps in the not-found message and a
                    // generic contacts header.
                    if (TextUtils.isEmpty(filter)) {
                        mTvEmpty.setText("该部门下暂无成员");
                        mTvCompanyName.setText(SpanUtils.newBuilder("").setText(companyName)
                                .setRelativeSize(1.0f)
                                .setForegroundColor(getResources().getColor(R.color.toolbarColor))
                                .setText(titleSuffix)
                                .build());
                    } else {
                        mTvEmpty.setText("找不到该联系人");
                        mTvCompanyName.setText("联系人");
                    }
                    // The reload runs in both branches, so clearing the box and searching again
                    // restores the full department list.
                    loadContacts(departmentId, filter);
                    hideKeyboard();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void handleEvent(ValueHolder value) {
        // Only index 17 is acted on, closing this screen; every other index falls through and is
        // ignored.
        switch (value.getIndex()) {
            case 17:
                finish();
                break;
        }
    }
}
