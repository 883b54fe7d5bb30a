package com.pelnono.base.model

/**
 * 应用语言，language 为 MMKV "language" 中保存的值
 */
enum class LanguageType(val language: String) {
    CHINESE("zh"),
    ENGLISH("en"),
    FOLLOW_SYSTEM("system")
}
