/*
 * Binds the follow-up record screen's views into the activity's fields and wires six clickable
 * views to the activity's single onClick handler, each click passing through a debouncing
 * listener. The constructor looks up each required view by id and assigns it to a field on the
 * activity. Views that also take a click listener are kept in fields here, so that unbind can
 * detach their listeners later. unbind clears the activity's fields and these views and then
 * defers to the base binding, and it may run only once.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseActivity_ViewBinding;

public class NewFollowUpRecordActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Cleared to null by unbind, which doubles as the marker that the bindings are already gone.
     */
    private NewFollowUpRecordActivity activity;
    /**
     * Kept only so unbind can remove the click listener; the two row views below it have no
     * activity field at all.
     */
    private View releaseView;
    private View followDateView;
    private View followStateRow;
    private View followDateRow;
    private View nextDateRow;
    private View voiceView;

    
    public NewFollowUpRecordActivity_ViewBinding(final NewFollowUpRecordActivity activity, View view) {
        super(activity, view);
        this.activity = activity;

        activity.mToolbarText = Utils.findRequiredViewAsType(view, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
        // Found once as a plain View so the same instance can be cast into mTvRelease and also
        // receive the click listener; the description string is what the lookup reports when the
        // id is missing.
        this.releaseView = Utils.findRequiredView(view, R.id.tv_release, "field 'mTvRelease' and method 'onClick'");
        activity.mTvRelease = Utils.castView(this.releaseView, R.id.tv_release, "field 'mTvRelease'", TextView.class);
        // Every listener in this constructor forwards to the same activity.onClick, so the
        // activity must tell the sources apart by view id.
        this.releaseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                activity.onClick(view2);
            }
        });
        activity.mEtRemark = Utils.findRequiredViewAsType(view, R.id.et_remark, "field 'mEtRemark'", EditText.class);
        activity.mTvRemarkCount = Utils.findRequiredViewAsType(view, R.id.tv_remark_count, "field 'mTvRemarkCount'", TextView.class);
        activity.mFollowState = Utils.findRequiredViewAsType(view, R.id.follow_state, "field 'mFollowState'", TextView.class);
        this.followDateView = Utils.findRequiredView(view, R.id.tv_follow_date, "field 'mTvFollowDate' and method 'onClick'");
        activity.mTvFollowDate = Utils.castView(this.followDateView, R.id.tv_follow_date, "field 'mTvFollowDate'", TextView.class);
        this.followDateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                activity.onClick(view2);
            }
        });
        activity.mTvNextDate = Utils.findRequiredViewAsType(view, R.id.tv_next_date, "field 'mTvNextDate'", TextView.class);
        activity.mRecycleView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'mRecycleView'", RecyclerView.class);
        // This row is bound only for its click; the activity gets no field for it.
        this.followStateRow = Utils.findRequiredView(view, R.id.rl_follow_state, "method 'onClick'");
        this.followStateRow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                activity.onClick(view2);
            }
        });
        this.followDateRow = Utils.findRequiredView(view, R.id.rl_follow_date, "method 'onClick'");
        this.followDateRow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                activity.onClick(view2);
            }
        });
        this.nextDateRow = Utils.findRequiredView(view, R.id.rl_next_date, "method 'onClick'");
        this.nextDateRow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                activity.onClick(view2);
            }
        });
        this.voiceView = Utils.findRequiredView(view, R.id.iv_voice, "method 'onClick'");
        this.voiceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                activity.onClick(view2);
            }
        });
    }

    @Override
    public void unbind() {
        NewFollowUpRecordActivity activity = this.activity;
        // A second unbind throws here instead of dereferencing views that were already set to
        // null.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        activity.mToolbarText = null;

        activity.mTvRelease = null;
        activity.mEtRemark = null;
        activity.mTvRemarkCount = null;
        activity.mFollowState = null;
        activity.mTvFollowDate = null;
        activity.mTvNextDate = null;
        activity.mRecycleView = null;

        // Detaching the listener first drops the anonymous listener's reference to the activity
        // before the view reference is discarded.
        this.releaseView.setOnClickListener(null);
        this.releaseView = null;

        this.followDateView.setOnClickListener(null);
        this.followDateView = null;

        this.followStateRow.setOnClickListener(null);
        this.followStateRow = null;
        this.followDateRow.setOnClickListener(null);
        this.followDateRow = null;
        this.nextDateRow.setOnClickListener(null);
        this.nextDateRow = null;
        this.voiceView.setOnClickListener(null);
        this.voiceView = null;
        // The base binding is cleared last, after this class's own fields.
        super.unbind();
    }
}
