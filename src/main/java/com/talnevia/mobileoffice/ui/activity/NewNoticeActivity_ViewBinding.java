/*
 * Binds the four views of the notice form into NewNoticeActivity's fields and clears them again on
 * unbind. It wires no click listeners, because the activity registers its own in initView.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseActivity_ViewBinding;

public class NewNoticeActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set to null by unbind; a null value means the bindings were already cleared.
     */
    private NewNoticeActivity activity;

    
    public NewNoticeActivity_ViewBinding(NewNoticeActivity activity, View view) {
        super(activity, view);
        this.activity = activity;

        activity.mTvRelease = Utils.findRequiredViewAsType(view, R.id.tv_release, "field 'mTvRelease'", TextView.class);
        activity.mEtTitle = Utils.findRequiredViewAsType(view, R.id.et_title, "field 'mEtTitle'", EditText.class);
        activity.mTvArea = Utils.findRequiredViewAsType(view, R.id.tv_area, "field 'mTvArea'", TextView.class);
        activity.mEtContent = Utils.findRequiredViewAsType(view, R.id.et_content, "field 'mEtContent'", EditText.class);
    }

    @Override
    public void unbind() {
        NewNoticeActivity activity = this.activity;
        // Guards against a second unbind, which would otherwise clear fields on an activity that
        // was already released.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        activity.mTvRelease = null;
        activity.mEtTitle = null;
        activity.mTvArea = null;
        activity.mEtContent = null;

        super.unbind();
    }
}
