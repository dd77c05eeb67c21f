/*
 * Remembers when a key last passed; isRecent returns true within 2000 ms of that, updating the
 * time only when a call passes.
 */
package com.talnevia.mobileoffice.utils.click;

import java.util.Calendar;

public class ThrottleEntry {
    private long lastTimeMillis = 0;
    private String key;

    public ThrottleEntry(String key2) {
        key = key2;
    }

    public String getKey() {
        return key;
    }

    public boolean isRecent() {
        long now = Calendar.getInstance().getTimeInMillis();
        boolean isRecent = now - lastTimeMillis <= 1000*2;
        if(!isRecent) {
            lastTimeMillis = now;
        }
        return isRecent;
    }
}
