/*
 * Binds the detail screen's views to its fields and routes taps on the date label and the confirm
 * button to onClick. The constructor looks up each view by id and fails if one is missing or has
 * the wrong type. unbind reverses this by clearing the fields and detaching both listeners, and it
 * may be called only once.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseActivity_ViewBinding;

public class ConferenceRoomDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ConferenceRoomDetailActivity target;

  /**
   * Kept so unbind can still detach the listener after the target's fields are cleared.
   */
  private View viewTvDate;

  private View viewTvEnsure;

  public ConferenceRoomDetailActivity_ViewBinding(final ConferenceRoomDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mToolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
    target.mTvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'mTvRoomName'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'mTvDate' and method 'onClick'");
    target.mTvDate = Utils.castView(view, R.id.tv_date, "field 'mTvDate'", TextView.class);
    viewTvDate = view;
    // ButterKnife's debouncing listener drops clicks that arrive before it re-enables on the main
    // thread. This is in addition to the ThrottleGuard check in onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_ensure, "field 'mTvEnsure' and method 'onClick'");
    target.mTvEnsure = Utils.castView(view, R.id.tv_ensure, "field 'mTvEnsure'", TextView.class);
    viewTvEnsure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ConferenceRoomDetailActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarText = null;
    target.mTvRoomName = null;
    target.mTvDesc = null;
    target.mTvDate = null;
    target.mRecycler = null;
    target.mTvEnsure = null;

    // Detaching the listeners drops their captured reference to target, so the views no longer
    // hold the activity after unbind.
    viewTvDate.setOnClickListener(null);
    viewTvDate = null;
    viewTvEnsure.setOnClickListener(null);
    viewTvEnsure = null;

    super.unbind();
  }
}
