/*
 * Lists the user's notification messages in a RecyclerView with an empty-state view. initView
 * attaches the adapter and sets the empty view. loadData then requests the messages for the
 * session's user id. A successful response with data replaces the adapter's list and posts a
 * ValueHolder with index 7 on EventBus. bindMessage fills each row with the date, the message text
 * and a dot.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.MsgListBean;
import com.talnevia.mobileoffice.event.ValueHolder;
import com.talnevia.mobileoffice.http.ApiClient;
import com.talnevia.mobileoffice.http.ProgressSubscriber;
import com.talnevia.mobileoffice.http.ResultCallback;
import com.talnevia.mobileoffice.ui.base.BaseActivity;
import com.talnevia.mobileoffice.utils.session.UserSession;

import org.greenrobot.eventbus.EventBus;

/**
 * 会议通知
 */
public class MeetMessageListActivity extends BaseActivity {
    @BindView(R.id.toolbar_text)
    TextView mToolbarText;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;

    /**
     * Created along with the activity, so the adapter exists before initView attaches it. Each row
     * is filled by bindMessage.
     */
    private BaseQuickAdapter<MsgListBean.DataBean, BaseViewHolder> messageAdapter = new BaseQuickAdapter<MsgListBean.DataBean, BaseViewHolder>(R.layout.item_message) {
        @Override
        protected void convert(BaseViewHolder helper, MsgListBean.DataBean item) {
            bindMessage(helper, item);
        }
    };

    public static void start(Context context) {
        context.startActivity(new Intent(context, MeetMessageListActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_list;
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // The request is registered through addSubscription, with a ProgressSubscriber wrapping
        // the callback and the user id taken from UserSession.
        addSubscription(ApiClient.getInstance().showMessageList(new ProgressSubscriber<>(new ResultCallback<MsgListBean>() {
            @Override
            public void onSuccess(MsgListBean responseBean) {
                // Only a successful response with non-null data posts index 7 and replaces the
                // list. Other responses and failures leave the list as it was.
                if (responseBean.isSuccess() && responseBean.getData() != null) {
                    EventBus.getDefault().post(new ValueHolder(7));
                    messageAdapter.setNewData(responseBean.getData());
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        }), UserSession.getInstance().getUserId()));
    }

    protected void bindMessage(BaseViewHolder holder, MsgListBean.DataBean item) {
        holder.setText(R.id.tv_date, item.getCreateTime())
                .setText(R.id.tv_content, item.getMsg().replace("\\n", "\n"));
        // The dot is visible only when getIsRead() returns 1. Any other value hides it.
        holder.getView(R.id.v_dot).setVisibility(item.getIsRead() == 1 ?
                View.VISIBLE : View.GONE);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mToolbarText.setText("消息通知");
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(messageAdapter);

        // The empty view shows while the adapter has no items. setHeaderAndEmpty(true) lets header
        // views display together with it.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty, null, false);
        messageAdapter.setEmptyView(emptyView);
        messageAdapter.setHeaderAndEmpty(true);
    }

}
