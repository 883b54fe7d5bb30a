/*
 * Holds the Int codes for user operations that are recorded for the home feed, such as upload,
 * create, move, hide, share, delete and top.
 */
package com.pelnono.goudrive.model.type

import kotlin.annotation.AnnotationRetention

/**
 * GouDrive 操作类型，主要用于GouDrive中记录用户的操作，在首页显示最新操作，类似【圈子】中的消息
 */
@Retention(AnnotationRetention.SOURCE)
annotation class GouDriveOperateType{
    companion object{
        /**
         * 1 上传文件，2 创建文件夹，3 设置文件夹，4移动文件夹，5 隐私空间中隐藏，6：批量隐藏进入隐私空间
         */
        const val UPLOAD_FOLDER = 1
        const val CREATE_FOLDER = 2
        const val SETUP_FOLDER = 3
        const val MOVE_FOLDER = 4
        const val HIDE_PRIVATE_SPACE = 5
        const val BATCH_HIDE_PRIVATE_SPACE = 6
        const val BATCH_SHARE = 7
        const val DEL_FOLDER = 8
        /**
         * TOP_CANCEL is 9, the highest code, and every value from 1 to 9 is used, so a new
         * operation needs a value above 9.
         */
        const val TOP_CANCEL = 9
    }
}
