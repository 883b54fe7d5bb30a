/*
 * Builds header maps for roaming-message and group-info requests. Each call reads the current
 * user's key and returns a new map.
 */
@file:JvmName("RoamingMsgApiKt")

package com.pelnono.goudrive.repository

import com.pelnono.base.App
import com.pelnono.base.config.GouDriveUrlConfig

/**
 * 获取漫游消息Api公共Heads
 */
internal fun getRoamingMsgApiHeads(): MutableMap<String, String> {
    val heads = HashMap<String, String>()
    heads["Authorization"] = App.instance.getUserInfo.key
    heads["host"] = GouDriveUrlConfig.GOU_DRIVE_API_HOST
    heads["port"] = GouDriveUrlConfig.GOU_DRIVE_MESSAGE_POST
    return heads
}

/**
 * 获取群基本信息公共Heads
 */
internal fun getGroupBaseInfoApiHeads(): MutableMap<String, String> {
    val heads = HashMap<String, String>()
    heads["Authorization"] = App.instance.getUserInfo.key
    // Unlike the other header builders, this map has no host or port entries, only Authorization
    // and this fixed platform value.
    heads["platform"] = "Hugou"
    return heads
}
