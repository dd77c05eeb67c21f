/*
 * Shows the department contact layout and nothing more: no views are set up and no data is loaded.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.os.Bundle;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseActivity;

public class ContactDepartmentActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_department;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

    }
}
