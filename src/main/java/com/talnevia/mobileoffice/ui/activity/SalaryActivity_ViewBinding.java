/*
 * Binds the salary screen's views to the activity's fields, wires its three clickable labels to
 * onClock, and undoes all of it in unbind. The constructor first lets the base binding handle its
 * own views, then looks up each required view by id. Each description string names the field in
 * the error raised when a view is absent or of the wrong type. The three click views are also kept
 * in fields of this class, because unbind needs them to remove the listeners after the activity's
 * fields have been cleared.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseActivity_ViewBinding;

public class SalaryActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set to null by unbind; a null value marks this binding as already released.
     */
    private SalaryActivity target;

    /**
     * Kept apart from the activity's fields, so listeners can still be detached after those fields
     * are nulled.
     */
    private View viewTvDate;
    private View viewTvAddDetail;
    private View viewTvReduceDetail;

    public SalaryActivity_ViewBinding(SalaryActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // Each clickable view is looked up once and used for both the field and the listener,
        // which is why the description mentions both.
        view = Utils.findRequiredView(source, R.id.tv_add_detail, "field 'mTvAddDetail' and method 'onClock'");
        target.mTvAddDetail = Utils.castView(view, R.id.tv_add_detail, "field 'mTvAddDetail'", TextView.class);
        viewTvAddDetail = view;
        // The debouncing listener drops a click that comes too soon after another, in addition to
        // the ThrottleGuard check inside onClock.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClock(v);
            }
        });
        target.mToolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_date, "field 'mTvDate' and method 'onClock'");
        target.mTvDate = Utils.castView(view, R.id.tv_date, "field 'mTvDate'", TextView.class);
        viewTvDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClock(v);
            }
        });
        target.mTvSalary = Utils.findRequiredViewAsType(source, R.id.tv_salary, "field 'mTvSalary'", TextView.class);
        target.mTvBase = Utils.findRequiredViewAsType(source, R.id.tv_base, "field 'mTvBase'", TextView.class);
        target.mTvReduce = Utils.findRequiredViewAsType(source, R.id.tv_reduce, "field 'mTvReduce'", TextView.class);
        target.mTvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'mTvAdd'", TextView.class);
        target.mTvSocialSecurity = Utils.findRequiredViewAsType(source, R.id.tv_social_security, "field 'mTvSocialSecurity'", TextView.class);
        target.mTvFund = Utils.findRequiredViewAsType(source, R.id.tv_fund, "field 'mTvFund'", TextView.class);
        target.mTvTax = Utils.findRequiredViewAsType(source, R.id.tv_tax, "field 'mTvTax'", TextView.class);
        target.mTvBonus = Utils.findRequiredViewAsType(source, R.id.tv_bonus, "field 'mTvBonus'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_reduce_detail, "field 'mTvReduceDetail' and method 'onClock'");
        target.mTvReduceDetail = Utils.castView(view, R.id.tv_reduce_detail, "field 'mTvReduceDetail'", TextView.class);
        viewTvReduceDetail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClock(v);
            }
        });
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
        target.mFlEmpty = Utils.findRequiredViewAsType(source, R.id.fl_empty, "field 'mFlEmpty'", FrameLayout.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", NestedScrollView.class);
    }

    @Override
    public void unbind() {
        SalaryActivity target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvAddDetail = null;
        target.mToolbarText = null;
        target.mTvName = null;
        target.mTvDate = null;
        target.mTvSalary = null;
        target.mTvBase = null;
        target.mTvReduce = null;
        target.mTvAdd = null;
        target.mTvSocialSecurity = null;
        target.mTvFund = null;
        target.mTvTax = null;
        target.mTvBonus = null;
        target.mTvReduceDetail = null;
        target.mRecycler = null;
        target.mFlEmpty = null;
        target.mContent = null;

        // Removing the listeners drops the views' references to the activity through these
        // anonymous listeners.
        viewTvAddDetail.setOnClickListener(null);
        viewTvAddDetail = null;
        viewTvDate.setOnClickListener(null);
        viewTvDate = null;
        viewTvReduceDetail.setOnClickListener(null);
        viewTvReduceDetail = null;

        // The base binding is released last, after this class's own fields and listeners.
        super.unbind();
    }
}
