package com.talnevia.mobileoffice.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseActivity_ViewBinding;

/**
 * Binds the ten view fields of ContactPersonActivity by looking up required views of the given
 * types. It routes clicks on the phone icon and the chat button to the activity's onClick through
 * ButterKnife's debouncing listener, which sits in front of the activity's own throttle. unbind
 * clears the fields, detaches both listeners and then calls the parent; a second unbind throws.
 */
public class ContactPersonActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ContactPersonActivity activity;

    /**
     * callPhoneView and chatView are kept only so unbind can remove their listeners; they hold the
     * same views as mIvPhone and mBtChat.
     */
    private View callPhoneView;
    private View chatView;

    public ContactPersonActivity_ViewBinding(ContactPersonActivity activity, View source) {
        super(activity, source);

        this.activity = activity;

        activity.mToolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
        activity.mTvSurName = Utils.findRequiredViewAsType(source, R.id.tv_surname, "field 'mTvSurName'", TextView.class);
        activity.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        activity.mTvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'mTvPosition'", TextView.class);
        activity.mTvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'mTvPhoneNum'", TextView.class);
        View view;
        // The view is looked up once, then cast for the field and reused for the listener, so the
        // field and the click target are the same object.
        view = Utils.findRequiredView(source, R.id.iv_phone, "field 'mIvPhone' and method 'onClick'");
        activity.mIvPhone = Utils.castView(view, R.id.iv_phone, "field 'mIvPhone'", ImageView.class);
        callPhoneView = view;
        // Both listeners forward to the one onClick, which tells the two apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_chat, "field 'mBtChat' and method 'onClick'");
        activity.mBtChat = Utils.castView(view, R.id.bt_chat, "field 'mBtChat'", Button.class);
        chatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        activity.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);
        activity.mTvDepart = Utils.findRequiredViewAsType(source, R.id.tv_depart, "field 'mTvDepart'", TextView.class);
        activity.mTvPosition1 = Utils.findRequiredViewAsType(source, R.id.tv_position1, "field 'mTvPosition1'", TextView.class);
    }

    @Override
    public void unbind() {
        ContactPersonActivity target = this.activity;
        // The first unbind clears activity, so any later call fails here instead of detaching
        // listeners from views that are already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.activity = null;

        target.mToolbarText = null;
        target.mTvSurName = null;
        target.mTvName = null;
        target.mTvPosition = null;
        target.mTvPhoneNum = null;
        target.mIvPhone = null;
        target.mBtChat = null;
        target.mTvCompanyName = null;
        target.mTvDepart = null;
        target.mTvPosition1 = null;

        // Listeners are removed before the references are dropped, so a late click cannot reach an
        // activity whose fields are already null.
        callPhoneView.setOnClickListener(null);
        callPhoneView = null;

        chatView.setOnClickListener(null);
        chatView = null;

        super.unbind();
    }
}
