/*
 * Binds AttendanceSuccessActivity's root field and onClick handler to the cons_root view, and
 * removes both again on unbind.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseActivity_ViewBinding;

public class AttendanceSuccessActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AttendanceSuccessActivity target;

  private View viewConsRoot;

  @UiThread
  public AttendanceSuccessActivity_ViewBinding(final AttendanceSuccessActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // One lookup serves both the field and the click handler; castView then checks that the view
    // is a ConstraintLayout before assigning it.
    view = Utils.findRequiredView(source, R.id.cons_root, "field 'root' and method 'onClick'");
    target.root = Utils.castView(view, R.id.cons_root, "field 'root'", ConstraintLayout.class);
    viewConsRoot = view;
    // The debouncing listener forwards a click to onClick at most once per frame, and onClick adds
    // its own ThrottleGuard check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AttendanceSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;

    // The listener is detached so the root view no longer references the finished activity.
    viewConsRoot.setOnClickListener(null);
    viewConsRoot = null;

    super.unbind();
  }
}
