/*
 * Lists the extension records for one customer and opens a detail screen for the tapped record.
 * The customer row comes from the host activity's intent, and its phone number, not its id, keys
 * the request. A successful reply with data replaces the adapter's rows; an unsuccessful reply
 * shows the server's message as a short toast.
 */
package com.talnevia.mobileoffice.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.adapter.ExtensionAdapter;
import com.talnevia.mobileoffice.bean.CustomerListBean;
import com.talnevia.mobileoffice.bean.ExtensionResponseBean;
import com.talnevia.mobileoffice.http.ApiClient;
import com.talnevia.mobileoffice.http.LoadingSubscriber;
import com.talnevia.mobileoffice.http.ResultCallback;
import com.talnevia.mobileoffice.ui.activity.ExtensionDetailActivity;
import com.talnevia.mobileoffice.ui.base.BaseFragment;
import com.talnevia.mobileoffice.utils.UiUtils;

import java.util.List;

public class ExtensionFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    private CustomerListBean.DataBean.PageDataBean customerPage;
    private String fromFragment;
    private ExtensionAdapter extensionAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_extension;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The request below reads customerPage, so initView must run before loadData.
        customerPage = getActivity().getIntent().getParcelableExtra("param1");
        fromFragment = getActivity().getIntent().getStringExtra("param2");
        extensionAdapter = new ExtensionAdapter();
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycler.setAdapter(extensionAdapter);
        // The empty-state layout is shown by the adapter whenever it has no rows.
        View view = layoutInflater.inflate(R.layout.layout_empty, null, false);
        extensionAdapter.setEmptyView(view);
        extensionAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        ResultCallback<ExtensionResponseBean> callback = new ResultCallback<ExtensionResponseBean>() {
            @Override
            public void onSuccess(ExtensionResponseBean extensionResponseBean) {
                if (extensionResponseBean.isSuccess()) {
                    // A successful reply with null data leaves the current rows unchanged.
                    if (extensionResponseBean.getData() != null) {
                        List<ExtensionResponseBean.DataBean> datas = extensionResponseBean.getData();
                        extensionAdapter.setNewData(datas);
                    }
                } else {
                    UiUtils.showShortToast(extensionResponseBean.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        };
        // This subscriber receives the context along with the callback.
        LoadingSubscriber<ExtensionResponseBean> subscriber = new LoadingSubscriber<>(callback, getContext());
        addSubscription(ApiClient.getInstance().getInsuranceExtension(subscriber, customerPage.getPhone()));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The row comes straight from the adapter's current data, so the position always matches
        // what is shown.
        ExtensionResponseBean.DataBean dataBean = (ExtensionResponseBean.DataBean) adapter.getData().get(position);
        ExtensionDetailActivity.start(getContext(), dataBean);
    }
}
