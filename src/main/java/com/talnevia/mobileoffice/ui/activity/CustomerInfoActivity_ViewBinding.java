/*
 * Binds CustomerInfoActivity's toolbar title, menu list and header text views by id into its
 * fields. The phone view gets a debouncing listener that calls target.onClick. unbind clears those
 * fields and the listener, throws IllegalStateException on a second call, then releases the base
 * binding.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseActivity_ViewBinding;

public class CustomerInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CustomerInfoActivity target;

  private View tvPhoneView;

  public CustomerInfoActivity_ViewBinding(final CustomerInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the view is missing or of another type, naming the field in its
    // message.
    target.mToolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone' and method 'onClick'");
    target.mTvPhone = Utils.castView(view, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    tvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CustomerInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarText = null;
    target.mRecycler = null;
    target.mTvName = null;
    target.mTvType = null;
    target.mTvPhone = null;

    // Detaching the listener stops the phone view from keeping the activity reachable after
    // unbinding.
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;

    super.unbind();
  }
}
