// Stand-in for LiveEventBus (not served by the registry): the kinds of value an IPC intent carries.
package com.jeremyliao.liveeventbus.ipc;

public enum a_2 {
    STRING,
    INTEGER,
    BOOLEAN,
    LONG,
    FLOAT,
    DOUBLE,
    PARCELABLE,
    SERIALIZABLE,
    BUNDLE,
    JSON
}
