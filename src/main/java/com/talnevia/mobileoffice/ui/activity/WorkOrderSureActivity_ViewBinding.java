/*
 * Fills WorkOrderSureActivity's ten view fields from the source view and sends clicks on the
 * submit view to activity.onClick through a DebouncingOnClickListener. The submit view has no
 * field on the activity, so it is kept here only so that unbind can remove its listener. unbind
 * nulls the activity reference first, so a second call throws IllegalStateException; it then
 * clears every field and the listener before the base-class unbind.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseActivity_ViewBinding;

public class WorkOrderSureActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Null after unbind, which marks the bindings as cleared.
     */
    private WorkOrderSureActivity activity;
    private View submitButtonView;

    public WorkOrderSureActivity_ViewBinding(final WorkOrderSureActivity activity, View source) {
        super(activity, source);
        this.activity = activity;
        // Each lookup is required: an id missing from the layout, or a view of another type, fails
        // with an error naming the quoted field.
        activity.mToolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
        activity.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        activity.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        activity.mTvCarFrameNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_frame_num, "field 'mTvCarFrameNumber'", TextView.class);
        activity.mTvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'mTvCarNumber'", TextView.class);
        activity.mTvFavourableMsg = Utils.findRequiredViewAsType(source, R.id.tv_favourable_msg, "field 'mTvFavourableMsg'", TextView.class);
        activity.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        activity.mTvProductNumber = Utils.findRequiredViewAsType(source, R.id.tv_product_number, "field 'mTvProductNumber'", TextView.class);
        activity.mTvProductPrices = Utils.findRequiredViewAsType(source, R.id.tv_product_prices, "field 'mTvProductPrices'", TextView.class);
        activity.mTvFavourablePrice = Utils.findRequiredViewAsType(source, R.id.tv_favourable_price, "field 'mTvFavourablePrice'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClick'");
        submitButtonView = view;
        // The debouncing listener ignores further clicks until the current one has been
        // dispatched, so a quick second tap on submit is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        WorkOrderSureActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        activity.mToolbarText = null;
        activity.mTvName = null;
        activity.mTvPhone = null;
        activity.mTvCarFrameNumber = null;
        activity.mTvCarNumber = null;
        activity.mTvFavourableMsg = null;
        activity.mRecyclerView = null;
        activity.mTvProductNumber = null;
        activity.mTvProductPrices = null;
        activity.mTvFavourablePrice = null;
        // The listener captures the activity, so it is removed before this binding lets go of the
        // view.
        submitButtonView.setOnClickListener(null);
        submitButtonView = null;
        super.unbind();
    }
}
