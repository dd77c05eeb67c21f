/*
 * Binds NewContactActivity's view fields to views found in a source view through Butter Knife's
 * lookup helpers, after the base binding has run, and later clears them. The constructor fills
 * each field. unbind nulls those fields and then defers to the base unbind, so it may be called
 * only once per binding.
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

public class NewContactActivity_ViewBinding extends BaseActivity_ViewBinding {
    private NewContactActivity target;

    public NewContactActivity_ViewBinding(NewContactActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the given class. The
        // quoted string names the field in that error.
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
        target.mRecyclerPerson = Utils.findRequiredViewAsType(source, R.id.recycler_person, "field 'mRecyclerPerson'", RecyclerView.class);
        target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);
        target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
        target.mEmpty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmpty'", ConstraintLayout.class);
        target.mToolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
    }

    @Override
    public void unbind() {
        NewContactActivity target = this.target;
        // A second unbind finds target already null and fails here instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtSearch = null;
        target.mRecycler = null;
        target.mRecyclerPerson = null;
        target.mTvCompanyName = null;
        target.mTvEmpty = null;
        target.mEmpty = null;
        target.mToolbarText = null;

        // Base bindings are released last, the reverse of the constructor, where super ran first.
        super.unbind();
    }
}
