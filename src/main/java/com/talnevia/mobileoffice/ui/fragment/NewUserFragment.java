/*
 * Shows the user's profile page with name, phone and avatar from UserSession, plus company and
 * address fetched from the card API. loadData stores selfIntroduction and hasEdited from that
 * response, and share checks both before it opens the share sheet. getShareParam then builds a
 * web-page share from the session values and selfIntroduction. onResume reloads the card data on
 * every resume after the first. EventBus events update the address text or the avatar directly,
 * and onDestroy releases the share helper.
 */
package com.talnevia.mobileoffice.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bilibili.socialize.share.core.SocializeMedia;
import com.bilibili.socialize.share.core.shareparam.BaseShareParam;
import com.bilibili.socialize.share.core.shareparam.ShareImage;
import com.bilibili.socialize.share.core.shareparam.ShareParamWebPage;
import com.bumptech.glide.Glide;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.CardPageBean;
import com.talnevia.mobileoffice.event.ValueHolder;
import com.talnevia.mobileoffice.http.ApiClient;
import com.talnevia.mobileoffice.http.ProgressSubscriber;
import com.talnevia.mobileoffice.http.ResultCallback;
import com.talnevia.mobileoffice.http.ShareUrls;
import com.talnevia.mobileoffice.share.helper.ShareHelper;
import com.talnevia.mobileoffice.ui.activity.EditMyCardActivity;
import com.talnevia.mobileoffice.ui.activity.MessageBoardActivity;
import com.talnevia.mobileoffice.ui.activity.NewContactActivity;
import com.talnevia.mobileoffice.ui.activity.SalaryActivity;
import com.talnevia.mobileoffice.ui.activity.SettingActivity;
import com.talnevia.mobileoffice.ui.activity.UserInfoActivity;
import com.talnevia.mobileoffice.ui.base.BaseFragment;
import com.talnevia.mobileoffice.utils.ImageLoader2;
import com.talnevia.mobileoffice.utils.UiUtils;
import com.talnevia.mobileoffice.utils.click.ThrottleGuard;
import com.talnevia.mobileoffice.utils.session.UserSession;

import de.hdodenhof.circleimageview.CircleImageView;

