package com.pelnono.base.config

/**
 * Hosts and ports are var, so the getters below rebuild their URLs from the current values on
 * every read.
 */
object GouDriveUrlConfig {


    var GOU_DRIVE_SHARE_QR_CODE_PRE = "https://schedule.sample.example:94/index.html"
    var ONLINE_PREVIEW_IP = "https://pan.sample.example:19001/onlinePreview/"
    const val ONLINE_EDIT_IP = "http://203.0.113.10:9980/"
    var GOU_DRIVE_API_HOST = "drive.sample.example"
    /**
     * Ports are kept as strings for concatenation.
     */
    var GOU_DRIVE_API_POST = "7008"
    var GOU_DRIVE_MESSAGE_POST = "8092"
    var WORK_GOU_DRIVE_POST = "8093"
    const val GOU_DRIVE_API_REWARD_POST = "8090"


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
