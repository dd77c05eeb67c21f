/*
 * Shows a web page inside an AgentWeb view under a toolbar title. start puts the title and URL
 * into the "param1" and "param2" extras, and handleIntent reads them back into fields. initView
 * then uses both fields, so it depends on handleIntent having run first. The toolbar's back arrow
 * hides the keyboard and closes the screen.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.just.agentweb.AgentWeb;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseActivity;
import com.talnevia.mobileoffice.widget.MyAgentWebview;

public class StatisticsWebActivity extends BaseActivity {

    @BindView(R.id.toolbar_text)
    TextView mToolbarText;
    @BindView(R.id.fl_container)
    FrameLayout mFlContainer;

    /**
     * Both title and url stay null if the launching intent lacks the extras.
     */
    private String title;
    private String url;
    private AgentWeb agentWeb;

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, StatisticsWebActivity.class);
        intent.putExtra("param1", title);
        intent.putExtra("param2", url);
        context.startActivity(intent);
    }

    /**
     * Besides reporting the flag, this installs the white back icon and a navigation listener that
     * overrides the default, then leaves the returned value to the base class.
     */
    @Override
    protected boolean isBackEnabled() {
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(this::onBackClick);
        return super.isBackEnabled();
    }

    /**
     * Hides the soft keyboard first so it does not stay on screen after the page closes.
     */
    private void onBackClick(View v) {
        hideKeyboard();
        finish();
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        title = intent.getStringExtra("param1");
        url = intent.getStringExtra("param2");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_statistics_web;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mToolbarText.setText(title);
        // The web view fills the container at full width and height, shows the default progress
        // bar in the accent colour, uses MyAgentWebview, shows webview_error_view when the main
        // frame fails to load, and then starts loading url.
        agentWeb =
                AgentWeb.with(this)
                        .setAgentWebParent(mFlContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                        .useDefaultIndicator()
                        .setIndicatorColor(getResources().getColor(R.color.colorAccent))
                        .setWebView(new MyAgentWebview(this))
                        .setMainFrameErrorView(R.layout.webview_error_view, -1)
                        .createAgentWeb()
                        .ready()
                        .go(url);

        // Clears AgentWeb's cached web data each time the view is created.
        agentWeb.clearWebCache();
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

}
