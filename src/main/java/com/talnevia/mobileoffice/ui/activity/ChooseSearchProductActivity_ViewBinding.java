/*
 * Looks up the back button, search field and list of ChooseSearchProductActivity in source and
 * assigns them to its fields. unbind clears them and then the base binding's part. No click
 * listener is set here, because the activity attaches its own.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.NewLoadingActivity_ViewBinding;

public class ChooseSearchProductActivity_ViewBinding extends NewLoadingActivity_ViewBinding {
    /**
     * Nulled by unbind, so a second unbind throws.
     */
    private ChooseSearchProductActivity target;

    public ChooseSearchProductActivity_ViewBinding(ChooseSearchProductActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ChooseSearchProductActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are cleared, so the guard above catches repeat calls.
        this.target = null;

        target.mIvBack = null;
        target.mEtSearch = null;
        target.mRecycler = null;

        super.unbind();
    }
}
