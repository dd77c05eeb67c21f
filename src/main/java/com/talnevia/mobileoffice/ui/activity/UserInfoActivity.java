/*
 * Profile screen that shows the signed-in user's details and lets them replace their avatar.
 * loadData fetches the profile for the session's user id, fills the text fields and writes the
 * data back into UserSession. An avatar change follows one chain: a click opens an action sheet,
 * the chosen item asks for camera and storage permission, and the album or camera returns a file
 * through onActivityResult. Luban then compresses that file and uploadAvatar sends it. The
 * captureManager field carries the camera photo path from openCamera to onActivityResult, and
 * request codes 1 and 200 tell the two sources apart.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baoyz.actionsheet.ActionSheet;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.UpdateAvatarBean;
import com.talnevia.mobileoffice.bean.UserBean;
import com.talnevia.mobileoffice.event.ValueHolder;
import com.talnevia.mobileoffice.http.ApiClient;
import com.talnevia.mobileoffice.http.ProgressSubscriber;
import com.talnevia.mobileoffice.http.ResultCallback;
import com.talnevia.mobileoffice.ui.base.BaseActivity;
import com.talnevia.mobileoffice.utils.ImageLoader2;
import com.talnevia.mobileoffice.utils.UiUtils;
import com.talnevia.mobileoffice.utils.click.ThrottleGuard;
import com.talnevia.mobileoffice.utils.session.UserSession;
import com.talnevia.mobileoffice.widget.capture.ImageCaptureManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class UserInfoActivity extends BaseActivity {

    @BindView(R.id.toolbar_text)
    TextView mToolbarText;
    @BindView(R.id.iv_avatar)
    CircleImageView mIvAvatar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_gender)
    TextView mTvGender;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_card_type)
    TextView mTvCardType;
    @BindView(R.id.tv_card_num)
    TextView mTvCardNum;
    @BindView(R.id.tv_company)
    TextView mTvCompany;
    @BindView(R.id.tv_position)
    TextView mTvPosition;
    @BindView(R.id.tv_department)
    TextView mTvDepartment;
    @BindView(R.id.tv_join_date)
    TextView mTvJoinDate;
    @BindView(R.id.tv_official_date)
    TextView mTvOfficialDate;

    public static void start(Context context) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mToolbarText.setText("个人信息");
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        addSubscription(ApiClient.getInstance().getUserInfo(new ProgressSubscriber<>(new ResultCallback<UserBean>() {
            @Override
            public void onSuccess(UserBean result) {
                // Fields are only touched when the call succeeded and carries data; otherwise the
                // screen keeps its layout defaults and the session is not updated.
                if (result.isSuccess() && result.getData() != null) {
                    UserBean.DataBean infoBean = result.getData();

                    String headPortraitImg = infoBean.getHeadPortraitImg();
                    // The bundled ic_avatar drawable is passed as the placeholder shown while the
                    // image loads.
                    ImageLoader2.loadImageWithPlaceholder(UserInfoActivity.this, headPortraitImg, mIvAvatar, R.drawable.ic_avatar);
                    mTvName.setText(infoBean.getName());
                    mTvGender.setText(infoBean.getSex());
                    mTvPhone.setText(infoBean.getPhone());
                    mTvCardType.setText(infoBean.getCertificateType());
                    mTvCardNum.setText(infoBean.getCertificateNumber());
                    mTvCompany.setText(infoBean.getDealerName());
                    mTvPosition.setText(infoBean.getPositionName());
                    mTvDepartment.setText(infoBean.getDepartmentName());
                    mTvJoinDate.setText(infoBean.getEntryTime());
                    mTvOfficialDate.setText(infoBean.getOfficialTime());

                    // The session is refreshed after the views, so later readers of UserSession
                    // see this server copy.
                    UserSession.getInstance().updateUserInfo(infoBean);
                }
            }

            @Override
            public void onFailure(Throwable error) {

            }
        }), UserSession.getInstance().getUserId()));
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }


    /**
     * Both the avatar image and its surrounding row open the same sheet.
     */
    @OnClick({R.id.iv_avatar, R.id.ll_avatar})
    public void onClick(View view) {
        // Drops a repeated tap on the same view id so the sheet does not open twice.
        if (ThrottleGuard.isRepeatedCall(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_avatar:
            case R.id.ll_avatar:
                showAvatarSheet();
                break;
        }
    }

    private void showAvatarSheet() {
        // Sheet buttons are indexed from 0 in the order given, so the album entry is 0 and the
        // camera entry is 1, which handlePermissionResult relies on. Cancel and outside taps only
        // dismiss the sheet.
        ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("打开相册", "拍照")
                .setCancelableOnTouchOutside(true)
                .setListener(new ActionSheet.ActionSheetListener() {

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        requestPermissions(index);
                    }

                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                    }

                })
                .show();
    }


    private void requestPermissions(final int index) {
        // Both permissions are requested whichever source was picked. RxPermissions emits one
        // Boolean that is true only when every requested permission is granted.
        new com.tbruyelle.rxpermissions.RxPermissions(this)
                .request(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .subscribe((rx.functions.Action1<Boolean>) granted -> {
                    handlePermissionResult(index, granted);
                });
    }

    // index 0 opens the album, index 1 the camera
    private void handlePermissionResult(int index, Boolean granted) {
        if (granted) {
            switch (index) {
                case 0:
                    openAlbum();
                    break;
                case 1:
                    openCamera();
                    break;
                default:

                    break;
            }
        } else {
            // If either permission is refused, the chain ends here with a toast and no picker.
            UiUtils.showShortToast("请同意权限后进行操作");
        }
    }

    private void openCamera() {
        try {
            // Created lazily and kept in a field because onActivityResult needs the same instance
            // to find the photo path.
            if (captureManager == null) {
                captureManager = new ImageCaptureManager(this);
            }
            // dispatchTakePictureIntent may throw IOException, which is caught below, so a failure
            // only shows a toast and logs the trace.
            Intent intent = captureManager.dispatchTakePictureIntent();
            intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
            // Request code 1 marks the camera result in onActivityResult.
            startActivityForResult(intent, 1);
        } catch (IOException e) {
            UiUtils.showShortToast("无法启动相机");
            e.printStackTrace();
        }
    }

    private void openAlbum() {
        // The Matisse picker is limited to one image; forResult(200) returns the chosen path to
        // onActivityResult under request code 200.
        com.zhihu.matisse.Matisse.from(this)
                .choose(com.zhihu.matisse.MimeType.ofImage())
                .countable(true)
                .maxSelectable(1)
                .capture(false)
                .gridExpectedSize(400)
                .restrictOrientation(1)
                .thumbnailScale(0.85f)
                .theme(R.style.Matisse_Zhihu)
                .imageEngine(new com.zhihu.matisse.engine.impl.GlideEngine())
                .forResult(200);
    }

    /**
     * Null until the camera is first opened. If it is still null, or has no photo path, when a
     * camera result arrives, the result is rejected with a toast.
     */
    private ImageCaptureManager captureManager;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result from either picker only shows a cancel toast.
        if (resultCode == RESULT_OK) {
            File file = null;
            switch (requestCode) {
                case 1:
                    if (captureManager == null || captureManager.getCurrentPhotoPath() == null) {
                        UiUtils.showShortToast("图片加载失败,请重新尝试");
                        return;
                    }
                    // In the camera case the image is read from the path the capture manager chose
                    // before launching the camera, not from the returned Intent.
                    file = new File(captureManager.getCurrentPhotoPath());//拍照
                    break;

                case 200:
                    List<String> pathList = com.zhihu.matisse.Matisse.obtainPathResult(data);//图片集合
                    // The album case takes the first path, which is the only one since
                    // maxSelectable is 1.
                    file = new File(pathList.get(0));
                    break;
            }
            // Missing or empty files are silently skipped, so only a file with bytes reaches
            // compression.
            if (file.exists() && file.length() > 0) {
                compressAvatar(file);
            }
        } else {
            UiUtils.showShortToast("取消");
        }
    }

    /**
     * 压缩图片
     */
    private void compressAvatar(File file) {
        // The upload starts only from the callback that receives the resulting File. A failed
        // compression shows a toast.
        Luban.with(this)
                .load(file)//传入要压缩的图片
                .ignoreBy(1)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onError(Throwable e) {
                        UiUtils.showShortToast("图片加载失败,请重新尝试");
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {//压缩成功后调用，返回压缩后的图片文件
                        // The compressed File, not the original, is what gets uploaded.
                        uploadAvatar(file);
                    }
                }).launch();
    }

    /**
     * 上传头像
     */
    private void uploadAvatar(File file) {
        // The upload sends the session user id with the compressed file, through the same
        // subscription and progress wrapper as loadData.
        addSubscription(ApiClient.getInstance().uploadAvatar(new ProgressSubscriber<UpdateAvatarBean>(
                new ResultCallback<UpdateAvatarBean>() {
                    @Override
                    public void onSuccess(UpdateAvatarBean result) {
                        // On success the returned data is treated as the new avatar location. It
                        // is loaded into the view, stored in the session, and posted on EventBus
                        // inside a ValueHolder built with 4 as its first argument.
                        if (result.isSuccess()) {
                            ImageLoader2.loadImageWithPlaceholder(UserInfoActivity.this, result.getData(), mIvAvatar, R.drawable.ic_avatar);
                            UserSession.getInstance().updateHeadPortrait(result.getData());
                            UserSession.getInstance().clear();
                            ValueHolder event = new ValueHolder<>(4, result.getData());
                            EventBus.getDefault().post(event);
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {

                    }
                }
        ), UserSession.getInstance().getUserId(), file));
    }
}
