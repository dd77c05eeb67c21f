/*
 * Shows the signed-in user's message board conversations in a pull-to-refresh list and lets the
 * user open or delete one. loadData fetches the list for the UserSession user id and replaces the
 * adapter data, and a swipe refresh simply calls loadData again. A tap opens
 * MessageBoardDetailActivity for that entry's display user and clears its unread count locally. A
 * long press shows a dialog whose view, when tapped, deletes the entry on the server and then
 * removes it from the adapter by message id. The adapter field is created in initView and shared
 * by all these paths.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.adapter.MessageBoardAdapter;
import com.talnevia.mobileoffice.adapter.itemdoctarion.MyDivider;
import com.talnevia.mobileoffice.bean.CommonResp;
import com.talnevia.mobileoffice.bean.MessageBoardBean;
import com.talnevia.mobileoffice.http.ApiClient;
import com.talnevia.mobileoffice.http.LoadingSubscriber;
import com.talnevia.mobileoffice.http.ProgressSubscriber;
import com.talnevia.mobileoffice.http.ResultCallback;
import com.talnevia.mobileoffice.ui.base.BaseActivity;
import com.talnevia.mobileoffice.utils.UiUtils;
import com.talnevia.mobileoffice.utils.click.ThrottleGuard;
import com.talnevia.mobileoffice.utils.session.UserSession;

import java.util.List;

/**
 * 留言
 */
public class MessageBoardActivity extends BaseActivity {

    @BindView(R.id.toolbar_text)
    TextView mToolbarText;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;

    /**
     * Created in initView. loadData's success callback and the click, delete and lookup paths all
     * read it, so it must exist before any response arrives.
     */
    private MessageBoardAdapter adapter;

    /**
     * Opens the board with no extras, because the list depends only on the session user id.
     */
    public static void start(Context context){
        Intent intent=new Intent(context,MessageBoardActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_board;
    }

    /**
     * Besides returning the base class result, this installs the white back icon and routes its
     * tap to onBackClick, so the keyboard is hidden before the activity finishes.
     */
    @Override
    protected boolean isBackEnabled() {
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(this::onBackClick);
        return super.isBackEnabled();
    }

    private void onBackClick(View view) {
        hideKeyboard();
        finish();
    }


    @Override
    protected void loadData(Bundle savedInstanceState) {

        // A null data list leaves the current rows in place; otherwise the whole list is replaced,
        // so an empty list clears the rows. Failures are ignored.
        addSubscription(ApiClient.getInstance().getMessageBoard(new ProgressSubscriber(new ResultCallback<MessageBoardBean>() {
            @Override
            public void onSuccess(MessageBoardBean bean) {
                if(bean.getData()!=null){
                    List<MessageBoardBean.DataBean> data=bean.getData();
                    adapter.setNewData(data);
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        },mSwipe), UserSession.getInstance().getUserId()));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        mToolbarText.setText("留言");
        mSwipe.setOnRefreshListener(this::refresh);
        mRecycler.setLayoutManager(new LinearLayoutManager(MessageBoardActivity.this));
        mRecycler.addItemDecoration(new MyDivider(this,14));
        adapter=new MessageBoardAdapter();
        // Inflated without a parent and handed to the adapter to show when the list has no rows.
        View empty= LayoutInflater.from(this).inflate(R.layout.layout_empty,null,false);
        adapter.setEmptyView(empty);
        mRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);
        // Returning true consumes the long press, so it does not also count as a plain item click.
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                showLongClickDialog(adapter,view,position);
                return true;
            }
        });

    }

    /**
     * Pull-to-refresh reuses loadData with no saved state.
     */
    private void refresh(){
        loadData(null);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position){
        // The listener was set on this.adapter, so the parameter and the field are the same
        // adapter. The unread reset is local only, and notifyDataSetChanged redraws the row.
        MessageBoardBean.DataBean board=this.adapter.getData().get(position);
        MessageBoardDetailActivity.start(this,board.getDisplayUserName(),String.valueOf(board.getDisplayUserId()));
        board.setUnReadCount(0); // 跳转到具体留言页面之后，将未读置为已读
        this.adapter.notifyDataSetChanged();
    }

    private void showLongClickDialog(BaseQuickAdapter adapter, View view , int position) {

        MaterialDialog dialog=new MaterialDialog.Builder(this)
                .customView(R.layout.layout_simple_text,false)
                .cancelable(true)
                .show();

        // The whole custom view acts as the delete confirmation. Tapping anywhere on it deletes
        // the entry at the position captured when the long press happened.
        dialog.getCustomView().setOnClickListener(view1 -> onDeleteConfirmed(dialog, position, view1));
    }

    private void onDeleteConfirmed(MaterialDialog dialog, int position, View v) {

        // Drops a tap that ThrottleGuard reports as repeated for this view id, so one confirmation
        // sends one delete request.
        if (ThrottleGuard.isRepeatedCall(v.getId())) {
            return;
        }

        dialog.dismiss();
        deleteMessage(position);

    }

    private void deleteMessage(int position) {

        // The entry object is captured now. Its position may change before the response arrives,
        // so the later removal looks it up again by message id.
        MessageBoardBean.DataBean board=adapter.getData().get(position);

        addSubscription(ApiClient.getInstance().deleteMessage(new LoadingSubscriber(new ResultCallback<CommonResp>() {
            @Override
            public void onSuccess(CommonResp bean) {
                // Removes the entry only on a successful result and only if it is still listed.
                // For example, if a refresh meanwhile replaced the data without it, the index is
                // -1 and nothing is removed. The server's message is toasted either way.
                if(bean.isSuccess()){
                    int index=indexOfMessage(board.getMsgId());
                    if(index>=0){
                        adapter.remove(index);
                    }
                }
                UiUtils.showShortToast(bean.getMessage());
            }

            @Override
            public void onFailure(Throwable e) {

            }
        },MessageBoardActivity.this),UserSession.getInstance().getUserId(),board.getMsgId()));
    }

    /**
     * Linear search by message id. Both sides go through String.valueOf, so a numeric id 42
     * matches a string "42", and a null id matches an entry whose id is null. Returns -1 when
     * nothing matches.
     */
    private int indexOfMessage(Object msgId) {
        List<MessageBoardBean.DataBean> data=adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (String.valueOf(data.get(i).getMsgId()).equals(String.valueOf(msgId))) {
                return i;
            }
        }
        return -1;
    }

}
