/*
 * Attaches a debounced click listener on the filter button that calls
 * MainTainListActivity.onClick. unbind detaches it once, before the base binding clears the
 * inherited views.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.NewLoadingActivity_ViewBinding;

public class MainTainListActivity_ViewBinding extends NewLoadingActivity_ViewBinding {

    private MainTainListActivity target;
    private View filterView;

    public MainTainListActivity_ViewBinding(final MainTainListActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // No activity field is set from this view. It is kept only so its listener can be removed
        // later.
        view = Utils.findRequiredView(source, R.id.tv_filter, "method 'onClick'");
        filterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The null check makes a second unbind throw. The activity has no fields bound here, so
        // only the listener needs clearing.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        filterView.setOnClickListener(null);
        filterView = null;

        super.unbind();
    }
}