public class NewUserFragment extends BaseFragment implements ShareHelper.ShareListener {
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_edit)
    TextView mTvEdit;
    @BindView(R.id.tv_company)
    TextView mTvCompany;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_message_count)
    TextView mTvMessageCount;
    @BindView(R.id.iv_avatar)
    CircleImageView mAvatar;
    @BindView(R.id.tv_address_book)
    TextView mTvAddressBook;
    /**
     * Created lazily on the first allowed share and released in onDestroy, so it is null before
     * the first share and after destruction.
     */
    protected ShareHelper shareHelper;
    private String shareTitle = "";
    /**
     * Stays null until a successful card response arrives. Because TextUtils.isEmpty treats null
     * as empty, sharing is blocked until then.
     */
    private String selfIntroduction = null;
    private String avatarUrl = "";
    /**
     * Second condition for sharing, copied from the same card response as selfIntroduction.
     */
    private boolean hasEdited = false;
    //首次onResume时不重新加载
    private boolean skipFirstResume = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_new;
    }


    /**
     * Uses the user id from UserSession and fills only company, address and the two share fields.
     * Name, phone and avatar are set in initView.
     */
    @Override
    protected void loadData(Bundle savedInstanceState) {
        String userId = UserSession.getInstance().getUserId();
        addSubscription(ApiClient.getInstance().getUserCardTags(userId).subscribe(new ProgressSubscriber(new ResultCallback<CardPageBean>() {
            @Override
            public void onSuccess(CardPageBean bean) {
                if (bean.isSuccess() && bean.getData() != null) {
                    String address = bean.getData().getAddress();
                    String dealerName = bean.getData().getDealerName();
                    // An empty or null value from the server is shown as the same "- -"
                    // placeholder that initView sets.
                    mTvAddress.setText(TextUtils.isEmpty(address) ? "- -" : address);
                    mTvCompany.setText(TextUtils.isEmpty(dealerName) ? "- -" : dealerName);
                    selfIntroduction = bean.getData().getSelfIntroduction();
                    hasEdited = bean.getData().isHasEdited();

                }
            }

            @Override
            public void onFailure(Throwable e) {
            }
        })));


    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Name, phone and avatar come from the local session, so they appear before any network
        // response.
        mToolbar.setTitle("我的");
        mTvName.setText(UserSession.getInstance().getName());
        mTvPhone.setText(UserSession.getInstance().getPhoneNumber());
        mTvCompany.setText("- -");
        mTvAddress.setText("- -");
        ImageLoader2.loadImageWithPlaceholder(getContext(), UserSession.getInstance().getHeadPortraitImg(), mAvatar, R.drawable.ic_avatar);
    }

    @OnClick({R.id.iv_setting, R.id.tv_edit, R.id.tv_address_book, R.id.ll_message_board, R.id.tv_share, R.id.cons_share, R.id.tv_salary})
    public void onClick(View view) {
        // ThrottleGuard adds a second repeat-tap check on top of the binding's debouncing
        // listener. Any click it reports as repeated is dropped before the switch runs.
        if (ThrottleGuard.isRepeatedCall(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_address_book:
                //通讯录
                NewContactActivity.start(getContext());
                break;
            case R.id.tv_edit:
                //编辑资料
                UserInfoActivity.start(getContext());
                break;
            case R.id.iv_setting:
                //设置
                SettingActivity.start(getContext());
                break;
            case R.id.cons_share:
                EditMyCardActivity.start(getContext());
                break;
            case R.id.tv_share:
                // tv_share goes through the card-completeness check, while cons_share opens the
                // card editor with no check.
                share(view);
                break;
            case R.id.ll_message_board:
                MessageBoardActivity.start(getContext());
                break;
            case R.id.tv_salary:
                SalaryActivity.start(getContext());
                break;
            default:
                break;
        }
    }

    private void share(View view) {
        // Both conditions must hold: a card with non-empty text and hasEdited true. Missing either
        // one shows a toast and skips the share sheet.
        if (TextUtils.isEmpty(selfIntroduction) || !hasEdited) {
            UiUtils.showShortToast("请完善名片信息后分享");
            return;
        }
        doShare(view);
    }

    private void doShare(View view) {
        // Reuses one helper for every share, and passes this fragment as the listener that
        // supplies the share content.
        if (shareHelper == null) {
            shareHelper = ShareHelper.create(getActivity(), this);
        }
        shareHelper.show(view);
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void handleEvent(ValueHolder event) {
        // Index 18 sets the address text and index 4 loads a new avatar with Glide. Both cast the
        // event value to String, so senders must put a String in it.
        if (event.getIndex() == 18) {
            //修改地址
            String address = (String) event.getValue();
            mTvAddress.setText(address);
        } else if (event.getIndex() == 4) {
            //头像修改
            String url = (String) event.getValue();
            Glide.with(getActivity()).load(url).into(mAvatar);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume only clears the flag. Every later resume calls loadData, so a card
        // edited in another screen is fetched again when the user comes back.
        if (skipFirstResume) {
            skipFirstResume = false;
            return;
        }
        loadData((Bundle) null);
    }

    @Override
    public void onShareStart(ShareHelper helper) {
    }

    @Override
    public void onShareResult(ShareHelper helper, int result) {
    }

    @Override
    public void onShareEnd(ShareHelper helper) {
    }

    @Override
    public BaseShareParam getShareParam(ShareHelper helper, SocializeMedia media) {
        avatarUrl = UserSession.getInstance().getHeadPortraitImg();
        shareTitle = UserSession.getInstance().getName() + "的名片";
        // The title is the user's name followed by a fixed suffix. The page address is
        // ShareUrls.shareUrl with the user id appended, and the thumbnail is the avatar URL.
        BaseShareParam shareParam = new ShareParamWebPage(shareTitle, selfIntroduction,
                ShareUrls.shareUrl + UserSession.getInstance().getUserId());
        ((ShareParamWebPage) shareParam).setThumb(new ShareImage(avatarUrl));

        return shareParam;
    }

    @Override
    public void onDestroy() {
        // Releases the helper before super.onDestroy and sets the field to null, so a later call
        // would create a new helper.
        if (shareHelper != null) {
            shareHelper.release();
            shareHelper = null;
        }
        super.onDestroy();
    }


}
