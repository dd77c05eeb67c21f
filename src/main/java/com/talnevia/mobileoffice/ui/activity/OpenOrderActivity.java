/*
 * Opens a repair, wash or maintenance work order, or edits an existing one, from customer and
 * vehicle fields plus a list of chosen products or services. The start method packs the order
 * type, work order and its component lines into the intent; handleIntent unpacks them, initView
 * sets the title, and loadData fills the form, turns the lines into adapter rows and totals them
 * through refreshPrices. Count changes reported by the adapter go through addComponent or
 * removeComponent, which keep selectedIds and selectedBeans in step and retotal. A scanned code or
 * a typed coupon is looked up by loadOrderByCode, which rebuilds workOrder and the rows and then
 * reruns loadData, while results from the client picker and product search arrive as events. The
 * confirm button copies everything into an OpenOrderBean and hands it to WorkOrderSureActivity.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.adapter.AftermarketComponentAdapter;
import com.talnevia.mobileoffice.bean.AftermarketComponentBean;
import com.talnevia.mobileoffice.bean.ChooseClientResponseBean;
import com.talnevia.mobileoffice.bean.OpenOrderBean;
import com.talnevia.mobileoffice.bean.OpenOrderScanBean;
import com.talnevia.mobileoffice.bean.WorkOrderListResponseBean;
import com.talnevia.mobileoffice.event.ValueHolder;
import com.talnevia.mobileoffice.http.ApiClient;
import com.talnevia.mobileoffice.http.LoadingSubscriber;
import com.talnevia.mobileoffice.http.ResultCallback;
import com.talnevia.mobileoffice.ui.base.BaseActivity;
import com.talnevia.mobileoffice.utils.StringHelper;
import com.talnevia.mobileoffice.utils.UiUtils;
import com.talnevia.mobileoffice.utils.session.UserSession;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 开单界面
 */

