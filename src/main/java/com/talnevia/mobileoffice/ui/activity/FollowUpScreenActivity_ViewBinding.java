/*
 * Binds a FollowUpScreenActivity to its layout. The status grid and four text views are looked up
 * by id and stored in the activity. The four text views forward clicks to the activity's onClick,
 * and the v_back view forwards raw touches to onTouch. Each view that gets a listener is also kept
 * in a private field, so unbind can detach its listener after clearing the activity's fields and
 * then hand off to the base binding.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseActivity_ViewBinding;

public class FollowUpScreenActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared by unbind; a null here marks the binding as already released, and a second unbind
   * throws.
   */
  private FollowUpScreenActivity target;

  private View resetView;

  private View okView;

  private View startDateView;

  private View endDateView;

  private View backView;

  /**
   * Suppresses the lint check for touch listeners that do not call performClick, which covers the
   * v_back listener below.
   */
  @SuppressLint("ClickableViewAccessibility")
  public FollowUpScreenActivity_ViewBinding(final FollowUpScreenActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerState = Utils.findRequiredViewAsType(source, R.id.recycler_state, "field 'mRecyclerState'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'mTvReset' and method 'onClick'");
    target.mTvReset = Utils.castView(view, R.id.tv_reset, "field 'mTvReset'", TextView.class);
    resetView = view;
    // Clicks pass through Butter Knife's debouncing listener before reaching onClick, where
    // ThrottleGuard filters them again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'mTvOk' and method 'onClick'");
    target.mTvOk = Utils.castView(view, R.id.tv_ok, "field 'mTvOk'", TextView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_date, "field 'mTvStart' and method 'onClick'");
    target.mTvStart = Utils.castView(view, R.id.tv_start_date, "field 'mTvStart'", TextView.class);
    startDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_date, "field 'mTvEnd' and method 'onClick'");
    target.mTvEnd = Utils.castView(view, R.id.tv_end_date, "field 'mTvEnd'", TextView.class);
    endDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // v_back has no field in the activity; only its touch handler is bound. The activity's return
    // value decides whether the touch is consumed.
    view = Utils.findRequiredView(source, R.id.v_back, "method 'onTouch'");
    backView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
  }

  @Override
  public void unbind() {
    FollowUpScreenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerState = null;
    target.mTvReset = null;
    target.mTvOk = null;
    target.mTvStart = null;
    target.mTvEnd = null;

    // Listeners are detached so these views no longer hold references into the released activity.
    resetView.setOnClickListener(null);
    resetView = null;
    okView.setOnClickListener(null);
    okView = null;
    startDateView.setOnClickListener(null);
    startDateView = null;
    endDateView.setOnClickListener(null);
    endDateView = null;
    backView.setOnTouchListener(null);
    backView = null;

    super.unbind();
  }
}
