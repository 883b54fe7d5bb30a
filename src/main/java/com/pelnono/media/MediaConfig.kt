/*
 * Collects the media module's request codes, media-type codes, selection limit and storage paths
 * in one place. BASE_CACHE_DIR and DOWNLOAD_IMAGE_DIR are computed once, when the object is first
 * used. The recording paths are rebuilt on every read from the current user's id, so each user
 * gets a separate folder.
 */
package com.pelnono.media

import android.os.Environment

import com.pelnono.base.App
import com.pelnono.base.Config

import java.io.File

object MediaConfig {
    private const val MEIDA_URL = "media/"
    /**
     * Because this is a var, it can be reassigned at runtime; it starts as Config.DOWNLOAD_IP
     * followed by "media/".
     */
    var skyDriveMediaIp: String = Config.DOWNLOAD_IP + MEIDA_URL
    const val MAX_COUNT = 99//默认最大的选择长度
    const val REQUEST_ALBUM_FOLDER_CODE: Int = 1

    val BASE_CACHE_DIR: String =
        App.instance.filesDir.path.toString() + File.separator + "HuGou" + File.separator

    //录制视频的路径
    val recordVideoOfChatCache: String
        get() = BASE_CACHE_DIR + App.instance.getUserInfo.id.toString() + "/chat_video_record"
    /**
     * Like the chat path above, this getter nests the folder under the current user's id inside
     * BASE_CACHE_DIR.
     */
    val recordVideoCache: String
        get() = BASE_CACHE_DIR + App.instance.getUserInfo.id.toString() + "/video_record"
    const val REQUEST_CAMERA = 909
    const val TYPE_ALL = 0; //全部
    const val TYPE_IMAGE = 1; //图片
    const val TYPE_VIDEO = 2; //视频
    const val TYPE_AUDIO = 3; //音频
    const val FOLEDER_PATH = "folderPath"
    val DOWNLOAD_IMAGE_DIR: String = Environment.getExternalStorageDirectory().path + "/HuGou/images/"//图片下载存储的路径
    const val TRENDS_CREAT_VIDEO_RECORD: Int = 910; //去动态录视频
    const val FROM_CHAT_VIDEO_RECORD: Int = 42; //去聊天界面录视频
    const val CHOOSE_ALBUM_REQUESTCODE = 188
}
