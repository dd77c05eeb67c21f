/*
 * Binds PhotoPreviewActivity's views with ButterKnife: the constructor looks up the pager and the
 * back button in the given root view, and unbind releases them. The back button's clicks go
 * through a debouncing listener to activity.onClick, so unbind must detach that listener and may
 * run only once per binding.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseActivity_ViewBinding;

public class PhotoPreviewActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PhotoPreviewActivity activity;

  private View backButton;

  public PhotoPreviewActivity_ViewBinding(PhotoPreviewActivity activity, View view) {
    super(activity, view);

    this.activity = activity;

    activity.mPager = Utils.findRequiredViewAsType(view, R.id.pager, "field 'mPager'", ViewPager.class);
    View view1;
    view1 = Utils.findRequiredView(view, R.id.button_back, "method 'onClick'");
    backButton = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PhotoPreviewActivity target = activity;
    // A second unbind finds activity already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.mPager = null;

    backButton.setOnClickListener(null);
    backButton = null;

    super.unbind();
  }
}
