/*
 * Lets the user pick aftermarket components and quantities from a paged server list, keeping the
 * picks in selectedItems and their ids in selectedIds. Picks come from three places: the list
 * passed to start() is read in handleIntent, row edits arrive through the adapter's count
 * listener, and edits from the search screen arrive as EventBus events with index 32. On each
 * successful page load, parseItems copies the stored picks' count and pricing onto matching rows
 * so they survive reloads. Tapping add posts the picks with index 46 and closes the screen, and
 * tapping search forwards them to the search screen.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import rx.Observable;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.adapter.ComponentAdapter2;
import com.talnevia.mobileoffice.bean.AftermarketComponentBean;
import com.talnevia.mobileoffice.event.ValueHolder;
import com.talnevia.mobileoffice.http.ApiClient;
import com.talnevia.mobileoffice.ui.base.NewLoadingActivity;
import com.talnevia.mobileoffice.utils.click.ThrottleGuard;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class AftermarketSearchDefineActivity extends NewLoadingActivity<AftermarketComponentBean> {
    @BindView(R.id.tv_add)
    TextView mTvAdd;
    @BindView(R.id.tv_search)
    TextView mTvSearch;

    private ComponentAdapter2 componentAdapter;
    /**
     * Id of the row being changed. removeCurrentFromSelected reads it, so it must be set before
     * that call.
     */
    private int currentId;
    /**
     * Holds only the rows of the most recently parsed page, because each successful parse replaces
     * it.
     */
    private List<AftermarketComponentBean.DataBean> serverItems = new ArrayList<>();
    private List<AftermarketComponentBean.DataBean> initialItems;
    /**
     * An update removes the old entry and appends the new one, so the most recently changed pick
     * sits last. A count of zero removes the pick.
     */
    private List<AftermarketComponentBean.DataBean> selectedItems = new ArrayList<>();
    /**
     * Ids already in selectedItems, used to choose between appending a new pick and updating an
     * existing one.
     */
    private Set<Integer> selectedIds = new HashSet<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_component_aftermarket;
    }

    public static void start(Context context, List<AftermarketComponentBean.DataBean> dataList) {
        Intent intent = new Intent(context, AftermarketSearchDefineActivity.class);
        Bundle bundle = new Bundle();
        // The list is cast to ArrayList, so callers must pass an ArrayList. handleIntent reads it
        // back from the "param1" extra.
        bundle.putParcelableArrayList("param1", (ArrayList)dataList);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle state) {
        super.initView(state);
        hideRefresh();
    }

    /**
     * Attaches the row count listener only if createAdapter has already set componentAdapter. When
     * the adapter is null the method returns and no listener is attached.
     */
    private void hideRefresh() {
        if (componentAdapter == null) {
            return;
        }
        componentAdapter.setListener(new ComponentAdapter2.OnComponentCountListener() {
            @Override
            public void activityButtomDataShowUpload(int position, AftermarketComponentBean.DataBean data) {
                currentId = data.getId();
                List<AftermarketComponentBean.DataBean> itemList = componentAdapter.getData();
                if (data.getCount() > 0) {
                    if (!selectedIds.contains(currentId)) {
                        selectedIds.add(currentId);
                        selectedItems.add(data);
                    } else {
                        for (AftermarketComponentBean.DataBean item : itemList) {
                            if (data.getId() == item.getId()) {
                                item.setCount(data.getCount());
                                item.setDiscountAmount(data.getDiscountAmount());
                                item.setDiscountRate(data.getDiscountRate());
                                item.setTotalTransactionPrice(data.getTotalTransactionPrice());
                                // Removal runs inside the loop, so each matching row replaces any
                                // earlier entry with this id instead of being added beside it.
                                removeCurrentFromSelected();
                                selectedItems.add(item);
                            }
                        }
                    }
                } else {
                    if (selectedIds.contains(currentId)) {
                        selectedIds.remove(currentId);
                    }
                    // Runs even when the id was not in selectedIds, so any entry with this id is
                    // still cleared.
                    removeCurrentFromSelected();
                    for (AftermarketComponentBean.DataBean item : itemList) {
                        if (data.getId() == item.getId()) {
                            item.setCount(0);
                            item.setDiscountAmount("0");
                            item.setDiscountRate("100");
                            item.setTotalTransactionPrice("0");
                        }
                    }
                }
                refreshTotals();
            }
        });
    }

    /**
     * Walks backward so that removing at index i does not shift entries not yet visited. Every
     * entry with currentId is removed, duplicates included; for example, ids [4, 9, 4] with
     * currentId 4 leave [9].
     */
    private void removeCurrentFromSelected() {
        if (selectedItems.size() > 0) {
            for (int i = selectedItems.size() - 1; i >= 0; i--) {
                if (currentId == selectedItems.get(i).getId()) {
                    selectedItems.remove(i);
                }
            }
        }
    }

    @Override
    protected void handleIntent(Intent intent) {
        // Every passed item goes into selectedItems, duplicates included, while selectedIds keeps
        // each id once; for example, ids 5, 5, 7 give three picks and the id set {5, 7}. A null or
        // empty extra leaves both collections empty.
        initialItems = intent.getParcelableArrayListExtra("param1");
        if (initialItems == null || initialItems.size() <= 0) {
            return;
        }
        selectedItems.addAll(initialItems);
        for (AftermarketComponentBean.DataBean item : initialItems) {
            if (!selectedIds.contains(item.getId())) {
                selectedIds.add(item.getId());
            }
        }
        refreshTotals();
    }

    private void refreshTotals() {
        // Parses the total price of each pick with a positive count, so a non-numeric total makes
        // parseDouble throw NumberFormatException in every caller.
        for (AftermarketComponentBean.DataBean item : selectedItems) {
            if (item.getCount() > 0) {
                item.getCount();
                Double.parseDouble(item.getTotalTransactionPrice());
            }
        }
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        componentAdapter = new ComponentAdapter2();
        return componentAdapter;
    }

    @Override
    protected Observable<AftermarketComponentBean> createObservable() {
        // page and pageSize are inherited from NewLoadingActivity.
        return ApiClient.getInstance().getAftermarketComponents("", page, pageSize);
    }

    @Override
    protected List parseItems(AftermarketComponentBean aftermarketComponentBean) {
        // If the response fails, nothing is replaced, and the previous page's list is returned
        // again; before any successful load that list is empty.
        if (aftermarketComponentBean.isSuccess()) {
            serverItems = aftermarketComponentBean.getData();
            mergeSelectedIntoData();
        }
        return serverItems;
    }

    /**
     * Copies count and pricing from each pick onto rows of the current page with the same id, so
     * an earlier or passed-in quantity shows again; for example, a pick with id 7 and count 3 sets
     * row 7's count to 3. Returns early if either list is empty.
     */
    private void mergeSelectedIntoData() {
        if (selectedItems == null || selectedItems.size() <= 0 || serverItems == null || serverItems.size() <= 0) {
            return;
        }
        for (AftermarketComponentBean.DataBean chosen : selectedItems) {
            for (AftermarketComponentBean.DataBean item : serverItems) {
                if (chosen.getId() == item.getId()) {
                    item.setCount(chosen.getCount());
                    item.setDiscountAmount(chosen.getDiscountAmount());
                    item.setDiscountRate(chosen.getDiscountRate());
                    item.setTotalTransactionPrice(chosen.getTotalTransactionPrice());
                }
            }
        }
        // Rows were changed in place, so the adapter must redraw them.
        componentAdapter.notifyDataSetChanged();
        refreshTotals();
    }

    @OnClick({R.id.tv_add, R.id.tv_search})
    public void onClick(View v) {
        if (!ThrottleGuard.isIntervalElapsed()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_add:
                // With no picks, the tap does nothing and the screen stays open.
                if (selectedItems == null || selectedItems.size() <= 0) {
                    break;
                }
                // Posts the live selectedItems list itself, not a copy.
                EventBus.getDefault().post(new ValueHolder<>(46, selectedItems));
                finish();
                break;
            case R.id.tv_search:
                AftermarketSearchActivity.start(this, selectedItems);
                break;
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Only events with index 32 are handled here, and their value must be a DataBean or the cast
     * throws. They follow the same rules as the row listener, and the handler also refreshes the
     * adapter because the change came from outside it.
     */
    @Override
    protected void handleEvent(ValueHolder event) {
        if (event.getIndex() == 32) {
            AftermarketComponentBean.DataBean data = (AftermarketComponentBean.DataBean) event.getValue();
            currentId = data.getId();
            List<AftermarketComponentBean.DataBean> itemList = componentAdapter.getData();
            if (data.getCount() > 0) {
                if (!selectedIds.contains(currentId)) {
                    selectedIds.add(currentId);
                    selectedItems.add(data);
                } else {
                    for (AftermarketComponentBean.DataBean item : itemList) {
                        if (data.getId() == item.getId()) {
                            item.setCount(data.getCount());
                            item.setDiscountAmount(data.getDiscountAmount());
                            item.setDiscountRate(data.getDiscountRate());
                            item.setTotalTransactionPrice(data.getTotalTransactionPrice());
                            removeCurrentFromSelected();
                            selectedItems.add(item);
                        }
                    }
                    // After the loop, the pick for this id is replaced once more with the event's
                    // own object. selectedItems therefore ends up holding that object rather than
                    // the adapter row.
                    removeCurrentFromSelected();
                    selectedItems.add(data);
                }
            } else {
                if (selectedIds.contains(currentId)) {
                    selectedIds.remove(currentId);
                }
                removeCurrentFromSelected();
                for (AftermarketComponentBean.DataBean item : itemList) {
                    if (data.getId() == item.getId()) {
                        item.setCount(0);
                        item.setDiscountAmount("0");
                        item.setDiscountRate("100");
                        item.setTotalTransactionPrice("0");
                    }
                }
            }
            componentAdapter.notifyDataSetChanged();
            refreshTotals();
        }
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
