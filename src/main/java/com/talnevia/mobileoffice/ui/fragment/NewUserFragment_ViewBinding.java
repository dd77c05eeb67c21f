/*
 * Binds the profile fragment's eight view fields and seven click targets to its layout, and
 * releases them in unbind. Views that are both a field and a click target, tv_edit and
 * tv_address_book, are found once and cast into the field. Each click target gets a debouncing
 * listener that forwards to the fragment's onClick, and the targets are kept in fields so unbind
 * can detach those listeners.
 */
package com.talnevia.mobileoffice.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseFragment_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class NewUserFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Non-null between construction and the first unbind. unbind uses it to detect a second call.
     */
    private NewUserFragment target;

    /**
     * One field per click target, kept only so unbind can clear its listener.
     */
    private View viewTvEdit;
    private View viewTvAddressBook;

    private View viewIvSetting;

    private View viewLlMessageBoard;
    private View viewConsShare;

    private View viewTvShare;
    private View viewTvSalary;

    /**
     * Runs the superclass binding first, then binds fields and listeners in layout-id order,
     * mixing plain fields with click targets.
     */
    public NewUserFragment_ViewBinding(final NewUserFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        View view;
        // findRequiredView throws when the id is missing. castView then checks that the same view
        // is a TextView before it is stored, so one lookup serves both the field and the listener.
        view = Utils.findRequiredView(source, R.id.tv_edit, "field 'mTvEdit' and method 'onClick'");
        target.mTvEdit = Utils.castView(view, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
        viewTvEdit = view;
        // Every listener calls the same onClick, which switches on the view id to choose the
        // action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mTvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'mTvCompany'", TextView.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
        // mTvMessageCount and mAvatar are looked up as fields only, with no listener attached.
        target.mTvMessageCount = Utils.findRequiredViewAsType(source, R.id.tv_message_count, "field 'mTvMessageCount'", TextView.class);
        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatar'", CircleImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_address_book, "field 'mTvAddressBook' and method 'onClick'");
        target.mTvAddressBook = Utils.castView(view, R.id.tv_address_book, "field 'mTvAddressBook'", TextView.class);
        viewTvAddressBook = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // iv_setting, ll_message_board, cons_share, tv_share and tv_salary are click targets with
        // no matching fragment field.
        view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onClick'");
        viewIvSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_message_board, "method 'onClick'");
        viewLlMessageBoard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.cons_share, "method 'onClick'");
        viewConsShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share, "method 'onClick'");
        viewTvShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_salary, "method 'onClick'");
        viewTvSalary = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        NewUserFragment t = this.target;
        // A second unbind throws here, before any field is touched.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        t.mTvName = null;
        t.mTvPhone = null;
        t.mTvEdit = null;
        t.mTvCompany = null;
        t.mTvAddress = null;
        t.mTvMessageCount = null;
        t.mAvatar = null;
        t.mTvAddressBook = null;

        // Listeners are removed only after the fragment's fields are cleared. Each view reference
        // is nulled right after its listener is detached.
        viewTvEdit.setOnClickListener(null);
        viewTvEdit = null;
        viewTvAddressBook.setOnClickListener(null);
        viewTvAddressBook = null;

        viewIvSetting.setOnClickListener(null);
        viewIvSetting = null;
        viewLlMessageBoard.setOnClickListener(null);
        viewLlMessageBoard = null;
        viewConsShare.setOnClickListener(null);
        viewConsShare = null;
        viewTvShare.setOnClickListener(null);
        viewTvShare = null;
        viewTvSalary.setOnClickListener(null);
        viewTvSalary = null;

        // The superclass unbind runs last, after this class has released everything it bound.
        super.unbind();
    }
}
