/*
 * Rebuilds a typed value from an Intent. The int extra "value_type" picks a constant of the ipc
 * a_2 enum by ordinal, and the matching typed getter reads the "value" extra. JSON values are
 * parsed with the Gson instance into the class named by "class_name". A missing type index, or any
 * failure while loading that class or parsing, is thrown as a_2.
 */
package com.jeremyliao.liveeventbus.ipc.a;

import android.content.Intent;

import com.google.gson.Gson;

public class c implements b_2 {

    private Gson a = new Gson();

    @Override
    public Object a(Intent intent) throws a_2 {
        int index = intent.getIntExtra("value_type", -1);
        // getIntExtra returns -1 when "value_type" is absent, so a missing type ends here.
        if (index < 0) {
            throw new a_2("Index Error");
        }
        // The ordinal only decodes correctly if the sender uses the same constant order.
        com.jeremyliao.liveeventbus.ipc.a_2 valueType = com.jeremyliao.liveeventbus.ipc.a_2.values()[index];
        switch (valueType) {
            case STRING:
                return intent.getStringExtra("value");
            case INTEGER:
                // When the key is missing, these defaults (-1, false, -1.0) look the same as real
                // sent values.
                return intent.getIntExtra("value", -1);
            case BOOLEAN:
                return intent.getBooleanExtra("value", false);
            case LONG:
                return intent.getLongExtra("value", -1L);
            case FLOAT:
                return intent.getFloatExtra("value", -1.0f);
            case DOUBLE:
                return intent.getDoubleExtra("value", -1.0D);
            case PARCELABLE:
                return intent.getParcelableExtra("value");
            case SERIALIZABLE:
                return intent.getSerializableExtra("value");
            case BUNDLE:
                return intent.getBundleExtra("value");
            case JSON:
                try {
                    String data = intent.getStringExtra("value");
                    String clazzName = intent.getStringExtra("class_name");
                    return a.fromJson(data, Class.forName(clazzName));
                } catch (Exception e) {
                    throw new a_2(e);
                }
            default:
                throw new a_2();
        }
    }

}
