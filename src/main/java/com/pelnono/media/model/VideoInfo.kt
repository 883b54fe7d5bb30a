package com.pelnono.media.model

class VideoInfo {
    /**
     * 0 替换
     * 1 伴奏混音
     */
    var dubbing = false

    /**
     * -1原声
     */
    var volume = -1f

    /**
     * 语速
     */
    var rate = -1f

    /**
     * 音频路径
     */
    var audioPath: String? = null

    /**
     * 音频名称
     */
    var fileName: String? = null

    /**
     * 转时间合成 秒
     */
    var startSeconds = -1f
    /**
     * -1 means unset, as for volume, rate and startSeconds.
     */
    var endSeconds = -1f
}
