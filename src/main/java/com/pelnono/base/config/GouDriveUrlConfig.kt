package com.pelnono.base.config

import com.pelnono.base.Config

/**
 * Hosts and ports are var, so the getters below rebuild their URLs from the current values on
 * every read.
 * Their defaults come from Config's setting "goudrive.server".
 */
object GouDriveUrlConfig {


    var GOU_DRIVE_SHARE_QR_CODE_PRE = "http://${Config.server}/index.html"
    var ONLINE_PREVIEW_IP = "http://${Config.server}/onlinePreview/"
    var ONLINE_EDIT_IP = "http://${Config.server}/"
    var GOU_DRIVE_API_HOST = Config.serverHost
    /**
     * Ports are kept as strings for concatenation.
     */
    var GOU_DRIVE_API_POST = Config.serverPort
    var GOU_DRIVE_MESSAGE_POST = Config.serverPort
    var WORK_GOU_DRIVE_POST = Config.serverPort
    val GOU_DRIVE_API_REWARD_POST = Config.serverPort
    var IMAGE_RECOGNITION_POST = Config.serverPort


    val gouDriveShareRes: String
        get() = "${GOU_DRIVE_SHARE_QR_CODE_PRE}#/share?type=RESOURCE_"


    val gouDriveInviteReg: String
        get() = "${GOU_DRIVE_SHARE_QR_CODE_PRE}#/invite?type=GOUDRIVEINVITE_"

    /**
     * 拼接在线预览前缀
     *
     */
    val onLinePreviewUrlPrefix: String
        get() = "${ONLINE_PREVIEW_IP}media/"

}
