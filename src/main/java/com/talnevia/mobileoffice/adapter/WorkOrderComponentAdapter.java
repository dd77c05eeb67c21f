/*
 * Binds one component of a work order into item_work_order_list_item: the name, "x" plus the
 * count, a code-plus-specification line and the type name in its own view. Any of name, code,
 * specification or typeName that is empty or the literal text "null" shows as "--". The four
 * String fields are scratch values rewritten on every bind, so only the last bound row's text
 * remains in them.
 */
package com.talnevia.mobileoffice.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.WorkOrderListResponseBean;

public class WorkOrderComponentAdapter extends BaseQuickAdapter<WorkOrderListResponseBean.DataBean.PageDataBean.ComponentListBean,BaseViewHolder> {

    private String typeName;
    private String name;
    private String code;
    private String specification;

    public WorkOrderComponentAdapter() {
        super(R.layout.item_work_order_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkOrderListResponseBean.DataBean.PageDataBean.ComponentListBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, WorkOrderListResponseBean.DataBean.PageDataBean.ComponentListBean item) {
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvMsg = holder.getView(R.id.tv_msg);
        TextView tvNum = holder.getView(R.id.tv_num);
        TextView tvTypeName = holder.getView(R.id.tv_type_name);

        if (TextUtils.equals(item.getName(),"null") || TextUtils.isEmpty(item.getName())) {
            name = "--";
        }else {
            name = item.getName();
        }
        tvName.setText(name);
        tvNum.setText("x" + item.getCount());

        // The code is always followed by the R.string.line text, even as "--", so a missing code
        // with specification "S" reads "--" + line + "S".
        if (TextUtils.equals(item.getCode(), "null") || TextUtils.isEmpty(item.getCode())) {
            code = "--"+ mContext.getString(R.string.line);
        }else {
            code = item.getCode() + mContext.getString(R.string.line);
        }

        if (TextUtils.equals(item.getSpecification(), "null") || TextUtils.isEmpty(item.getSpecification())) {
            specification = "--";
        }else {
            specification = item.getSpecification();
        }

        // Unlike AddComponentAdapter, the type name goes to its own view with no line text after
        // it.
        if (TextUtils.equals(item.getTypeName(), "null") || TextUtils.isEmpty(item.getTypeName())) {
            typeName = "--";
        }else {
            typeName = item.getTypeName();
        }

        tvMsg.setText(code + specification);
        tvTypeName.setText(typeName);
    }

}
