// Replaces GSYVideoPlayer's playback callback (com.shuyu:gsyVideoPlayer-java, not served by Maven
// Central): only the events the stand-in player reports.
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
    void onPrepared(String url, Object... objects);

    void onAutoComplete(String url, Object... objects);
}
