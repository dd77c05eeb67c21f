/*
 * Binds SaleClueScreenActivity's views. The constructor looks up two RecyclerViews into the
 * activity's fields. It also attaches listeners that forward clicks on tv_reset and tv_ok to the
 * activity's onClick, and touches on view_top to its onTouch. It keeps its own references to those
 * three views, so unbind can detach their listeners and clear the fields before the base binding
 * clears its own.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseActivity_ViewBinding;

/**
 * Butter Knife binding for SaleClueScreenActivity: the two lists, the reset and OK clicks and the
 * touch on view_top.
 */
public class SaleClueScreenActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SaleClueScreenActivity target;

    private View viewReset;

    private View viewOk;

    private View viewTop;

    /**
     * Each findRequired call throws if the id is missing from the layout; the quoted text names
     * the field or method in that error.
     */
    @SuppressLint("ClickableViewAccessibility")
    public SaleClueScreenActivity_ViewBinding(SaleClueScreenActivity target, View source) {
        super(target, source);
        this.target = target;

        target.mRecyclerFrom = Utils.findRequiredViewAsType(source, R.id.recycler_from, "field 'mRecyclerFrom'", RecyclerView.class);
        target.mRecyclerState = Utils.findRequiredViewAsType(source, R.id.recycler_state, "field 'mRecyclerState'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onClick'");
        viewReset = view;
        // DebouncingOnClickListener ignores rapid repeat clicks before handing one to doClick;
        // tv_ok gets the same treatment below.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
        viewOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_top, "method 'onTouch'");
        viewTop = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The activity's return value decides whether the touch is consumed.
                return target.onTouch(v, event);
            }
        });
    }

    @Override
    public void unbind() {
        SaleClueScreenActivity target = this.target;
        // A second unbind throws here, before it can fail on views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerFrom = null;
        target.mRecyclerState = null;

        viewReset.setOnClickListener(null);
        viewReset = null;
        viewOk.setOnClickListener(null);
        viewOk = null;
        viewTop.setOnTouchListener(null);
        viewTop = null;

        // The base binding is unbound last, after this class has cleared its own fields and
        // listeners.
        super.unbind();
    }
}
