package com.jeremyliao.liveeventbus.ipc.a;

import android.content.Intent;

public interface b_2 {

    Object a(Intent intent) throws a_2;
}
