/*
 * Binds the parts search screen's views and clicks onto its activity. The constructor looks up the
 * count, price and confirm text views, then wires the confirm, back and search views to the
 * activity's single onClick, which has to tell them apart by view id. Each view that gets a
 * listener is kept in a field so unbind can detach it later. unbind clears the activity's fields
 * and the listeners, then hands off to the parent binding, and it can run only once per instance.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.NewLoadingActivity_ViewBinding;

public class PartsSearchDefineActivity_ViewBinding extends NewLoadingActivity_ViewBinding {
    /**
     * Cleared first in unbind, so a second unbind finds null and throws instead of touching views
     * that were already released.
     */
    private PartsSearchDefineActivity target;

    private View viewSure;
    private View viewBack;
    private View viewSearch;

    public PartsSearchDefineActivity_ViewBinding(final PartsSearchDefineActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        // The description string appears only in the error raised when the id is missing from the
        // layout. Lookup and cast are split here because this view both fills a field and receives
        // clicks.
        view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'onClick'");
        target.mTvSure = Utils.castView(view, R.id.tv_sure, "field 'mTvSure'", TextView.class);
        viewSure = view;
        // DebouncingOnClickListener drops a burst of rapid clicks before doClick, so one tap does
        // not reach onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
        viewSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        PartsSearchDefineActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvNum = null;
        target.mTvPrice = null;
        target.mTvSure = null;

        viewSure.setOnClickListener(null);
        viewSure = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewSearch.setOnClickListener(null);
        viewSearch = null;

        // Runs last, so the parent binding releases its own fields only after this subclass has
        // finished with its views.
        super.unbind();
    }
}
