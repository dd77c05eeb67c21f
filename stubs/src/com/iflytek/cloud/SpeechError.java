// Stand-in for the iFlytek speech SDK (com.iflytek.cloud, shipped only as a vendor download): a recognition error.
package com.iflytek.cloud;

public class SpeechError extends Exception {
}
