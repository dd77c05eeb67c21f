/*
 * Fills the person chooser's seven annotated view fields from the inflated layout and clears them
 * again on unbind. No click listeners are set here, because the activity wires its search box and
 * lists itself in initView. initView dereferences these fields straight away, so they must be
 * bound before it runs.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseActivity_ViewBinding;

public class PersonChooseActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PersonChooseActivity target;

    public PersonChooseActivity_ViewBinding(PersonChooseActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and the quoted
        // field name goes into the error message.
        target.mToolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
        target.mRecyclerPerson = Utils.findRequiredViewAsType(source, R.id.recycler_person, "field 'mRecyclerPerson'", RecyclerView.class);
        target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);
        target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
        target.mEmpty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmpty'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        PersonChooseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a repeated unbind throw the exception above instead of
        // clearing the fields twice.
        this.target = null;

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
