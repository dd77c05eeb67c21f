/*
 * Screen built from the new contact person layout, with back navigation turned on. Its view setup
 * and data loading hooks do nothing.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.os.Bundle;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseActivity;

public class NewContactPersonActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_contact_person;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }
}
