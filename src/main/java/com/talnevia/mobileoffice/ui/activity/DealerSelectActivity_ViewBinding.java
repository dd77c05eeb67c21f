/*
 * Binds DealerSelectActivity's views. The constructor looks up the text field, confirm button and
 * row in source, stores the two typed views in the activity's fields, and sends clicks on all
 * three views to onClick through debouncing listeners. unbind clears the fields and the three
 * listeners.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseActivity_ViewBinding;

public class DealerSelectActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DealerSelectActivity target;

  /**
   * Each clicked view is kept in its own field so unbind can remove its listener.
   */
  private View viewEtSelect;

  private View viewRlSelect;

  private View viewBtSure;

  public DealerSelectActivity_ViewBinding(final DealerSelectActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_select, "field 'mEtSelect' and method 'onClick'");
    target.mEtSelect = Utils.castView(view, R.id.et_select, "field 'mEtSelect'", EditText.class);
    viewEtSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_sure, "field 'mBtSure' and method 'onClick'");
    target.mBtSure = Utils.castView(view, R.id.bt_sure, "field 'mBtSure'", Button.class);
    viewBtSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The row is looked up only to attach a click listener; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.rl_select, "method 'onClick'");
    viewRlSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DealerSelectActivity target = this.target;
    // Calling unbind twice throws, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views; the listeners are removed
    // separately below.
    target.mEtSelect = null;
    target.mBtSure = null;

    viewEtSelect.setOnClickListener(null);
    viewEtSelect = null;
    viewBtSure.setOnClickListener(null);
    viewBtSure = null;
    viewRlSelect.setOnClickListener(null);
    viewRlSelect = null;

    super.unbind();
  }
}
