package com.talnevia.mobileoffice.utils.click;

public class ThrottleGuard {

    private static CallBuffer<ThrottleEntry> recentCalls = new CallBuffer<ThrottleEntry>(20);

    /**
     * Action throttle
     * @param key - the call's key; if null, the calling method's name is used
     * @return True if this method should be ignored
     */
    public static boolean isRepeatedCall(Object key) {
        String code;

        if (key == null) {
            // Use the calling method
            StackTraceElement[] ste = Thread.currentThread().getStackTrace();
            // Only the method name is kept, so same-named methods in different classes share one
            // throttle key.
            code = ste[3].getMethodName();
        } else {
            code = key.toString();
        }

        ThrottleEntry existingValue = null;
        for (ThrottleEntry entry : recentCalls.snapshot()) {
            if (entry.getKey().equals(code)) {
                existingValue = entry;
                break;
            }
        }

        if (existingValue != null) {
            // Check timestamp
            return existingValue.isRecent();
        } else {
            // A new entry starts at time 0, so its first check is never recent and the call is
            // allowed.
            existingValue = new ThrottleEntry(code);
            recentCalls.add(existingValue);
            return existingValue.isRecent();
        }
    }

    private static long lastCallTime;

    /**
     * True only if at least 1000 ms passed since the previous call. Rejected calls also reset the
     * clock, so steady tapping faster than once a second keeps returning false.
     */
    public static boolean isIntervalElapsed() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastCallTime >= 1000) {
            lastCallTime = currentTime;
            return true;
        } else {
            lastCallTime = currentTime;
            return false;
        }
    }
}
