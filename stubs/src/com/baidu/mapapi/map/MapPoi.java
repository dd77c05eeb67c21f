// Stand-in for the Baidu map SDK (com.baidu.lbsyun:BaiduMapSDK_Map, not served by the registry): a point of interest on
// the map; the stand-in shows none.
package com.baidu.mapapi.map;

public class MapPoi {
}
