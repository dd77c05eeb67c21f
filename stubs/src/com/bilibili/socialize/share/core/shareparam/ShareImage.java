// Stand-in for the bilibili share SDK (com.bilibili.socialize:share-core, not served by the registry): an image given by its URL.
package com.bilibili.socialize.share.core.shareparam;

public class ShareImage {

    private final String netImageUrl;

    public ShareImage(String netImageUrl) {
        this.netImageUrl = netImageUrl;
    }

    public String getNetImageUrl() {
        return netImageUrl;
    }
}
