/*
 * Binds the task list layout's toolbar title, tab bar, pager and floating button to
 * TaskListActivity, and sends debounced taps on the button to its onClick. The button view is kept
 * in fabView so unbind can remove that listener. Unbind nulls the fields and may run only once.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseActivity_ViewBinding;

public class TaskListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TaskListActivity target;

  /**
   * Kept only so unbind can detach the click listener from the button.
   */
  private View fabView;

  public TaskListActivity_ViewBinding(final TaskListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mToolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", TabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    // One lookup fills the mFb field and receives the onClick listener.
    view = Utils.findRequiredView(source, R.id.fab, "field 'mFb' and method 'onClick'");
    target.mFb = Utils.castView(view, R.id.fab, "field 'mFb'", FloatingActionButton.class);
    fabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TaskListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target makes a second unbind fail at the check above.
    this.target = null;

    target.mToolbarText = null;
    target.mTab = null;
    target.mViewpager = null;
    target.mFb = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    fabView.setOnClickListener(null);
    fabView = null;

    super.unbind();
  }
}
