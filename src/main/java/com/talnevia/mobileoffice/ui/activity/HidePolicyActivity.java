/*
 * Shows a static screen from activity_hide_policy, with the toolbar title taken from the
 * hide_policy string resource. start launches it with no extras, nothing is loaded, and back
 * navigation is enabled.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseActivity;

public class HidePolicyActivity extends BaseActivity {
    @BindView(R.id.toolbar_text)
    TextView mToolbarText;

    public static void start(Context context) {
        Intent intent = new Intent(context, HidePolicyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mToolbarText.setText(getResources().getString(R.string.hide_policy));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hide_policy;
    }

    /**
     * Nothing is fetched, so the screen shows only what the layout itself contains.
     */
    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }
}
