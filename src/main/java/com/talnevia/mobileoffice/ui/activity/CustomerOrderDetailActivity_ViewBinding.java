/*
 * Connects CustomerOrderDetailActivity to its layout. The constructor finds each annotated view by
 * id in the source view and stores it in the matching activity field, and unbind releases those
 * references. The parent BaseActivity_ViewBinding receives the same target and source first. Its
 * unbind runs last, after this class has cleared its own fields.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseActivity_ViewBinding;

public class CustomerOrderDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * The activity being bound; unbind sets it to null, and that is how a second unbind call is
     * detected.
     */
    private CustomerOrderDetailActivity target;

    public CustomerOrderDetailActivity_ViewBinding(CustomerOrderDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws, naming the quoted field, if the id is absent from the
        // layout or the view is not of the given class, so a layout change that drops or retypes
        // one of these views fails here at bind time.
        target.mRecyclerProduct = Utils.findRequiredViewAsType(source, R.id.recycler_product, "field 'mRecyclerProduct'", RecyclerView.class);
        target.mRecyclerComponent = Utils.findRequiredViewAsType(source, R.id.recycler_component, "field 'mRecyclerComponent'", RecyclerView.class);
        target.mTvProductTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_total_price, "field 'mTvProductTotalPrice'", TextView.class);
        target.mTvFavourableTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_favourable_total_price, "field 'mTvFavourableTotalPrice'", TextView.class);
        target.mTvLoan = Utils.findRequiredViewAsType(source, R.id.tv_loan, "field 'mTvLoan'", TextView.class);
        target.mTvInsurance = Utils.findRequiredViewAsType(source, R.id.tv_insurance, "field 'mTvInsurance'", TextView.class);
        target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mTvMessage'", TextView.class);
        target.mTvBusinessTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_business_total_price, "field 'mTvBusinessTotalPrice'", TextView.class);
        target.mTvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'mTvCarNum'", TextView.class);
        target.mTvPartsNum = Utils.findRequiredViewAsType(source, R.id.tv_parts_num, "field 'mTvPartsNum'", TextView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        target.mLlMsg = Utils.findRequiredViewAsType(source, R.id.ll_msg, "field 'mLlMsg'", LinearLayout.class);
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycleView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CustomerOrderDetailActivity target = this.target;
        // A second unbind call throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls each bound field so the activity no longer holds its views once unbound.
        target.mRecyclerProduct = null;
        target.mRecyclerComponent = null;
        target.mTvProductTotalPrice = null;
        target.mTvFavourableTotalPrice = null;
        target.mTvLoan = null;
        target.mTvInsurance = null;
        target.mTvMessage = null;
        target.mTvBusinessTotalPrice = null;
        target.mTvCarNum = null;
        target.mTvPartsNum = null;
        target.mTvName = null;
        target.mTvPhone = null;
        target.mLlMsg = null;
        target.mRecycleView = null;

        super.unbind();
    }
}
