/*
 * Maps the platform name in App.instance.platform to a numeric type on every read: names not
 * listed, including PLATFORM_GOU_IM, fall back to 1.
 */
package com.pelnono.user.platform

import com.pelnono.base.App

object PlatFormManager {
    const val PLATFORM_GOU_IM = "Hugou"
    const val PLATFORM_GOU_ENTERPRISE = "HugouWork"
    const val PLATFORM_GOU_MOMENTS = "Moments"
    const val PLATFORM_GOU_DRIVE = "Goudrive"
    val curPlatFormType : Int
    get() {
       return when(App.instance.platform) {
            PLATFORM_GOU_ENTERPRISE -> 2
            PLATFORM_GOU_MOMENTS -> 3
            PLATFORM_GOU_DRIVE -> 4
            else -> 1
        }
    }
    /**
     * True only when the platform name equals PLATFORM_GOU_DRIVE, which maps to 4.
     */
    fun isGouDrivePlatformType() : Boolean {
        return curPlatFormType == 4
    }
}
