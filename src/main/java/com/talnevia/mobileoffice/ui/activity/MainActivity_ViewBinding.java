/*
 * Binds MainActivity's bottom tab rows, a dot view, the tab bar and the root layout to the
 * activity's fields using ButterKnife's Utils lookups. Five tab rows also get a debounced click
 * listener that calls the activity's single onClick. The constructor does all lookups at once.
 * unbind reverses the work once: it clears the fields, detaches the listeners and then defers to
 * the base binding. The activity must not touch these fields after unbind, because they are null
 * by then.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseActivity_ViewBinding;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Holds the activity until unbind. Once it is null the binding counts as cleared, so a second
     * unbind throws.
     */
    private MainActivity target;

    /**
     * The five clickable views are kept here only so unbind can detach their listeners, since the
     * activity's own fields are nulled first.
     */
    private View homeView;
    private View crmView;
    private View statisticsView;
    private View userView;
    private View contactView;

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws with the quoted description when the layout lacks the id, and
        // castView then checks the type. So ll_user must be a ConstraintLayout, as cast below,
        // while the other rows are LinearLayouts.
        view = Utils.findRequiredView(source, R.id.ll_home, "field 'mLlHome' and method 'onClick'");
        target.mLlHome = Utils.castView(view, R.id.ll_home, "field 'mLlHome'", LinearLayout.class);
        homeView = view;
        // Each row's debounced listener forwards to the same target.onClick, which has to tell the
        // tabs apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_crm, "field 'mLlCRM' and method 'onClick'");
        target.mLlCRM = Utils.castView(view, R.id.ll_crm, "field 'mLlCRM'", LinearLayout.class);
        crmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_statistics, "field 'mLlSta' and method 'onClick'");
        target.mLlSta = Utils.castView(view, R.id.ll_statistics, "field 'mLlSta'", LinearLayout.class);
        statisticsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_user, "field 'mLlUser' and method 'onClick'");
        target.mLlUser = Utils.castView(view, R.id.ll_user, "field 'mLlUser'", ConstraintLayout.class);
        userView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_contact, "field 'mLlContact' and method 'onClick'");
        target.mLlContact = Utils.castView(view, R.id.ll_contact, "field 'mLlContact'", LinearLayout.class);
        contactView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // mDot is bound as a plain View with no type check. mLlTab and mRootView get a
        // type-checked lookup but no listener.
        target.mDot = Utils.findRequiredView(source, R.id.v_dot, "field 'mDot'");
        target.mLlTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'mLlTab'", LinearLayout.class);
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRootView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is nulled before any other work, so a
        // repeated call hits the exception instead of clearing twice.
        MainActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mLlHome = null;
        target.mLlCRM = null;
        target.mLlSta = null;
        target.mLlUser = null;
        target.mLlContact = null;
        target.mDot = null;
        target.mLlTab = null;
        target.mRootView = null;

        // Each anonymous listener captured the activity, so removing it drops that reference
        // before the view field itself is released.
        homeView.setOnClickListener(null);
        homeView = null;
        crmView.setOnClickListener(null);
        crmView = null;
        statisticsView.setOnClickListener(null);
        statisticsView = null;
        userView.setOnClickListener(null);
        userView = null;
        contactView.setOnClickListener(null);
        contactView = null;

        // The base binding releases its own bindings after this subclass has released its.
        super.unbind();
    }
}
