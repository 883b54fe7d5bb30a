/*
 * Static helpers for debug logging under the tag "ARE" and for converting dp to pixels.
 */
package com.chinalwb.are;

import android.content.Context;
import android.util.Log;

/**
 * Editor helpers.
 */
public class Util {

    public static void log(String s) {
        Log.d("ARE", s);
    }

    /**
     * Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
     */
    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }
}
