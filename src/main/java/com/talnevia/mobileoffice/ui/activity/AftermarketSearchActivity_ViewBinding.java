/*
 * Binds the search screen's input box and list to the activity's fields and sends debounced taps
 * on the back icon to its onClick. unbind clears these references and calls the base unbind last.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.NewLoadingActivity_ViewBinding;

/** AftermarketSearch 界面的 ViewBinding。
 *
 *  主要职责：把布局里的 EditText、RecyclerView 交给 ButterKnife 保存，并绑定返回按钮的点击事件。
 */
public class AftermarketSearchActivity_ViewBinding extends NewLoadingActivity_ViewBinding {
  /**
   * 记录当前 ViewBinding 绑定到的 AftermarketSearchActivity；必须 unbind() 清空。
   */
  private AftermarketSearchActivity target;

  /**
   * Kept only for unbind, because the activity has no field for the back icon.
   */
  private View backView;

  /**
   * 按控件 ID 把视图绑定到 Activity 字段。
   */
  public AftermarketSearchActivity_ViewBinding(AftermarketSearchActivity target, View source) {
    super(target, source);

    this.target = target;

    // Both lookups throw if the layout lacks the ID or the view has another type.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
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
    AftermarketSearchActivity target = this.target;
    // A repeated unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mRecycler = null;

    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
