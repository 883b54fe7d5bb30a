/*
 * Holds the Int codes, counted from 0, for menu actions on all transfer tasks: start, pause,
 * remove records and delete files.
 */
package com.pelnono.goudrive.model.type

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.SOURCE)
annotation class TransferMenuType {
    companion object {
        const val START = 0 //开始所有任务
        const val PAUSE = 1 //暂停所有任务
        const val REMOVE_RECORD = 2 //删除所有转换记录
        const val DEL_FILE = 3 //删除所有文件
    }
}
