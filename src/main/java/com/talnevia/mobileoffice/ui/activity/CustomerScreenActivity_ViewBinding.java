/*
 * Wires CustomerScreenActivity to its layout. The two grids and the reset and OK texts are looked
 * up into the activity's fields. Reset and OK both forward clicks to the activity's onClick
 * through debouncing listeners, and the back view forwards touches to onTouch. Views that carry
 * listeners are kept in fields so unbind can detach them before clearing the target and calling
 * the parent's unbind.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseActivity_ViewBinding;

public class CustomerScreenActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * unbind sets this to null, so a second unbind call throws.
     */
    private CustomerScreenActivity target;

    private View viewReset;

    private View viewOk;

    private View viewBack;

    @SuppressLint("ClickableViewAccessibility")
    public CustomerScreenActivity_ViewBinding(CustomerScreenActivity target, View source) {
        super(target, source);
        this.target = target;

        target.mRecyclerType = Utils.findRequiredViewAsType(source, R.id.recycler_type, "field 'mRecyclerType'", RecyclerView.class);
        target.mRecyclerState = Utils.findRequiredViewAsType(source, R.id.recycler_state, "field 'mRecyclerState'", RecyclerView.class);
        View view;
        // findRequiredView finds the view without a type check; castView then checks that it is a
        // TextView, and each throws with the quoted description on failure.
        view = Utils.findRequiredView(source, R.id.tv_reset, "field 'mTvReset' and method 'onClick'");
        target.mTvReset = Utils.castView(view, R.id.tv_reset, "field 'mTvReset'", TextView.class);
        viewReset = view;
        // The debouncing listener drops clicks that follow too closely. onClick also checks
        // ThrottleGuard.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // OK shares reset's onClick; the activity tells the two apart by view id.
        view = Utils.findRequiredView(source, R.id.tv_ok, "field 'mTvOk' and method 'onClick'");
        target.mTvOk = Utils.castView(view, R.id.tv_ok, "field 'mTvOk'", TextView.class);
        viewOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The back view only gets a listener and is not stored on the activity.
        view = Utils.findRequiredView(source, R.id.v_back, "method 'onTouch'");
        viewBack = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The activity's return value is passed straight through, so its false leaves the
                // touch unconsumed.
                return target.onTouch(v, event);
            }
        });
    }

    @Override
    public void unbind() {
        CustomerScreenActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerType = null;
        target.mRecyclerState = null;
        target.mTvReset = null;
        target.mTvOk = null;

        // Each listener is detached before its reference is dropped, so the views no longer call
        // into the unbound activity.
        viewReset.setOnClickListener(null);
        viewReset = null;
        viewOk.setOnClickListener(null);
        viewOk = null;
        viewBack.setOnTouchListener(null);
        viewBack = null;

        super.unbind();
    }
}
