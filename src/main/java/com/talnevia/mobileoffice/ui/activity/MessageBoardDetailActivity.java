/*
 * Shows the conversation with one other user, named in the launching intent, and sends that user
 * text or image messages. loadData fetches the messages for the session user and that user. It
 * stamps each message with a relative time and a show-time flag, turns the messages into typed
 * items in the list the adapter was built on, and scrolls to the end. Text is sent from the
 * keyboard's send action. Images come from the gallery or the camera after a permission request,
 * pass through onActivityResult and Luban compression, and are then sent. Every successful send
 * reloads the whole conversation.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.baoyz.actionsheet.ActionSheet;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.adapter.MessageDetailAdapter;
import com.talnevia.mobileoffice.adapter.approval.ApprovalMessageItem;
import com.talnevia.mobileoffice.bean.CommonResp;
import com.talnevia.mobileoffice.bean.MessageDetailBean;
import com.talnevia.mobileoffice.http.ApiClient;
import com.talnevia.mobileoffice.http.ProgressSubscriber;
import com.talnevia.mobileoffice.http.ResultCallback;
import com.talnevia.mobileoffice.ui.base.BaseActivity;
import com.talnevia.mobileoffice.utils.RelativeTimeUtils;
import com.talnevia.mobileoffice.utils.UiUtils;
import com.talnevia.mobileoffice.utils.click.ThrottleGuard;
import com.talnevia.mobileoffice.utils.session.UserSession;
import com.talnevia.mobileoffice.widget.capture.ImageCaptureManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 留言详细activity
 */
public class MessageBoardDetailActivity extends BaseActivity{

    @BindView(R.id.toolbar_text)
    TextView mToolbarText;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;
    @BindView(R.id.tv_input)
    EditText mTvInput;
    @BindView(R.id.iv_pic)
    ImageView mIvPic;

    private String title;
    private String userId;
    private  MessageDetailAdapter adapter;
    /**
     * This list is handed to the adapter in initView and buildItems mutates it in place, so
     * reassigning it would detach it from the adapter.
     */
    List<ApprovalMessageItem> items=new ArrayList<>();

