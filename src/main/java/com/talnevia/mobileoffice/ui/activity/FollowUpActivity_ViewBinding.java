/*
 * Connects a FollowUpActivity to its inflated layout. The constructor first lets the parent
 * binding run, then looks up each required view by id and stores it in the activity's fields. Taps
 * on the filter view are routed to the activity's onClick. unbind reverses all of this, clearing
 * fields and the listener before releasing the parent binding last.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.NewLoadingActivity_ViewBinding;

public class FollowUpActivity_ViewBinding extends NewLoadingActivity_ViewBinding {
  /**
   * Holds the bound activity. unbind sets it to null, which is how a second unbind call is
   * detected and rejected.
   */
  private FollowUpActivity target;

  /**
   * Kept separately from the activity's field so unbind can still detach the click listener after
   * that field has been nulled.
   */
  private View filterView;

  public FollowUpActivity_ViewBinding(final FollowUpActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mToolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_filter, "field 'mTvFilter' and method 'onClick'");
    target.mTvFilter = Utils.castView(view, R.id.tv_filter, "field 'mTvFilter'", TextView.class);
    filterView = view;
    // Butter Knife's debouncing listener drops taps that arrive in quick succession, so a burst
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvWeekCount = Utils.findRequiredViewAsType(source, R.id.tv_week_count, "field 'mTvWeekCount'", TextView.class);
    target.mTvMonthCount = Utils.findRequiredViewAsType(source, R.id.tv_month_count, "field 'mTvMonthCount'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FollowUpActivity target = this.target;
    // A second unbind throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarText = null;
    target.mTvFilter = null;
    target.mTvWeekCount = null;
    target.mTvMonthCount = null;
    target.mRecycler = null;

    filterView.setOnClickListener(null);
    filterView = null;

    super.unbind();
  }
}
