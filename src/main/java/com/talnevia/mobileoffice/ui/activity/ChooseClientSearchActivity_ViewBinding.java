/*
 * Connects ChooseClientSearchActivity to its layout. The constructor looks up the search field,
 * the list and the back button in source and routes back-button clicks to the activity's onClick.
 * unbind clears those fields, detaches the click listener and then lets the base binding clear its
 * own part.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseActivity_ViewBinding;

public class ChooseClientSearchActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set to null by unbind, so a second unbind call throws instead of running twice.
     */
    private ChooseClientSearchActivity target;

    /**
     * Kept only so that unbind can remove the click listener it set.
     */
    private View backView;

    public ChooseClientSearchActivity_ViewBinding(ChooseClientSearchActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mEtSearchUser = Utils.findRequiredViewAsType(source, R.id.et_search_user, "field 'mEtSearchUser'", EditText.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        backView = view;
        // The debouncing listener drops further clicks until the next frame, so a double tap calls
        // finish once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ChooseClientSearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are cleared, so the null check above catches any repeated
        // call.
        this.target = null;

        target.mEtSearchUser = null;
        target.mRecyclerView = null;

        backView.setOnClickListener(null);
        backView = null;

        super.unbind();
    }
}
