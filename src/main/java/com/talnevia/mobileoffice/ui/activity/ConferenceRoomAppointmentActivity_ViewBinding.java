/*
 * Connects ConferenceRoomAppointmentActivity to its layout. The constructor assigns each view
 * field by id from source, and the lookup fails if a view is missing or has the wrong type. It
 * also routes confirm-button clicks to the activity's onClick and keeps that button so unbind can
 * detach its listener. unbind nulls every field it set, removes the listener and then delegates to
 * the base binding.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseActivity_ViewBinding;

public class ConferenceRoomAppointmentActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Nulled by unbind, so calling it a second time throws "Bindings already cleared." instead of
     * clearing twice.
     */
    private ConferenceRoomAppointmentActivity target;

    /**
     * Held only so that unbind can remove the click listener set in the constructor.
     */
    private View ensureView;

    public ConferenceRoomAppointmentActivity_ViewBinding(ConferenceRoomAppointmentActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mToolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
        target.mTvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'mTvRoomName'", TextView.class);
        target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
        target.mEtTopic = Utils.findRequiredViewAsType(source, R.id.et_topic, "field 'mEtTopic'", EditText.class);
        target.mEtCount = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'mEtCount'", EditText.class);
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
        // The message names the onClick method so that a missing tv_ensure view is reported
        // against it.
        view = Utils.findRequiredView(source, R.id.tv_ensure, "method 'onClick'");
        ensureView = view;
        // The debouncing drops clicks arriving before the next frame. onClick adds its own
        // ThrottleGuard repeat check on top.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the clicked view through, because onClick branches on its id.
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ConferenceRoomAppointmentActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are cleared, so the guard above reliably catches repeat calls.
        this.target = null;

        target.mToolbarText = null;
        target.mTvRoomName = null;
        target.mTvDesc = null;
        target.mRecycler = null;
        target.mEtTopic = null;
        target.mEtCount = null;
        target.mEtName = null;
        target.mEtPhone = null;

        // Removing the listener stops later clicks from reaching an activity whose fields are
        // already null.
        ensureView.setOnClickListener(null);
        ensureView = null;

        super.unbind();
    }
}
