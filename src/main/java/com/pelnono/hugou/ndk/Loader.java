/*
 * Loads the yhsdk native library, returning true on success and false, after logging, on any
 * failure.
 */
package com.pelnono.hugou.ndk;

import android.util.Log;

public class Loader {
    protected static final String TAG = "PELNONO";

    //加载SO
    public static boolean load() {
        try {
            System.loadLibrary("yhsdk");
            Log.d(TAG, "Load libyhsdk.so successful!");
            return true;
        } catch (Throwable e) {
            Log.e(TAG, "Load libyhsdk.so failure!");
            e.printStackTrace();
            return false;
        }
    }
}
