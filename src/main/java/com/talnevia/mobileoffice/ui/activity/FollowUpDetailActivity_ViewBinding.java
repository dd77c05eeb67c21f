/*
 * Attaches a FollowUpDetailActivity to its layout, after the base binding has done its own work.
 * It looks up nine required text views by id and assigns them to the activity's fields. unbind
 * clears those fields and then lets the base class unbind. No listeners are installed here, so
 * clearing the fields is all the teardown needs.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseActivity_ViewBinding;

public class FollowUpDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Null after unbind. It doubles as the flag that rejects a second unbind.
   */
  private FollowUpDetailActivity target;

  public FollowUpDetailActivity_ViewBinding(FollowUpDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails if the id is absent or the view is not a TextView, so the layout must
    // contain all nine views.
    target.mToolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'mTvTag'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvSurname = Utils.findRequiredViewAsType(source, R.id.tv_surname, "field 'mTvSurname'", TextView.class);
    target.mTvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'mTvIntro'", TextView.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvNextDate = Utils.findRequiredViewAsType(source, R.id.tv_next_date, "field 'mTvNextDate'", TextView.class);
  }

  @Override
  public void unbind() {
    FollowUpDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarText = null;
    target.mTvName = null;
    target.mTvTag = null;
    target.mTvPhone = null;
    target.mTvSurname = null;
    target.mTvIntro = null;
    target.mTvState = null;
    target.mTvDate = null;
    target.mTvNextDate = null;

    // The base binding is released last, the reverse of the constructor's order.
    super.unbind();
  }
}
