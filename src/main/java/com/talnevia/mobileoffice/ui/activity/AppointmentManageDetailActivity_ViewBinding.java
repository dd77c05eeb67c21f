/*
 * Connects AppointmentManageDetailActivity's annotated view fields and click handler to its
 * layout, and undoes that on unbind. The constructor finds each required view by id and assigns it
 * to the target, then routes clicks on tv_cancel and tv_sure to the target's onClick. unbind
 * clears those fields and listeners and may run only once per binding.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseActivity_ViewBinding;

public class AppointmentManageDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Nulled by unbind, which is how a second unbind call is detected.
     */
    private AppointmentManageDetailActivity target;

    /**
     * Held so unbind can detach the click listener later.
     */
    private View cancelView;
    private View sureView;

    public AppointmentManageDetailActivity_ViewBinding(final AppointmentManageDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType fails if the id is absent or has another type; the string names
        // the field in that error message.
        target.mTvBusiness = Utils.findRequiredViewAsType(source, R.id.tv_business, "field 'mTvBusiness'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
        target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
        target.mTvFrom = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'mTvFrom'", TextView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        target.mTvCar = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'mTvCar'", TextView.class);
        target.mTvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'mTvCarNumber'", TextView.class);
        target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        cancelView = view;
        // DebouncingOnClickListener drops clicks that follow right after another one, before the
        // activity's own throttle check runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {

                target.onClick(clicked);

            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClick'");
        sureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {

                target.onClick(clicked);

            }
        });
    }

    @Override
    public void unbind() {
        AppointmentManageDetailActivity target = this.target;
        if(target == null){

            // A second unbind is an error rather than a no-op.
            throw new IllegalStateException("Bindings already cleared.");

        }

        // Cleared before the fields, so later calls see the binding as already released.
        this.target = null;

        target.mTvBusiness = null;
        target.mTvTime = null;
        target.mTvType = null;
        target.mTvStatus = null;
        target.mTvFrom = null;
        target.mTvName = null;
        target.mTvPhone = null;
        target.mTvCar = null;
        target.mTvCarNumber = null;
        target.mLlBottom = null;

        cancelView.setOnClickListener(null);
        cancelView = null;

        sureView.setOnClickListener(null);
        sureView = null;

        // The parent's unbind runs last, after this class's bindings are cleared.
        super.unbind();

    }
}
