/*
 * Lists the current user's room reservations and opens the detail screen for a tapped row.
 * initView sets up the RecyclerView with a MeetingListAdapter, a divider and an empty view.
 * loadData asks getRoomRevisions for the UserSession user id and replaces the adapter's data. With
 * the event bus enabled, a ValueHolder with index 9 (posted by the detail screen after a cancel)
 * makes loadData run again, so the list reflects the change.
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
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.adapter.MeetingListAdapter;
import com.talnevia.mobileoffice.adapter.itemdoctarion.MyDivider;
import com.talnevia.mobileoffice.bean.RoomRevisionListBean;
import com.talnevia.mobileoffice.event.ValueHolder;
import com.talnevia.mobileoffice.http.ApiClient;
import com.talnevia.mobileoffice.http.ProgressSubscriber;
import com.talnevia.mobileoffice.http.ResultCallback;
import com.talnevia.mobileoffice.ui.base.BaseActivity;
import com.talnevia.mobileoffice.utils.click.ThrottleGuard;
import com.talnevia.mobileoffice.utils.session.UserSession;

public class RoomAppointmentListActivity extends BaseActivity {

    @BindView(R.id.toolbar_text)
    TextView mToolbarText;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    /**
     * Created in initView. The loadData callback writes into it, so it must exist before a
     * response arrives.
     */
    private MeetingListAdapter adapter;

    public static void start(Context context) {
        Intent starter = new Intent(context, RoomAppointmentListActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_room_appointment_list;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        addSubscription(ApiClient.getInstance()
                .getRoomRevisions(new ProgressSubscriber(new ResultCallback<RoomRevisionListBean>() {
                    @Override
                    public void onSuccess(RoomRevisionListBean resp) {
                        // setNewData replaces the whole list. A failed or data-less response
                        // leaves the current rows, or the empty view, in place.
                        if (resp.isSuccess() && resp.getData() != null) {
                            adapter.setNewData(resp.getData());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                }), UserSession.getInstance().getUserId()));
    }

    @Override
    protected boolean isBackEnabled() {
        // Besides returning the base value, this sets the white back icon and routes the toolbar
        // arrow to onBackClick.
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(this::onBackClick);
        return super.isBackEnabled();
    }

    /**
     * The toolbar arrow hides the keyboard and just finishes, unlike the hardware back key handled
     * in onBackPressed.
     */
    private void onBackClick(View v) {
        hideKeyboard();
        finish();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mToolbarText.setText("预约记录");
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.addItemDecoration(new MyDivider(this, 0));
        adapter = new MeetingListAdapter();
        mRecycler.setAdapter(adapter);
        // The empty view is inflated with no parent so the adapter can attach it.
        // setHeaderAndEmpty(true) lets headers show together with the empty view.
        View empty = LayoutInflater.from(this).inflate(R.layout.layout_empty, null, false);
        adapter.setEmptyView(empty);
        adapter.setHeaderAndEmpty(true);
        adapter.setOnItemClickListener(this::onItemClick);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (ThrottleGuard.isRepeatedCall(view.getId())) return;
        // The cast relies on the adapter holding the DataBean items from getRoomRevisions. The
        // item's id is passed as the appointment id, followed by the room id, in the order the
        // detail screen's start expects.
        RoomRevisionListBean.DataBean item = (RoomRevisionListBean.DataBean) adapter.getItem(position);
        RoomAppointmentDetailActivity.start(this, item.getId(), item.getRoomId());
    }

    @Override
    protected void handleEvent(ValueHolder event) {
        if (event.getIndex() == 9) {
            // The bundle is null because loadData does not read it.
            loadData(null);
        }
    }

    @Override
    public void onBackPressed() {
        // Back opens ConferenceRoomListActivity and closes this list, instead of returning
        // to whichever screen opened it.
        ConferenceRoomListActivity.start(this);
        finish();
    }
}
