/*
 * Binds CustomerSearchActivity's views. The constructor looks up the back icon, search field and
 * list in source, stores them in the activity's fields, and routes back-icon clicks to onClick
 * through a debouncing listener. unbind undoes this, clearing the fields and the click listener.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseActivity_ViewBinding;

public class CustomerSearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CustomerSearchActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View viewIvBack;

  public CustomerSearchActivity_ViewBinding(final CustomerSearchActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails when the id is absent; the description text names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CustomerSearchActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mEtSearch = null;
    target.mRecycler = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;

    super.unbind();
  }
}
