package com.pelnono.componet_transfer.model

import com.google.gson.annotations.SerializedName
import com.pelnono.componet_transfer.listener.HttpDownOnNextListener

/**
 * 一、上传文件
 * @Parm fileType 文件类型(1 音视频,2 图片,3 文档,4其它)
 * @Parm fileTypeName  文件路径名称，用于文件归类
 * @Parm mime 文件名称后缀(其它类型文件需要传入), 以"."分割
 * @Parm fileBelong 文件所属模块/应用 ,根据不同业务传入不同标识进行分类，标识与原有业务一致
 * @Parm fileTime 文件生成时间错
 * @Parm md5 文件md5码
 *
 */

class FileEntity {
    //文件类型(1 音视频,2 图片,3 文档,4其它)
    @SerializedName(value = "FileType", alternate = ["fileType"])
    var fileType = 0
    //文件路径名称，用于文件归类
    @SerializedName(value = "FileTypeName", alternate = ["fileTypeName"])
    var fileTypeName: String? = null
    //文件名称
    @SerializedName(value = "FileName", alternate = ["fileName"])
    var fileName: String? = null
    //文件大小
    @SerializedName(value = "FileSize", alternate = ["fileSize"])
    var fileSize: Long = 0
    //文件路径
    @SerializedName(value = "FilePath", alternate = ["filePath"])
    var filePath: String? = null
    //说明文件所属模块/应用 ,根据不同业务传入不同标识进行分类，标识与原有业务一致
    @SerializedName(value = "FileBelong", alternate = ["fileBelong"])
    var fileBelong: String? = null
    //文件生成时间
    @SerializedName(value = "FileTime", alternate = ["fileTime"])
    var fileTime: Long = 0
    //文件名称后缀(其它类型文件需要传入), 以"."分割
    @SerializedName(value = "FileMime", alternate = ["fileMime"])
    var fileMime: String? = null
    //文件审核结果，由服务器返回
    var auditResult: String? = null
    //文件md5码
    var md5: String? = null

    //上传的状态  与downloadstate 含义一样: 0未开始1下载中2暂停3停止4错误5完成
    var uploadState : Int? =null

    //记录上传过的 uploadLength, 用于续传
    var uploadLength: Long = 0

    //是否需要审核
    var isNeedAudit: Boolean = false

    /**
     * 审核结束，得出审核结果
     */
    var isAuditEnd: Boolean = false

    //审核是否通过
    var isAuditNet: Boolean = false

    //是否调用过审核
    var isCallAuditNet: Boolean = false

    //网盘返回id
    var netUrlId: String? = null

    //上传文件id
    var uploadId: Long = 0

    // 是否发送消息
    var isSendMsg: Boolean = false


    /**
     * Download callbacks for this file go here, and null means nobody is notified. Because the
     * listener lives on the entity, anything holding the entity also keeps the listener reachable.
     */
    var httpDownOnNextListener: HttpDownOnNextListener? = null

    /**
     * Only part of the state is printed. uploadState, uploadLength, isAuditEnd, isAuditNet,
     * isCallAuditNet, uploadId and isSendMsg are left out, and the listener shows through its own
     * toString.
     */
    override fun toString(): String {
        return "FileEntity(fileType=$fileType, fileTypeName=$fileTypeName, fileName=$fileName, fileSize=$fileSize, filePath=$filePath, fileBelong=$fileBelong, fileTime=$fileTime, fileMime=$fileMime, auditResult=$auditResult, md5=$md5, isNeedAudit=$isNeedAudit, netUrlId=$netUrlId, httpDownOnNextListener=$httpDownOnNextListener)"
    }


}
