/*
 * Base for the app's fragments: onCreate hands non-null arguments to initArguments. onCreateView
 * inflates getLayoutId, binds views, registers with EventBus if enabled and runs initView then
 * loadData. onViewCreated sets up the status bar only when a toolbar exists. onDestroy, not
 * onDestroyView, releases the bindings, the status bar, the EventBus registration and the Rx
 * subscriptions.
 */
package com.talnevia.mobileoffice.ui.base;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import rx.Subscription;

import rx.subscriptions.CompositeSubscription;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.app.MyApplicationLike;
import com.talnevia.mobileoffice.event.EmptyPlaceholder;
import com.talnevia.mobileoffice.event.ValueHolder;
import com.talnevia.mobileoffice.ui.activity.LoginActivity;
import com.talnevia.mobileoffice.utils.UiUtils;
import com.talnevia.mobileoffice.utils.SpUtils;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends SupportFragment {
    protected LayoutInflater layoutInflater;


    private Unbinder unbinder;
    //  订阅的集合
    protected CompositeSubscription subscriptions = new CompositeSubscription();

    protected ImmersionBar immersionBar;

    @Nullable
    @BindView(R.id.toolbar)
    protected Toolbar mToolbar;

    private Handler handler = new Handler();
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if(arguments != null) {
            initArguments(arguments);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutInflater = inflater; //保存一下 base fragment 的 LayoutInflater
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        View view = inflater.inflate(getLayoutId(),container,false);
        ScreenAdapterTools.getInstance().loadView(view);
        unbinder = ButterKnife.bind(this, view);
        // onCreateView can run again for the same instance when its view is recreated, and
        // EventBus rejects a second registration, hence the isRegistered check.
        if (isEventBusEnabled()&&!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initView and loadData run before the view is returned, so before onViewCreated and
        // initImmersionBar.
        initView(savedInstanceState);
        loadData(savedInstanceState);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initImmersionBar();
    }

    /*--初始化沉浸式状态栏--*/
    protected void initImmersionBar() {
       // Without a toolbar, immersionBar stays null, which is why onDestroy checks it before
       // destroying.
       if(mToolbar != null) {
           //设置共同沉浸式样式
           immersionBar = ImmersionBar.with(this)
                   .statusBarDarkFont(true);

           immersionBar.keyboardEnable(true)
                   .navigationBarWithKitkatEnable(false)
                   .init();

           immersionBar.titleBar(mToolbar).init();
       }
    }

    protected abstract void initView(Bundle savedInstanceState);

    protected void handleEvent(ValueHolder holder) {
        // 子类默认不处理事件，绑定了eventbus且有事件过来时会走这里，子fragment决定是否处理事件
    }

    protected abstract void loadData(Bundle savedInstanceState);

    protected boolean isEventBusEnabled() {
        return false;
    }
    //子类（非父类）默认不处理事件，绑定了eventbus且有事件过来时会走这里
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("unused")
    public void onEventBusCome(ValueHolder holder) {
        if(holder != null) {
            handleEvent(holder);
        }
    }

    protected void addSubscription(Subscription s) {
        // After onDestroy the composite is unsubscribed, and subscriptions passed in later are not
        // tracked.
        if(!subscriptions.isUnsubscribed()) {
            subscriptions.add(s);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        hideSoftInput();
        // unbinder is null if onCreateView never ran, and Unbinder.EMPTY when there is nothing to
        // unbind.
        if(unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
        }
        if(immersionBar != null) {
            immersionBar.destroy();
        }
        // Same hook as registration plus the isRegistered check, so a fragment that was never
        // registered is not unregistered.
        if(isEventBusEnabled()  && EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        handler.removeMessages(0);
        subscriptions.unsubscribe();
        handler.removeMessages(0);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies the screen adapter setup for the new configuration, using this fragment's
        // context.
        ScreenAdapterTools.getInstance().reset(getContext());
    }

    protected abstract int getLayoutId();

    /**
     * No-op by default; only called from onCreate, and only with a non-null arguments bundle.
     */
    protected void initArguments(Bundle arguments) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setPage(EmptyPlaceholder placeholder) {
    }
    /**
     * 处理 token 无效或过期问题
     */
    protected void handleTokenLost() {
        UiUtils.showShortToast(getResources().getString(R.string.token_lost));
        SpUtils.clearPreferences("user");
        Intent intent=new Intent(MyApplicationLike.context, LoginActivity.class);
        // Started from the application context, which needs FLAG_ACTIVITY_NEW_TASK; with
        // FLAG_ACTIVITY_CLEAR_TASK the task's existing activities are removed, so back does not
        // return to this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        MyApplicationLike.context.startActivity(intent);
    }
}
