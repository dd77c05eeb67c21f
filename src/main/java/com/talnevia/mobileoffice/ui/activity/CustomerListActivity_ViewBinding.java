/*
 * Connects CustomerListActivity's annotated fields and its onClick method to the views in the
 * inflated layout. Each view is looked up as required, cast to its field type, and given a
 * debouncing listener that forwards to target.onClick, except that the recycler gets a field only
 * and the search icon gets a click listener only. unbind clears those fields and listeners and
 * then lets the base binding clean up its own.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.NewLoadingActivity_ViewBinding;
import com.melnykov.fab.FloatingActionButton;

/**
 * <p>
 * 客户列表
 */

public class CustomerListActivity_ViewBinding extends NewLoadingActivity_ViewBinding {
    /**
     * Holds the bound activity until unbind; null afterwards marks the bindings as cleared.
     */
    private CustomerListActivity target;

    /**
     * The clicked views are kept so that unbind can remove their listeners after the activity's
     * fields have been nulled.
     */
    private View toolbarTextView;
    private View tvDateView;
    private View titleArrowView;
    private View tvScreenView;
    private View fabView;
    private View searchView;

    public CustomerListActivity_ViewBinding(CustomerListActivity target, View view) {
        super(target, view);
        this.target = target;

        // The description string is used in the error that findRequiredView raises when the id is
        // missing from the layout.
        View toolbarText = Utils.findRequiredView(view, R.id.toolbar_text, "field 'mToolbarText' and method 'onClick'");
        target.mToolbarText = Utils.castView(toolbarText, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
        toolbarTextView = toolbarText;
        toolbarText.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View tvDate = Utils.findRequiredView(view, R.id.tv_date, "field 'mTvDate' and method 'onClick'");
        target.mTvDate = Utils.castView(tvDate, R.id.tv_date, "field 'mTvDate'", TextView.class);
        tvDateView = tvDate;
        tvDate.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View titleArrow = Utils.findRequiredView(view, R.id.ic_title_arrow, "field 'mTitleArrow' and method 'onClick'");
        target.mTitleArrow = Utils.castView(titleArrow, R.id.ic_title_arrow, "field 'mTitleArrow'", ImageView.class);
        titleArrowView = titleArrow;
        titleArrow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View tvScreen = Utils.findRequiredView(view, R.id.tv_screen, "field 'mTvScreen' and method 'onClick'");
        target.mTvScreen = Utils.castView(tvScreen, R.id.tv_screen, "field 'mTvScreen'", TextView.class);
        tvScreenView = tvScreen;
        tvScreen.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View fab = Utils.findRequiredView(view, R.id.fab, "field 'mFab' and method 'onClick'");
        target.mFab = Utils.castView(fab, R.id.fab, "field 'mFab'", FloatingActionButton.class);
        fabView = fab;
        fab.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Bound as a field only, with no click handler; the activity uses it to attach the
        // floating button.
        target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);

        // Bound for its click only, with no field on the activity, so unbind has no field to clear
        // for it.
        View searchIcon = Utils.findRequiredView(view, R.id.iv_search, "method 'onClick'");
        searchView = searchIcon;
        searchIcon.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CustomerListActivity target = this.target;
        // A second call to unbind fails here instead of touching views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbarText = null;
        target.mTvDate = null;
        target.mTitleArrow = null;
        target.mTvScreen = null;
        target.mFab = null;
        target.mRecyclerView = null;

        toolbarTextView.setOnClickListener(null);
        toolbarTextView = null;
        tvDateView.setOnClickListener(null);
        tvDateView = null;
        titleArrowView.setOnClickListener(null);
        titleArrowView = null;
        tvScreenView.setOnClickListener(null);
        tvScreenView = null;
        fabView.setOnClickListener(null);
        fabView = null;
        searchView.setOnClickListener(null);
        searchView = null;

        // The base class is cleaned up last, after this class has released its own fields and
        // listeners.
        super.unbind();
    }
}
