// Stand-in for the Baidu location SDK (com.baidu.lbsyun:BaiduMapSDK_Location, not served by the registry): receives the fixes of a
// LocationClient.
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
