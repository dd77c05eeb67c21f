/*
 * Binds the toolbar title and the message RecyclerView to MeetMessageListActivity's fields. No
 * listeners are attached. unbind clears both fields once and then calls the base binding.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseActivity_ViewBinding;

public class MeetMessageListActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MeetMessageListActivity target;

    public MeetMessageListActivity_ViewBinding(MeetMessageListActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mToolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Clearing the target first makes a second unbind throw. The two fields are nulled next,
        // and the base binding clears its own bindings after them.
        MeetMessageListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mToolbarText = null;
        target.mRecycler = null;

        super.unbind();
    }
}
