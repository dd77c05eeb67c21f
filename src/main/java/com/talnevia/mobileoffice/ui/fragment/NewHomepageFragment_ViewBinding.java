/*
 * Binds every view field of NewHomepageFragment from the inflated layout and connects ten
 * clickable views to its onClick, after the base class has bound its own fields. Each clickable
 * view is also kept in a field of this class so that unbind can detach its listener. unbind clears
 * the target's view fields, removes those listeners and then hands over to the base class. The
 * instance can be unbound only once: a second unbind throws.
 */
package com.talnevia.mobileoffice.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseFragment_ViewBinding;
import com.youth.banner.Banner;

public class NewHomepageFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Held until unbind and nulled there; a null value means the bindings were already cleared.
   */
  private NewHomepageFragment target;

  /**
   * This field and the nine below keep the views that got listeners, so unbind can still reach
   * them after the target's fields are cleared.
   */
  private View menuView;

  private View messageView;

  private View newApprovalView;

  private View attendanceView;

  private View traceView;

  private View teamAttendanceView;

  private View staticView;

  private View conferenceRoomView;

  private View approvalManagementView;

  private View taskManagementView;

  public NewHomepageFragment_ViewBinding(NewHomepageFragment target, View source) {
    // The base class binds its own fields before this class binds the homepage views.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the string names the field in that error.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    View view;
    // One lookup serves both the field and the click listener, so the message names both.
    view = Utils.findRequiredView(source, R.id.iv_menu, "field 'mIvMenu' and method 'onClick'");
    target.mIvMenu = Utils.castView(view, R.id.iv_menu, "field 'mIvMenu'", ImageView.class);
    menuView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click's re-enable post
    // is still pending, a state shared by all such listeners. It then forwards to target.onClick,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'mIvMessage' and method 'onClick'");
    target.mIvMessage = Utils.castView(view, R.id.iv_message, "field 'mIvMessage'", ImageView.class);
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.iv_new_approval, "field 'mIvNewApproval' and method 'onClick'");
    target.mIvNewApproval = Utils.castView(view, R.id.iv_new_approval, "field 'mIvNewApproval'", ImageView.class);
    newApprovalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_attendance, "field 'mIvAttendance' and method 'onClick'");
    target.mIvAttendance = Utils.castView(view, R.id.iv_attendance, "field 'mIvAttendance'", ImageView.class);
    attendanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_trace, "field 'mTvTrace' and method 'onClick'");
    target.mTvTrace = Utils.castView(view, R.id.tv_trace, "field 'mTvTrace'", TextView.class);
    traceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_team_attendance, "field 'mTvTeamAttendance' and method 'onClick'");
    target.mTvTeamAttendance = Utils.castView(view, R.id.tv_team_attendance, "field 'mTvTeamAttendance'", TextView.class);
    teamAttendanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_static, "field 'mTvStatic' and method 'onClick'");
    target.mTvStatic = Utils.castView(view, R.id.tv_static, "field 'mTvStatic'", TextView.class);
    staticView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_conferenceroom, "field 'mTvConferenceroom' and method 'onClick'");
    target.mTvConferenceroom = Utils.castView(view, R.id.tv_conferenceroom, "field 'mTvConferenceroom'", TextView.class);
    conferenceRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The two count text views are plain bindings with no listener.
    target.mTvApprovalCount = Utils.findRequiredViewAsType(source, R.id.tv_approval_count, "field 'mTvApprovalCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cons_approval_management, "field 'mConsApprovalManagement' and method 'onClick'");
    target.mConsApprovalManagement = Utils.castView(view, R.id.cons_approval_management, "field 'mConsApprovalManagement'", ConstraintLayout.class);
    approvalManagementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvTaskCount = Utils.findRequiredViewAsType(source, R.id.tv_task_count, "field 'mTvTaskCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cons_task_management, "field 'mConsTaskManagement' and method 'onClick'");
    target.mConsTaskManagement = Utils.castView(view, R.id.cons_task_management, "field 'mConsTaskManagement'", ConstraintLayout.class);
    taskManagementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // mDot is declared as a plain View, so the lookup only checks that the view exists and does no
    // cast.
    target.mDot = Utils.findRequiredView(source, R.id.v_dot, "field 'mDot'");
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NewHomepageFragment target = this.target;
    // Clearing target first and checking it here makes a second unbind fail fast instead of
    // nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the fragment's references to the old view tree once its view is
    // destroyed.
    target.mRecycler = null;
    target.mIvMenu = null;
    target.mIvMessage = null;
    target.mBanner = null;
    target.mIvNewApproval = null;
    target.mIvAttendance = null;
    target.mTvTrace = null;
    target.mTvTeamAttendance = null;
    target.mTvStatic = null;
    target.mTvConferenceroom = null;
    target.mTvApprovalCount = null;
    target.mConsApprovalManagement = null;
    target.mTvTaskCount = null;
    target.mConsTaskManagement = null;
    target.mDot = null;
    target.mSwipe = null;

    // The stored views are the only handles left to the listeners; removing the listeners also
    // drops each listener's reference to the fragment.
    menuView.setOnClickListener(null);
    menuView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    newApprovalView.setOnClickListener(null);
    newApprovalView = null;
    attendanceView.setOnClickListener(null);
    attendanceView = null;
    traceView.setOnClickListener(null);
    traceView = null;
    teamAttendanceView.setOnClickListener(null);
    teamAttendanceView = null;
    staticView.setOnClickListener(null);
    staticView = null;
    conferenceRoomView.setOnClickListener(null);
    conferenceRoomView = null;
    approvalManagementView.setOnClickListener(null);
    approvalManagementView = null;
    taskManagementView.setOnClickListener(null);
    taskManagementView = null;

    // The base fields are cleared last, the reverse of the order used in the constructor.
    super.unbind();
  }
}
