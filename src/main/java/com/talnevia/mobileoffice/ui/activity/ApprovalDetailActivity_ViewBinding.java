/*
 * Binds the approval detail layout's toolbar text, recycler, action row, divider and three buttons
 * into ApprovalDetailActivity. Clicks on ok, cancel and reject go through debouncing listeners to
 * the activity's single onClick. Those three views are kept privately so unbind can remove their
 * listeners. unbind nulls target first, so a second call throws, and then clears every bound field
 * and listener before the base cleanup.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseActivity_ViewBinding;

public class ApprovalDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Null after unbind; the click listeners use the final constructor parameter, not this field.
   */
  private ApprovalDetailActivity target;

  private View okView;

  private View cancelView;

  private View rejectView;

  public ApprovalDetailActivity_ViewBinding(final ApprovalDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mToolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    View view;
    // The same View becomes both mTvOk and okView, so unbind can null the field and remove the
    // listener separately.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'mTvOk' and method 'onClick'");
    target.mTvOk = Utils.castView(view, R.id.tv_ok, "field 'mTvOk'", TextView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLlCheck = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'mLlCheck'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancle' and method 'onClick'");
    target.mTvCancle = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancle'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The divider is bound as a plain View with no cast, so any view type with that id fits.
    target.mCancelSplit = Utils.findRequiredView(source, R.id.v_split, "field 'mCancelSplit'");
    view = Utils.findRequiredView(source, R.id.tv_reject, "field 'mTvReject' and method 'onClick'");
    target.mTvReject = Utils.castView(view, R.id.tv_reject, "field 'mTvReject'", TextView.class);
    rejectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ApprovalDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarText = null;
    target.mRecycler = null;
    target.mTvOk = null;
    target.mLlCheck = null;
    target.mTvCancle = null;
    target.mCancelSplit = null;
    target.mTvReject = null;

    // Listeners come off before the stored references are dropped, so later clicks do not reach
    // the released activity.
    okView.setOnClickListener(null);
    okView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    rejectView.setOnClickListener(null);
    rejectView = null;

    super.unbind();
  }
}
