// Stand-in for the iFlytek speech SDK (com.iflytek.cloud, shipped only as a vendor download): one recognition result,
// as the JSON text {"ws":[{"cw":[{"w":"..."}]}]}.
package com.iflytek.cloud;

public class RecognizerResult {

    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
