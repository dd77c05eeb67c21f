/*
 * Connects a NewSaleClueActivity to its inflated layout. The constructor finds the toolbar title,
 * the release view and six edit fields by resource id and stores them in the activity's fields. It
 * also sends clicks on the release, from and date views to the activity's onClick through
 * debouncing listeners. unbind undoes this: it clears the activity's fields, removes the listeners
 * and then calls the base binding. The constructor must run before the activity reads those
 * fields, and unbind may run only once per instance.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseActivity_ViewBinding;

public class NewSaleClueActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NewSaleClueActivity target;

  /**
   * The binding keeps its own reference because unbind clears the activity's field before it
   * removes this view's click listener.
   */
  private View releaseView;

  private View fromView;

  private View dateView;

  public NewSaleClueActivity_ViewBinding(final NewSaleClueActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mToolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
    // The description names both the field and the method, so a lookup failure says which binding
    // needed the view. findRequiredView throws when source has no view with this id.
    View view = Utils.findRequiredView(source, R.id.tv_release, "field 'mTvRelease' and method 'onClick'");
    target.mTvRelease = Utils.castView(view, R.id.tv_release, "field 'mTvRelease'", TextView.class);
    releaseView = view;
    // A DebouncingOnClickListener ignores a click that comes too soon after the last one, so a
    // burst of taps reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtWx = Utils.findRequiredViewAsType(source, R.id.et_wx, "field 'mEtWx'", EditText.class);
    target.mEtPhone1 = Utils.findRequiredViewAsType(source, R.id.et_phone1, "field 'mEtPhone1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_from, "field 'mEtFrom' and method 'onClick'");
    target.mEtFrom = Utils.castView(view, R.id.et_from, "field 'mEtFrom'", EditText.class);
    fromView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_date, "field 'mEtDate' and method 'onClick'");
    target.mEtDate = Utils.castView(view, R.id.et_date, "field 'mEtDate'", EditText.class);
    dateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    NewSaleClueActivity target = this.target;
    // target is cleared first, so a second unbind call throws here and does not touch views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarText = null;
    target.mTvRelease = null;
    target.mEtName = null;
    target.mEtPhone = null;
    target.mEtWx = null;
    target.mEtPhone1 = null;
    target.mEtFrom = null;
    target.mEtDate = null;

    releaseView.setOnClickListener(null);
    releaseView = null;
    fromView.setOnClickListener(null);
    fromView = null;
    dateView.setOnClickListener(null);
    dateView = null;

    // The base binding's fields are released after this class's own.
    super.unbind();
  }
}
