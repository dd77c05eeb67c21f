/*
 * Connects EditMyCardActivity's annotated fields and handlers to the views in its layout. The
 * constructor looks up each required view by id and casts it into the activity's field. It routes
 * the two click targets through debouncing listeners to onClick and attaches a TextWatcher that
 * forwards afterTextChanged on the intro field to editTextDetailChange. unbind undoes this once:
 * it clears the fields, detaches the listeners from the views it kept, then defers to the parent
 * binding.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseActivity_ViewBinding;
import com.zhy.view.flowlayout.TagFlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class EditMyCardActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held so unbind can reach the activity's fields; it is set to null on the first unbind, which
   * is how a second call is detected.
   */
  private EditMyCardActivity target;

  /**
   * Views that carry listeners are kept so unbind can remove exactly what the constructor
   * attached.
   */
  private View llTagView;
  private View introView;
  private TextWatcher introWatcher;
  private View releaseView;

  public EditMyCardActivity_ViewBinding(final EditMyCardActivity target, View source) {
    // The parent binding runs first, with the same target and root view.
    super(target, source);

    this.target = target;

    View view;
    target.mToolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'mTvPosition'", TextView.class);
    target.mFlow = Utils.findRequiredViewAsType(source, R.id.flow, "field 'mFlow'", TagFlowLayout.class);
    // The description names both the field and the method, so a failed lookup reports everything
    // that needed this view.
    view = Utils.findRequiredView(source, R.id.ll_tag, "field 'mLlTag' and method 'onClick'");
    target.mLlTag = Utils.castView(view, R.id.ll_tag, "field 'mLlTag'", LinearLayout.class);
    llTagView = view;
    // Both click targets pass through DebouncingOnClickListener before reaching onClick, which
    // then applies its own ThrottleGuard check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", CircleImageView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", EditText.class);
    target.mTvMail = Utils.findRequiredViewAsType(source, R.id.tv_mail, "field 'mTvMail'", EditText.class);
    target.mTvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'mTvWechat'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_intro, "field 'mTvIntro' and method 'editTextDetailChange'");
    target.mTvIntro = Utils.castView(view, R.id.tv_intro, "field 'mTvIntro'", EditText.class);
    introView = view;
    // Only afterTextChanged is forwarded, matching the AFTER_TEXT_CHANGED callback the activity
    // asks for; the other two methods do nothing.
    introWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.editTextDetailChange(p0);
      }
    };
    ((TextView) view).addTextChangedListener(introWatcher);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_release, "field 'mTvRelease' and method 'onClick'");
    target.mTvRelease = Utils.castView(view, R.id.tv_release, "field 'mTvRelease'", TextView.class);
    releaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
  }

  @Override
  public void unbind() {
    EditMyCardActivity target = this.target;
    // A second call to unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarText = null;
    target.mTvName = null;
    target.mTvPosition = null;
    target.mFlow = null;
    target.mLlTag = null;
    target.mIvAvatar = null;
    target.mTvPhone = null;
    target.mTvMail = null;
    target.mTvWechat = null;
    target.mTvIntro = null;
    target.mTvAddress = null;
    target.mTvRelease = null;
    target.mTvCount = null;

    llTagView.setOnClickListener(null);
    llTagView = null;
    ((TextView) introView).removeTextChangedListener(introWatcher);
    introWatcher = null;
    introView = null;
    releaseView.setOnClickListener(null);
    releaseView = null;

    // Parent bindings are cleared last, after this class's own fields and listeners.
    super.unbind();
  }
}
