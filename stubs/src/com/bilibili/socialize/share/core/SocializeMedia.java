// Stand-in for the bilibili share SDK (com.bilibili.socialize:share-core, not served by the registry): the share target; the
// stand-in has one, Android's own share sheet.
package com.bilibili.socialize.share.core;

public enum SocializeMedia {
    GENERIC
}
