/*
 * Fills WorkOrderListActivity's view fields from the source view and routes clicks on the back
 * button and the three filter views to activity.onClick. The constructor looks each view up by id
 * and checks its type. It keeps the four clickable views so that unbind can detach their
 * listeners. unbind clears every field and then calls super.unbind; a second call throws
 * IllegalStateException because the activity reference is already null.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseActivity_ViewBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class WorkOrderListActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set in the constructor and nulled first in unbind; null marks the bindings as cleared.
     */
    private WorkOrderListActivity activity;
    /**
     * These four views are held only so that unbind can remove their click listeners.
     */
    private View tvSgView;
    private View tvWcView;
    private View tvZfView;
    private View ivBackView;

    public WorkOrderListActivity_ViewBinding(final WorkOrderListActivity activity, View source) {
        super(activity, source);
        this.activity = activity;
        View view;
        // A required lookup fails with an error naming the quoted field and method when the id is
        // absent from the layout.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
        activity.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        ivBackView = view;
        // Butterknife's debouncing listener is a second layer in front of the ThrottleGuard check in
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.onClick(clicked);
            }
        });
        // Views with no click binding are found and type-checked in one call.
        activity.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
        activity.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
        activity.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.tv_sg, "field 'mTvSg' and method 'onClick'");
        activity.mTvSg = Utils.castView(view, R.id.tv_sg, "field 'mTvSg'", TextView.class);
        tvSgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wc, "field 'mTvWc' and method 'onClick'");
        activity.mTvWc = Utils.castView(view, R.id.tv_wc, "field 'mTvWc'", TextView.class);
        tvWcView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_zf, "field 'mTvZf' and method 'onClick'");
        activity.mTvZf = Utils.castView(view, R.id.tv_zf, "field 'mTvZf'", TextView.class);
        tvZfView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying the reference and then nulling the field before cleanup makes a repeated unbind
        // throw instead of clearing twice.
        WorkOrderListActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        activity.mIvBack = null;
        activity.mEtSearch = null;
        activity.mMagicIndicator = null;
        activity.mViewPager = null;
        activity.mTvSg = null;
        activity.mTvWc = null;
        activity.mTvZf = null;
        // Each anonymous listener captures the activity, so removing them drops the views' hold on
        // it.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvSgView.setOnClickListener(null);
        tvSgView = null;
        tvWcView.setOnClickListener(null);
        tvWcView = null;
        tvZfView.setOnClickListener(null);
        tvZfView = null;
        // Base-class bindings are cleared last, after this class's own fields and listeners.
        super.unbind();
    }
}
