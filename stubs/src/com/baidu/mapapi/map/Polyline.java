// Stand-in for the Baidu map SDK (com.baidu.lbsyun:BaiduMapSDK_Map, not served by the registry): a line through points.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class Polyline extends Overlay {

    final int color;
    final int width;
    final List<LatLng> points;

    Polyline(PolylineOptions options) {
        color = options.color;
        width = options.width;
        points = new ArrayList<>(options.points);
    }
}
