/*
 * Resolves a language setting string to a Locale and applies it to an app Context. It either
 * changes the current resources' configuration or, on API 24 and above, builds a new configuration
 * context to return from attachBaseContext. getLocaleByLanguage is the single mapping both paths
 * use, and it yields only simplified Chinese or English.
 */
package com.pelnono.base.utils

import android.content.Context
import android.os.Build
import android.os.LocaleList
import android.text.TextUtils
import android.util.Log
import com.pelnono.base.model.LanguageType
import java.util.Locale

/**
 * 多语言切换工具
 */
object LanguageUtil {

    private const val TAG = "LanguageUtil"
    const val CHINESE = "zh"

    /**
     * 改变app语言
     *
     * @param context
     * @param newLanguage
     */
    fun changeAppLanguage(context: Context, newLanguage: String) {
        // An empty setting leaves the configuration untouched.
        if (TextUtils.isEmpty(newLanguage)) return
        val resources = context.resources
        val configuration = resources.configuration
        val newLocale = getLocaleByLanguage(newLanguage)
        val displayMetrics = resources.displayMetrics

        // The branches follow API levels. Below 17 the deprecated locale field is assigned
        // directly, and from 17 setLocale is used together with updateConfiguration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocale(newLocale)
            context.createConfigurationContext(configuration)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(newLocale)
            resources.updateConfiguration(configuration, displayMetrics)
        } else {
            configuration.locale = newLocale
            resources.updateConfiguration(configuration, displayMetrics)
        }
    }

    /**
     * 获取当前的locale
     *
     * @param language
     * @return
     */
    fun getLocaleByLanguage(language: String): Locale {
        // Any string that matches none of the three LanguageType values keeps this simplified
        // Chinese default.
        var locale = Locale.SIMPLIFIED_CHINESE
        when (language) {
            LanguageType.CHINESE.language -> {
                locale = Locale.SIMPLIFIED_CHINESE
            }
            LanguageType.ENGLISH.language -> {
                locale = Locale.ENGLISH
            }
            LanguageType.FOLLOW_SYSTEM.language -> {
                //跟随系统
                val systemLocale = Locale.getDefault()
                // Only the language part is compared, so a system locale of zh_TW also maps to
                // simplified Chinese, while fr_FR maps to English.
                locale = if (systemLocale.language == Locale.SIMPLIFIED_CHINESE.language) {
                    Locale.SIMPLIFIED_CHINESE
                } else {
                    Locale.ENGLISH
                }
            }
        }
        Log.d(TAG, "getLocaleByLanguage: ${locale.displayName}")
        return locale
    }

    /**
     * 在attachBaseContext中进行处理
     *
     * @param context
     * @param language
     */
    fun attachBaseContext(context: Context, language: String): Context {
        Log.d(TAG, "attachBaseContext: ${Build.VERSION.SDK_INT}")
        // Below API 24 the context is returned unchanged, so on those versions the locale has to
        // come from changeAppLanguage.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            updateResources(context, language)
        } else context
    }


    private fun updateResources(context: Context, language: String): Context {
        val resources = context.resources
        val locale = getLocaleByLanguage(language)
        val configuration = resources.configuration
        configuration.setLocale(locale)
        // The single-entry LocaleList replaces the inherited list, so only the chosen locale is
        // used for resource resolution on API 24 and above.
        configuration.setLocales(LocaleList(locale))
        return context.createConfigurationContext(configuration)
    }
}
