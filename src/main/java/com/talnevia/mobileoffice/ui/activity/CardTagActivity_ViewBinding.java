/*
 * Connects CardTagActivity's bound fields and handlers to the views in its layout through
 * ButterKnife, and undoes that in unbind. The constructor looks up each required view in source,
 * assigns it to the activity's field and attaches a listener that forwards to the activity's
 * onTouch or onClick. It keeps its own references to those views so unbind can detach the
 * listeners. unbind can run once; a second call throws.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseActivity_ViewBinding;

public class CardTagActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CardTagActivity target;

  private View viewOk;

  private View viewReset;

  private View viewBack;

  @SuppressLint("ClickableViewAccessibility")
  public CardTagActivity_ViewBinding(final CardTagActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // a renamed id breaks when the views are bound.
    view = Utils.findRequiredView(source, R.id.v_back, "field 'mVBack' and method 'onTouch'");
    target.mVBack = view;
    viewBack = view;
    // A touch listener rather than a click listener. It returns the activity's result, which is
    // false, so the back view does not consume the event.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    target.mRecyclerType = Utils.findRequiredViewAsType(source, R.id.recycler_type, "field 'mRecyclerType'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'mTvReset' and method 'onClick'");
    target.mTvReset = Utils.castView(view, R.id.tv_reset, "field 'mTvReset'", TextView.class);
    viewReset = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before onClick runs its own
    // throttle check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'mTvOk' and method 'onClick'");
    target.mTvOk = Utils.castView(view, R.id.tv_ok, "field 'mTvOk'", TextView.class);
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CardTagActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVBack = null;
    target.mRecyclerType = null;
    target.mTvReset = null;
    target.mTvOk = null;

    // Listeners are removed so the views no longer point back to the activity.
    viewBack.setOnTouchListener(null);
    viewBack = null;
    viewReset.setOnClickListener(null);
    viewReset = null;
    viewOk.setOnClickListener(null);
    viewOk = null;

    super.unbind();
  }
}
