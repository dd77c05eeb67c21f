/*
 * Main screen with a bottom tab bar that switches five fragments inside R.id.content: home, CRM,
 * statistics, service and user. Each fragment is created and added the first time its tab is
 * chosen, and afterwards it is only shown. The others are hidden in the same transaction, so their
 * state survives tab switches. On start the screen shows the home tab and loads user info into
 * UserSession. Once the root view has a size, it asks the server for an UpdateBean and shows
 * UpdateDialogFragment when the server's version code is newer. The tab bar hides while the
 * keyboard is up, event 19 toggles a dot, and leaving needs two back presses within two seconds.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.app.MyApplicationLike;
import com.talnevia.mobileoffice.bean.UpdateBean;
import com.talnevia.mobileoffice.bean.UserBean;
import com.talnevia.mobileoffice.event.ValueHolder;
import com.talnevia.mobileoffice.common.keyboard.KeyboardHeightWatcher;
import com.talnevia.mobileoffice.http.ApiClient;
import com.talnevia.mobileoffice.http.ProgressSubscriber;
import com.talnevia.mobileoffice.http.ResultCallback;
import com.talnevia.mobileoffice.ui.base.BaseActivity;
import com.talnevia.mobileoffice.ui.fragment.CRMFragment;
import com.talnevia.mobileoffice.ui.fragment.NewHomepageFragment;
import com.talnevia.mobileoffice.ui.fragment.NewServiceFragment;
import com.talnevia.mobileoffice.ui.fragment.NewUserFragment;
import com.talnevia.mobileoffice.ui.fragment.StatisticsFragment;
import com.talnevia.mobileoffice.ui.fragment.UpdateDialogFragment;
import com.talnevia.mobileoffice.utils.AppUtils;
import com.talnevia.mobileoffice.utils.UiUtils;
import com.talnevia.mobileoffice.utils.session.UserSession;

/**
 * 主页
 */
public class MainActivity extends BaseActivity {
    /**
     * Tab containers; updateTabSelection marks exactly one of them as selected.
     */
    @BindView(R.id.ll_home)
    LinearLayout mLlHome;
    @BindView(R.id.ll_crm)
    LinearLayout mLlCRM;
    @BindView(R.id.ll_user)
    ConstraintLayout mLlUser;

    @BindView(R.id.ll_contact)
    LinearLayout mLlContact;
    @BindView(R.id.ll_tab)
    LinearLayout mLlTab;
    @BindView(R.id.ll_statistics)
    LinearLayout mLlSta;


    /**
     * Each fragment stays null until its tab is first chosen; hideFragments skips the null ones.
     */
    private com.talnevia.mobileoffice.ui.fragment.NewHomepageFragment homeFragment;
    private StatisticsFragment statisticsFragment;
    private NewUserFragment userFragment;
    private com.talnevia.mobileoffice.ui.fragment.NewServiceFragment serviceFragment;
    private CRMFragment crmFragment;
    /**
     * Update data from the latest successful check; it is passed to the dialog.
     */
    private UpdateBean.DataBean updateData;

