/*
 * Pages through a list of photo strings passed in the intent, opening at a chosen index. start
 * stores the list and the position, and handleIntent reads them back. initView hands the list to
 * PreviewPagerAdapter and jumps to the position. The back button closes the screen, and nothing is
 * loaded over the network.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.adapter.PreviewPagerAdapter;
import com.talnevia.mobileoffice.ui.base.BaseActivity;
import com.talnevia.mobileoffice.utils.click.ThrottleGuard;

import java.util.ArrayList;

public class PhotoPreviewActivity extends BaseActivity {
    @BindView(R.id.pager)
    ViewPager mPager;

    private int position;
    private ArrayList photoList;
    private PreviewPagerAdapter pagerAdapter;

    //在别的类中调用PhotoPreviewActivity.start(this, photoList, index);就能启动这个activity
    public static void start(Context context, ArrayList<String> photoList, int currentPosition) {
        Intent intent = new Intent(context, PhotoPreviewActivity.class);
        intent.putStringArrayListExtra("param1", photoList);
        intent.putExtra("param2", currentPosition);
        context.startActivity(intent);
    }

    //处理上个activity传来的参数,key值为param1，param2
    @Override
    protected void handleIntent(Intent intent) {
        photoList = intent.getStringArrayListExtra("param1");
        // A missing position defaults to the first page, 0.
        position = intent.getIntExtra("param2", 0);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        pagerAdapter = new PreviewPagerAdapter(this, photoList);
        mPager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();
        // Called after setAdapter because ViewPager needs the adapter's page count. An index past
        // the end, such as 9 with 3 photos, lands on the last page.
        mPager.setCurrentItem(position);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_preview;
    }

    //防止重复点击事件方法
    @OnClick({R.id.button_back})
    public void onClick(View view) {
        // Taps that ThrottleGuard reports as repeats for this view id return early, so finish() is
        // not reached twice from one burst.
        if (ThrottleGuard.isRepeatedCall(view.getId())) return;
        if (view.getId() == R.id.button_back) {
            finish();
        }
    }

    /**
     * Left empty because every value this screen needs arrives through the intent.
     */
    @Override
    protected void loadData(Bundle savedInstanceState) {

    }
}
