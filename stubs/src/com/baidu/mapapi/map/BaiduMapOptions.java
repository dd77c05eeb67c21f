// Stand-in for the Baidu map SDK (com.baidu.lbsyun:BaiduMapSDK_Map, not served by the registry): options for a new MapView
// (none are read).
package com.baidu.mapapi.map;

public class BaiduMapOptions {
}
