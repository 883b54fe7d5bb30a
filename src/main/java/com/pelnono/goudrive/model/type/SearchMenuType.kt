package com.pelnono.goudrive.model.type

import kotlin.annotation.AnnotationRetention

/**
 * 搜索模式类型
 */
@Retention(AnnotationRetention.SOURCE)
annotation class SearchMenuType {
    companion object {
        /**
         * Starts at 1, so 0 matches no search mode here.
         */
        const val ALL = 1 //全部
        const val FILE = 2 //文档
        const val IMAGE = 3 //图片
        const val VIDEO = 4 //视频
        const val AUDIO = 5 //音频
        const val CONTACT_CARD = 6 //名片
        const val LINK = 7 //链接
        const val POSITION = 8 //位置
        const val CHAT = 9  //聊天
        const val FOLDER = 10  //文件夹,私密空间标准版
    }
}
