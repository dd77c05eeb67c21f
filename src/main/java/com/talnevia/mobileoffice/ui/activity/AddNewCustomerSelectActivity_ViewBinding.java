/*
 * Binds the selection screen's RecyclerView to the activity's field and sends debounced taps on
 * the confirm button to its onClick; unbind undoes both and may be called only once.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseActivity_ViewBinding;

/** AddNewCustomerSelect 界面的 ViewBinding。
 *
 *  主要职责：把布局里的 RecyclerView 交给 ButterKnife 保存，并绑定确定按钮的点击事件。
 */
public class AddNewCustomerSelectActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * 记录当前 ViewBinding 绑定到的 AddNewCustomerSelectActivity；必须 unbind() 清空。
   */
  private AddNewCustomerSelectActivity target;

  /**
   * Held only so unbind can remove the confirm button's listener, because the activity keeps no
   * field for that button.
   */
  private View sureView;

  /**
   * 按控件 ID 把视图绑定到 Activity 字段。
   */
  public AddNewCustomerSelectActivity_ViewBinding(AddNewCustomerSelectActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    // This required lookup throws if the layout lacks the ID, and the error message names the
    // onClick method.
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClick'");
    sureView = view;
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
    AddNewCustomerSelectActivity target = this.target;
    // A second unbind throws here, before touching any reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    sureView.setOnClickListener(null);
    sureView = null;

    super.unbind();
  }
}
