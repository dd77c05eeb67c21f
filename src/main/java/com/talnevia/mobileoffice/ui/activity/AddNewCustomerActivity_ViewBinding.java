/*
 * Binds the add-customer screen's views to the target activity's fields and wires up their
 * listeners. The constructor looks up each required view by ID. Debounced click listeners on the
 * release button, the customer-type row and the voice icon all forward to target.onClick. A text
 * watcher on the remark box forwards to editTextDetailChange. Each view that gets a listener is
 * also kept in this binding, so unbind can remove exactly those listeners. unbind may run only
 * once after construction: it nulls the target's fields, removes the listeners and then calls the
 * base unbind.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseActivity_ViewBinding;

/** AddNewCustomer 界面的 ViewBinding。
 *
 *  主要职责：把布局里需要代码引用的 TextView、EditText、RecyclerView 等控件交给 ButterKnife 保存。
 */
public class AddNewCustomerActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * 记录当前 ViewBinding 绑定到的 AddNewCustomerActivity；必须 unbind() 清空。
   */
  private AddNewCustomerActivity target;

  /**
   * Kept so unbind can still reach this view after the target's matching field has been nulled.
   */
  private View releaseView;

  private View remarkView;

  /**
   * The same watcher object must be kept, because removeTextChangedListener only removes the
   * instance that was added.
   */
  private TextWatcher remarkWatcher;

  private View customerTypeView;

  /**
   * The voice icon has no field on the target, so this reference is the only handle unbind has for
   * removing its listener.
   */
  private View voiceView;

  /**
   * 按控件 ID 把视图绑定到 Activity 字段。
   */
  public AddNewCustomerActivity_ViewBinding(AddNewCustomerActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the ID is missing from the layout or the view has another
    // type, so a layout change fails here at once.
    target.mToolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
    View view;
    // One lookup serves both the field and the click listener; the description names both so that
    // the error message is clear if the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_release, "field 'mTvRelease' and method 'onClick'");
    target.mTvRelease = Utils.castView(view, R.id.tv_release, "field 'mTvRelease'", TextView.class);
    releaseView = view;
    // DebouncingOnClickListener ignores repeat taps that arrive in quick succession, so a burst of
    // taps reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mRb1 = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'mRb1'", RadioButton.class);
    target.mRb2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'mRb2'", RadioButton.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtWx = Utils.findRequiredViewAsType(source, R.id.et_wx, "field 'mEtWx'", EditText.class);
    target.mEtOtherPhone = Utils.findRequiredViewAsType(source, R.id.et_other_phone, "field 'mEtOtherPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_remark, "field 'mEtRemark' and method 'editTextDetailChange'");
    target.mEtRemark = Utils.castView(view, R.id.et_remark, "field 'mEtRemark'", EditText.class);
    remarkView = view;
    // Only afterTextChanged forwards to the activity, passing the whole edited text after each
    // change; the other two callbacks do nothing.
    remarkWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p1) {
        target.editTextDetailChange(p1);
      }

      @Override
      public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
      }

      @Override
      public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
      }
    };
    ((TextView) view).addTextChangedListener(remarkWatcher);
    target.mTvRemarkCount = Utils.findRequiredViewAsType(source, R.id.tv_remark_count, "field 'mTvRemarkCount'", TextView.class);
    target.mTvCustomerType = Utils.findRequiredViewAsType(source, R.id.tv_customer_type, "field 'mTvCustomerType'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_customer_type, "field 'mLlCustomerType' and method 'onClick'");
    target.mLlCustomerType = Utils.castView(view, R.id.ll_customer_type, "field 'mLlCustomerType'", LinearLayout.class);
    customerTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // This view is bound only for its click; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.iv_voice, "method 'onClick'");
    voiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  /**
   * 清空字段和监听器，防止 Activity 销毁后 ViewBinding 继续持有控件引用。
   */
  public void unbind() {
    AddNewCustomerActivity target = this.target;
    // A second unbind throws here, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarText = null;
    target.mTvRelease = null;
    target.mEtName = null;
    target.mRb1 = null;
    target.mRb2 = null;
    target.mEtPhone = null;
    target.mEtWx = null;
    target.mEtOtherPhone = null;
    target.mEtRemark = null;
    target.mTvRemarkCount = null;
    target.mTvCustomerType = null;
    target.mRecyclerView = null;
    target.mLlCustomerType = null;

    // Listener removal uses this binding's own view references, which are still set even though
    // the target's fields were just nulled.
    releaseView.setOnClickListener(null);
    releaseView = null;
    ((TextView) remarkView).removeTextChangedListener(remarkWatcher);
    remarkWatcher = null;
    remarkView = null;
    customerTypeView.setOnClickListener(null);
    customerTypeView = null;
    voiceView.setOnClickListener(null);
    voiceView = null;

    // The base binding is released last, after this class has dropped its own references.
    super.unbind();
  }
}
