// Stand-in for the iFlytek speech SDK (com.iflytek.cloud, shipped only as a vendor download): told when the
// recogniser is ready (code 0).
package com.iflytek.cloud;

public interface InitListener {

    void onInit(int code);
}
