// Stand-in for LiveEventBus (not served by the registry): decodes the value an IPC intent carries.
package com.jeremyliao.liveeventbus.ipc.a;

import android.content.Intent;

public interface b_2 {

    Object a(Intent intent) throws a_2;
}
