@file:JvmName("GouDriveApiKt")

package com.pelnono.goudrive.repository

import com.pelnono.base.App
import com.pelnono.base.config.GouDriveUrlConfig

/**
 * 获取GouDrive Api公共Heads
 */
internal fun getGouDriveApiHeads(): MutableMap<String, String> {
    // A fresh map per call lets callers add entries without affecting other requests, and
    // Authorization holds the user key current at call time.
    val heads = HashMap<String, String>()
    heads["Authorization"] = App.instance.getUserInfo.key
    heads["host"] = GouDriveUrlConfig.GOU_DRIVE_API_HOST
    heads["port"] = GouDriveUrlConfig.GOU_DRIVE_API_POST
    return heads
}