    @BindView(R.id.v_dot)
    View mDot;
    @BindView(R.id.root)
    LinearLayout mRootView;

    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // On first creation this adds NewHomepageFragment and selects the home tab.
        switchTab(0);
        updateTabSelection(mLlHome);
        initToolbarBack();
        // Hides the tab bar while the soft keyboard is shown and restores it when the keyboard
        // hides.
        KeyboardHeightWatcher.watch(this, new KeyboardHeightWatcher.KeyboardListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                mLlTab.setVisibility(View.GONE);
            }

            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                mLlTab.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        loadUserInfo();
    }


    // Waits until the root view has been laid out, then checks for an update
    private void initToolbarBack() {
        // Runs checkUpdate once, after the root has a positive width and height, and reposts
        // itself every 5 ms until then. For example, if layout completes by the third check,
        // checkUpdate runs about 10 ms after the first post.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                View view = findViewById(R.id.root);
                if (view != null && view.getWidth() > 0 && view.getHeight() > 0) {
                    checkUpdate();
                    // Removes any pending copy of this runnable so the check does not repeat.
                    handler.removeCallbacks(this);
                } else {
                    handler.postDelayed(this, 5);
                }
            }
        };
        handler.post(runnable);
    }

    private void loadUserInfo() {
        // Requests user info for the session's user id. Only a successful response with data
        // updates UserSession; failures are ignored.
        addSubscription(ApiClient.getInstance().getUserInfo(new ProgressSubscriber<>(new ResultCallback<UserBean>() {

            @Override
            public void onSuccess(UserBean userBean) {
                if (userBean.isSuccess() && userBean.getData() != null) {
                    UserBean.DataBean dataBean = userBean.getData();
                    UserSession.getInstance().updateUserInfo(dataBean);
                }
            }

            @Override
            public void onFailure(Throwable e) {
            }
        }), UserSession.getInstance().getUserId()));

    }


    private void checkUpdate() {
        addSubscription(ApiClient.getInstance().loadHomeSummary().subscribe(new ProgressSubscriber<>(new ResultCallback<UpdateBean>() {
            @Override
            public void onSuccess(UpdateBean updateBean) {
                if (updateBean.getData() != null) {
                    updateData = updateBean.getData();

                    // Compares the server's version code with the installed one. For example,
                    // server 12 against installed 11 shows the dialog, while 11 against 11 shows
                    // nothing.
                    if (updateData.getVersionCode() > AppUtils.getVersionCode(MyApplicationLike.context)) {
                        UpdateDialogFragment updateDialogFragment = new UpdateDialogFragment();
                        Bundle bundle = new Bundle();
                        // The update data goes to the dialog as a Parcelable argument under the
                        // key "updateBean".
                        bundle.putParcelable("updateBean", updateData);
                        updateDialogFragment.setArguments(bundle);
                        // The dialog uses getFragmentManager(), while the tabs use
                        // getSupportFragmentManager().
                        updateDialogFragment.show(getFragmentManager(), UpdateDialogFragment.class.getName());
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        })));
    }

    /**
     * Time of the last back press that showed the warning toast. It starts at 0, so the first
     * press always warns.
     */
    private long lastBackPressTime;

    @Override
    public void onBackPressed() {
        long currentBackPressTime = System.currentTimeMillis();
        // Example: a press at 10000 ms warns and records the time. A press at 11500 ms is 1500 ms
        // later and exits. A press at 12500 ms would warn again and start a new window.
        if (currentBackPressTime - lastBackPressTime > 2000) {
            lastBackPressTime = currentBackPressTime;
            UiUtils.showShortToast("你确定要退出吗？");
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the tab bar again on return, since the keyboard listener may have left it GONE.
        if (mLlTab != null) {
            mLlTab.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void handleEvent(ValueHolder valueHolder) {
        // Only index 19 is handled, and its value must be a Boolean.
        if (valueHolder.getIndex() == 19) {
            setDotVisible((Boolean) valueHolder.getValue());
        }

    }

    private void setDotVisible(boolean isVisible) {
        // INVISIBLE keeps the dot's layout space, so hiding it does not shift the tab's contents.
        mDot.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    private void switchTab(int tabPos) {
        // Hiding and showing happen in one transaction, so they take effect together at commit.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideFragments(transaction);
        hideKeyboard();
        // Positions 0 to 4 map to home, CRM, statistics, service (the contact tab) and user. Any
        // other value only hides every fragment.
        switch (tabPos) {
            case 0:
                if (homeFragment == null) {
                    homeFragment = new com.talnevia.mobileoffice.ui.fragment.NewHomepageFragment();
                    transaction.add(R.id.content, homeFragment);
                } else {
                    transaction.show(homeFragment);
                }
                updateTabSelection(mLlHome);
                break;
            case 1:
                if (null == crmFragment) {
                    crmFragment = new CRMFragment();
                    transaction.add(R.id.content, crmFragment);
                } else {
                    transaction.show(crmFragment);
                }
                updateTabSelection(mLlCRM);
                break;
            case 2:
                if (statisticsFragment == null) {
                    statisticsFragment = new StatisticsFragment();
                    transaction.add(R.id.content, statisticsFragment);
                } else {
                    transaction.show(statisticsFragment);
                }
                updateTabSelection(mLlSta);
                break;
            case 3:
                if (null == serviceFragment) {
                    serviceFragment = new com.talnevia.mobileoffice.ui.fragment.NewServiceFragment();
                    transaction.add(R.id.content, serviceFragment);
                } else {
                    transaction.show(serviceFragment);
                }
                updateTabSelection(mLlContact);
                break;
            case 4:
                if (userFragment == null) {
                    userFragment = new NewUserFragment();
                    transaction.add(R.id.content, userFragment);
                } else {
                    transaction.show(userFragment);
                }
                updateTabSelection(mLlUser);
                break;
        }
        transaction.commit();
    }

    private void hideFragments(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (crmFragment != null) {
            transaction.hide(crmFragment);
        }
        if (statisticsFragment != null) {
            transaction.hide(statisticsFragment);
        }
        if (userFragment != null) {
            transaction.hide(userFragment);
        }
        if (serviceFragment != null) {
            transaction.hide(serviceFragment);
        }
    }

    /**
     * 更新tab
     */
    private void updateTabSelection(ViewGroup layout) {
        // Every tab is cleared before the chosen one is set, so only one tab is ever selected.
        mLlHome.setSelected(false);
        mLlCRM.setSelected(false);
        mLlUser.setSelected(false);
        mLlContact.setSelected(false);
        mLlSta.setSelected(false);

        layout.setSelected(true);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @OnClick({R.id.ll_home, R.id.ll_crm, R.id.ll_statistics, R.id.ll_contact, R.id.ll_user})
    public void onClick(View view) {
        // switchTab already marks the chosen tab as selected, so the following updateTabSelection
        // call sets the same state again.
        switch (view.getId()) {
            case R.id.ll_home:
                switchTab(0);
                updateTabSelection(mLlHome);
                break;
            case R.id.ll_crm:
                switchTab(1);
                updateTabSelection(mLlCRM);
                break;
            case R.id.ll_statistics:
                switchTab(2);
                updateTabSelection(mLlSta);
                break;
            case R.id.ll_contact:
                switchTab(3);
                updateTabSelection(mLlContact);
                break;
            case R.id.ll_user:
                switchTab(4);
                updateTabSelection(mLlUser);
                break;
        }
    }

}
