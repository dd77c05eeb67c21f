/*
 * Binds the search box, back icon and list of NewOrderChooseProductActivity into its fields and
 * clears them on unbind before the loading-base binding clears its own. It wires no listeners; the
 * activity sets them itself.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.NewLoadingActivity_ViewBinding;

public class NewOrderChooseProductActivity_ViewBinding extends NewLoadingActivity_ViewBinding {
    /**
     * Nulled by unbind; a null value marks the bindings as cleared.
     */
    private NewOrderChooseProductActivity activity;

    
    public NewOrderChooseProductActivity_ViewBinding(NewOrderChooseProductActivity activity, View view) {
        super(activity, view);
        this.activity = activity;

        activity.mIvBack = Utils.findRequiredViewAsType(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        activity.mEtSearch = Utils.findRequiredViewAsType(view, R.id.et_search, "field 'mEtSearch'", EditText.class);
        activity.mRecycler = Utils.findRequiredViewAsType(view, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        NewOrderChooseProductActivity activity = this.activity;
        // A second unbind throws here instead of touching the released activity.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        activity.mIvBack = null;
        activity.mEtSearch = null;
        activity.mRecycler = null;

        super.unbind();
    }
}
