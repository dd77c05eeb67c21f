/*
 * Base for the app's activities: onCreate locks the screen to portrait, sets the layout from
 * getLayoutId, binds views and styles the status bar. It then calls handleIntent, initView and
 * loadData in that order, and afterwards adds the optional back button and EventBus registration.
 * Subclasses plug in through the abstract and no-op hooks rather than overriding onCreate.
 * onDestroy releases the Rx subscriptions added through addSubscription, the view bindings, the
 * EventBus registration and the status bar, pairing with what onCreate set up.
 */
package com.talnevia.mobileoffice.ui.base;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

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
import com.talnevia.mobileoffice.utils.SpUtils;
import com.talnevia.mobileoffice.utils.UiUtils;
import com.umeng.message.PushAgent;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import me.yokeyword.fragmentation.SupportActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends SupportActivity {
    private Unbinder unbinder;

    //  订阅的集合
    protected CompositeSubscription subscriptions = new CompositeSubscription();
    protected ImmersionBar immersionBar;

    private String className;

    protected Handler handler = new Handler();

    /**
     * Optional: stays null when the layout has no view with id toolbar, which initImmersionBar
     * allows for but initToolbarBack does not.
     */
    @Nullable
    @BindView(R.id.toolbar)
    protected Toolbar mToolbar;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /*---------强制竖屏---------*/
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        className = getClass().getSimpleName();
        if(Build.VERSION.SDK_INT >= 19) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        int layoutId = getLayoutId();
        // Must come before the screen adapter and ButterKnife steps, which walk and look up views
        // inside this content.
        setContentView(layoutId);
        PushAgent.getInstance(this).onAppStart();
        ScreenAdapterTools.getInstance().reset(this);
        ScreenAdapterTools.getInstance().loadView(getWindow().getDecorView());
        // Binding happens before initImmersionBar and the subclass hooks, so mToolbar and subclass
        // views are already set when they run.
        unbinder = ButterKnife.bind(this);
        initImmersionBar();
        handleIntent(getIntent());
        initView(savedInstanceState);
        loadData(savedInstanceState);
        if(isBackEnabled()) {
            initToolbarBack();
        }
        // Registered after loadData, so events posted while initView or loadData run are not
        // delivered here.
        if(isEventBusEnabled()) {
            EventBus.getDefault().register(this);
        }
    }
    /**
     * Once onDestroy has unsubscribed the composite, the passed subscription is not added and so
     * is not cancelled by this class.
     */
    protected void addSubscription(Subscription s) {
        if(!subscriptions.isUnsubscribed()) {
            subscriptions.add(s);
        }
    }

    /*--初始化沉浸式状态栏--*/
    protected void initImmersionBar() {
        immersionBar = ImmersionBar.with(this).statusBarDarkFont(true);

        immersionBar.keyboardEnable(true)
                .navigationBarWithKitkatEnable(false)
                .init();
        // With a toolbar, the bar is set up again with it as the title bar so ImmersionBar
        // accounts for it under the translucent status bar.
        if(mToolbar != null) {
            immersionBar.titleBar(mToolbar).init();
        }
    }
    /**
     * Only called when isBackEnabled is true; the layout must then contain the toolbar, since
     * mToolbar is used without a null check.
     */
    private void initToolbarBack() {
        mToolbar.setNavigationIcon(R.drawable.ic_back);
        mToolbar.setNavigationOnClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        hideKeyboard();
        finish();
    }

    @Override
    protected void onDestroy() {
        subscriptions.unsubscribe();
        // ButterKnife returns Unbinder.EMPTY when there is no binding to undo, so unbind is
        // skipped in that case.
        if(unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
        }
        // Checks the same hook as onCreate; a subclass must return the same value both times so
        // that register and unregister pair up.
        if(isEventBusEnabled()) {
            EventBus.getDefault().unregister(this);
        }
        immersionBar.destroy();
        handler.removeMessages(0);
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("unused")
    public void onEventBusCome(ValueHolder holder) {
        if(holder != null) {
            handleEvent(holder);
        }
    }

    protected abstract int getLayoutId();

    protected void handleIntent(Intent intent) {
        // 启动时的Intent会走这里，子activity决定是否使用
    }

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void loadData(Bundle savedInstanceState);

    protected void handleEvent(ValueHolder holder) {
        // 子类默认不处理事件，绑定了eventbus且有事件过来时会走这里，子activity决定是否处理事件
    }

    protected boolean isBackEnabled() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setPage(EmptyPlaceholder placeholder) {
    }
    protected boolean isEventBusEnabled(){
        return false;
    }
    /**
     * 处理 token 无效或过期问题
     */
    protected void handleTokenLost() {
        UiUtils.showShortToast(getResources().getString(R.string.token_lost));
        SpUtils.clearPreferences("user");
        // The intent is started from the application context, which needs FLAG_ACTIVITY_NEW_TASK;
        // together with FLAG_ACTIVITY_CLEAR_TASK it removes the existing activities in the task,
        // so back does not return to this screen.
        Intent intent=new Intent(MyApplicationLike.context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        MyApplicationLike.context.startActivity(intent);
    }


    protected void hideKeyboard() {
        // 隐藏键盘
        View view = this.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }



}
