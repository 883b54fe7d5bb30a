// Replaces GSYVideoPlayer's player-kernel registry (not served by Maven Central): the stand-in player decodes
// nothing, so the chosen kernel is not kept.
package com.shuyu.gsyvideoplayer.player;

public class PlayerFactory {
    public static void setPlayManager(Class<?> manager) {
    }
}
