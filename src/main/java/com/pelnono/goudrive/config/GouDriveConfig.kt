/*
 * Holds fixed paths and a link prefix. The two directory values are computed when this object is
 * first touched, so App.instance must be ready by then.
 */
package com.pelnono.goudrive.config

import android.os.Environment

import com.pelnono.base.App

import java.io.File

object GouDriveConfig {

    /**
     * Lies under the app's private files directory and ends with a separator, so a file name can
     * be appended directly.
     */
    val BASE_CACHE_DIR =
        App.instance.baseContext.filesDir.path + File.separator + "Goudrive" + File.separator

    /**
     * 我的文件夹
     */
    const val MY_FOLDER = "MYFOLDER"

    /**
     * 聊天记录
     */
    const val CHAT_RECORD = "CHATRECORD"

    /**
     * 狗盘分享二维码地址前缀
     */
    const val HU_GOU_QR_CODE_PRE = "http://app.drive-share.example/h5/share/index.html?type="

    /**
     * 下载文件夹地址
     */
    val DOWNLOAD_DIR: String = Environment.getExternalStorageDirectory().path + "/Goudrive/Download/"
}
