/*
 * Lets the user drill down through departments and pick one person. start packs the company text,
 * parent name, department id and title into extras, and handleIntent reads them back. loadData
 * then fetches that department's sub-departments and users through loadContacts, and the
 * keyboard's search action reruns the same request with a typed name. Tapping a department
 * relaunches this screen one level deeper and closes the current one. Tapping a person posts the
 * chosen user on EventBus and closes the screen. The two adapters built in initView are shared
 * with the response callback, which refills them and rewrites the breadcrumb header.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.content.Context;
import android.content.Intent;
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
import com.talnevia.mobileoffice.utils.session.UserSession;
import com.talnevia.mobileoffice.widget.recyclerview.layoutmanager.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PersonChooseActivity extends BaseActivity {

    @BindView(R.id.toolbar_text)
    TextView mToolbarText;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.recycler_person)
    RecyclerView mRecyclerPerson;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.empty)
    ConstraintLayout mEmpty;
    @BindView(R.id.tv_company_name)
    TextView mTvCompanyName;

    /**
     * companyName holds the header text built so far. When it is null or empty, the header starts
     * from the department name the server returns instead.
     */
    private String companyName, parentName, departmentId, title;//私有属性，接受外部传来的参数

    //在别的类中调用PersonChooseActivity.start(context,param1,param2,param3,title);就能启动这个activity
    public static void start(Context context, String param1, String param2, String param3, String title) {
        Intent intent = new Intent(context, PersonChooseActivity.class);
        intent.putExtra("param1", param1);
        intent.putExtra("param2", param2);
        intent.putExtra("param3", param3);
        intent.putExtra("param4", title);
        context.startActivity(intent);
    }

    //处理上个activity传来的参数,key值为param1到param4
    @Override
    protected void handleIntent(Intent intent) {
        companyName = intent.getStringExtra("param1");
        parentName = intent.getStringExtra("param2");
        departmentId = intent.getStringExtra("param3");
        title = intent.getStringExtra("param4");
    }

    //加载数据(网络请求/...)
    @Override
    protected void loadData(Bundle savedInstanceState) {
        // The first request sends an empty name, while a search sends the trimmed text from the
        // box.
        loadContacts(departmentId, "");
    }

    /**
     * Both adapters are created in initView and used by the loadContacts callback, so a response
     * must not be handled before initView has run.
     */
    private ContactSearchAdapter departmentAdapter;
    private ContactPersonAdapter userAdapter;

    private void loadContacts(String id, String name) {
        addSubscription(ApiClient.getInstance().getContractsByStatus(new LoadingSubscriber(new ResultCallback<NewContractListBean>() {
            @Override
            public void onSuccess(NewContractListBean data) {
                // A result that is unsuccessful or has no data leaves the lists, the empty view
                // and the header untouched. onFailure below does nothing either, so the previous
                // screen state stays on display.
                if (data.isSuccess() && data.getData() != null) {
                    NewContractListBean.DataBean dataBean = data.getData();
                    List<NewContractListBean.DataBean.DepaListBean> depaList = dataBean.getDepaList();
                    List<NewContractListBean.DataBean.UserListBean> userList = dataBean.getUserList();
                    // Null lists become empty ones, so the adapters and the size checks below
                    // never see null.
                    if (depaList == null) depaList = new ArrayList<>();
                    if (userList == null) userList = new ArrayList<>();

                    departmentAdapter.setNewData(depaList);
                    userAdapter.setNewData(userList);

                    // The empty view shows only when both lists are empty, for example 0
                    // departments and 0 users. One entry in either list hides it.
                    mEmpty.setVisibility((depaList.size() > 0 || userList.size() > 0) ? View.GONE : View.VISIBLE);
                    // An empty search box selects the breadcrumb header; any typed text selects
                    // the search header below.
                    if (TextUtils.isEmpty(mEtSearch.getText().toString().trim())){
                        if (TextUtils.isEmpty(companyName)) {
                            // With no company text passed in, the header is the server's
                            // department name followed by parentName, or the department name alone
                            // when parentName is null.
                            mTvCompanyName.setText(SpanUtils.newBuilder("")
                                    .setText(dataBean.getDepaName())
                                    .setRelativeSize(1.0F)
                                    .setForegroundColor(getResources().getColor(R.color.toolbarColor))
                                    .setText(parentName == null ? "" : parentName)
                                    .build());
                        }else {
                            mTvCompanyName.setText(SpanUtils.newBuilder("")
                                    .setText(companyName)
                                    .setRelativeSize(1.0F)
                                    .setForegroundColor(getResources().getColor(R.color.toolbarColor))
                                    .setText(parentName == null ? "" : parentName)
                                    .build());
                        }
                    }else {
                        // The not-found text is set only here and is not reset by later loads.
                        if (userList.size() == 0) {
                            mTvEmpty.setText("找不到该联系人");
                        }
                        // During a search, the header is the department name, a " > " separator
                        // and a fixed label.
                        mTvCompanyName.setText(SpanUtils.newBuilder("")
                                .setText(dataBean.getDepaName() + " > ")
                                .setRelativeSize(1.0F)
                                .setForegroundColor(getResources().getColor(R.color.toolbarColor))
                                .setText("员工选择")
                                .build());
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        }, PersonChooseActivity.this), UserSession.getInstance().getDealerId(), id, name));
    }


    @Override
    protected void initView(Bundle savedInstanceState) {//初始化相关控件
        mToolbarText.setText(title);
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));

        mRecycler.setLayoutManager(new FullyLinearLayoutManager(this));
        mRecycler.addItemDecoration(new MyDivider(this, 14));
        mRecycler.setNestedScrollingEnabled(false);
        departmentAdapter = new ContactSearchAdapter();
        mRecycler.setAdapter(departmentAdapter);

        mRecyclerPerson.setLayoutManager(new FullyLinearLayoutManager(this));
        mRecyclerPerson.addItemDecoration(new MyDivider(this, 14));
        mRecyclerPerson.setNestedScrollingEnabled(false);
        userAdapter = new ContactPersonAdapter(true);
        mRecyclerPerson.setAdapter(userAdapter);

        departmentAdapter.setOnItemClickListener((adapter, view, position) -> onDepartmentClick(adapter, view, position));
        userAdapter.setOnItemClickListener((adapter, view, position) -> onUserClick(adapter, view, position));
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action triggers a request. Returning false for other actions
        // leaves them to the default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH){
            String key = mEtSearch.getText().toString().trim();
            loadContacts(departmentId, key);
            hideKeyboard();
            return true;
        }else return false;
    }

    private void onDepartmentClick(BaseQuickAdapter adapter, View view, int position) {
        NewContractListBean.DataBean.DepaListBean data = (NewContractListBean.DataBean.DepaListBean) departmentAdapter.getData().get(position);
        // The header's plain text plus " > " becomes the next screen's company text, so the trail
        // grows by one level per tap. For example, a header of "Head Office" and a tapped "Sales"
        // give "Head Office > " plus "Sales", shown as "Head Office > Sales". The department id,
        // not the text, drives the next request. finish() keeps only one chooser on the back
        // stack.
        PersonChooseActivity.start(this, mTvCompanyName.getText().toString() + " > ", data.getName(), data.getId(), title);
        finish();
    }

    private void onUserClick(BaseQuickAdapter adapter, View view, int position) {
        NewContractListBean.DataBean.UserListBean data = (NewContractListBean.DataBean.UserListBean) userAdapter.getData().get(position);
        // The chosen user travels in a ValueHolder tagged 17 on the default bus to whichever
        // subscriber listens for it. This screen then closes without returning an activity result.
        EventBus.getDefault().post(new ValueHolder<>(17, data));
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_choose;
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }
}
