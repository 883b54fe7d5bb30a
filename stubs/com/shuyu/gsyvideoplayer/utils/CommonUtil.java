// Replaces GSYVideoPlayer's CommonUtil (not served by Maven Central): only the speed text the app shows.
package com.shuyu.gsyvideoplayer.utils;

public class CommonUtil {
    /** bytes per second as text, e.g. "512 KB/s" or "1.5 MB/s" */
    public static String getTextSpeed(long speed) {
        if (speed < 1024) return speed + " B/s";
        if (speed < 1024 * 1024) return (speed / 1024) + " KB/s";
        return String.format(java.util.Locale.US, "%.1f MB/s", speed / 1024f / 1024f);
    }
}
