// Stand-in for the Baidu location SDK (com.baidu.lbsyun:BaiduMapSDK_Location, not served by the registry): the request options; only
// the scan span (repeat interval in ms, repeating from 1000 up) is acted on.
package com.baidu.location;

public class LocationClientOption {

    int scanSpan;

    public enum LocationMode {
        Hight_Accuracy
    }

    public void setLocationMode(LocationMode mode) {
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
    }

    public void setIgnoreKillProcess(boolean ignoreKillProcess) {
    }

    public void setOpenGps(boolean openGps) {
    }

    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
