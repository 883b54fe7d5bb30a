/*
 * Builds header maps for drive, image recognition and rewards requests. Each call returns a new
 * mutable map, so a caller that adds entries does not affect later requests.
 */
@file:JvmName("GouDriveApiKt")

package com.pelnono.goudrive.repository

import com.pelnono.base.App
import com.pelnono.base.config.GouDriveUrlConfig

/**
 * 获取GouDrive Api公共Heads
 */
internal fun getGouDriveApiHeads(): MutableMap<String, String> {
    val heads = HashMap<String, String>()
    // This is read on every call, so the map carries the current user info's key at the moment it
    // is built.
    heads["Authorization"] = App.instance.getUserInfo.key
    heads["host"] = GouDriveUrlConfig.GOU_DRIVE_API_HOST
    heads["port"] = GouDriveUrlConfig.GOU_DRIVE_API_POST
    return heads
}

/**
 * 图像识别服务的 host、port（设置项）
 */
internal fun getImageRecognitionHeads(): MutableMap<String, String> =
    hashMapOf("host" to GouDriveUrlConfig.GOU_DRIVE_API_HOST, "port" to GouDriveUrlConfig.IMAGE_RECOGNITION_POST)

/**
 * 奖励服务的 host、port（设置项）
 */
internal fun getRewardsApiHeads(): MutableMap<String, String> =
    hashMapOf("host" to GouDriveUrlConfig.GOU_DRIVE_API_HOST, "port" to GouDriveUrlConfig.GOU_DRIVE_API_REWARD_POST)
