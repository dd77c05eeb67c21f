/*
 * Shows the user's card tags in a three-column grid, lets the user toggle them, and saves the
 * picked set. loadData fetches the tags for the session's user and dealer into the adapter, and
 * taps on items go to the adapter's toggleTag. Reset clears every picked flag on the device only.
 * OK sends the picked tag ids as one comma-joined string; on a successful response it posts the
 * picked names on EventBus under index 16 and closes. loadData's callback, the click handlers and
 * the reset all work on the adapter field created in initView.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.adapter.CustomerScreenAdapter3;
import com.talnevia.mobileoffice.bean.CommonResp;
import com.talnevia.mobileoffice.bean.UserCardTagBean;
import com.talnevia.mobileoffice.event.ValueHolder;
import com.talnevia.mobileoffice.http.ApiClient;
import com.talnevia.mobileoffice.http.LoadingSubscriber;
import com.talnevia.mobileoffice.http.ProgressSubscriber;
import com.talnevia.mobileoffice.http.ResultCallback;
import com.talnevia.mobileoffice.ui.base.BaseActivity;
import com.talnevia.mobileoffice.utils.session.UserSession;
import com.talnevia.mobileoffice.utils.click.ThrottleGuard;
import com.talnevia.mobileoffice.utils.UiUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CardTagActivity extends BaseActivity {

    @BindView(R.id.v_back)
    View mVBack;
    @BindView(R.id.recycler_type)
    RecyclerView mRecyclerType;
    @BindView(R.id.tv_reset)
    TextView mTvReset;
    @BindView(R.id.tv_ok)
    TextView mTvOk;

    /**
     * Created in initView. It holds the tag list that loadData fills and that submitTags and
     * resetTags read and change in place.
     */
    private CustomerScreenAdapter3 adapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, CardTagActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // Only a success response with non-null data replaces the adapter's list. A failed
        // response, null data or an onFailure call leaves the grid as it was and shows no message.
        addSubscription(ApiClient.getInstance().getUserCardTag(new
                        ProgressSubscriber<UserCardTagBean>(new ResultCallback<UserCardTagBean>() {
                    @Override
                    public void onSuccess(UserCardTagBean userCardTagBean) {
                        if (userCardTagBean.isSuccess()) {
                            if (userCardTagBean.getData() != null) {
                                List<UserCardTagBean.DataBean> data = userCardTagBean.getData();
                                adapter.setNewData(data);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                }), UserSession.getInstance().getUserId(),
                UserSession.getInstance().getDealerId()));

    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Three columns, so the tags are laid out in rows of three.
        final GridLayoutManager manager = new GridLayoutManager(this, 3);
        mRecyclerType.setLayoutManager(manager);

        adapter = new CustomerScreenAdapter3();
        mRecyclerType.setAdapter(adapter);

        adapter.setOnItemClickListener(this::onAdapterItemClick);

    }

    /**
     * Bound as the adapter's item click listener. The adapter parameter shadows the field, so the
     * field is reached through this.
     */
    private void onAdapterItemClick(BaseQuickAdapter adapter, View view, int position) {
        this.adapter.toggleTag(position);
    }


    /**
     * Finishes on the first touch event the back view receives, whatever its action. Returning
     * false means the event is not consumed.
     */
    @OnTouch(R.id.v_back)
    boolean onTouch(View v, MotionEvent event) {
        finish();
        return false;
    }

    @OnClick({R.id.tv_reset, R.id.tv_ok})
    void onClick(View view) {
        // Returns early when ThrottleGuard reports a repeated call for this view id. This check
        // comes on top of the debouncing listener set in the binding class.
        if (ThrottleGuard.isRepeatedCall(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_reset:
                resetTags();
                break;
            case R.id.tv_ok:
                submitTags();
                break;
            default:
                break;
        }
    }

    /**
     * Builds both strings from the picked flags as they stand when OK is tapped. Each picked value
     * is followed by a comma, so picked ids 3 and 7 give "3,7,", and no picked tags give an empty
     * string. Both loops walk the same list, so ids and names come out in the same order.
     */
    private void submitTags() {
        List<UserCardTagBean.DataBean> data = adapter.getData();
        StringBuilder sb = new StringBuilder();
        StringBuilder names = new StringBuilder();
        for (UserCardTagBean.DataBean dataBean : data) {
            if (dataBean.isPicked()) {
                sb.append(dataBean.getTagId()).append(",");
            }
        }
        for (UserCardTagBean.DataBean dataBean : data) {
            if (dataBean.isPicked()) {
                names.append(dataBean.getTagName()).append(",");
            }
        }

        addSubscription(ApiClient.getInstance().updateUserCard(new LoadingSubscriber<>(new ResultCallback<CommonResp>() {
                    @Override
                    public void onSuccess(CommonResp commonResp) {
                        // The screen publishes the names and closes only on success. The server
                        // message is toasted in both cases, after finish when it succeeded.
                        if (commonResp.isSuccess()) {
                            EventBus.getDefault().post(new ValueHolder<>(16, names.toString()));
                            finish();
                        }
                        UiUtils.showShortToast(commonResp.getMessage());
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                }, this), UserSession.getInstance().getUserId(), UserSession.getInstance().getDealerId(),
                sb.toString()));

    }

    /**
     * Clears the picked flag on every item in the adapter's own list, then redraws the whole grid.
     * Nothing reaches the server until OK is tapped.
     */
    private void resetTags() {
        List<UserCardTagBean.DataBean> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setPicked(false);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns true to opt this screen into the base class's EventBus handling.
     */
    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_card_tag;
    }
}
