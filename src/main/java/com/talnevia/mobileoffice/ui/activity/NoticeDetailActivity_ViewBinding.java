/*
 * Gives NoticeDetailActivity its toolbar title and five detail text views by resource id from the
 * inflated layout. unbind clears those fields before the base binding releases its own. No click
 * handlers are bound, so the activity only writes text into these views.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseActivity_ViewBinding;

public class NoticeDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NoticeDetailActivity target;

  public NoticeDetailActivity_ViewBinding(NoticeDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // The lookup throws when the id is missing or the view is not a TextView, naming the field in
    // the message.
    target.mToolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvFrom = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'mTvFrom'", TextView.class);
    target.mTvTo = Utils.findRequiredViewAsType(source, R.id.tv_to, "field 'mTvTo'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    NoticeDetailActivity target = this.target;
    // Clearing target before the fields makes a second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarText = null;
    target.mTvTitle = null;
    target.mTvFrom = null;
    target.mTvTo = null;
    target.mTvTime = null;
    target.mTvContent = null;

    super.unbind();
  }
}
