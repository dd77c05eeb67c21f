// Stand-in for the bilibili share SDK (com.bilibili.socialize:share-core, not served by the registry): hands a share on to
// Android's ACTION_SEND chooser, with the title as subject and the title, text and link as text; a web page's thumbnail
// address goes in the intent's ClipData, where the share sheet looks for a preview image.
package com.bilibili.socialize.share.core;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.bilibili.socialize.share.core.shareparam.BaseShareParam;
import com.bilibili.socialize.share.core.shareparam.ShareParamWebPage;

public class BiliShare {

    public static void share(Activity activity, SocializeMedia media, BaseShareParam param) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, param.getTitle());
        String text = param.getTitle();
        if (!TextUtils.isEmpty(param.getContent())) {
            text = text + "\n" + param.getContent();
        }
        if (!TextUtils.isEmpty(param.getTargetUrl())) {
            text = text + "\n" + param.getTargetUrl();
        }
        send.putExtra(Intent.EXTRA_TEXT, text);
        if (param instanceof ShareParamWebPage && ((ShareParamWebPage) param).getThumb() != null) {
            String thumb = ((ShareParamWebPage) param).getThumb().getNetImageUrl();
            if (!TextUtils.isEmpty(thumb)) {
                send.setClipData(ClipData.newRawUri(param.getTitle(), Uri.parse(thumb)));
            }
        }
        activity.startActivity(Intent.createChooser(send, param.getTitle()));
    }
}
