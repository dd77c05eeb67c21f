/*
 * Shows the personal attendance statistics: it sets the toolbar title and places a
 * PersonalAttendanceFragment in fl_container. loadData does nothing here.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseActivity;
import com.talnevia.mobileoffice.ui.fragment.PersonalAttendanceFragment;

/**
 * @ClassName: AttendancePersonalStaticsActivity
 * @Description: 考勤统计(个人)
 */
public class AttendancePersonalStaticsActivity extends BaseActivity {

    @BindView(R.id.toolbar_text)
    TextView mToolbarText;//toolbar 的名称

    public static void start(Context context) {
        Intent starter = new Intent(context, AttendancePersonalStaticsActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_attendance_personal_statics;
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mToolbarText.setText("考勤统计");
        // Adds the fragment only on a fresh start. After recreation the fragment manager restores
        // the existing fragment, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, new PersonalAttendanceFragment()).commit();
        }
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }
}
