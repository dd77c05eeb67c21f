/*
 * Loads the signed-in user's business card from ApiClient, fills the read-only name, position and
 * avatar views and the editable contact fields, and sends the edited values back. loadData stores
 * the card id that submitCard needs, so a submit before a successful load is stopped by the empty
 * check. Position tags arrive as one comma-separated string, both from the loaded card and from an
 * EventBus event with index 16, and showTags rebuilds the flow layout from that string each time.
 * The intro field drives a character counter out of 50.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.CommonResp;
import com.talnevia.mobileoffice.bean.UserCardBean;
import com.talnevia.mobileoffice.event.ValueHolder;
import com.talnevia.mobileoffice.http.ApiClient;
import com.talnevia.mobileoffice.http.LoadingSubscriber;
import com.talnevia.mobileoffice.http.ProgressSubscriber;
import com.talnevia.mobileoffice.http.ResultCallback;
import com.talnevia.mobileoffice.ui.base.BaseActivity;
import com.talnevia.mobileoffice.utils.ImageLoader2;
import com.talnevia.mobileoffice.utils.StringHelper;
import com.talnevia.mobileoffice.utils.UiUtils;
import com.talnevia.mobileoffice.utils.click.ThrottleGuard;
import com.talnevia.mobileoffice.utils.session.UserSession;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

public class EditMyCardActivity extends BaseActivity {
	//职位标签
	@BindView(R.id.flow)
	TagFlowLayout mFlow;

	@BindView(R.id.tv_phone)
	EditText mTvPhone;

	@BindView(R.id.tv_mail)
	EditText mTvMail;

	@BindView(R.id.tv_wechat)
	EditText mTvWechat;

	@BindView(R.id.tv_intro)
	EditText mTvIntro;


	@BindView(R.id.tv_position)
	TextView mTvPosition;

	//头像
	@BindView(R.id.iv_avatar)
	CircleImageView mIvAvatar;

	@BindView(R.id.tv_address)
	EditText mTvAddress;

	@BindView(R.id.tv_name)
	TextView mTvName;
	@BindView(R.id.tv_count)
	TextView mTvCount;


	private String cardId;
	/**
	 * Set when the intro reaches 49 characters, so the limit toast fires once on the next step to
	 * 50; it is cleared when that toast is shown.
	 */
	private boolean limitWarned;

	@BindView(R.id.ll_tag)
	LinearLayout mLlTag;
	@BindView(R.id.toolbar_text)
	TextView mToolbarText;
	@BindView(R.id.tv_release)
	TextView mTvRelease;

	@Override
	protected void loadData(Bundle savedInstanceState) {
		// The same session user id keys both this load and the save in submitCard.
		String userId = UserSession.getInstance().getUserId();
		addSubscription(ApiClient.getInstance().getUserCard(new ProgressSubscriber(new ResultCallback<UserCardBean>() {
			@Override
			public void onSuccess(UserCardBean userCardBean) {
				// Only a successful response with data touches the views; otherwise the fields
				// keep their layout contents and cardId stays null.
				if (userCardBean.isSuccess() && userCardBean.getData() != null) {
					UserCardBean.DataBean data = userCardBean.getData();
					cardId = data.getId();
					mTvName.setText(TextUtils.isEmpty(data.getUserName()) ? getString(R.string.no_data) : data.getUserName());
					// Dealer and position each fall back to the no_data string on their own and
					// are joined with a space, so an empty dealer with position "Sales" shows the
					// no_data text, a space, then "Sales".
					mTvPosition.setText((TextUtils.isEmpty(data.getDealerName()) ? getString(R.string.no_data) : data.getDealerName()) + " " + (TextUtils.isEmpty(data.getPositionName()) ? getString(R.string.no_data) : data.getPositionName()));
					ImageLoader2.loadImageWithPlaceholder(EditMyCardActivity.this, data.getHeadImg(), mIvAvatar, R.drawable.ic_avatar);

					mTvMail.setText(data.getEmail());
					mTvWechat.setText(data.getWechat());
					mTvIntro.setText(data.getSelfIntroduction());
					mTvAddress.setText(data.getAddress());
					mTvPhone.setText(data.getPhone());
					showTags(data.getPositionTag());
				}
			}

			@Override
			public void onFailure(Throwable e) {

			}
		}), userId));


	}

	/**
	 * Empty or null input returns at once and leaves any tags already shown in place.
	 */
	private void showTags(String positionTag) {
		if (TextUtils.isEmpty(positionTag)) {
			return;
		}
		// Java's split drops trailing empty strings, so "a,b," gives two tags and "," gives none,
		// which the length check below skips; "a,,b" still yields an empty middle tag.
		final String[] tags = positionTag.split(",");

		if (tags.length >= 1) {
			mFlow.setAdapter(new TagAdapter<String>(Arrays.asList(tags)) {
				@Override
				public View getView(FlowLayout parent, int position, String s) {
					// Each tag inflates its own item_flow TextView against mFlow without attaching
					// it, leaving placement to the flow layout.
					TextView tv = (TextView) LayoutInflater.from(EditMyCardActivity.this).inflate(R.layout.item_flow,
							mFlow, false);
					tv.setText(s);
					return tv;
				}
			});
		}

	}

	@Override
	protected void initView(Bundle savedState) {
		mToolbarText.setText("我的名片");
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_edit_my_card;
	}

	@Override
	protected boolean isBackEnabled() {
		return true;
	}

	public static void start(Context context) {
		context.startActivity(new Intent(context, EditMyCardActivity.class));
	}

	@Override
	protected boolean isEventBusEnabled() {
		return true;
	}

	@OnClick({R.id.tv_release, R.id.ll_tag})
	public void onClick(View view) {
		// The keyboard is hidden before the throttle check, so even a tap rejected as repeated
		// still closes it.
		hideKeyboard();
		if (ThrottleGuard.isRepeatedCall(view.getId()))
			return;
		switch (view.getId()) {
			case R.id.tv_release:
				submitCard();
				break;
			case R.id.ll_tag:
				// Tag editing happens in CardTagActivity, and new tags come back through
				// handleEvent rather than an activity result.
				CardTagActivity.start(this);
				break;
			default:
				break;
		}
	}

	private void submitCard() {
		// Values are trimmed, so a field holding only spaces counts as empty in the check below
		// and is sent without surrounding blanks.
		final String email = mTvMail.getText().toString().trim();
		final String wechat = mTvWechat.getText().toString().trim();
		final String intro = mTvIntro.getText().toString().trim();
		final String phone = mTvPhone.getText().toString().trim();
		final String address = mTvAddress.getText().toString().trim();

		// cardId is part of the check, so saving is blocked until loadData has stored the card id.
		if (StringHelper.isAnyEmpty(cardId, email, wechat, intro, phone, address)) {
			UiUtils.showShortToast("请完善所有信息");
			return;
		}

		final String userId = UserSession.getInstance().getUserId();
		addSubscription(ApiClient.getInstance().addUserCard(new LoadingSubscriber(new ResultCallback<CommonResp>() {
			@Override
			public void onSuccess(CommonResp commonResp) {
				if (commonResp.isSuccess()) {
					// On success the saved address is posted on EventBus with index 18 before this
					// screen closes; the server message is toasted whether or not the save
					// succeeded.
					EventBus.getDefault().post(new ValueHolder<>(18, address));
					finish();
				}
				UiUtils.showShortToast(commonResp.getMessage());

			}

			@Override
			public void onFailure(Throwable e) {

			}
		}, this), userId, cardId, email, wechat, intro, phone, address));
	}

	@Override
	protected void handleEvent(ValueHolder event) {
		// Only index 16 is handled here, and its value must be the comma-separated tag string or
		// the cast throws.
		if (event.getIndex() == 16) {
			showTags((String) event.getValue());
		}
	}


	@OnTextChanged(value = R.id.tv_intro, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
	public void editTextDetailChange(Editable editable) {
		int length = editable.length();
		// The counter shows the current length over 50, for example "12/50".
		mTvCount.setText(length + "/50");
		// Traced: typing from 48 to 49 arms the flag, 49 to 50 shows the toast and disarms it, and
		// deleting back to 49 arms it again; a paste that jumps from below 49 straight to 50 skips
		// the toast.
		if (length == 49) {
			limitWarned = true;
		}
		if (length == 50 && limitWarned) {
			UiUtils.showShortToast("已达输入上限");
			limitWarned = false;
		}
	}

}
