// Stand-in for the KLog logging library (com.socks.library), which no registry serves.
// Writes through android.util.Log while enabled (under Robolectric, ShadowLog collects or prints it).
package com.socks.library;

import android.util.Log;

public final class KLog {
    private static final String DEFAULT_TAG = "KLog";
    private static boolean enabled = true;

    private KLog() {
    }

    public static void init(boolean isShowLog) {
        enabled = isShowLog;
    }

    public static void e(Object msg) {
        print(Log.ERROR, DEFAULT_TAG, msg);
    }

    public static void e(String tag, Object msg) {
        print(Log.ERROR, tag, msg);
    }

    public static void json(String json) {
        print(Log.DEBUG, DEFAULT_TAG, json);
    }

    public static void json(String tag, String json) {
        print(Log.DEBUG, tag, json);
    }

    private static void print(int priority, String tag, Object msg) {
        if (!enabled) {
            return;
        }
        String t = tag == null || tag.isEmpty() ? DEFAULT_TAG : tag;
        String text = String.valueOf(msg);
        Log.println(priority, t, text);
    }
}
