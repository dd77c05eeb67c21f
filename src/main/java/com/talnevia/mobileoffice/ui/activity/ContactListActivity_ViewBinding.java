package com.talnevia.mobileoffice.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseActivity_ViewBinding;

/**
 * Binds the seven view fields of ContactListActivity by looking each id up in the source view as a
 * required view of the given type, after the parent binder has run. unbind nulls the same fields
 * and then hands over to the parent.
 */
public class ContactListActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ContactListActivity activity;

    public ContactListActivity_ViewBinding(ContactListActivity activity, View source) {
        super(activity, source);

        this.activity = activity;

        activity.mToolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
        activity.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
        activity.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
        activity.mRecyclerPerson = Utils.findRequiredViewAsType(source, R.id.recycler_person, "field 'mRecyclerPerson'", RecyclerView.class);
        activity.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);
        activity.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
        activity.mEmpty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmpty'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        ContactListActivity target = this.activity;
        // The first unbind clears activity, so any later call fails fast here instead of nulling
        // the fields twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared before the fields so a repeated unbind hits the check above.
        this.activity = null;

        target.mToolbarText = null;
        target.mEtSearch = null;
        target.mRecycler = null;
        target.mRecyclerPerson = null;
        target.mTvCompanyName = null;
        target.mTvEmpty = null;
        target.mEmpty = null;

        super.unbind();
    }
}
