/*
 * Connects HomepageFragment to its inflated layout: the constructor looks up each required view,
 * stores twelve of them in the fragment's fields and attaches click listeners to fourteen others
 * that all call the fragment's onClick. unbind reverses this, nulling the fragment's fields and
 * detaching every listener, and then defers to the base binding. The constructor needs the
 * inflated layout as source, and unbind may run only once per binding.
 */
package com.talnevia.mobileoffice.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseFragment_ViewBinding;
import com.talnevia.mobileoffice.widget.BadgeView;

/**
 * super(target, source) runs before any of this class's lookups, and super.unbind() runs after all
 * of its clearing.
 */
public class HomepageFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Held only so unbind can clear the fragment's fields; it is null afterwards, which is how a
   * second unbind is detected.
   */
  private HomepageFragment target;

  /**
   * Each of these fields keeps one clickable view so unbind can remove the listener it was given;
   * none is read anywhere else.
   */
  private View viewConferenceRoom;

  private View viewNewApproval;

  private View viewNewTask;

  private View viewNewNotice;

  private View viewAttendance;

  private View viewTeamAttendance;

  private View viewApproval;

  private View viewCustomer;

  private View viewStatic;

  private View viewTaskReceive;

  private View viewTaskCc;

  private View viewTaskCreate;

  private View viewMessage;

  private View viewTrace;

  /**
   * Uses required lookups, so a layout missing any of these ids fails here with an exception
   * naming the field or method from the description string instead of leaving a null field.
   */
  public HomepageFragment_ViewBinding(final HomepageFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType also checks the view's class, so the widget type in the layout must
    // match the field type.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mBadgeReceive = Utils.findRequiredViewAsType(source, R.id.badge_receive, "field 'mBadgeReceive'", BadgeView.class);
    target.mBadgeCc = Utils.findRequiredViewAsType(source, R.id.badge_cc, "field 'mBadgeCc'", BadgeView.class);
    target.mBadgeCreat = Utils.findRequiredViewAsType(source, R.id.badge_creat, "field 'mBadgeCreat'", BadgeView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mDate'", TextView.class);
    target.mApprovalCount = Utils.findRequiredViewAsType(source, R.id.tv_approval_count, "field 'mApprovalCount'", TextView.class);
    target.mCustomerTotal = Utils.findRequiredViewAsType(source, R.id.tv_customer_total, "field 'mCustomerTotal'", TextView.class);
    target.mWeekNewCus = Utils.findRequiredViewAsType(source, R.id.tv_week_new_cus, "field 'mWeekNewCus'", TextView.class);
    target.mWeekFollow = Utils.findRequiredViewAsType(source, R.id.tv_week_follow, "field 'mWeekFollow'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    target.mSwip = Utils.findRequiredViewAsType(source, R.id.swip, "field 'mSwip'", SwipeRefreshLayout.class);
    // mDot is declared as a plain View, so it is found without a type check.
    target.mDot = Utils.findRequiredView(source, R.id.v_dot, "field 'mDot'");
    // The same local is reused for every click view; only the field copy survives past the
    // constructor.
    view = Utils.findRequiredView(source, R.id.tv_conferenceroom, "method 'onClick'");
    viewConferenceRoom = view;
    // DebouncingOnClickListener drops clicks that follow too closely, so a tap is filtered here
    // and again by ThrottleGuard in onClick. Every click view forwards to the same target.onClick,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new_approval, "method 'onClick'");
    viewNewApproval = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // New task and new notice taps reach onClick even when their permission flag is false; the
    // check and the toast happen there.
    view = Utils.findRequiredView(source, R.id.tv_new_task, "method 'onClick'");
    viewNewTask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new_notice, "method 'onClick'");
    viewNewNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_attendance, "method 'onClick'");
    viewAttendance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_team_attendance, "method 'onClick'");
    viewTeamAttendance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_approval, "method 'onClick'");
    viewApproval = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cons_customer, "method 'onClick'");
    viewCustomer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound like the others; which statistics screen opens is decided in onClick from the stats
    // flag.
    view = Utils.findRequiredView(source, R.id.tv_static, "method 'onClick'");
    viewStatic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_task_receive, "method 'onClick'");
    viewTaskReceive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_task_cc, "method 'onClick'");
    viewTaskCc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_task_create, "method 'onClick'");
    viewTaskCreate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "method 'onClick'");
    viewMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_trace, "method 'onClick'");
    viewTrace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears in the same order the constructor bound: the fragment's fields first, then each click
   * view's listener and field, then the base binding.
   */
  @Override
  public void unbind() {
    HomepageFragment target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled up front so the binding no longer holds the fragment and any later unbind hits the
    // check above.
    this.target = null;

    // Drops the fragment's references to the view tree; the fields stay null until a new binding
    // sets them again.
    target.mRecycler = null;
    target.mBadgeReceive = null;
    target.mBadgeCc = null;
    target.mBadgeCreat = null;
    target.mDate = null;
    target.mApprovalCount = null;
    target.mCustomerTotal = null;
    target.mWeekNewCus = null;
    target.mWeekFollow = null;
    target.mScrollView = null;
    target.mSwip = null;
    target.mDot = null;

    // Removing each listener breaks the link from the view back to the fragment through the
    // listener's captured target.
    viewConferenceRoom.setOnClickListener(null);
    viewConferenceRoom = null;
    viewNewApproval.setOnClickListener(null);
    viewNewApproval = null;
    viewNewTask.setOnClickListener(null);
    viewNewTask = null;
    viewNewNotice.setOnClickListener(null);
    viewNewNotice = null;
    viewAttendance.setOnClickListener(null);
    viewAttendance = null;
    viewTeamAttendance.setOnClickListener(null);
    viewTeamAttendance = null;
    viewApproval.setOnClickListener(null);
    viewApproval = null;
    viewCustomer.setOnClickListener(null);
    viewCustomer = null;
    viewStatic.setOnClickListener(null);
    viewStatic = null;
    viewTaskReceive.setOnClickListener(null);
    viewTaskReceive = null;
    viewTaskCc.setOnClickListener(null);
    viewTaskCc = null;
    viewTaskCreate.setOnClickListener(null);
    viewTaskCreate = null;
    viewMessage.setOnClickListener(null);
    viewMessage = null;
    viewTrace.setOnClickListener(null);
    viewTrace = null;

    // Called last, so the base binding releases its own bindings after this class's.
    super.unbind();
  }
}
