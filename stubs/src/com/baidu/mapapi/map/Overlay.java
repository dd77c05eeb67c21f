// Stand-in for the Baidu map SDK (com.baidu.lbsyun:BaiduMapSDK_Map, not served by the registry): something drawn on the map.
package com.baidu.mapapi.map;

public abstract class Overlay {
}
