/*
 * Binds MessageBoardDetailActivity's toolbar title, list, swipe layout, input field and picture
 * button by id. Clicks on the picture button are routed to the activity's onClick through a
 * debouncing listener. unbind clears every bound field, detaches that listener and then releases
 * the base binding.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseActivity_ViewBinding;

public class MessageBoardDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MessageBoardDetailActivity target;

  /**
   * Kept only so that unbind can remove the click listener from the same view.
   */
  private View ivPicView;

  public MessageBoardDetailActivity_ViewBinding(final MessageBoardDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mToolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
    target.mTvInput = Utils.findRequiredViewAsType(source, R.id.tv_input, "field 'mTvInput'", EditText.class);
    // Looked up as a plain View first because it serves both the field and the click handler;
    // castView then checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_pic, "field 'mIvPic' and method 'onClick'");
    target.mIvPic = Utils.castView(view, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
    ivPicView = view;
    // The debouncing listener filters rapid repeat clicks before they reach the activity, and
    // onClick adds its own ThrottleGuard check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MessageBoardDetailActivity target = this.target;
    // Throws on a second unbind, because the first one nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarText = null;
    target.mRecycler = null;
    target.mSwipe = null;
    target.mTvInput = null;
    target.mIvPic = null;

    ivPicView.setOnClickListener(null);
    ivPicView = null;

    super.unbind();
  }
}
