package com.pelnono.goudrive.model.type

import kotlin.annotation.AnnotationRetention

/**
 * Source retention leaves no runtime trace, so these codes are plain Int constants.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class GouDriveMenuType {
    companion object {
        const val CREATE_FOLDER = 1 //新建文件夹
        const val UPLOAD = 2 //上传文件
        const val EVENT_LOG = 3 //事件日志
        const val PRIVATE_SPACE = 4 //私密空间
        const val BATCH = 5 //批量操作
        const val SHARE = 6 //分享
        const val MOVE = 7 //移动
        const val DOWNLOAD = 8 //下载
        const val HIDDEN = 9 //隐藏
        const val SETTING = 10 //设置
        const val DEL = 11 //删除
        const val CAMERA = 12 //拍照
        const val ALBUM = 13 //相册
        const val OTHER_FILE = 14 //其它类型的文件
        const val TOP = 15 //置顶
        const val CANCEL_TOP = 16 //取消置顶
        const val FILE_RENAME = 17 //重命名
        const val CANCEL_HIDDEN = 18 //取消隐藏
        const val SCAN = 19 //扫一扫
        const val STORE_UP = 20 //存为文件
        const val COMPLAINT = 21 //投诉
        const val ONLINE_EDITING = 22 //在线协作，编辑

        /**
         * Batch codes start at 100, so they never collide with single-item codes 1 to 22.
         */
        const val BATCH_STORE_UP = 100 //批量存为文件
        const val BATCH_DOWNLOAD = 101 //批量下载
        const val BATCH_DELETE = 102   //批量删除
        const val BATCH_MOVE = 103 //批量移动
        const val BATCH_SHARE = 104 //批量分享
        const val BATCH_HIDE = 105 //批量隐藏
        const val BATCH_CANCEL_HIDE = 106 //批量取消隐藏
    }
}
