// Replaces GSYVideoPlayer's decoder settings (not served by Maven Central): the stand-in player decodes nothing,
// so the choice is not kept.
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {
    public static void enableMediaCodec() {
    }
}
