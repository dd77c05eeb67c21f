// Stand-in for LiveEventBus (not served by the registry): the error of decoding an IPC intent.
package com.jeremyliao.liveeventbus.ipc.a;

public class a_2 extends Exception {

    public a_2() {
    }

    public a_2(String message) {
        super(message);
    }

    public a_2(Throwable cause) {
        super(cause);
    }
}
