/*
 * Shows a list of options built from a comma-separated string and sends the user's choice back
 * over EventBus. start packs the options, the single/multi flag, the caller's name and the earlier
 * choices into the Intent, and handleIntent reads them back. loadData splits the options into
 * items, ticks any that match an earlier choice, and installs the click handler for the current
 * mode. On confirm, the ticked items become a string that is posted in a ValueHolder, with a code
 * chosen by mode and caller name, and then the screen closes. The items list is shared by the
 * click handlers, the adapter and the confirm logic.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.adapter.SelectAdapter;
import com.talnevia.mobileoffice.bean.SingAndMtuliSelectBean;
import com.talnevia.mobileoffice.event.ValueHolder;
import com.talnevia.mobileoffice.ui.base.BaseActivity;
import com.talnevia.mobileoffice.utils.UiUtils;
import com.talnevia.mobileoffice.utils.click.ThrottleGuard;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/** 通用选择页：多个页面复用。
 *
 *  Intent 中的 keyword 包含可选项，sourceActivity 决定选择结果通过哪个 EventBus 编号回传。
 */
public class AddNewCustomerSelectActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    // 候选项；点击确定后再转换成逗号分隔文本回传。
    private List<SingAndMtuliSelectBean> items = new ArrayList<>();
    // 调用方传入的选项字符串，以逗号分隔。
    private String keyword;
    // 调用方已选中的内容，用于回显和默认勾选。
    private String selectedContent;
    // true 表示单选列表，false 表示多选列表。
    private boolean singleChoice;
    // 调用页面标识：AddNewCustomerActivity / NewCustomerOrderActivity / NewFollowUpRecordActivity。
    private String sourceActivity;

    /**
     * 启动通用选择页。
     */
    public static void start(Context context, String keywords, String selectedKeywords, boolean single, String source) {
        // Extras use positional keys: param1 holds the options, param2 the mode, param3 the caller
        // name and param4 the earlier choices; handleIntent must read the same keys.
        Intent intent = new Intent(context, AddNewCustomerSelectActivity.class);
        intent.putExtra("param1", keywords);
        intent.putExtra("param2", single);
        intent.putExtra("param3", source);
        intent.putExtra("param4", selectedKeywords);
        context.startActivity(intent);
    }

    /**
     * 读取调用方传入的候选项、已选中内容和单选/多选模式。
     */
    @Override
    protected void handleIntent(Intent intent) {
        keyword = intent.getStringExtra("param1");
        selectedContent = intent.getStringExtra("param4");
        // If the mode extra is missing, the screen defaults to single choice.
        singleChoice = intent.getBooleanExtra("param2", true);
        sourceActivity = intent.getStringExtra("param3");
    }

    /**
     * 设置候选列表的布局管理器。
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * 构造候选项并初始化 RecyclerView。
     */
    @Override
    protected void loadData(Bundle savedInstanceState) {
        // With no options, items stays empty and no adapter or click handler is installed; confirm
        // then shows the toast instead of posting.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        if (TextUtils.isEmpty(selectedContent)) {
            // Example: "A,B" becomes two unticked items. split keeps empty pieces in the middle
            // ("a,,b" gives an empty option) but drops trailing ones.
            List<String> keywordList = Arrays.asList(keyword.split(","));
            for (int keywordIndex = 0; keywordIndex < keywordList.size(); keywordIndex++) {
                SingAndMtuliSelectBean selectBean = new SingAndMtuliSelectBean();
                selectBean.setChoose(false);
                selectBean.setContent(keywordList.get(keywordIndex));
                selectBean.setSingAndMtuli(singleChoice);
                items.add(selectBean);
            }
        } else {
            List<String> keywordList = Arrays.asList(keyword.split(","));
            List<String> selectedList = Arrays.asList(selectedContent.split(","));
            for (int keywordIndex = 0; keywordIndex < keywordList.size(); keywordIndex++) {
                SingAndMtuliSelectBean selectBean = new SingAndMtuliSelectBean();
                selectBean.setChoose(false);
                selectBean.setContent(keywordList.get(keywordIndex));
                selectBean.setSingAndMtuli(singleChoice);
                items.add(selectBean);
            }
            // Matching is exact string equality. With options "A,B,C" and earlier choices "C,A",
            // items A and C start ticked. A chosen value that is not among the options is ignored.
            for (int itemIndex = 0; itemIndex < items.size(); itemIndex++) {
                for (int selectedIndex = 0; selectedIndex < selectedList.size(); selectedIndex++) {
                    if (TextUtils.equals(items.get(itemIndex).getContent(), selectedList.get(selectedIndex))) {
                        items.get(itemIndex).setChoose(true);
                    }
                }
            }
        }
        SelectAdapter selectAdapter = new SelectAdapter();
        mRecyclerView.setAdapter(selectAdapter);
        // The click handlers below change the beans in items and then call notifyDataSetChanged to
        // redraw the list.
        selectAdapter.setNewData(items);
        if (singleChoice) {
            // 单选列表点击后只保留当前项勾选状态。
            selectAdapter.setOnItemClickListener((adapter, view, position) -> onSingleItemClick(selectAdapter, adapter, view, position));
        } else {
            // 多选列表点击后反转当前项勾选状态。
            selectAdapter.setOnItemClickListener((adapter, view, position) -> onMultiItemClick(selectAdapter, adapter, view, position));
        }
    }

    /**
     * 单选点击逻辑：清空所有项，再选中当前项。
     */
    private void onSingleItemClick(SelectAdapter selectAdapter, BaseQuickAdapter adapter, View view, int position) {
        // Every bean is cleared first, so at most one item stays ticked; tapping the ticked item
        // leaves it ticked.
        for (SingAndMtuliSelectBean selectBean : items) {
            selectBean.setChoose(false);
        }
        items.get(position).setChoose(true);
        selectAdapter.notifyDataSetChanged();
    }

    /**
     * 多选点击逻辑：切换当前项勾选状态。
     */
    private void onMultiItemClick(SelectAdapter selectAdapter, BaseQuickAdapter adapter, View view, int position) {
        // Each tap flips only the tapped item, so any number of items, including none, may be
        // ticked.
        if (items.get(position).isChoose()) {
            items.get(position).setChoose(false);
        } else {
            items.get(position).setChoose(true);
        }
        selectAdapter.notifyDataSetChanged();
    }

    /**
     * 点击确定后根据调用来源发送对应 EventBus，并退出当前页面。
     */
    @OnClick({R.id.tv_sure})
    public void onClick(View view) {
        // isRepeatedCall filters out repeated taps on the same view ID before any work is done.
        if (!ThrottleGuard.isRepeatedCall(view.getId())) {
            switch (view.getId()) {
                case R.id.tv_sure:
                    // This checks only that options exist, not that one is ticked, so confirming
                    // with nothing chosen posts an empty string.
                    if (items.size() == 0) {
                        UiUtils.showShortToast("\u8bf7\u9009\u62e9\u6570\u636e");
                    } else {
                        String selectedText = "";
                        if (singleChoice) {
                            // In single mode at most one item is ticked, so this yields that
                            // item's text or stays empty.
                            for (int itemIndex = 0; itemIndex < items.size(); itemIndex++) {
                                if (items.get(itemIndex).isChoose()) {
                                    selectedText = items.get(itemIndex).getContent();
                                }
                            }
                            // The event code is chosen by exact caller name; an unknown or null
                            // name posts nothing, but the screen still closes below.
                            if (TextUtils.equals(sourceActivity, "AddNewCustomerActivity")) {
                                EventBus.getDefault().post(new ValueHolder<>(56, selectedText));
                            } else if (TextUtils.equals(sourceActivity, "NewCustomerOrderActivity")) {
                                EventBus.getDefault().post(new ValueHolder<>(58, selectedText));
                            } else if (TextUtils.equals(sourceActivity, "NewFollowUpRecordActivity")) {
                                EventBus.getDefault().post(new ValueHolder<>(60, selectedText));
                            }
                        } else {
                            String multiSelectedText = "";
                            for (int itemIndex = 0; itemIndex < items.size(); itemIndex++) {
                                if (items.get(itemIndex).isChoose()) {
                                    // Example: ticking A and C builds "A,C," here, which is
                                    // trimmed to "A,C" below.
                                    multiSelectedText = multiSelectedText + items.get(itemIndex).getContent() + ",";
                                }
                            }
                            // 去掉末尾的逗号；未选中任何项时为空串。
                            String joinedText = multiSelectedText.isEmpty()
                                    ? multiSelectedText
                                    : multiSelectedText.substring(0, multiSelectedText.length() - 1);
                            if (TextUtils.equals(sourceActivity, "AddNewCustomerActivity")) {
                                EventBus.getDefault().post(new ValueHolder<>(57, joinedText));
                            } else if (TextUtils.equals(sourceActivity, "NewCustomerOrderActivity")) {
                                EventBus.getDefault().post(new ValueHolder<>(59, joinedText));
                            } else if (TextUtils.equals(sourceActivity, "NewFollowUpRecordActivity")) {
                                EventBus.getDefault().post(new ValueHolder<>(61, joinedText));
                            }
                        }
                        onBackPressed();
                    }
                    break;
            }
        }
    }

    /**
     * 通用选择 Activity 的内容布局，支持单选和多选回调。
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_new_customer_select;
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }
}
