/*
 * Shows a dialog that downloads and installs an APK. With an "updateBean" argument it shows that
 * update's description and download address. Without one it shows a signature-check failure prompt
 * with a fixed address. The confirm button asks for storage permissions, then downloads to
 * external storage as cloud.apk. During the download it swaps the button for a progress bar and
 * percentage, and it installs once the download completes. Back presses and outside touches cannot
 * close the dialog.
 */
package com.talnevia.mobileoffice.ui.fragment;

import android.Manifest;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.app.MyApplicationLike;
import com.talnevia.mobileoffice.bean.UpdateBean;
import com.talnevia.mobileoffice.utils.ApkInstaller;
import com.talnevia.mobileoffice.utils.FileDownloader;
import com.talnevia.mobileoffice.utils.UiUtils;

import java.io.File;

public class UpdateDialogFragment extends DialogFragment {

    /**
     * Kept from onCreateDialog so onStart can size its window.
     */
    private Dialog dialog;
    private TextView titleView;
    private TextView contentView;
    private TextView percentView;
    private ProgressBar progressBar;
    /**
     * Hidden while a download reports progress and shown again after a failure.
     */
    private Button confirmButton;

    //下载地址
    private String downloadUrl;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = super.onCreateDialog(savedInstanceState);
        //点击外部不消失
        dialog.setCanceledOnTouchOutside(false);
        // The key listener consumes back presses. Together with the outside-touch setting, the
        // user cannot cancel the dialog.
        dialog.setOnKeyListener((dialog, keyCode, event) -> isBackKey(dialog, keyCode, event));
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.popup_update, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // A missing parcelable switches the dialog to the fallback prompt below.
        UpdateBean.DataBean dataBean = getArguments().getParcelable("updateBean");
        titleView = (TextView) v.findViewById(R.id.tv_title);
        contentView = (TextView) v.findViewById(R.id.tv_content);
        percentView = (TextView) v.findViewById(R.id.tv_percent);
        progressBar = (ProgressBar) v.findViewById(R.id.progress_bar);
        confirmButton = (Button) v.findViewById(R.id.btn_confirm);

        if (dataBean != null) {
            titleView.setText("更新提示");
            confirmButton.setText("立即更新");
            // Server text marks line breaks as the two characters backslash and n. Replacing them
            // with real newlines makes such text display on separate lines.
            contentView.setText(dataBean.getDescription().replace("\\n", "\n"));
            downloadUrl = dataBean.getDownloadUrl();
        } else {
            titleView.setText("签名校验失败");
            contentView.setText("请点击下载官方正版示例办公APP");
            confirmButton.setText("立即下载");
            // Fixed fallback address used when no update data was passed.
            downloadUrl = "http://download.example/files/app/cloud.apk";
        }

        // Each tap on the confirm button requests permissions again before downloading.
        confirmButton.setOnClickListener(v1 -> requestPermissionAndDownload(v1));
        progressBar.setOnClickListener(v1 -> onProgressClick(v1));
    }

    private void requestPermissionAndDownload(View v) {
        // Read and write storage are requested together. RxPermissions emits one Boolean that is
        // true only when every permission is granted.
        new com.tbruyelle.rxpermissions.RxPermissions(getActivity()).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(granted -> startDownload(granted));
    }

    private void startDownload(Boolean granted) {
        if (granted) {
            // The file is saved in the external storage root as cloud.apk. Both install calls look
            // the file up by this same name, so the names must stay in step.
            FileDownloader.getInstance().download(downloadUrl,
                    Environment.getExternalStorageDirectory().getAbsolutePath(),
                    "cloud.apk", new FileDownloader.DownloadListener() {
                        @Override
                        public void onComplete(File file) {
                            Log.e("tag------------", "下载完成");
                            // Installs by file name through the application context rather than
                            // using the passed File.
                            ApkInstaller.installApk(MyApplicationLike.context, "cloud.apk");
                        }

                        @Override
                        public void onProgress(int progress) {
                            // Views are updated on the UI thread. The first progress report hides
                            // the confirm button and shows the bar and percentage.
                            com.didi.virtualapk.utils.RunUtil.runOnUiThread(() -> updateProgress(progress));
                        }

                        private void updateProgress(int progress) {
                            confirmButton.setVisibility(View.GONE);
                            progressBar.setVisibility(View.VISIBLE);
                            percentView.setVisibility(View.VISIBLE);
                            progressBar.setProgress(progress);
                            // A report of 100 sets "100%", the label onProgressClick checks.
                            percentView.setText(String.valueOf(progress) + "%");
                        }

                        @Override
                        public void onFailure2(Exception e) {
                            Log.e("tag---------", "下载失败");
                            com.didi.virtualapk.utils.RunUtil.runOnUiThread(() -> {
                                confirmButton.setVisibility(View.VISIBLE);
                                progressBar.setVisibility(View.GONE);
                                percentView.setVisibility(View.GONE);
                                UiUtils.showShortToast("下载失败，请重试");
                            });
                        }
                    });
        } else {
            UiUtils.showShortToast("请同意权限后进行操作");
        }
    }

    //下载完成后点击进度条重新安装
    private void onProgressClick(View v) {
        // Reinstalling is allowed only when the label is exactly "100%", so a tap at "99%" does
        // nothing.
        String result = percentView.getText().toString();
        boolean isEqual = TextUtils.equals(result, "100%");
        if (isEqual) {
            ApkInstaller.installApk(MyApplicationLike.context, "cloud.apk");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar, with the transparent dialog theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog_transparent);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (dialog.getWindow() != null) {
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            // Width is three quarters of the screen with the division done first. A 1080 wide
            // screen gives 270 × 3 = 810, and 1081 gives the same.
            layoutParams.width = UiUtils.getScreenWidth() / 4 * 3;
            dialog.getWindow().setAttributes(layoutParams);
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Commits a removal of this fragment before adding it again. Any exception from either
        // step is printed and swallowed, and in that case the dialog is not shown.
        try {
            //在每个add事务前增加一个remove事务
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //拦截返回键，弹窗不可关闭
    private static boolean isBackKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Consumes every back key event, both down and up, so back never cancels the dialog. All
        // other keys pass through.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return false;
        }
    }
}
