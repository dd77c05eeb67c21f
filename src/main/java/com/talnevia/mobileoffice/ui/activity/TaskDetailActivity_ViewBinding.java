/*
 * Links the task detail layout to TaskDetailActivity's fields and sends debounced taps on bt_state
 * to its onClick; unbind reverses this. The quoted descriptions passed to each lookup name the
 * field in the error raised when a view is missing or has the wrong type. The state button is
 * looked up once and used as both a field and a click target.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseActivity_ViewBinding;

public class TaskDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TaskDetailActivity target;

  /**
   * Holds the button so unbind can detach its listener after target has been nulled.
   */
  private View stateButtonView;

  public TaskDetailActivity_ViewBinding(final TaskDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mToolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvDirector = Utils.findRequiredViewAsType(source, R.id.tv_director, "field 'mTvDirector'", TextView.class);
    target.mTvCc = Utils.findRequiredViewAsType(source, R.id.tv_cc, "field 'mTvCc'", TextView.class);
    target.mTvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'mTvEndDate'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    // One lookup serves two bindings, the mBtState field and the onClick handler, which is why the
    // description names both.
    view = Utils.findRequiredView(source, R.id.bt_state, "field 'mBtState' and method 'onClick'");
    target.mBtState = Utils.castView(view, R.id.bt_state, "field 'mBtState'", Button.class);
    stateButtonView = view;
    // Taps go through ButterKnife's debouncing first, and TaskDetailActivity.onClick then applies
    // ThrottleGuard as a second filter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEtResult = Utils.findRequiredViewAsType(source, R.id.et_result, "field 'mEtResult'", EditText.class);
  }

  @Override
  public void unbind() {
    TaskDetailActivity target = this.target;
    // Only the first unbind passes this check; later calls throw because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarText = null;
    target.mTvName = null;
    target.mTvDirector = null;
    target.mTvCc = null;
    target.mTvEndDate = null;
    target.mTvContent = null;
    target.mTvDesc = null;
    target.mBtState = null;
    target.mEtResult = null;

    // Removing the listener drops the anonymous class's reference to the activity it captured in
    // the constructor.
    stateButtonView.setOnClickListener(null);
    stateButtonView = null;

    super.unbind();
  }
}