    /**
     * The title becomes the toolbar text, and otherId is the conversation partner's id.
     * handleIntent reads both back under the same extra keys.
     */
    public static void start(Context context,String title,String otherId){
        Intent intent=new Intent(context,MessageBoardDetailActivity.class);
        intent.putExtra("param2",title);
        intent.putExtra("param3",otherId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_board_detail;
    }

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
    protected void handleIntent(Intent intent) {
        // These keys must match the ones written in start; a missing extra leaves the field null.
        title=intent.getStringExtra("param2");
        userId=intent.getStringExtra("param3");
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

        // Only a non-empty list is processed, because computeTimeDisplay reads element 0. An empty
        // or null result leaves the current items shown, and errors are ignored.
        addSubscription(ApiClient.getInstance().getMessageDetail(new ProgressSubscriber(new ResultCallback<MessageDetailBean>() {
            @Override
            public void onSuccess(MessageDetailBean bean) {
                if(bean.getData()!=null&&bean.getData().size()>0){
                    List<MessageDetailBean.DataBean> messages=bean.getData();
                    computeTimeDisplay(messages); // 计算是否需要展示时间
                    buildItems(messages);
                    // Scrolls to the last message's position so the newest one is visible.
                    mRecycler.scrollToPosition(messages.size()-1);
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        },mSwipe), UserSession.getInstance().getUserId(),userId));
    }

    /**
     * 计算每条消息的格式化时间及是否展示时间
     * @param data 消息列表
     */
    private void computeTimeDisplay(List<MessageDetailBean.DataBean> data) {

        for(MessageDetailBean.DataBean m:data){
            m.setFormatTime(RelativeTimeUtils.formatRelativeTime(m.getSendTime()));
        }

        // Requires a non-empty list, which loadData guarantees before calling.
        MessageDetailBean.DataBean first=data.get(0);
        first.setShowTime(true); // 第一条肯定展示时间
        if(data.size()<2){
            return;
        }

        // Each later message shows its time when RelativeTimeUtils.isOverOneHour holds for the
        // previous message's send time and its own. For example, in three messages where only the
        // gap between the second and third passes that test, the flags are true, false, true.
        for(int i=1;i<data.size();i++){

            MessageDetailBean.DataBean message=data.get(i);
            boolean isShow=RelativeTimeUtils.isOverOneHour(data.get(i-1).getSendTime(),message.getSendTime());
            message.setShowTime(isShow);

        }
    }

    private void buildItems(List<MessageDetailBean.DataBean> messages) {

        // The list is cleared first, so a reload replaces the items instead of appending to them.
        items.clear();

        for(MessageDetailBean.DataBean m:messages){


            // The item type comes from the message type and user type pair: (0,0) gives 3, (0,1)
            // gives 0, (1,0) gives 2 and (1,1) gives 1. Any other pair adds no item, so that
            // message is not listed.
            int mess=m.getMsgType();
            int user=m.getUserType();

            if(mess==0&&user==0){
                items.add(new ApprovalMessageItem(3,m));
            }else if(mess==0&&user==1){
                items.add(new ApprovalMessageItem(0,m));
            }else if(mess==1&&user==0){
                items.add(new ApprovalMessageItem(2,m));
            }else if(mess==1&&user==1){
                items.add(new ApprovalMessageItem(1,m));
            }
        }

        // The adapter holds this same list, so a full refresh is enough to show the rebuilt items.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {


        mSwipe.setOnRefreshListener(this::refresh);
        mToolbarText.setText(title);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        adapter=new MessageDetailAdapter(items);
        mRecycler.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this::previewImage);

        // Handles only the send action. Input that is blank after trimming is refused with a toast
        // but the action is still consumed; otherwise a text message (type 0, no file) is sent and
        // the keyboard is hidden. Other actions return false and keep their default handling.
        mTvInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if(actionId==EditorInfo.IME_ACTION_SEND){
                    if(TextUtils.isEmpty(mTvInput.getText().toString().trim())){
                        UiUtils.showShortToast("请输入发送内容");
                        return true;
                    }
                    sendMessage(0,null);
                    hideKeyboard();

                    return true;
                }

                return false;
            }
        });


    }

    private void refresh(){
        loadData(null);
    }

    /**
     * Reacts only to a row child with id iv_pic and skips repeated taps. The message's msg field
     * is passed to PhotoPreviewActivity as the only image, starting at index 0.
     */
    private void previewImage(BaseQuickAdapter adapter, View view, int position){
        if ((view.getId()==R.id.iv_pic)&&(!ThrottleGuard.isRepeatedCall(view.getId()))) {
            MessageDetailBean.DataBean message = ((ApprovalMessageItem) adapter.getData().get(position)).getMessage();
            ArrayList<String> images = new ArrayList<>();
            images.add(message.getMsg());
            PhotoPreviewActivity.start(MessageBoardDetailActivity.this, images, 0);
        }
    }

    /**
     * Bound to the input bar's picture button. Repeated taps are dropped before the photo sheet is
     * shown.
     */
    @OnClick({R.id.iv_pic})
    public void onClick(View view){
        if (ThrottleGuard.isRepeatedCall(view.getId())) {
            return;
        }
        if(view.getId() == R.id.iv_pic){
            showPhotoSheet();
        }
    }

    /**
     * Button indexes follow the title order, 0 for the album and 1 for the camera, and
     * onPermissionResult relies on this.
     */
    private void showPhotoSheet() {
        ActionSheet.createBuilder(this,getSupportFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("打开相册","拍照")
                .setCancelableOnTouchOutside(true)
                .setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        MessageBoardDetailActivity.this.requestPermissionAndPick(index);
                    }

                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                    }
                }).show( );
    }

    /**
     * Camera and storage permission are requested for both choices, and the single Boolean is true
     * only if all of them were granted.
     */
    private void requestPermissionAndPick(int i) {
        new com.tbruyelle.rxpermissions.RxPermissions(this).request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe((rx.functions.Action1<Boolean>) granted -> onPermissionResult(i,granted));
    }

    /**
     * Any index other than 0 or 1 is ignored even when permission is granted.
     */
    private void onPermissionResult(int i,Boolean granted){
        if (granted) {
            switch (i){
                case 0:
                    openGallery();
                    break;
                case 1:
                    openCamera();
                    break;
                default:
                    break;
            }
        } else {
            UiUtils.showShortToast("请同意权限后进行操作");
        }
    }

    /**
     * 照相管理器，用来处理拍照后的事情的管理类
     */
    private ImageCaptureManager imageCaptureManager = null;

    /**
     * 重建后恢复的拍照路径
     */
    private String savedPhotoPath = null;

    /**
     * The pending photo path is saved so that a result delivered to a recreated activity, whose
     * manager is still null, can find the file.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (imageCaptureManager != null) {
            outState.putString("capturePhotoPath", imageCaptureManager.getCurrentPhotoPath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The path is only kept in savedPhotoPath; onActivityResult falls back to it when this
        // instance has no manager.
        savedPhotoPath = savedInstanceState.getString("capturePhotoPath");
    }

    /**
     * The manager is created once and reused. Its intent is launched with request code 1, which
     * onActivityResult treats as the camera, and an IOException from building that intent is
     * reported with a toast.
     */
    private void openCamera(){
        try {
            if (imageCaptureManager == null) {
                imageCaptureManager = new ImageCaptureManager(this);
            }
            startActivityForResult(imageCaptureManager.dispatchTakePictureIntent(), 1);
        }catch (IOException e) {
            UiUtils.showShortToast("无法启动相机");
            e.printStackTrace();
        }
    }

    /**
     * Single-image selection from the picker, returned under request code 200.
     */
    private void openGallery(){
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


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than OK, including a cancelled camera or picker, shows the cancel
        // toast.
        if(resultCode==RESULT_OK) {
            File pic=null;
            switch (requestCode) {
                case 1:
                    // imageCaptureManager is set only if openCamera ran in this activity instance;
                    // otherwise the path saved before recreation is used.
                    String photoPath = imageCaptureManager != null ? imageCaptureManager.getCurrentPhotoPath() : savedPhotoPath;
                    if (photoPath == null) {
                        UiUtils.showShortToast("无法获取照片");
                        return;
                    }
                    pic = new File(photoPath);
                    break;
                case 200:
                    // maxSelectable(1) makes the first path the chosen image.
                    List<String> result = com.zhihu.matisse.Matisse.obtainPathResult(data);
                    pic = new File(result.get(0));
                    break;
            }

            // A missing or empty file is skipped silently; only a non-empty file is compressed and
            // sent.
            if (pic.exists() && pic.length()>0) {
                compressAndSend(pic);
            }
        }else{
            UiUtils.showShortToast("取消");
        }

    }

    private void compressAndSend(File pic) {

        // Luban compresses the file and reports through this listener, and a failure only shows a
        // toast.
        Luban.with(this)
                .load(pic)
                .ignoreBy(1)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        UiUtils.showShortToast("图片压缩失败");
                    }

                    @Override
                    public void onSuccess(File file) {
                        // Only this callback sends anything, so nothing is sent unless a File
                        // arrives here.
                        sendMessage(1, file);
                    }
                }).launch();

    }

    /**
     * The input text is read and cleared for both text and image sends, so any typed text goes
     * along with an image as msg. On success the conversation reloads, a server refusal shows its
     * message, and transport failures are ignored.
     */
    private void sendMessage(int type,File file) {

        String msg=mTvInput.getText().toString().trim();
        mTvInput.setText("");

        addSubscription(ApiClient.getInstance().sendMessage(new ProgressSubscriber(new ResultCallback<CommonResp>() {
            @Override
            public void onSuccess(CommonResp bean) {
                if(bean.isSuccess()){
                    loadData(null); // 发送消息之后，立即刷新
                }else{
                    UiUtils.showShortToast(bean.getMessage());
                }

            }

            @Override
            public void onFailure(Throwable e) {
            }
        }), UserSession.getInstance().getUserId(),userId,msg,type,file));
    }



}
