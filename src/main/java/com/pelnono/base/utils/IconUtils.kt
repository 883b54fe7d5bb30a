/*
 * Maps numeric file-type codes, MIME strings or bare file extensions to drawable ids for file
 * icons, and maps chat-setting, group-info and tool type ids to their icons. File lookups go
 * through getFileType, which sorts a string into a category code from 0 to 11. getTextFileIcon
 * turns that code into a drawable. getFileTypeIcon picks, by the caller's coarse type, between
 * that path, fixed icons and the package-archive check. When only a file name is given, the text
 * after its last dot is used in place of the MIME string. Unknown input falls back to the cloud
 * icon, or to the first entry of each id table.
 */
package com.pelnono.base.utils

import android.text.TextUtils
import com.pelnono.base.R

/**
 * 文件类型辅助工具
 */
object IconUtils {

    /**
     * 获取文件类型icon
     *
     * @param fileType 文件类型
     * @param fileMime 文件后缀类型
     * @param fileName 文件名称
     * @return
     */
    fun getFileTypeIcon(fileType: Int, fileMime: String, fileName: String): Int {
        // Codes 0 and 1 both resolve by MIME or extension, and 2 to 5 get fixed icons or the
        // package check. Any other code, including negatives, gets the cloud icon. For example,
        // fileType 3 or 4 yields the video icon whatever fileMime holds.
        return when (fileType) {
            0 //文档
            -> getTextFileIcon(fileMime, fileName)
            1 //文档
            -> getTextFileIcon(fileMime, fileName)
            2 //图片
            -> R.drawable.icon_file_img
            3, 4 //视频
            -> R.drawable.icon_file_video
            5 //应用
            -> getExeFile(fileMime)
            else -> R.drawable.icon_file_cloud
        }
    }

    /**
     * 获取文件对应的icon，依据文件后缀类型
     *
     * @param fileMime 文件后缀类型
     * @param fileName 文件名称
     * @return
     */
    fun getTextFileIcon(fileMime: String?, fileName: String): Int {
        var fileMime = fileMime
        // The name is consulted only when no MIME string is given. A non-empty fileMime is used as
        // is, even if the name's extension says otherwise.
        if (TextUtils.isEmpty(fileMime) && !TextUtils.isEmpty(fileName)) {
            fileMime = if (fileName.lastIndexOf(".") == -1) {
                ""
            } else {
                // Takes the text after the last dot, so "report.final.pdf" gives "pdf", which
                // getFileType maps to 4 and then to the pdf icon.
                fileName.substring(fileName.lastIndexOf('.') + 1)
            }
            if (TextUtils.isEmpty(fileMime)) {
                fileMime = "file/*"
            }
        }
        return getTextFileIcon(fileMime)
    }

    /**
     * 获取文件对应的icon，依据文件后缀类型
     *
     * @param fileMime
     * @return
     */
    fun getTextFileIcon(fileMime: String?): Int {
        // These category codes line up with getFileType's return values. A result of 0, meaning
        // empty or unrecognised, falls to the cloud icon.
        return when (getFileType(fileMime)) {
            1 -> R.drawable.icon_file_word
            2 -> R.drawable.icon_file_excel
            3 -> R.drawable.icon_file_ppt
            4 -> R.drawable.icon_file_pdf
            5 -> R.drawable.icon_file_txt
            6 -> R.drawable.icon_file_img
            7 -> R.drawable.icon_file_video
            8 -> R.drawable.icon_file_voice
            9 -> R.drawable.icon_file_apk
            10 -> R.drawable.icon_file_ipa
            11 -> R.drawable.icon_file_rar
            else -> R.drawable.icon_file_cloud
        }
    }

