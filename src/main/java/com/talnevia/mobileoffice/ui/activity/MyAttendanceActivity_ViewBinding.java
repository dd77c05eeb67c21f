/*
 * Connects MyAttendanceActivity's fields and click handling to its inflated layout. The
 * constructor finds each required view by id, stores it into the activity's field, and gives the
 * date, more and trace views debouncing click listeners that all call the activity's onClick. The
 * view references kept here exist only so that unbind can detach those listeners. unbind clears
 * the activity's fields and listeners, and a second call fails.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseActivity_ViewBinding;

public class MyAttendanceActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyAttendanceActivity mTarget;

  private View mDateView;

  private View mMoreView;

  private View mTraceView;

  public MyAttendanceActivity_ViewBinding(MyAttendanceActivity target, View source) {
    super(target, source);

    this.mTarget = target;

    target.mToolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    // The date view is both a field and a click target, so it is looked up once, cast for the
    // field, and kept for unbind.
    View view = Utils.findRequiredView(source, R.id.tv_date, "field 'mTvDate' and method 'onClick'");
    target.mTvDate = Utils.castView(view, R.id.tv_date, "field 'mTvDate'", TextView.class);
    this.mDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mSwip = Utils.findRequiredViewAsType(source, R.id.swip, "field 'mSwip'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'mTvMore' and method 'onClick'");
    target.mTvMore = Utils.castView(view, R.id.tv_more, "field 'mTvMore'", TextView.class);
    this.mMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mFlMap = Utils.findRequiredViewAsType(source, R.id.fl_map, "field 'mFlMap'", FrameLayout.class);
    // The trace view has no field in the activity; it is looked up only to attach its click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_trace, "method 'onClick'");
    this.mTraceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyAttendanceActivity target = this.mTarget;
    // A binding can be cleared only once; a second unbind throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.mTarget = null;

    target.mToolbarText = null;
    target.mRecycler = null;
    target.mTvDate = null;
    target.mTvName = null;
    target.mSwip = null;
    target.mTvMore = null;
    target.mFlMap = null;

    // The listeners are detached here so the views no longer call back into the released activity.
    this.mDateView.setOnClickListener(null);
    this.mDateView = null;
    this.mMoreView.setOnClickListener(null);
    this.mMoreView = null;
    this.mTraceView.setOnClickListener(null);
    this.mTraceView = null;

    super.unbind();
  }
}
