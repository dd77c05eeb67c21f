/*
 * Shows one notice. start() stores the notice id in the intent, handleIntent reads it back into
 * noticeId, and loadData fetches the detail with that id plus the session's dealer and user ids.
 * The reply fills the title, sender, recipients, time and content views. handleIntent has to run
 * before loadData, or the request goes out without an id.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.event.ValueHolder;
import com.talnevia.mobileoffice.bean.NoticeDetailBean;
import com.talnevia.mobileoffice.http.ApiClient;
import com.talnevia.mobileoffice.http.LoadingSubscriber;
import com.talnevia.mobileoffice.http.ResultCallback;
import com.talnevia.mobileoffice.ui.base.BaseActivity;
import com.talnevia.mobileoffice.utils.session.UserSession;

import org.greenrobot.eventbus.EventBus;

public class NoticeDetailActivity extends BaseActivity {
    @BindView(R.id.toolbar_text)
    TextView mToolbarText;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_from)
    TextView mTvFrom;
    @BindView(R.id.tv_to)
    TextView mTvTo;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_content)
    TextView mTvContent;

    /**
     * start and handleIntent must use this same key for the id to round-trip.
     */
    private static final String KEY_NOTICE_ID = "param1";

    private String noticeId;

    public static void start(Context context, String noticeId) {
        Intent intent = new Intent(context, NoticeDetailActivity.class);
        intent.putExtra(KEY_NOTICE_ID, noticeId);
        context.startActivity(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        // getStringExtra returns null when the activity was started without the extra.
        noticeId = intent.getStringExtra(KEY_NOTICE_ID);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice_detail;
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        addSubscription(ApiClient.getInstance().getNoticeDetail(new LoadingSubscriber(new ResultCallback<NoticeDetailBean>() {
            @Override
            public void onSuccess(NoticeDetailBean noticeDetailBean) {
                // The index-7 event is posted on every successful reply, even when getData() is
                // null.
                EventBus.getDefault().post(new ValueHolder<>(7));
                if (noticeDetailBean.getData() != null) {
                    mTvTitle.setText(noticeDetailBean.getData().getTitle());
                    mTvFrom.setText(noticeDetailBean.getData().getName());
                    // Department names arrive comma-separated and are shown with bars, so
                    // "Sales,Finance" becomes "Sales | Finance".
                    mTvTo.setText(noticeDetailBean.getData().getDepartmentNames().replace(",", " | "));
                    mTvTime.setText(noticeDetailBean.getData().getCreate_date());
                    mTvContent.setText(noticeDetailBean.getData().getContent());
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        } , this), noticeId, UserSession.getInstance().getDealerId(), UserSession.getInstance().getUserId()));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mToolbarText.setText("公告详情");
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }
}