    /**
     * 获取文件类型
     *
     * @param fileMime 后缀名称
     * @return
     */
    fun getFileType(fileMime: String?): Int {
        // Null or empty input returns 0 before any comparison, which is what lets the later
        // non-null assertion hold.
        if (TextUtils.isEmpty(fileMime)) {
            return 0
        }
        // Checks run top to bottom and the first match wins. Each one accepts either a bare
        // extension or a full MIME string, compared exactly, including case.
        return if ("application/msword" == fileMime ||
            "docx" == fileMime ||
            "doc" == fileMime ||
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document" == fileMime
        ) {
            1
        } else if ("vnd.ms-excel" == fileMime || "application/vnd.ms-excel" == fileMime ||
            "xlsx" == fileMime ||
            "xls" == fileMime ||
            "application/x-excel" == fileMime ||
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" == fileMime
        ) {
            2
        } else if ("vnd.ms-powerpoint" == fileMime || "application/vnd.ms-powerpoint" == fileMime ||
            "pptx" == fileMime ||
            "ppt" == fileMime ||
            "application/vnd.openxmlformats-officedocument.presentationml.presentation" == fileMime
        ) {
            3
        } else if ("application/pdf" == fileMime || "pdf" == fileMime) {
            4
        } else if ("text/plain" == fileMime || "txt" == fileMime) {
            5
        } else if ("png" == fileMime || "jpg" == fileMime || "jpeg" == fileMime
            || "gif" == fileMime
            || fileMime!!.startsWith("image")
        ) {
            6
        } else if ("mp4" == fileMime || fileMime.startsWith("video")) {
            7
        } else if ("opus" == fileMime || fileMime.startsWith("audio") || "application/ogg" == fileMime) {
            8
        } else if ("apk" == fileMime || exeFileMime == fileMime) {
            9
        } else if ("ipa" == fileMime || "application/iphone" == fileMime) {
            10
        } else if ("7z" == fileMime
            || "application/7z" == fileMime
            || "rar" == fileMime
            || "application/rar" == fileMime
            || "zip" == fileMime
            || "application/zip" == fileMime
        ) {
            11
        } else {
            0
        }
    }

    /**
     * 根据文件后缀名称，获取对应的文件类型
     *
     * @param fileMime 文件后缀名称
     * @param fileName 文件名称
     * @return
     */
    fun getTextFile(fileMime: String?, fileName: String): Int {
        // Uses the same extension fallback as getTextFileIcon, but returns the category code. It
        // also defaults an extensionless name to "text/plain", so "README" classifies as 5 rather
        // than 0.
        var fileMime = fileMime
        if (TextUtils.isEmpty(fileMime) && !TextUtils.isEmpty(fileName)) {
            fileMime = if (fileName.lastIndexOf(".") == -1) {
                ""
            } else {
                fileName.substring(fileName.lastIndexOf('.') + 1)
            }
            if (TextUtils.isEmpty(fileMime)) {
                fileMime = "text/plain"
            }
        }
        return getFileType(fileMime)
    }

    /**
     * 获取应用文件对应的icon
     *
     * @param fileMime
     * @return
     */
    private fun getExeFile(fileMime: String?): Int {
        var fileMime: String? = fileMime
        // An empty fileMime is treated as a package archive, so a type-5 file with no MIME still
        // gets the apk icon. Any other non-empty value gets the cloud icon.
        if (TextUtils.isEmpty(fileMime)) {
            fileMime = exeFileMime
        }
        return if (exeFileMime == fileMime) {
            R.drawable.icon_file_apk
        } else {
            R.drawable.icon_file_cloud
        }
    }

    /**
     * 根据聊天设置类型id，获取对应icon
     *
     * @param typeId
     * @return
     */
    fun getChatSetTypeIcon(typeId: Int): Int {
        // Unknown ids reuse the icon for id 1.
        return when (typeId) {
            1 -> R.drawable.icon_chat_set_action
            2 -> R.drawable.icon_chat_set_msg
            3 -> R.drawable.icon_chat_set_chat
            4 -> R.drawable.icon_chat_set_relation
            else -> R.drawable.icon_chat_set_action
        }
    }

    fun getGroupInfoTypeIcon(typeId: Int): Int {
        // Ids outside 1 to 5 reuse the member icon of id 1.
        return when (typeId) {
            1 -> R.drawable.icon_chat_set_member
            2 -> R.drawable.icon_chat_set_group
            3 -> R.drawable.icon_chat_set_group_operation
            4 -> R.drawable.icon_chat_set_msg
            5 -> R.drawable.icon_chat_set_chat
            else -> R.drawable.icon_chat_set_member
        }
    }

    /***
     * 工具类型
     * @param msgType
     * @return
     */
    fun getToolIcon(msgType: Int): Int {
        // There is no case for 1, so 1 and any unknown value share the contact icon of id 2.
        return when (msgType) {
            2 -> R.drawable.icon_msg_contact
            3 -> R.drawable.icon_msg_tool
            4 -> R.drawable.icon_msg_favorites
            5 -> R.drawable.icon_msg_business
            6 -> R.drawable.icon_msg_resume
            7 -> R.drawable.icon_msg_mail
            else -> R.drawable.icon_msg_contact
        }
    }

    /**
     * The standard MIME type for Android packages, shared by getFileType and getExeFile.
     */
    private const val exeFileMime = "application/vnd.android.package-archive"
}
