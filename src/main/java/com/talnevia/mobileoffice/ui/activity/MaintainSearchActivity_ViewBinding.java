/*
 * Binds MaintainSearchActivity's three status rows with their labels and icons, the two date
 * fields, and the back, clear and complete buttons, using ButterKnife's Utils lookups. Eight views
 * get debounced click listeners that all call the activity's single onClick, which switches on the
 * view id. The constructor binds everything at once. unbind runs only once: it nulls the eleven
 * activity fields, detaches all eight listeners and then lets the base binding clear its part.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseActivity_ViewBinding;

public class MaintainSearchActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * Holds the activity until unbind. A null value marks the binding as cleared.
     */
    private MaintainSearchActivity target;

    /**
     * One reference per clickable view, held only so unbind can remove each listener.
     */
    private View accountOneView;
    private View accountTwoView;
    private View accountThreeView;
    private View startTimeView;
    private View endTimeView;
    private View backView;
    private View clearView;
    private View completeView;

    public MaintainSearchActivity_ViewBinding(final MaintainSearchActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws with the quoted description if the id is missing, and castView
        // fails the same way on a wrong view type.
        view = Utils.findRequiredView(source, R.id.rl_account_one, "field 'rl_account_one' and method 'onClick'");
        target.rl_account_one = Utils.castView(view, R.id.rl_account_one, "field 'rl_account_one'", RelativeLayout.class);
        accountOneView = view;
        // Each listener forwards to the same onClick. The activity then filters repeats with
        // ThrottleGuard on top of this debouncing.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_account_two, "field 'rl_account_two' and method 'onClick'");
        target.rl_account_two = Utils.castView(view, R.id.rl_account_two, "field 'rl_account_two'", RelativeLayout.class);
        accountTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_account_three, "field 'rl_account_three' and method 'onClick'");
        target.rl_account_three = Utils.castView(view, R.id.rl_account_three, "field 'rl_account_three'", RelativeLayout.class);
        accountThreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Labels and icons are bound without listeners, because only the row layouts take clicks.
        target.tv_account_one = Utils.findRequiredViewAsType(source, R.id.tv_account_one, "field 'tv_account_one'", TextView.class);
        target.tv_account_two = Utils.findRequiredViewAsType(source, R.id.tv_account_two, "field 'tv_account_two'", TextView.class);
        target.tv_account_three = Utils.findRequiredViewAsType(source, R.id.tv_account_three, "field 'tv_account_three'", TextView.class);
        target.iv_account_one = Utils.findRequiredViewAsType(source, R.id.iv_account_one, "field 'iv_account_one'", ImageView.class);
        target.iv_account_two = Utils.findRequiredViewAsType(source, R.id.iv_account_two, "field 'iv_account_two'", ImageView.class);
        target.iv_account_three = Utils.findRequiredViewAsType(source, R.id.iv_account_three, "field 'iv_account_three'", ImageView.class);
        // The date fields are clickable as well, and onClick opens the shared picker for them.
        view = Utils.findRequiredView(source, R.id.et_start_time, "field 'et_start_time' and method 'onClick'");
        target.et_start_time = Utils.castView(view, R.id.et_start_time, "field 'et_start_time'", EditText.class);
        startTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_end_time, "field 'et_end_time' and method 'onClick'");
        target.et_end_time = Utils.castView(view, R.id.et_end_time, "field 'et_end_time'", EditText.class);
        endTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Back, clear and complete have no field in the activity. The binding keeps these views
        // only for their listeners.
        view = Utils.findRequiredView(source, R.id.v_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onClick'");
        clearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_complete, "method 'onClick'");
        completeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Nulling the target before anything else makes a repeated unbind throw rather than
        // dereference views that are already released.
        MaintainSearchActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls every bound field, so the activity holds no view references after unbind.
        target.rl_account_one = null;
        target.rl_account_two = null;
        target.rl_account_three = null;
        target.tv_account_one = null;
        target.tv_account_two = null;
        target.tv_account_three = null;
        target.iv_account_one = null;
        target.iv_account_two = null;
        target.iv_account_three = null;
        target.et_start_time = null;
        target.et_end_time = null;

        // Every listener captured the activity, so each is removed before its view reference is
        // dropped.
        accountOneView.setOnClickListener(null);
        accountOneView = null;
        accountTwoView.setOnClickListener(null);
        accountTwoView = null;
        accountThreeView.setOnClickListener(null);
        accountThreeView = null;
        startTimeView.setOnClickListener(null);
        startTimeView = null;
        endTimeView.setOnClickListener(null);
        endTimeView = null;
        backView.setOnClickListener(null);
        backView = null;
        clearView.setOnClickListener(null);
        clearView = null;
        completeView.setOnClickListener(null);
        completeView = null;

        // The base binding clears its own bindings last.
        super.unbind();
    }
}
