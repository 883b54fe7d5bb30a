/*
 * Source-only marker for audit kinds, with VIDEO as 1 and IMAGE as 2; nothing checks it at
 * runtime.
 */
package com.pelnono.audit.type

import kotlin.annotation.AnnotationRetention

/**
 * 审核类型
 */
@Retention(AnnotationRetention.SOURCE)
annotation class AuditType{
    companion object {

        /**
         * 视频审核类型
         */
        const val VIDEO = 1

        /**
         * 图片审核类型
         */
        const val IMAGE = 2
    }

}
