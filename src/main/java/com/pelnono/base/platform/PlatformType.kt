/*
 * Groups four Int constants, 1 through 4, under an annotation kept only in source, so it can mark
 * Int values without being retained at runtime.
 */
package com.pelnono.base.platform

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class PlatformType {
    companion object {
        const val HU_GOU_IM = 1
        const val HU_GOU_ENTERPRISE = 2
        const val HU_GOU_MOMENTS = 3
        const val HU_GOU_GOU_DRIVE = 4
    }
}
