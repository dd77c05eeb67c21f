// Stand-in for the bilibili share SDK (com.bilibili.socialize:share-core, not served by the registry): a web page to share, with
// a thumbnail.
package com.bilibili.socialize.share.core.shareparam;

public class ShareParamWebPage extends BaseShareParam {

    private ShareImage thumb;

    public ShareParamWebPage(String title, String content, String targetUrl) {
        super(title, content, targetUrl);
    }

    public void setThumb(ShareImage thumb) {
        this.thumb = thumb;
    }

    public ShareImage getThumb() {
        return thumb;
    }
}
