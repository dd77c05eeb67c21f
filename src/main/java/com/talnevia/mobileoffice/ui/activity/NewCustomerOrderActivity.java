/*
 * Builds an order for one customer: products and components picked on other screens arrive as
 * EventBus ValueHolder events, are kept in two lists, shown in two RecyclerViews and summed into
 * list-price, discount and transaction totals. A form of extra fields is fetched from the server
 * once at load time, and each row is edited on a separate selection screen whose result comes back
 * as an event written into the row last clicked. Submitting checks the selection, loan, insurance,
 * remark length and required extra fields, then builds an AddOrderLoadBean with the extras as JSON
 * and posts it. The two refresh methods share the count and price fields, so each one's combined
 * labels use the other category's last computed totals.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.adapter.AddNewCustomerAdapter;
import com.talnevia.mobileoffice.adapter.ProductAdapter2;
import com.talnevia.mobileoffice.adapter.SelectedComponentAdapter;
import com.talnevia.mobileoffice.adapter.itemdoctarion.MyDivider;
import com.talnevia.mobileoffice.bean.AddNewCustomerBean;
import com.talnevia.mobileoffice.bean.AddNewCustomerEntity;
import com.talnevia.mobileoffice.bean.AddNewCustomerSelectBean;
import com.talnevia.mobileoffice.bean.AddOrderBean;
import com.talnevia.mobileoffice.bean.AddOrderLoadBean;
import com.talnevia.mobileoffice.bean.ComponentBean;
import com.talnevia.mobileoffice.bean.ProductBean;
import com.talnevia.mobileoffice.event.ValueHolder;
import com.talnevia.mobileoffice.common.keyboard.SimpleTextWatcher;
import com.talnevia.mobileoffice.http.ApiClient;
import com.talnevia.mobileoffice.http.LoadingSubscriber;
import com.talnevia.mobileoffice.http.ProgressSubscriber;
import com.talnevia.mobileoffice.http.ResultCallback;
import com.talnevia.mobileoffice.ui.base.BaseActivity;
import com.talnevia.mobileoffice.utils.StringHelper;
import com.talnevia.mobileoffice.utils.UiUtils;
import com.talnevia.mobileoffice.utils.click.ThrottleGuard;
import com.talnevia.mobileoffice.utils.session.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewCustomerOrderActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra keys written by start and read back by handleIntent; both sides must use these
     * same constants.
     */
    private static final String PARAM_CUSTOMER_ID = "param1";
    private static final String PARAM_CUSTOMER_NAME = "param2";
    private static final String PARAM_CUSTOMER_PHONE = "param3";

    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_choose_component)
    TextView mTvChooseComponent;

    @BindView(R.id.recycler_product)
    RecyclerView mRecyclerProduct;
    @BindView(R.id.recycler_component)
    RecyclerView mRecyclerComponent;

    @BindView(R.id.tv_product_total_price)
    TextView mTvProductTotalPrice;
    @BindView(R.id.tv_trade_total_price)
    TextView mTvTradeTotalPrice;
    @BindView(R.id.tv_favourable_total_price)
    TextView mTvFavourableTotalPrice;

    @BindView(R.id.rl_add_product)
    RelativeLayout mRlAddProduct;
    @BindView(R.id.rl_product_price)
    RelativeLayout mRlProductPrice;
    @BindView(R.id.rl_favourable_price)
    RelativeLayout mRlFavourablePrice;

    @BindView(R.id.tv_car_num)
    TextView mTvCarNum;
    @BindView(R.id.tv_parts_num)
    TextView mTvPartsNum;

    @BindView(R.id.ll_total_price)
    LinearLayout mLlTotalPrice;

    @BindView(R.id.tv_sure)
    TextView mTvSure;

    @BindView(R.id.ll_recycle_view_msg)
    LinearLayout mLlRecycleViewMsg;
    @BindView(R.id.recycler_view_msg)
    RecyclerView mRecycleViewMsg;
    @BindView(R.id.ll_more_msg)
    LinearLayout mLlMoreMsg;
    @BindView(R.id.rb_loan_yes)
    RadioButton mRbLoanYes;
    @BindView(R.id.rb_loan_no)
    RadioButton mRbLoanNo;

    @BindView(R.id.rb_safe_yes)
    RadioButton mRbSafeYes;
    @BindView(R.id.rb_safe_no)
    RadioButton mRbSafeNo;

    @BindView(R.id.et_message)
    EditText mEtMessage;
    @BindView(R.id.tv_input_length)
    TextView mTvInputLength;


    /**
     * Current product selection, replaced as a whole by event 24. refreshProductTotals turns an
     * empty list into null, so after any refresh this is either null or non-empty; submitOrder and
     * updateSubmitButton test for null on that basis.
     */
    private List<ProductBean.DataBean.ListBean> selectedProducts;
    /**
     * Current component selection, replaced as a whole by event 25; refreshComponentTotals turns
     * an empty list into null, as for the product list.
     */
    private List<ComponentBean.DataBean.ListBean> selectedComponents;


    private ProductAdapter2 productAdapter;
    private SelectedComponentAdapter componentAdapter;

    private int customerId;
    private String customerName;
    private String customerPhone;

    /**
     * Sums of each item's count. The two are added together to decide whether the combined total
     * row is shown, so each refresh method reads the other category's last value.
     */
    private int productCount, componentCount;//商品件数   零配件件数
    /**
     * Sums of each item's discount-amount string parsed as a double; their sum fills the
     * favourable-price label.
     */
    private double componentDiscount, productDiscount;//零配件折扣  商品折扣
    /**
     * Sums of each item's total-transaction-price string; their sum is shown as the trade total
     * and sent as the order price.
     */
    private double productTradePrice, componentTradePrice;//商品成交价  零配件成交价

    /**
     * List-price sums, built as unit price times count per item; their sum fills the product-total
     * label.
     */
    private double productPrice, componentPrice;//商品合计  零配件合计

    /**
     * Rows of the extra-info form, one per accepted field from the server. extraAdapter wraps this
     * same list instance, so clearing and adding here followed by a notify call is what updates
     * the view.
     */
    private List<AddNewCustomerEntity> extraEntries = new ArrayList<>();
    /**
     * Snapshot of the extra form built by submitOrder and serialized to JSON as the order's diy
     * field.
     */
    private List<AddNewCustomerSelectBean> selectedExtras = new ArrayList<>();
    /**
     * Row whose selection screen was opened last; events 58 and 59 write their result into this
     * row, so only one selection can be in progress at a time.
     */
    private int clickedPosition;
    private AddNewCustomerAdapter extraAdapter;


    /**
     * 启动客户下单页面
     *
     * @param context  Android上下文
     * @param customerId 客户id
     * @param customerName 客户姓名
     */
    public static void start(Context context, int customerId, String customerName, String phone) {
        // Puts the customer id, name and phone on the intent under the keys above; handleIntent
        // reads them back.
        Intent intent = new Intent(context, NewCustomerOrderActivity.class);
        intent.putExtra(PARAM_CUSTOMER_ID, customerId);
        intent.putExtra(PARAM_CUSTOMER_NAME, customerName);
        intent.putExtra(PARAM_CUSTOMER_PHONE, phone);
        context.startActivity(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        // A missing id reads as 0, and a missing name or phone as null.
        this.customerId = intent.getIntExtra(PARAM_CUSTOMER_ID, 0);
        this.customerName = intent.getStringExtra(PARAM_CUSTOMER_NAME);
        this.customerPhone = intent.getStringExtra(PARAM_CUSTOMER_PHONE);
    }

    @Override
    @SuppressLint("ResourceAsColor")
    protected void initView(Bundle savedInstanceState) {

        mTvName.setText(customerName);

        mTvPhone.setText(customerPhone);

        mRecyclerProduct.addItemDecoration(new MyDivider(this, 14, R.color.EEEEEE));
        mRecyclerComponent.addItemDecoration(new MyDivider(this, 14, R.color.EEEEEE));

        productAdapter = new ProductAdapter2();
        componentAdapter = new SelectedComponentAdapter();

        mRecyclerProduct.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerProduct.setAdapter(productAdapter);

        mRecyclerComponent.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerComponent.setAdapter(componentAdapter);

        mRecyclerProduct.setNestedScrollingEnabled(false);
        mRecyclerComponent.setNestedScrollingEnabled(false);

        // 其他信息表单
        mRecycleViewMsg.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the extraEntries list itself, not a copy, so later changes to that list
        // show after a notify.
        extraAdapter = new AddNewCustomerAdapter(extraEntries);
        mRecycleViewMsg.setAdapter(extraAdapter);
        // Child clicks inside the form rows go to onExtraChildClick, which opens the selection
        // screen.
        extraAdapter.setOnItemChildClickListener((adapter, view, position) -> onExtraChildClick(adapter, view, position));
    }

    /**
     * Both row kinds store the position in clickedPosition before opening
     * AddNewCustomerSelectActivity with the field's options and current value. The only difference
     * is the boolean passed: true for ll_select, false for ll_selects. The chosen value comes back
     * later through event 58 or 59 in handleEvent.
     */
    private void onExtraChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.ll_select:
                clickedPosition = position;
                AddNewCustomerEntity entity = extraEntries.get(position);
                AddNewCustomerSelectActivity.start(this, entity.getData().getLabelSelect(), entity.getData().getSelectedStr(), true, "NewCustomerOrderActivity");
                break;
            case R.id.ll_selects:
                clickedPosition = position;
                AddNewCustomerEntity entitys = extraEntries.get(position);
                AddNewCustomerSelectActivity.start(this, entitys.getData().getLabelSelect(), entitys.getData().getSelectedStr(), false, "NewCustomerOrderActivity");
                break;
            default:
                break;
        }
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // Updates the counter on every edit. Input past 50 characters is not cut: 51 characters
        // shows "51/50" in red, and submitOrder refuses such a remark.
        mEtMessage.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 50) {
                    mTvInputLength.setText(s.length() + "/50");
                    mTvInputLength.setTextColor(getResources().getColor(R.color.red));
                } else {
                    mTvInputLength.setText(s.length() + "/50");
                    mTvInputLength.setTextColor(getResources().getColor(R.color.textColorBlack99));
                }
            }
        });

        // Delete buttons in the two lists report an adapter position, which indexes the matching
        // selection list directly.
        productAdapter.setListener(position -> removeProduct(position));
        componentAdapter.setListener(position -> removeComponent(position));

        mRbLoanYes.setOnCheckedChangeListener((buttonView, isChecked) -> onLoanYesChecked(buttonView, isChecked));
        mRbLoanNo.setOnCheckedChangeListener((buttonView, isChecked) -> onLoanNoChecked(buttonView, isChecked));
        mRbSafeYes.setOnCheckedChangeListener((buttonView, isChecked) -> onSafeYesChecked(buttonView, isChecked));
        mRbSafeNo.setOnCheckedChangeListener((buttonView, isChecked) -> onSafeNoChecked(buttonView, isChecked));

        // Fetches the extra-info form from the server and fills extraEntries.
        initToolbarBack();
    }

    /**
     * Removes the product at the adapter position. notifyItemRangeChanged rebinds the rows after
     * it so their stored positions shift down by one; without it a later delete could remove the
     * wrong item. refreshProductTotals then recomputes the sums and sets the list to null if it
     * became empty. updateSubmitButton runs even when nothing was removed.
     */
    private void removeProduct(int position) {
        if (selectedProducts != null && selectedProducts.size() > 0) {
            selectedProducts.remove(position);
            productAdapter.notifyItemRemoved(position);
            productAdapter.notifyItemRangeChanged(position, productAdapter.getItemCount());
            refreshProductTotals();

        }
        updateSubmitButton();
    }

    /**
     * Same as removeProduct for components: remove, rebind the shifted rows, recompute the totals
     * (the list becomes null once empty), then update the submit button.
     */
    private void removeComponent(int position) {
        if (selectedComponents != null && selectedComponents.size() > 0) {
            selectedComponents.remove(position);
            componentAdapter.notifyItemRemoved(position);
            componentAdapter.notifyItemRangeChanged(position, componentAdapter.getItemCount());
            refreshComponentTotals();
        }
        updateSubmitButton();
    }

    private void onLoanYesChecked(CompoundButton buttonView, boolean isChecked) {
        if (mRbLoanYes.isChecked()) {
            mRbLoanYes.setChecked(true);
        } else {
            mRbLoanYes.setChecked(false);
        }
    }

    private void onLoanNoChecked(CompoundButton buttonView, boolean isChecked) {
        if (mRbLoanNo.isChecked()) {
            mRbLoanNo.setChecked(true);
        } else {
            mRbLoanNo.setChecked(false);
        }
    }

    private void onSafeYesChecked(CompoundButton buttonView, boolean isChecked) {
        if (mRbSafeYes.isChecked()) {
            mRbSafeYes.setChecked(true);
        } else {
            mRbSafeYes.setChecked(false);
        }
    }

    private void onSafeNoChecked(CompoundButton buttonView, boolean isChecked) {
        if (mRbSafeNo.isChecked()) {
            mRbSafeNo.setChecked(true);
        } else {
            mRbSafeNo.setChecked(false);
        }
    }

    /**
     * Clicks arriving before ThrottleGuard's interval has passed are dropped. The picker screens
     * get the current selection, which may be null, and send their result back as event 24 for
     * products or event 25 for components.
     */
    @Override
    @OnClick({R.id.tv_choose_component, R.id.rl_add_product, R.id.tv_sure, R.id.ll_more_msg})
    public void onClick(View v) {
        if (!ThrottleGuard.isIntervalElapsed()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_choose_component:
                PartsSearchDefineActivity.start(this, selectedComponents);
                break;
            case R.id.rl_add_product:
                OrderSearchDefineActivity.start(this, selectedProducts);
                break;
            case R.id.tv_sure:
                submitOrder();
                break;
            // Shows the extra-info form and hides the "more" row; nothing here hides the form
            // again.
            case R.id.ll_more_msg:
                mLlMoreMsg.setVisibility(View.GONE);
                mLlRecycleViewMsg.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Requests the form definition. Only a response that reports success and has code 200 is used;
     * any other response shows the server message as a toast. An empty data list leaves
     * extraEntries as it was.
     */
    private void initToolbarBack() {
        // 表单渲染接口
        addSubscription(ApiClient.getInstance().getNewCustomerForm(new LoadingSubscriber(new ResultCallback<AddNewCustomerBean>() {
            @Override
            public void onSuccess(AddNewCustomerBean response) {
                if (response.isSuccess() && response.getCode() == 200) {
                    // 渲染界面
                    List<AddNewCustomerBean.DataBean> data = response.getData();
                    if (data.size() > 0) {
                        extraEntries.clear();
                        for (int i = 0; i < data.size(); i++) {
                            AddNewCustomerBean.DataBean bean = data.get(i);

                            // Types 1 to 5 are kept with their type code, which the adapter
                            // receives through AddNewCustomerEntity; a field of any other type is
                            // dropped and never appears in the form or the submitted JSON.
                            if (data.get(i).getType() == 1) {
                                addExtraField(1, bean);
                            } else if (data.get(i).getType() == 2) {
                                addExtraField(2, bean);
                            } else if (data.get(i).getType() == 3) {
                                addExtraField(3, bean);
                            } else if (data.get(i).getType() == 4) {
                                addExtraField(4, bean);
                            } else if (data.get(i).getType() == 5) {
                                addExtraField(5, bean);
                            }
                        }
                        // One full refresh after the whole list is rebuilt, instead of one notify
                        // per row.
                        extraAdapter.notifyDataSetChanged();
                    }
                } else {
                    UiUtils.showShortToast(response.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        }, NewCustomerOrderActivity.this), 4));
    }

    /**
     * Wraps one server field in an AddNewCustomerEntity with its type code and appends it to
     * extraEntries.
     */
    private void addExtraField(int type, AddNewCustomerBean.DataBean bean) {
        AddNewCustomerEntity entity = new AddNewCustomerEntity(type, bean);
        extraEntries.add(entity);
    }

    /**
     * Checks run in order, and the first failure shows a toast and stops. A selection must exist,
     * one loan button and one insurance button must be checked, and the remark must be 50
     * characters or fewer. After that the required extra fields are checked, and the payload is
     * built only when every check passes.
     */
    private void submitOrder() {
        if (selectedProducts == null && selectedComponents == null) {
            UiUtils.showShortToast("请选择商品或者配件");
            return;
        }
        if (!mRbLoanYes.isChecked() && !mRbLoanNo.isChecked()) {
            UiUtils.showShortToast("请选择是否贷款");
            return;
        }
        if (!mRbSafeYes.isChecked() && !mRbSafeNo.isChecked()) {
            UiUtils.showShortToast("请选择是否购买保险");
            return;
        }
        // Same 50-character limit as the counter; an empty remark passes and is left out of the
        // order.
        if (!TextUtils.isEmpty(mEtMessage.getText()) && mEtMessage.getText().length() > 50) {
            UiUtils.showShortToast("请修改备注信息");
            return;
        }

        AddOrderLoadBean addOrderLoadBean = new AddOrderLoadBean();

        addOrderLoadBean.setCustomerId(String.valueOf(customerId));

        // Loan and insurance are sent as "1" or "0"; the checks above make sure one branch of each
        // pair is taken.
        if (mRbLoanYes.isChecked()) {
            addOrderLoadBean.setLoaned("1");
        } else if (mRbLoanNo.isChecked()) {
            addOrderLoadBean.setLoaned("0");
        }

        if (mRbSafeYes.isChecked()) {
            addOrderLoadBean.setInsuranced("1");
        } else if (mRbSafeNo.isChecked()) {
            addOrderLoadBean.setInsuranced("0");
        }

        if (!TextUtils.isEmpty(mEtMessage.getText())) {
            addOrderLoadBean.setRemark(mEtMessage.getText().toString());
        }

        // A field with required equal to 1 and an empty selected string blocks submission, and the
        // toast is prefixed with that field's label. Once all fields pass, every row is copied,
        // filled or not, with its label, value, type, options and required flag.
        if (extraEntries.size() > 0) {
            // 验证非空
            for (int i = 0; i < extraEntries.size(); i++) {
                if (extraEntries.get(i).getData().getRequired() == 1 && TextUtils.isEmpty(
                        extraEntries.get(i).getData().getSelectedStr())) {
                    UiUtils.showShortToast(extraEntries.get(i).getData().getLabelName() + "不可为空");
                    return;
                }
            }

            // 验证通过
            selectedExtras.clear();
            for (int i = 0; i < extraEntries.size(); i++) {
                AddNewCustomerSelectBean bean = new AddNewCustomerSelectBean();
                bean.setLabelName(extraEntries.get(i).getData().getLabelName());
                bean.setSelectedStr(extraEntries.get(i).getData().getSelectedStr());
                bean.setType(extraEntries.get(i).getData().getType());
                bean.setLabelSelect(extraEntries.get(i).getData().getLabelSelect());
                bean.setRequired(extraEntries.get(i).getData().getRequired());
                selectedExtras.add(bean);
            }
        }

        // With no form rows, selectedExtras stays empty and the JSON is an empty array.
        Gson gson = new Gson();
        String json = gson.toJson(selectedExtras);
        addOrderLoadBean.setDiyJson(json);
        addOrderLoadBean.setChargeUserId(UserSession.getInstance().getUserId());
        // The order price is the sum of both transaction totals passed through
        // StringHelper.formatTwoDecimals. For example, products 1200.5 plus components 80 gives
        // 1280.5 before formatting.
        addOrderLoadBean.setPrice(StringHelper.formatTwoDecimals(productTradePrice + componentTradePrice));

        // Every selected product is sent, including ones whose count was set to 0 by event 29. The
        // transaction-price string is parsed to a double and formatted again; a non-numeric string
        // makes Double.parseDouble throw NumberFormatException.
        List<AddOrderLoadBean.ProductListBean> productListBeans = new ArrayList<>();
        if (selectedProducts != null && selectedProducts.size() > 0) {
            for (int i = 0; i < selectedProducts.size(); i++) {
                AddOrderLoadBean.ProductListBean productListBean = new AddOrderLoadBean.ProductListBean();
                productListBean.setProductId(String.valueOf(selectedProducts.get(i).getProductId()));
                productListBean.setCount(String.valueOf(selectedProducts.get(i).getCount()));
                productListBean.setOldProductPrice(String.valueOf(selectedProducts.get(i).getOldProductPrice()));
                productListBean.setTotalTransactionPrice(StringHelper.formatTwoDecimals(Double.parseDouble(selectedProducts.get(i).getTotalTransactionPrice())));
                productListBean.setProductName(selectedProducts.get(i).getName());
                productListBean.setDiscountAmount(selectedProducts.get(i).getDiscountAmount());
                productListBean.setDiscountRate(selectedProducts.get(i).getDiscountRate());
                productListBeans.add(productListBean);
            }
        }
        addOrderLoadBean.setProductList(productListBeans);

        // Components are built the same way as products, with a component id and a name in place
        // of the product id and product name.
        List<AddOrderLoadBean.ComponentListBean> componentListBeans = new ArrayList<>();
        if (selectedComponents != null && selectedComponents.size() > 0) {
            for (int i = 0; i < selectedComponents.size(); i++) {
                AddOrderLoadBean.ComponentListBean addcomponentListBean = new AddOrderLoadBean.ComponentListBean();
                addcomponentListBean.setCount(String.valueOf(selectedComponents.get(i).getCount()));
                addcomponentListBean.setComponentId(String.valueOf(selectedComponents.get(i).getComponentId()));
                addcomponentListBean.setOldProductPrice(String.valueOf(selectedComponents.get(i).getOldProductPrice()));
                addcomponentListBean.setTotalTransactionPrice(StringHelper.formatTwoDecimals(Double.parseDouble(selectedComponents.get(i).getTotalTransactionPrice())));
                addcomponentListBean.setDiscountAmount(selectedComponents.get(i).getDiscountAmount());
                addcomponentListBean.setDiscountRate(selectedComponents.get(i).getDiscountRate());
                addcomponentListBean.setName(String.valueOf(selectedComponents.get(i).getName()));
                componentListBeans.add(addcomponentListBean);
            }
        }
        addOrderLoadBean.setComponentList(componentListBeans);
        postOrder(addOrderLoadBean);
    }

    /**
     * 上传订单
     *
     * @param addOrderLoadBean 订单数据
     */
    private void postOrder(AddOrderLoadBean addOrderLoadBean) {
        // On a success response this shows the message, posts event 26 for other listeners and
        // leaves the screen with onBackPressed. An unsuccessful response only shows its message
        // when it is non-empty, and onFailure does nothing, so the form stays filled and can be
        // sent again.
        addSubscription(ApiClient.getInstance().submitOrderLoad(new ProgressSubscriber(new ResultCallback<AddOrderBean>() {
            @Override
            public void onSuccess(AddOrderBean response) {
                if (response.isSuccess()) {
                    UiUtils.showShortToast(response.getMessage());
                    EventBus.getDefault().post(new ValueHolder<>(26));
                    NewCustomerOrderActivity.this.onBackPressed();
                } else {
                    if (!TextUtils.isEmpty(response.getMessage())) {
                        UiUtils.showShortToast(response.getMessage());
                    }
                }


            }

            @Override
            public void onFailure(Throwable e) {

            }
        }), addOrderLoadBean));
    }


    /**
     * The event index selects the action and fixes the type of the value: 24 and 25 carry whole
     * product or component lists, 29 and 31 carry an Integer id, and 58 and 59 carry the selected
     * String. A value of another type causes a ClassCastException. Each selection change is
     * followed by a refresh and then updateSubmitButton, so the list is made null before the
     * button state is decided.
     */
    @Override
    protected void handleEvent(ValueHolder event) {
        if (event.getIndex() == 24) {
            this.selectedProducts = (List<ProductBean.DataBean.ListBean>) event.getValue();
            refreshProductTotals();
            updateSubmitButton();
        } else if (event.getIndex() == 25) {
            this.selectedComponents = (List<ComponentBean.DataBean.ListBean>) event.getValue();
            refreshComponentTotals();
            updateSubmitButton();
        } else if (event.getIndex() == 29) {

            // Items whose getId matches stay in the list with their count set to 0, so they stop
            // adding to the count and list price. Their discount and transaction strings are still
            // summed.
            int productId = (Integer) event.getValue();
            if (selectedProducts != null && selectedProducts.size() > 0) {
                for (ProductBean.DataBean.ListBean listBean : selectedProducts) {
                    if (listBean.getId() == productId) {
                        listBean.setCount(0);
                    }
                }
                productAdapter.notifyDataSetChanged();
                refreshProductTotals();
                updateSubmitButton();
            }
        } else if (event.getIndex() == 31) {
            int componentId = (Integer) event.getValue();
            if (selectedComponents != null && selectedComponents.size() > 0) {
                for (ComponentBean.DataBean.ListBean listBean : selectedComponents) {
                    if (listBean.getId() == componentId) {
                        listBean.setCount(0);
                    }
                }
                componentAdapter.notifyDataSetChanged();
                refreshComponentTotals();
                updateSubmitButton();
            }
        } else if (event.getIndex() == 58) {
            // The string is written into the row recorded in clickedPosition by onExtraChildClick,
            // and only that row is redrawn. Events 58 and 59 are handled the same way.
            String str = (String) event.getValue();
            extraEntries.get(clickedPosition).getData().setSelectedStr(str);
            extraAdapter.notifyItemChanged(clickedPosition);
        } else if (event.getIndex() == 59) {
            String str = (String) event.getValue();
            extraEntries.get(clickedPosition).getData().setSelectedStr(str);
            extraAdapter.notifyItemChanged(clickedPosition);
        }
    }


    /**
     * Recomputes the component sums from selectedComponents, which must not be null here. Combined
     * labels add the product fields from the last product refresh. For example, components priced
     * "10.5" x2 and "3" x1 give componentPrice 24.0 and componentCount 3. An empty list takes the
     * else branch: the list becomes null and the sums go to 0.
     */
    private void refreshComponentTotals() {
        componentCount = 0;

        if (selectedComponents.size() > 0) {
            mRlProductPrice.setVisibility(View.VISIBLE);
            mRlFavourablePrice.setVisibility(View.VISIBLE);

            componentAdapter.setNewData(selectedComponents);
            componentPrice = 0;
            componentTradePrice = 0;
            componentDiscount = 0;
            for (ComponentBean.DataBean.ListBean listBean : selectedComponents) {
                int numbers = listBean.getCount();
                double price = Double.parseDouble(listBean.getPrice());
                // Converts the int count to a double through its string form; 2 becomes 2.0.
                componentPrice += price * Double.parseDouble(String.valueOf(numbers));
                componentCount += listBean.getCount();
                componentDiscount += Double.parseDouble(listBean.getDiscountAmount());
                double price1 = Double.parseDouble(listBean.getTotalTransactionPrice());
                componentTradePrice += price1;
            }

            // The total row is shown only when the combined count is above zero. When every count
            // is zero, the row's visibility and trade label are left unchanged here.
            if (componentCount + productCount > 0) {
                mLlTotalPrice.setVisibility(View.VISIBLE);
                mTvTradeTotalPrice.setText(getString(R.string.money) + StringHelper.formatTwoDecimals(productTradePrice + componentTradePrice));
            }
            mTvProductTotalPrice.setText(getString(R.string.money) + StringHelper.formatTwoDecimals(productPrice + componentPrice));
            mTvFavourableTotalPrice.setText(getString(R.string.money) + StringHelper.formatTwoDecimals(productDiscount + componentDiscount));

            mTvPartsNum.setText("物料及服务数:" + componentCount);
        } else {
            // Setting null here marks "no components" for updateSubmitButton and submitOrder. The
            // component sums are zeroed before the combined labels are checked, so those labels
            // reflect products only.
            selectedComponents = null;
            componentPrice = 0;
            componentTradePrice = 0;
            componentDiscount = 0;

            if (componentCount + productCount == 0) {
                mLlTotalPrice.setVisibility(View.GONE);
            } else {
                mTvTradeTotalPrice.setText(getString(R.string.money) + StringHelper.formatTwoDecimals(productTradePrice + componentTradePrice));
            }

            // The two price rows are hidden only when products contribute no list price either.
            // Otherwise they are refilled with the product sums alone.
            if (productPrice == 0) {
                mRlProductPrice.setVisibility(View.GONE);
                mRlFavourablePrice.setVisibility(View.GONE);
            } else {
                mTvProductTotalPrice.setText(getString(R.string.money) + StringHelper.formatTwoDecimals(productPrice + componentPrice));
                mTvFavourableTotalPrice.setText(getString(R.string.money) + StringHelper.formatTwoDecimals(productDiscount + componentDiscount));
            }

            componentAdapter.setNewData(selectedComponents);
            mTvPartsNum.setText("物料及服务数:" + componentCount);
        }

    }

    /**
     * Mirror of refreshComponentTotals for products. getPrice is already a double here, unlike the
     * string price on components. For example, one product at 1000.0 with count 2 gives
     * productPrice 2000.0 and productCount 2.
     */
    private void refreshProductTotals() {
        productCount = 0;
        if (selectedProducts.size() > 0) {
            productAdapter.setNewData(selectedProducts);
            mRlProductPrice.setVisibility(View.VISIBLE);
            mRlFavourablePrice.setVisibility(View.VISIBLE);

            productPrice = 0;
            productTradePrice = 0;
            productDiscount = 0;

            for (int i = 0; i < selectedProducts.size(); i++) {
                double price = selectedProducts.get(i).getPrice();
                int numbers = selectedProducts.get(i).getCount();
                // The string round trip leaves both numbers unchanged, so this is just price times
                // count.
                productPrice += Double.parseDouble(String.valueOf(price)) * Double.parseDouble(String.valueOf(numbers));
                productCount += selectedProducts.get(i).getCount();
                productDiscount += Double.parseDouble(selectedProducts.get(i).getDiscountAmount());
                double price1 = Double.parseDouble(selectedProducts.get(i).getTotalTransactionPrice());
                productTradePrice += price1;
            }

            if (componentCount + productCount > 0) {
                mLlTotalPrice.setVisibility(View.VISIBLE);
                mTvTradeTotalPrice.setText(getString(R.string.money) + StringHelper.formatTwoDecimals(productTradePrice + componentTradePrice));
            }
            mTvProductTotalPrice.setText(getString(R.string.money) + StringHelper.formatTwoDecimals(productPrice + componentPrice));
            mTvFavourableTotalPrice.setText(getString(R.string.money) + StringHelper.formatTwoDecimals(productDiscount + componentDiscount));

            mTvCarNum.setText("车辆数:" + productCount);
        } else {
            // Null marks "no products", and the sums are zeroed so the combined labels below show
            // only the component figures.
            selectedProducts = null;
            productTradePrice = 0;
            productPrice = 0;
            productDiscount = 0;

            if ((componentCount + productCount == 0)) {
                mLlTotalPrice.setVisibility(View.GONE);
            } else {
                mTvTradeTotalPrice.setText(getString(R.string.money) + StringHelper.formatTwoDecimals(productTradePrice + componentTradePrice));
            }

            if (componentPrice == 0) {
                mRlProductPrice.setVisibility(View.GONE);
                mRlFavourablePrice.setVisibility(View.GONE);
            } else {
                mTvProductTotalPrice.setText(getString(R.string.money) + StringHelper.formatTwoDecimals(productPrice + componentPrice));
                mTvFavourableTotalPrice.setText(getString(R.string.money) + StringHelper.formatTwoDecimals(productDiscount + componentDiscount));
            }

            productAdapter.setNewData(selectedProducts);
            mTvCarNum.setText("车辆数:" + productCount);
        }
    }

    /**
     * Both lists null disables the submit button and hides the total row; a non-empty product or
     * component list enables it. Because the refresh methods turn empty lists into null, these
     * checks cover every state reached after a refresh.
     */
    private void updateSubmitButton() {
        if (selectedProducts == null && selectedComponents == null) {
            mTvSure.setEnabled(false);
            mLlTotalPrice.setVisibility(View.GONE);
            mTvSure.setBackgroundResource(R.drawable.add_order_botton);
        }
        if (selectedProducts != null && selectedProducts.size() != 0) {
            mTvSure.setEnabled(true);
            mTvSure.setBackgroundResource(R.drawable.add_order_botton_choose);
        }
        if (selectedComponents != null && selectedComponents.size() != 0) {
            mTvSure.setEnabled(true);
            mTvSure.setBackgroundResource(R.drawable.add_order_botton_choose);
        }
    }

    /**
     * Returns true; handleEvent is the only way picker and selection results reach this screen.
     */
    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_customer_order;
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

}