public class OpenOrderActivity extends BaseActivity {
    @BindView(R.id.toolbar_text)
    TextView mToolbarText;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_car_frame_num)
    EditText mEtCarFrameNumber;
    @BindView(R.id.et_car_num)
    EditText mEtCarNumber;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_product_number)
    TextView mTvProductNumber;
    @BindView(R.id.tv_product_prices)
    TextView mTvProductPrices;
    @BindView(R.id.tv_favourable_price)
    TextView mTvFavourablePrice;
    @BindView(R.id.et_favourable)
    EditText mEtFavourable;
    @BindView(R.id.tv_scan_order)
    TextView mTvScanOrder;
    @BindView(R.id.tv_add_product)
    TextView mTvAddProduct;
    @BindView(R.id.tv_sure)
    TextView mTvSure;
    private AftermarketComponentAdapter adapter;
    /**
     * Order kind from the intent; initView folds the edit codes 4 to 6 down to 1 to 3, so
     * OpenOrderBean only ever gets 1, 2, 3 or an unknown value left untouched.
     */
    private int orderType;
    /**
     *预开单已选集合
     */
    private Set<Integer> selectedIds = new HashSet<>();
    /**
     * Id of the row last reported by onComponentChanged; addComponent, removeComponent and
     * removeSelectedById all key on it rather than on their argument.
     */
    private int selectedComponentId;
    private int clientId;
    /**
     * Kept from loadData so that loadOrderByCode can carry the edited order's id into the
     * workOrder it rebuilds; stays 0 when no work order was passed in.
     */
    private int workOrderId;
    /**
     * Rows shown by the adapter and submitted on confirm; stays null until loadData gets a work
     * order, event 46 arrives or a lookup succeeds, and refreshPrices needs it non-null.
     */
    private List<AftermarketComponentBean.DataBean> selectedComponents;
    /**
     * One entry per id in selectedIds, replaced in place when an existing row changes and dropped
     * when it is removed.
     */
    private List<AftermarketComponentBean.DataBean> selectedBeans =new ArrayList<>();
    /**
     * Totals written by refreshPrices and read by the confirm button, so they reflect the rows as
     * of the last refresh.
     */
    private double discountTotal;
    private double totalPrice;
    private double originalTotalPrice;
    private int componentCount;
    /**
     * Component lines of the work order being edited; emptied by loadOrderByCode so that its later
     * loadData call does not add them a second time.
     */
    private List<WorkOrderListResponseBean.DataBean.PageDataBean.ComponentListBean> scannedComponents;
    private WorkOrderListResponseBean.DataBean.PageDataBean workOrder;

    /**
     * The extra keys here must match those read in handleIntent; componentList is cast to
     * ArrayList, so any other List type throws ClassCastException.
     */
    public static void start(Context context, int orderType, WorkOrderListResponseBean.DataBean.PageDataBean workOrder, List<WorkOrderListResponseBean.DataBean.PageDataBean.ComponentListBean> componentList) {
        Intent intent = new Intent(context, OpenOrderActivity.class);
        intent.putExtra("param1", orderType);
        intent.putExtra("param2", workOrder);
        intent.putParcelableArrayListExtra("param3", (ArrayList<? extends Parcelable>) componentList);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_open_order;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected void handleIntent(Intent intent) {
        // An absent type gives 0, which falls to the default branch in initView and leaves the
        // toolbar title unset.
        orderType = intent.getIntExtra("param1", 0);
        workOrder = intent.getParcelableExtra("param2");
        scannedComponents = intent.getParcelableArrayListExtra("param3");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Reads the orderType that handleIntent stored, so the intent must already be unpacked.
        switch (orderType) {
            case 1:
                mToolbarText.setText("维修开单");
                break;
            case 2:
                mToolbarText.setText("洗车开单");
                break;
            case 3:
                mToolbarText.setText("保养开单");
                break;
            case 4:
                mToolbarText.setText("编辑维修工单");
                // Edit modes reuse the type code of the matching new-order mode, e.g. 4 becomes 1,
                // so the saved order keeps its repair type.
                orderType = 1;
                break;
            case 5:
                mToolbarText.setText("编辑洗车工单");
                orderType = 2;
                break;
            case 6:
                mToolbarText.setText("编辑保养工单");
                orderType = 3;
                break;
            default:
                break;
        }
        adapter = new AftermarketComponentAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    @OnClick({R.id.tv_sure, R.id.et_name,R.id.tv_scan_order,R.id.et_favourable,R.id.tv_add_product})
    public void onClick(View v) {
        switch (v.getId()) {
            /**
             * 确定
             */
            case R.id.tv_sure:
                // Checks run in the order name, phone, VIN, then rows, and stop at the first
                // failure with one toast; plate and coupon are optional.
                if (TextUtils.isEmpty(mEtName.getText())) {
                    UiUtils.showShortToast("请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(mEtPhone.getText())) {
                    UiUtils.showShortToast("请输入手机号码");
                    return;
                }
                if (TextUtils.isEmpty(mEtCarFrameNumber.getText())) {
                    UiUtils.showShortToast("请输入或扫描车架号");
                    return;
                }

                if (selectedComponents == null || selectedComponents.size() == 0) {
                    UiUtils.showShortToast("您还没有选择产品/服务");
                    return;
                }
                //开单信息
                OpenOrderBean openOrderBean=new OpenOrderBean();
                // An id is only sent when a work order exists, either from the intent or rebuilt
                // by a lookup, which lets the next screen tell an edit from a new order.
                if (workOrder!=null){
                    openOrderBean.setId(workOrder.getId());
                }
                openOrderBean.setName(mEtName.getText().toString());
                openOrderBean.setPhone(mEtPhone.getText().toString());
                openOrderBean.setType(orderType);
                openOrderBean.setClientId(clientId);
                openOrderBean.setVinNo(mEtCarFrameNumber.getText().toString());
                if (!TextUtils.isEmpty(mEtFavourable.getText())) {
                    openOrderBean.setCouponNo(mEtFavourable.getText().toString());
                }
                if (!TextUtils.isEmpty(mEtCarNumber.getText())) {
                    openOrderBean.setPlateNo(mEtCarNumber.getText().toString());
                }
                // These totals come from the last refreshPrices call, not from the rows at this
                // moment.
                openOrderBean.setPrice(totalPrice);
                openOrderBean.setDiscount(discountTotal);
                openOrderBean.setComponentCount(componentCount);
                openOrderBean.setChargeUserId(UserSession.getInstance().getUserId());
     /**
     * 明细列表
     */
                List<OpenOrderBean.ComponentListBean> ComponentListBean = new ArrayList<>();
                // The earlier check already guarantees a non-empty list, so this loop always runs.
                if (selectedComponents != null && selectedComponents.size() > 0) {
                    for (int i = 0; i < selectedComponents.size(); i++) {
                        OpenOrderBean.ComponentListBean Bean =
                                new OpenOrderBean.ComponentListBean();
                        Bean.setCount(String.valueOf(selectedComponents.get(i).getCount()));
                        Bean.setComponentId(selectedComponents.get(i).getComponentId());
                        Bean.setOldProductPrice(String.valueOf(selectedComponents.get(i).getOldProductPrice()));
                        // The stored total is parsed and reformatted; a null or non-numeric value
                        // throws here and the order is not opened.
                        Bean.setTotalTransactionPrice(StringHelper.formatTwoDecimals(Double.parseDouble(selectedComponents.get(i).getTotalTransactionPrice())));
                        Bean.setDiscountAmount(selectedComponents.get(i).getDiscountAmount());
                        Bean.setDiscountRate(selectedComponents.get(i).getDiscountRate());
                        Bean.setName(selectedComponents.get(i).getName());
                        Bean.setSpecification(selectedComponents.get(i).getSpecification());
                        Bean.setModels(selectedComponents.get(i).getModels());
                        Bean.setCode(selectedComponents.get(i).getCode());
                        Bean.setTypeName(selectedComponents.get(i).getTypeName());
                        ComponentListBean.add(Bean);
                    }
                }
                openOrderBean.setComponentList(ComponentListBean);
                WorkOrderSureActivity.start(this,openOrderBean);
                break;
            /**
             * 选择客户
             */
            case R.id.et_name:
                // The picked client comes back through handleEvent as index 47.
                ChooseClientActivity.start(this,"OpenOrderActivity");
                break;
            /**
             * 扫描电子工单
             */
            case R.id.tv_scan_order:
                // Permission, then scanner, then onActivityResult, then loadOrderByCode with the
                // decoded text.
                requestCameraPermission();
                break;
            /**
             * 优惠券
             */
            case R.id.et_favourable:
                showCouponDialog();
                break;
            /**
             * 添加产品
             */
            case R.id.tv_add_product:
                // The current selection goes to the search screen and the edited list returns as
                // event 46, replacing selectedComponents.
                AftermarketSearchDefineActivity.start(this, selectedComponents);
                break;
        }
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // Registers the adapter listener; it runs again each time loadOrderByCode reruns loadData,
        // replacing the previous listener.
        initToolbarBack();
        // For a brand new order nothing is filled and selectedComponents stays null until products
        // are added.
        if (workOrder != null) {
            // The list is kept when not null, so on the rerun from loadOrderByCode the rows it
            // built survive.
            if (selectedComponents == null) {
                selectedComponents = new ArrayList<>();
            }
            clientId = workOrder.getClientId();
            workOrderId = workOrder.getId();
            if (!TextUtils.isEmpty(workOrder.getClientName())) {
                mEtName.setText(workOrder.getClientName());
            }
            if (!TextUtils.isEmpty(workOrder.getClientPhone())) {
                mEtPhone.setText(workOrder.getClientPhone());
            }
            if (!TextUtils.isEmpty(workOrder.getVinNo())) {
                mEtCarFrameNumber.setText(workOrder.getVinNo());
            }
            if (!TextUtils.isEmpty(workOrder.getPlateNo())) {
                mEtCarNumber.setText(workOrder.getPlateNo());
            }
            if (!TextUtils.isEmpty(workOrder.getCouponNo())) {
                mEtFavourable.setText(workOrder.getCouponNo());
            }
            // After a lookup scannedComponents is empty or null, so this block only runs for lines
            // passed in the intent.
            if (scannedComponents!=null&&scannedComponents.size()>0){
                // An order that carries a coupon is locked: both flags false disable every field
                // plus the confirm and scan buttons.
                if (!TextUtils.isEmpty(workOrder.getCouponNo())) {
                    setFormEnabled(false    ,false);
                    UiUtils.showShortToast(getResources().getString(R.string.order_no_editor));
                }
                for (int i = 0; i < scannedComponents.size(); i++) {
                    AftermarketComponentBean.DataBean Bean = new AftermarketComponentBean.DataBean();
                    if (!TextUtils.isEmpty(workOrder.getCouponNo())) {
                        Bean.setCouponNo(true);
                    }
                    // Id is set to the component id so that getId in the adapter callbacks and in
                    // addComponent matches the component.
                    Bean.setId(scannedComponents.get(i).getComponentId());
                    Bean.setComponentId(scannedComponents.get(i).getComponentId());
                    Bean.setName(scannedComponents.get(i).getName());
                    //产品原价
                    Bean.setPrice(String.valueOf(scannedComponents.get(i).getOldProductPrice()));
                    Bean.setSpecification(scannedComponents.get(i).getSpecification());
                    Bean.setModels(scannedComponents.get(i).getModels());
                    Bean.setCode(scannedComponents.get(i).getCode());
                    Bean.setTypeName(scannedComponents.get(i).getTypeName());
                    Bean.setCount(scannedComponents.get(i).getCount());
                    //折扣金额
                    Bean.setDiscountAmount(String.valueOf(scannedComponents.get(i).getDiscountAmount()));
                    //折扣比率
                    Bean.setDiscountRate(String.valueOf(scannedComponents.get(i).getDiscountRate()));
                    //成交总价
                    Bean.setTotalTransactionPrice(String.valueOf(scannedComponents.get(i).getTotalTransactionPrice()));
                    //销售人
                    Bean.setCreateUserId(UserSession.getInstance().getUserId());
                    //添加到已经选择的集合
                    if (!selectedIds.contains(scannedComponents.get(i).getId())) {
                        selectedIds.add(scannedComponents.get(i).getId());
                        selectedBeans.add(Bean);
                    }
                    // Every line is added to the list even when its id is already in selectedIds;
                    // only selectedBeans skips repeats.
                    selectedComponents.add(Bean);

                }
            }
            // The adapter gets the list first so that refreshPrices and the shown rows agree.
            adapter.setNewData(selectedComponents);
            refreshPrices();
        }
    }

    /**
     * Merges a row change into selectedBeans and retotals; for a first-seen id it records the id
     * and bean, otherwise it copies count, discount and total onto each matching adapter row and
     * swaps that row into selectedBeans.
     */
    private void addComponent(AftermarketComponentBean.DataBean Bean) {
        List<AftermarketComponentBean.DataBean> dataBeans = adapter.getData();
        if (!selectedIds.contains(selectedComponentId)) {
            selectedIds.add(selectedComponentId);
            selectedBeans.add(Bean);

        } else {
            // Each adapter row whose id matches gets the new values, and removeSelectedById drops
            // the old entry before the row is added back, keeping one entry per id.
            for (AftermarketComponentBean.DataBean Bean1 : dataBeans) {
                if (Bean.getId() == Bean1.getId()) {
                    // 更新其他字段
                    Bean1.setCount(Bean.getCount());
                    Bean1.setDiscountAmount(Bean.getDiscountAmount());
                    Bean1.setDiscountRate(Bean.getDiscountRate());
                    Bean1.setTotalTransactionPrice(Bean.getTotalTransactionPrice());
                    removeSelectedById();
                    selectedBeans.add(Bean1);
                }
            }
        }
        refreshPrices();
    }

    /**
     * Drops a row whose count reached zero: clears its id from selectedIds and selectedBeans,
     * zeroes matching adapter rows with rate "100", removes it from selectedComponents at position
     * and retotals.
     */
    private void removeComponent(AftermarketComponentBean.DataBean Bean,int position) {
        List<AftermarketComponentBean.DataBean> dataBeans = adapter.getData();
        if (selectedIds.contains(selectedComponentId)) {
            selectedIds.remove(selectedComponentId);
        }
        removeSelectedById();
        for (AftermarketComponentBean.DataBean Bean1 : dataBeans) {
            if (Bean.getId() == Bean1.getId()) {
                Bean1.setCount(0);
                // 重置其他字段
                Bean1.setDiscountAmount("0");
                Bean1.setDiscountRate("100");
                Bean1.setTotalTransactionPrice("0");
            }
        }
        // 移除指定位置的数据
        selectedComponents.remove(position);
        // 通知适配器数据已更改
        adapter.notifyItemRemoved(position);
        // Rows after the removed one shift up, so they are rebound to pick up their new positions.
        adapter.notifyItemRangeChanged(position, adapter.getItemCount());
        refreshPrices();
    }

    /**
     * Wires the adapter's count callbacks to addComponent and removeComponent; does nothing if
     * initView has not created the adapter.
     */
    private void initToolbarBack() {
        if (adapter != null) {
            adapter.setListener(new AftermarketComponentAdapter.ComponentChangeListener() {

                @Override
                public void onComponentChanged(int position,AftermarketComponentBean.DataBean Bean ) {
                    // Stored before addComponent because addComponent reads this field, not the
                    // bean's id.
                    selectedComponentId = Bean.getId();
                    addComponent(Bean);
                }

                // This callback does not set selectedComponentId, so the add or remove acts on the
                // id from the last onComponentChanged call.
                @Override
                public void onCountDecreased(int position,AftermarketComponentBean.DataBean Bean) {
                    // 根据剩余数量刷新总价
                    if (Bean.getCount() > 0) {
                        // A count still above zero is treated as a change; at zero the row leaves
                        // the list.
                        addComponent(Bean);
                    } else {
                        // 数量为0,从列表移除
                        removeComponent(Bean,position);
                    }

                }
            });

        }
    }

    /**
     * Removes, by index, the selectedBeans entries whose id equals selectedComponentId.
     */
    private void removeSelectedById() {
        if (selectedBeans.size() > 0) {
            for (int i = 0; i < selectedBeans.size(); i++) {
                if (selectedComponentId == selectedBeans.get(i).getId()) {
                    selectedBeans.remove(i);
                }
            }
        }
    }

    @Override
    protected void handleEvent(ValueHolder valueHolder) {
        // Indices: 46 returns the edited product list, 47 a chosen client, 54 closes this screen.
        switch (valueHolder.getIndex()) {
            /**
             * 添加产品
             */
            case 46:
                // The event value is cast unchecked to the row list and becomes the new selection.
                selectedComponents = (List<AftermarketComponentBean.DataBean>) valueHolder.getValue();
                adapter.setNewData(selectedComponents);
                refreshPrices();
                break;
            /**
             * 关闭界面
             */
            case 54:
                onBackPressed();
                break;
            /**
             * 选择客户
             */
            case 47:
                ChooseClientResponseBean.DataBean beanX = (ChooseClientResponseBean.DataBean) valueHolder.getValue();
                // Empty names and phones are shown as blank; clientId is saved for the confirm
                // step.
                mEtName.setText(TextUtils.isEmpty(beanX.getClientName())?"":beanX.getClientName());
                mEtPhone.setText(TextUtils.isEmpty(beanX.getPhone())?"":beanX.getPhone());
                clientId=beanX.getId();
                break;
        }
    }

    /**
     * Recomputes count, total and discount from the rows, e.g. a row with price "50", count 2,
     * discount "10" and total "90" gives count 2, shown total 90.00 and discount 10.00.
     */
    private void refreshPrices() {
        componentCount = 0;
        if (selectedComponents.size() > 0) {
            originalTotalPrice = 0;
            totalPrice = 0;
            discountTotal = 0;
            for (AftermarketComponentBean.DataBean Bean : selectedComponents) {
                int count = Bean.getCount();
                // Price, discount and total are stored as strings and parsed here, so any
                // non-numeric value throws NumberFormatException.
                double pricex = Double.parseDouble(Bean.getPrice());
                originalTotalPrice += pricex * Double.parseDouble(String.valueOf(count));
                componentCount += Bean.getCount();
                discountTotal += Double.parseDouble(Bean.getDiscountAmount());
                double price = Double.parseDouble(Bean.getTotalTransactionPrice());
                totalPrice += price;
            }
            mTvProductPrices.setText(getString(R.string.money) + StringHelper.formatTwoDecimals(totalPrice));
            mTvFavourablePrice.setText(getString(R.string.money) + StringHelper.formatTwoDecimals(discountTotal));
            mTvProductNumber.setText(String.valueOf(componentCount));
        } else {
            mTvProductNumber.setText("0");
            mTvProductPrices.setText(getString(R.string.money) + "0.00");
            mTvFavourablePrice.setText(getString(R.string.money) + "0.00");
        }
    }
    private void requestCameraPermission() {
            // RxPermissions asks for camera and storage together and emits one combined result.
            com.tbruyelle.rxpermissions.RxPermissions permissions = new com.tbruyelle.rxpermissions.RxPermissions(OpenOrderActivity.this);
            permissions.request(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE).subscribe((rx.functions.Action1<Boolean>) granted -> onCameraPermissionResult(granted));
    }

    /**
     * Only a granted result opens the scanner; a refusal just shows a toast.
     */
    private void onCameraPermissionResult(Boolean granted) {
        if (granted) {
            openScanner();
        } else {
            UiUtils.showShortToast("请同意扫码权限");
        }
    }
    /**
     * Request code 1 is the one onActivityResult checks for.
     */
    private void openScanner() {
        Intent intent = new Intent(OpenOrderActivity.this, CaptureActivity.class);
        startActivityForResult(intent, 1);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled scans are ignored.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (data != null) {
                // The scanner returns the decoded text under this extra key.
                String content = data.getStringExtra("codedContent");
                Log.e("scan", content);
                loadOrderByCode(content);
            }
        }
    }

    /**
     * The first flag controls the customer, vehicle, add-product and coupon fields; the second
     * controls the confirm and scan buttons.
     */
    private void setFormEnabled(boolean enabled,boolean isEnblend) {
        mEtName.setEnabled(enabled);
        mEtPhone.setEnabled(enabled);
        mEtCarFrameNumber.setEnabled((enabled));
        mEtCarNumber.setEnabled(enabled);
        mTvAddProduct.setEnabled((enabled));
        mEtFavourable.setEnabled(enabled);
        mTvSure.setEnabled(isEnblend);
        mTvScanOrder.setEnabled(isEnblend);
    }
    /**
     * Sends a scanned code or coupon number to getOpenOrderScan; on success it replaces the rows
     * and workOrder with the server's order, locks the customer fields and reruns loadData to fill
     * the form.
     */
    private void loadOrderByCode(String order) {
        addSubscription(ApiClient.getInstance().getOpenOrderScan(new LoadingSubscriber<>(new ResultCallback<OpenOrderScanBean>() {
            @Override
            public void onSuccess(OpenOrderScanBean responseBody) {
                // Both the success flag and code 200 are required; anything else shows the server
                // message in a dialog.
                if (responseBody.isSuccess()&&responseBody.getCode() == 200) {
                    // Customer fields and add-product are locked, confirm and scan stay on, and
                    // the coupon field is turned back on just after.
                    setFormEnabled(false,true);
                    mEtFavourable.setEnabled(true);
                    if (selectedComponents == null) {
                        selectedComponents = new ArrayList<>();
                    }else {
                        // Earlier rows are dropped so the server's list replaces them instead of
                        // adding to them.
                        selectedComponents.clear();
                    }
                    if (scannedComponents!=null){
                        scannedComponents.clear();
                    }
                    OpenOrderScanBean.DataBean orderBean = responseBody.getData();
                    // A fresh workOrder keeps the saved workOrderId, so an edit stays an edit;
                    // loadData reads it to fill the fields.
                    workOrder = new WorkOrderListResponseBean.DataBean.PageDataBean();
                    workOrder.setId(workOrderId);
                    workOrder.setClientId(orderBean.getClientId());
                    if (!TextUtils.isEmpty(orderBean.getClientName())) {
                        workOrder.setClientName(orderBean.getClientName());
                    }
                    if (!TextUtils.isEmpty(orderBean.getClientPhone())) {
                        workOrder.setClientPhone(orderBean.getClientPhone());
                    }
                    if (!TextUtils.isEmpty(orderBean.getVinNo())) {
                        workOrder.setVinNo(orderBean.getVinNo());
                    }
                    if (!TextUtils.isEmpty(orderBean.getPlateNo())) {
                        workOrder.setPlateNo(String.valueOf(orderBean.getPlateNo()));
                    }
                    if (!TextUtils.isEmpty(orderBean.getCouponNo())) {
                        workOrder.setCouponNo(orderBean.getCouponNo());
                    }
                    if (orderBean.getComponentList()!=null&&orderBean.getComponentList().size()>0){
                        for (int i=0;i<orderBean.getComponentList().size();i++){
                            AftermarketComponentBean.DataBean Bean = new AftermarketComponentBean.DataBean();
                            // Every row from a lookup is flagged as coming with a coupon.
                            Bean.setCouponNo(true);
                            Bean.setId(orderBean.getComponentList().get(i).getComponentId());
                            Bean.setComponentId(orderBean.getComponentList().get(i).getComponentId());
                            Bean.setName(orderBean.getComponentList().get(i).getName());
                            Bean.setPrice(String.valueOf(orderBean.getComponentList().get(i).getOldProductPrice()));//原价
                            Bean.setSpecification(orderBean.getComponentList().get(i).getSpecification());
                            Bean.setModels(orderBean.getComponentList().get(i).getModels());
                            Bean.setTypeName(orderBean.getComponentList().get(i).getTypeName());
                            Bean.setCount(orderBean.getComponentList().get(i).getCount());
                            Bean.setCode(orderBean.getComponentList().get(i).getCode());
                            Bean.setDiscountAmount(String.valueOf(orderBean.getComponentList().get(i).getDiscountAmount()));//折扣金额
                            // The total is original price times count less discount, e.g. price
                            // 50, count 2, discount 10 gives 90.00.
                            double discountAmount = Double.parseDouble(String.valueOf(orderBean.getComponentList().get(i).getDiscountAmount()));
                            double Price = orderBean.getComponentList().get(i).getOldProductPrice();
                            double Count = orderBean.getComponentList().get(i).getCount();
                            Bean.setTotalTransactionPrice(StringHelper.formatTwoDecimals(Price*Count - discountAmount));
                            // The rate is the formatted total over price times count, e.g. 90 /
                            // 100 = 0.9; a zero price or count makes this a double division by
                            // zero, giving NaN or Infinity instead of an exception.
                            double Z =Double.parseDouble(Bean.getTotalTransactionPrice());
                            double X =orderBean.getComponentList().get(i).getOldProductPrice()*orderBean.getComponentList().get(i).getCount();
                            Bean .setDiscountRate(StringHelper.formatPercent(Z/X));//折扣比率
                            Bean.setCreateUserId(UserSession.getInstance().getUserId());//销售人
                            if (!selectedIds.contains(orderBean.getComponentList().get(i).getComponentId())) {
                                selectedIds.add(orderBean.getComponentList().get(i).getComponentId());
                                selectedBeans.add(Bean);
                            }
                            selectedComponents.add(Bean);
                        }
                    }
                    // Passing null is fine because loadData does not read its bundle.
                    loadData(null);
                }else {
                    // The same dialog is used both for invalid coupons and failed scans.
                    showNoticeDialog(responseBody.getMessage());
                }
            }
            @Override
            public void onFailure(Throwable t) {
            }
        }, this), order));
    }

    /**
     * 优惠券输入框
     */
    private void showCouponDialog() {
        // Cancel just closes the dialog; confirm goes through applyCoupon.
        MaterialDialog dialog = new MaterialDialog.Builder(this).customView(R.layout.dialog_conpon, false).show();
        View contentView = dialog.getCustomView();
        TextView tvCancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        TextView tv_sure = (TextView) contentView.findViewById(R.id.tv_sure);
        EditText et_conpon = (EditText) contentView.findViewById(R.id.et_coupon);
        tvCancel.setOnClickListener((v -> dismissCouponDialog(dialog, v)));
        tv_sure.setOnClickListener((v -> applyCoupon(et_conpon,dialog, v)));
    }


    /**
     * An empty entry keeps the dialog open with a toast; otherwise the dialog closes before the
     * lookup starts.
     */
    private void applyCoupon(EditText et_conpon,MaterialDialog dialog, View v) {
        if(TextUtils.isEmpty(et_conpon.getText())){
          UiUtils.showShortToast("请输入优惠券");
        }else {
            if (dialog != null) {
                dialog.dismiss();
            }
            // A coupon number is looked up through the same request as a scanned order code.
            loadOrderByCode(et_conpon.getText().toString());
        }

    }

    private static void dismissCouponDialog(MaterialDialog dialog, View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
    /**
     * 无效优惠券提示框
     */
    private void showNoticeDialog(String message) {
        // Shows the given message with a single button that closes the dialog.
        MaterialDialog dialog = new MaterialDialog.Builder(this).customView(R.layout.dialog_conpon_no, false).show();
        View contentView = dialog.getCustomView();
        TextView tv_title = (TextView) contentView.findViewById(R.id.tv_title);
        TextView tv_sure = (TextView) contentView.findViewById(R.id.tv_sure);
        tv_title.setText(message);
        tv_sure.setOnClickListener((v -> dismissNoticeDialog(dialog,v)));

    }
    private static void dismissNoticeDialog(MaterialDialog dialog, View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
    
}
