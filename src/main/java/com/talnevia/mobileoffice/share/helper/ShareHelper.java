/*
 * Wraps a single share action. show asks the listener for share parameters and passes them to
 * BiliShare with the generic media type. It then reports start, a result of 200 and end to the
 * listener, in that order. release drops both references, after which show returns without doing
 * anything.
 */
package com.talnevia.mobileoffice.share.helper;

import android.app.Activity;
import android.view.View;

import com.bilibili.socialize.share.core.BiliShare;
import com.bilibili.socialize.share.core.SocializeMedia;
import com.bilibili.socialize.share.core.shareparam.BaseShareParam;

/**
 * 概述：分享。show 时向监听要分享内容，交给分享 SDK，并通知监听分享开始、结果和结束
 */
public class ShareHelper {

    public static final int RESULT_SUCCESS = 200;

    private Activity activity;
    private ShareListener listener;

    private ShareHelper(Activity activity, ShareListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public static ShareHelper create(Activity activity, ShareListener listener) {
        return new ShareHelper(activity, listener);
    }

    public void show(View view) {
        if (activity == null || listener == null) {
            return;
        }
        SocializeMedia media = SocializeMedia.GENERIC;
        listener.onShareStart(this);
        BiliShare.share(activity, media, listener.getShareParam(this, media));
        // Reported as 200 as soon as BiliShare.share returns, without waiting for any outcome from
        // the share itself.
        listener.onShareResult(this, RESULT_SUCCESS);
        listener.onShareEnd(this);
    }

    public void release() {
        activity = null;
        listener = null;
    }

    public interface ShareListener {
        BaseShareParam getShareParam(ShareHelper helper, SocializeMedia media);

        void onShareStart(ShareHelper helper);

        void onShareResult(ShareHelper helper, int result);

        void onShareEnd(ShareHelper helper);
    }
}
