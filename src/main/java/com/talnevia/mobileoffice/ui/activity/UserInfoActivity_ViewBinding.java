/*
 * Binds UserInfoActivity's toolbar, circular avatar and ten profile TextViews from the source
 * view. Clicks on the avatar image and on the avatar row go to the activity's onClick through
 * debouncing listeners. unbind first nulls target so a second call throws, then clears every bound
 * field, removes both click listeners and finally calls the base unbind.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseActivity_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UserInfoActivity target;

  /**
   * The two clickable views are held apart from the target's fields so unbind can remove their
   * listeners even after the fields are nulled.
   */
  private View ivAvatarView;

  private View llAvatarView;

  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mToolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
    // iv_avatar is both a field and a click target. It is found once as a plain View, cast to
    // CircleImageView for the field and reused for the listener; a wrong view type throws with the
    // quoted description.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar' and method 'onClick'");
    target.mIvAvatar = Utils.castView(view, R.id.iv_avatar, "field 'mIvAvatar'", CircleImageView.class);
    ivAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'mTvGender'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvCardType = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'mTvCardType'", TextView.class);
    target.mTvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'mTvCardNum'", TextView.class);
    target.mTvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'mTvCompany'", TextView.class);
    target.mTvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'mTvPosition'", TextView.class);
    target.mTvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'mTvDepartment'", TextView.class);
    target.mTvJoinDate = Utils.findRequiredViewAsType(source, R.id.tv_join_date, "field 'mTvJoinDate'", TextView.class);
    target.mTvOfficialDate = Utils.findRequiredViewAsType(source, R.id.tv_official_date, "field 'mTvOfficialDate'", TextView.class);
    // ll_avatar has no field; it is kept only for its listener, which calls the same onClick as
    // the image.
    view = Utils.findRequiredView(source, R.id.ll_avatar, "method 'onClick'");
    llAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarText = null;
    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvGender = null;
    target.mTvPhone = null;
    target.mTvCardType = null;
    target.mTvCardNum = null;
    target.mTvCompany = null;
    target.mTvPosition = null;
    target.mTvDepartment = null;
    target.mTvJoinDate = null;
    target.mTvOfficialDate = null;

    // Listeners are detached before the references are dropped, so the views stop calling into the
    // released activity.
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;

    llAvatarView.setOnClickListener(null);
    llAvatarView = null;

    super.unbind();
  }
}
