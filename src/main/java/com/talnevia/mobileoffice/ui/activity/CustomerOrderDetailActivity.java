/*
 * Shows one customer order. The caller passes the order id and the customer's name and phone
 * through start, and handleIntent reads them back. initView sets up three lists and shows the name
 * and phone, then loadData fetches the order detail by id and fills everything else. The success
 * callback fills the vehicle and materials lists, the yes/no labels, the remark, three price lines
 * and two counts, then turns the order's optional custom-field JSON into rows for the
 * customer-field list. A failed request leaves the views as initView set them.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.adapter.AddCustomerAdapter;
import com.talnevia.mobileoffice.adapter.OrderComponentAdapter;
import com.talnevia.mobileoffice.adapter.OrderProductAdapter;
import com.talnevia.mobileoffice.adapter.itemdoctarion.MyDivider;
import com.talnevia.mobileoffice.bean.AddNewCustomerBean;
import com.talnevia.mobileoffice.bean.AddNewCustomerEntity;
import com.talnevia.mobileoffice.bean.AddNewCustomerSelectBean;
import com.talnevia.mobileoffice.bean.OrderListDetailBean;
import com.talnevia.mobileoffice.http.ApiClient;
import com.talnevia.mobileoffice.http.LoadingSubscriber;
import com.talnevia.mobileoffice.http.ResultCallback;
import com.talnevia.mobileoffice.ui.base.BaseActivity;
import com.talnevia.mobileoffice.utils.StringHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CustomerOrderDetailActivity extends BaseActivity {

    @BindView(R.id.recycler_product)
    RecyclerView mRecyclerProduct;
    @BindView(R.id.recycler_component)
    RecyclerView mRecyclerComponent;
    @BindView(R.id.tv_product_total_price)
    TextView mTvProductTotalPrice;
    @BindView(R.id.tv_favourable_total_price)
    TextView mTvFavourableTotalPrice;
    @BindView(R.id.tv_loan)
    TextView mTvLoan;
    @BindView(R.id.tv_insurance)
    TextView mTvInsurance;
    @BindView(R.id.tv_message)
    TextView mTvMessage;
    @BindView(R.id.tv_business_total_price)
    TextView mTvBusinessTotalPrice;
    @BindView(R.id.tv_car_num)
    TextView mTvCarNum;
    @BindView(R.id.tv_parts_num)
    TextView mTvPartsNum;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.ll_msg)
    LinearLayout mLlMsg;
    @BindView(R.id.recycler_view)
    RecyclerView mRecycleView;

    private OrderProductAdapter productAdapter;//车辆adapter
    private OrderComponentAdapter componentAdapter;//物料及服务adapter

    private int orderId;
    private String customerName;
    private String customerPhone;
    private AddCustomerAdapter customerAdapter;

    /**
     * addEntity appends to this list, which starts empty, and then calls notifyDataSetChanged on
     * the adapter that was built with it in initView.
     */
    private List<AddNewCustomerEntity> entityList = new ArrayList<>();

    /**
     * Packs the three values under the keys param1 to param3; handleIntent must read back the same
     * keys.
     */
    public static void start(Context context, int orderId, String customerName, String customerPhone) {
        Intent starter = new Intent(context, CustomerOrderDetailActivity.class);
        starter.putExtra("param1", orderId);
        starter.putExtra("param2", customerName);
        starter.putExtra("param3", customerPhone);
        context.startActivity(starter);
    }

    @Override
    protected void handleIntent(Intent intent) {
        // A missing order id falls back to 0, which loadData then sends unchanged; a missing name
        // or phone comes back null.
        this.orderId = intent.getIntExtra("param1", 0);
        this.customerName = intent.getStringExtra("param2");
        this.customerPhone = intent.getStringExtra("param3");
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void initView(Bundle savedInstanceState) {
        // These show whatever handleIntent stored; if it has not run, both values are still null.
        mTvName.setText(customerName);
        mTvPhone.setText(customerPhone);

        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built with entityList, the same list that addEntity later appends to.
        customerAdapter = new AddCustomerAdapter(entityList);
        mRecycleView.setAdapter(customerAdapter);

        mRecyclerProduct.addItemDecoration(new MyDivider(this, 14, R.color.EEEEEE));
        mRecyclerComponent.addItemDecoration(new MyDivider(this, 14, R.color.EEEEEE));

        // loadData supplies the rows for both order lists through setNewData.
        productAdapter = new OrderProductAdapter();
        mRecyclerProduct.setNestedScrollingEnabled(false);
        mRecyclerProduct.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerProduct.setAdapter(productAdapter);

        componentAdapter = new OrderComponentAdapter();
        mRecyclerComponent.setNestedScrollingEnabled(false);
        mRecyclerComponent.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerComponent.setAdapter(componentAdapter);

    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // Fetches the detail for orderId; the callback is wrapped in a LoadingSubscriber with this
        // activity as context, and the resulting request is handed to addSubscription.
        addSubscription(ApiClient.getInstance().getOrderDetail(new LoadingSubscriber<>(new ResultCallback<OrderListDetailBean>() {
            @Override
            public void onSuccess(OrderListDetailBean bean) {
                // A response whose isSuccess is false changes nothing on screen.
                if (bean.isSuccess()) {
                    OrderListDetailBean.DataBean dataBean = bean.getData();
                    List<OrderListDetailBean.DataBean.ProductListBean> productListBeans = dataBean.getProductList();
                    // An empty product list skips setNewData, so the adapter keeps whatever it
                    // already held; the component list below is treated the same way.
                    if (productListBeans.size() > 0) {
                        productAdapter.setNewData(productListBeans);
                    }
                    List<OrderListDetailBean.DataBean.ComponentListBean> componentListBeans = dataBean.getComponentList();
                    if (componentListBeans.size() > 0) {
                        componentAdapter.setNewData(componentListBeans);
                    }
                    // Only 1 and 0 are mapped; any other value leaves the label's earlier text in
                    // place, and insurance below follows the same rule.
                    if (dataBean.getLoaned() == 1) {
                        mTvLoan.setText(getString(R.string.yes));
                    } else if (dataBean.getLoaned() == 0) {
                        mTvLoan.setText(getString(R.string.no));
                    }

                    if (dataBean.getInsuranced() == 1) {
                        mTvInsurance.setText(getString(R.string.yes));
                    } else if (dataBean.getInsuranced() == 0) {
                        mTvInsurance.setText(getString(R.string.no));
                    }

                    // An empty or null remark is shown as "--".
                    mTvMessage.setText(TextUtils.isEmpty(dataBean.getRemark()) ? "--" : dataBean.getRemark());

                    // An empty price or discount counts as 0; a non-numeric string makes
                    // Double.valueOf throw NumberFormatException inside this callback.
                    double price = TextUtils.isEmpty(dataBean.getPrice()) ? 0 : Double.valueOf(dataBean.getPrice());
                    double discount = TextUtils.isEmpty(dataBean.getDiscount()) ? 0 : Double.valueOf(dataBean.getDiscount());
                    // The product total is price plus discount: price "90" and discount "10" pass
                    // 100 to formatTwoDecimals, and the money string is put in front.
                    mTvProductTotalPrice.setText(getString(R.string.money) + StringHelper.formatTwoDecimals(price + discount));
                    // With an empty discount the text is the money string plus a literal "0"
                    // rather than a formatted value; the business total on the next line treats an
                    // empty price the same way.
                    mTvFavourableTotalPrice.setText(TextUtils.isEmpty(dataBean.getDiscount()) ? getString(R.string.money) + "0" : getString(R.string.money) + StringHelper.formatTwoDecimals(discount));
                    mTvBusinessTotalPrice.setText(TextUtils.isEmpty(dataBean.getPrice()) ? getString(R.string.money) + "0" : getString(R.string.money) + StringHelper.formatTwoDecimals(price));
                    // Both counts are shown as the server sends them, after a fixed label.
                    mTvCarNum.setText("车辆数:" + dataBean.getProductCount());
                    mTvPartsNum.setText("物料及服务数:" + dataBean.getComponentCount());
                    String strAdd;
                    // The custom-field block is made visible only when diyJson is non-empty;
                    // otherwise mLlMsg keeps the visibility it already has.
                    if (!TextUtils.isEmpty(dataBean.getDiyJson())) {
                        mLlMsg.setVisibility(View.VISIBLE);
                        strAdd = dataBean.getDiyJson();
                        // The anonymous TypeToken subclass keeps the generic element type, so Gson
                        // builds AddNewCustomerSelectBean objects rather than untyped maps.
                        Type type = new TypeToken<ArrayList<AddNewCustomerSelectBean>>() {
                        }.getType();
                        List<AddNewCustomerSelectBean> customerSelectBeans = new Gson().fromJson(strAdd, type);

                        for (int i = 0; i < customerSelectBeans.size(); i++) {
                            // Each parsed entry's five fields are copied into a fresh DataBean,
                            // the type that AddNewCustomerEntity wraps.
                            AddNewCustomerBean.DataBean dataBean00 = new AddNewCustomerBean.DataBean();
                            dataBean00.setLabelName(customerSelectBeans.get(i).getLabelName());
                            dataBean00.setSelectedStr(customerSelectBeans.get(i).getSelectedStr());
                            dataBean00.setType(customerSelectBeans.get(i).getType());
                            dataBean00.setLabelSelect(customerSelectBeans.get(i).getLabelSelect());
                            dataBean00.setRequired(customerSelectBeans.get(i).getRequired());


                            // Types 1 to 5 each become an entity with that same view type, and any
                            // other type is dropped; for example, entries of type 2, 7 and 5 give
                            // two rows, with view types 2 and 5.
                            if (customerSelectBeans.get(i).getType() == 1) {
                                addEntity(1, dataBean00);
                            } else if (customerSelectBeans.get(i).getType() == 2) {
                                addEntity(2, dataBean00);
                            } else if (customerSelectBeans.get(i).getType() == 3) {
                                addEntity(3, dataBean00);
                            } else if (customerSelectBeans.get(i).getType() == 4) {
                                addEntity(4, dataBean00);
                            } else if (customerSelectBeans.get(i).getType() == 5) {
                                addEntity(5, dataBean00);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        }, this), orderId));
    }

    /**
     * Wraps the bean with its view type, appends it to entityList and refreshes the whole adapter,
     * once for every row appended.
     */
    private void addEntity(int viewType, AddNewCustomerBean.DataBean dataBean00) {
        AddNewCustomerEntity entity0 = new AddNewCustomerEntity(viewType, dataBean00);
        entityList.add(entity0);
        customerAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_order_detail;
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }
}
