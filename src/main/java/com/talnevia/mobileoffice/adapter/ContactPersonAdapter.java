/*
 * Binds contact person rows: an avatar letter taken from the first character of the name, the
 * position and full name, and a phone icon whose clicks go to the adapter's child click listener.
 */
package com.talnevia.mobileoffice.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.NewContractListBean;
import com.talnevia.mobileoffice.utils.session.UserSession;

public class ContactPersonAdapter extends BaseQuickAdapter<NewContractListBean.DataBean.UserListBean, BaseViewHolder> {

    /**
     * When true, the phone icon is hidden on every row.
     */
    private boolean hidePhone = true;

    public ContactPersonAdapter(boolean hidePhone) {
        super(R.layout.layout_item_contact_person);
        this.hidePhone = hidePhone;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewContractListBean.DataBean.UserListBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, NewContractListBean.DataBean.UserListBean userList){
        // getName must be non-empty, or substring(0, 1) throws.
        holder
                .setText(R.id.tv_surname, userList.getName().substring(0, 1))
                .addOnClickListener(R.id.iv_phone)
                .setText(R.id.tv_position, userList.getPositionName())
                .setText(R.id.tv_name, userList.getName());
        String account = userList.getAccount();
        String phoneNumber = UserSession.getInstance().getPhoneNumber();
        // The icon is also hidden on the row whose account equals the signed-in user's phone
        // number; getAccount must be non-null for equals.
        holder.getView(R.id.iv_phone).setVisibility(account.equals(phoneNumber) || hidePhone ? View.GONE : View.VISIBLE);
    }
}
