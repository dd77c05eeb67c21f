/*
 * Connects NewApprovalActivity's toolbar title, release button and list to their views in its
 * layout. The release and back views both get debouncing click listeners that call the activity's
 * onClick. References to those two views are kept only so that unbind can detach the listeners,
 * and unbind clears the activity's fields and can run only once.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseActivity_ViewBinding;

public class NewApprovalActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NewApprovalActivity mTarget;

  private View mReleaseView;

  private View mBackView;

  public NewApprovalActivity_ViewBinding(NewApprovalActivity target, View source) {
    super(target, source);

    this.mTarget = target;

    target.mToolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
    // The release view serves as a field and as a click target, so one lookup is cast for the
    // field and also kept for unbind.
    View view = Utils.findRequiredView(source, R.id.tv_release, "field 'mTvRelease' and method 'onClick'");
    target.mTvRelease = Utils.castView(view, R.id.tv_release, "field 'mTvRelease'", TextView.class);
    this.mReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    // Back has no field; only its click listener is attached and later removed.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    this.mBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    NewApprovalActivity target = this.mTarget;
    // Throws on a second unbind, since the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.mTarget = null;

    target.mToolbarText = null;
    target.mTvRelease = null;
    target.mRecycler = null;

    this.mReleaseView.setOnClickListener(null);
    this.mReleaseView = null;
    this.mBackView.setOnClickListener(null);
    this.mBackView = null;

    super.unbind();
  }
}
