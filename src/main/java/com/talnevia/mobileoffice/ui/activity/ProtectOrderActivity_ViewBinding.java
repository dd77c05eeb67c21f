/*
 * Binds ProtectOrderActivity's price label and seven clickable views, on top of the base activity
 * binding built first and unbound last. Three labels (repair, wash, protect) are both fields and
 * click targets, so each is found once, cast to TextView, and given a listener; the back area and
 * the three list labels only get listeners. Every listener is a debouncing wrapper around
 * activity.onClick, and each clickable view is kept in its own field so unbind can detach it.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseActivity_ViewBinding;

public class ProtectOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ProtectOrderActivity activity;

  private View repairView;

  private View washView;

  private View protectView;

  private View backView;

  private View wxView;

  private View xcView;

  private View byView;

  public ProtectOrderActivity_ViewBinding(ProtectOrderActivity activity, View view) {
    super(activity, view);

    this.activity = activity;

    // mTvPrice takes no clicks, so it is only looked up and typed.
    activity.mTvPrice = Utils.findRequiredViewAsType(view, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    View view1;
    // The description names both the field and the method, so a missing tv_repair fails with a
    // message covering both uses.
    view1 = Utils.findRequiredView(view, R.id.tv_repair, "field 'mTvRepair' and method 'onClick'");
    // castView reuses the view already found instead of a second lookup, and throws if it is not a
    // TextView.
    activity.mTvRepair = Utils.castView(view1, R.id.tv_repair, "field 'mTvRepair'", TextView.class);
    repairView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    View view2;
    view2 = Utils.findRequiredView(view, R.id.tv_wash, "field 'mTvWash' and method 'onClick'");
    activity.mTvWash = Utils.castView(view2, R.id.tv_wash, "field 'mTvWash'", TextView.class);
    washView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    View view3;
    view3 = Utils.findRequiredView(view, R.id.tv_protect, "field 'mTvProtect' and method 'onClick'");
    activity.mTvProtect = Utils.castView(view3, R.id.tv_protect, "field 'mTvProtect'", TextView.class);
    protectView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    View view4;
    // rl_back, tv_wx, tv_xc and tv_by have no activity field; only the listener binds them.
    view4 = Utils.findRequiredView(view, R.id.rl_back, "method 'onClick'");
    backView = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    View view5;
    view5 = Utils.findRequiredView(view, R.id.tv_wx, "method 'onClick'");
    wxView = view5;
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    View view6;
    view6 = Utils.findRequiredView(view, R.id.tv_xc, "method 'onClick'");
    xcView = view6;
    view6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    View view7;
    view7 = Utils.findRequiredView(view, R.id.tv_by, "method 'onClick'");
    byView = view7;
    view7.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ProtectOrderActivity target = activity;
    // activity is nulled right after the check, so a second call throws instead of detaching
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.mTvPrice = null;
    target.mTvRepair = null;
    target.mTvWash = null;
    target.mTvProtect = null;

    // Seven listeners are removed, one per clickable view bound in the constructor; the four
    // fields nulled above cover only the views the activity holds.
    repairView.setOnClickListener(null);
    repairView = null;
    washView.setOnClickListener(null);
    washView = null;
    protectView.setOnClickListener(null);
    protectView = null;
    backView.setOnClickListener(null);
    backView = null;
    wxView.setOnClickListener(null);
    wxView = null;
    xcView.setOnClickListener(null);
    xcView = null;
    byView.setOnClickListener(null);
    byView = null;

    super.unbind();
  }
}
