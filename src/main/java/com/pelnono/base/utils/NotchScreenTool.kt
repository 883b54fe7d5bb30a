/*
 * Detects whether the device has a display cutout by asking several vendor-specific hooks in turn,
 * each reached through reflection or a system feature flag. isNotch reports true as soon as one
 * check succeeds. Every check catches its own exceptions, logs the message and reports false, so
 * an absent vendor class simply counts as no cutout.
 */
package com.pelnono.base.utils

import android.content.Context
import com.socks.library.KLog
import com.pelnono.base.extensions.getStringTag

/**
 * 刘海屏帮助类
 */
object NotchScreenTool {

    /**
     * @param context
     * @return 是否是刘海屏
     */
    fun isNotch(context: Context): Boolean {
        // Once one check returns true, the later checks are skipped.
        return isNotchVivo(context) || isNotchOppo(context) ||
                        isNotchHuawei(context) || isNotchXiaomi(context)
    }

    /**
     * 判断vivo手机是否有刘海
     *
     * @param context
     * @return
     */
    private fun isNotchVivo(context: Context): Boolean {
        var ret = false
        try {
            val cl = context.classLoader
            // This class exists only on some builds. Elsewhere loadClass throws, and the catch
            // yields false.
            val classFtFeature = cl.loadClass("android.util.FtFeature")
            val get = classFtFeature.getMethod("isFeatureSupport", Int::class.javaPrimitiveType)
            ret = get.invoke(classFtFeature, 0x00000020) as Boolean
        } catch (e: Exception) {
            KLog.json(getStringTag(this), e.message)
        }
        return ret
    }

    /**
     * 判断oppo手机是否有刘海
     *
     * @param context
     * @return
     */
    private fun isNotchOppo(context: Context): Boolean {
        var ret = false
        try {
            // A plain package-manager feature query that needs no reflection.
            ret = context.packageManager.hasSystemFeature("com.oppo.feature.screen.heteromorphism")
        } catch (e: Exception) {
            KLog.json(getStringTag(this), e.message)
        }
        return ret
    }

    /**
     * 获取华为手机是否有刘海
     *
     * @param context
     * @return
     */
    private fun isNotchHuawei(context: Context): Boolean {
        var ret = false
        try {
            val cl = context.classLoader
            val classHwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil")
            val get = classHwNotchSizeUtil.getMethod("hasNotchInScreen")
            // Any failure, from a missing class or method to a non-Boolean result, is logged and
            // leaves ret false.
            ret = get.invoke(classHwNotchSizeUtil) as Boolean
        } catch (e: Exception) {
            KLog.json(getStringTag(this), e.message)
        }
        return ret
    }

    /**
     * 获取小米手机是否有刘海
     *
     * @param context
     * @return
     */
    private fun isNotchXiaomi(context: Context): Boolean {
        var ret = false
        try {
            val classSystemProperties = context.classLoader.loadClass("android.os.SystemProperties")
            val getInt = classSystemProperties.getMethod("getInt", String::class.java, Int::class.javaPrimitiveType)
            // The property is read with a default of 0, so only an explicit value of 1 reports a
            // cutout, and a missing property gives false.
            ret = getInt.invoke(null, "ro.miui.notch", 0) as Int == 1
        } catch (e: Exception) {
            KLog.json(getStringTag(this), e.message)
        }
        return ret
    }
}
