/*
 * Maps App.instance.platform to segment strings and picks one index letter for a name, using
 * isCnorEn to classify its first character.
 */
package com.pelnono.base.utils

import android.text.TextUtils

import com.pelnono.base.App

object CommonUtils {

    fun getSegment(): String {
        return when {
            App.instance.platform == "Hugou" -> {
                ""
            }
            App.instance.platform == "HugouWork" -> {
                "enterprise"
            }
            else -> {
                // Any other platform is lowercased, e.g. "Abc" gives "abc" here and "abcaccount"
                // from getAccountSegment.
                App.instance.platform.toLowerCase()
            }
        }
    }

    /**
     * JvmName renames the getter, which would otherwise clash with the getSegment function on the
     * JVM; accountSegment does the same.
     */
    val segment: String
        @JvmName("segmentOf") get() = getSegment()

    val accountSegment: String
        @JvmName("accountSegmentOf") get() = getAccountSegment()

    fun getAccountSegment(): String {
        return when {
            App.instance.platform.equals("Hugou") -> {
                "account"
            }
            App.instance.platform.equals("HugouWork") -> {
                "enterprise"
            }
            else -> {
                App.instance.platform.toLowerCase() + "account"
            }
        }
    }

    fun checkIsWork(): Boolean = App.instance.platform.equals("HugouWork")

    /**
     * 获取名称首字母
     */
    fun getCode(name: String): String {
        var FirstLetter: String
        FirstLetter = if (TextUtils.isEmpty(name)) {
            "#"
        } else {
            // An empty name, a first character classed as other (such as a digit), or an empty
            // pinyin letter yields "#"; otherwise the letter is uppercased.
            if (CommonUtils.isCnorEn(name[0]) == 3) {
                "#"
            } else {
                val temp = Cn2Spell.instance().getPinYinFirstLetter(name)
                if (TextUtils.isEmpty(temp)) {
                    "#"
                } else {
                    val pinYinFirstLetter = Cn2Spell.instance().getPinYinFirstLetter(name)
                    pinYinFirstLetter.toUpperCase()
                }
            }
        }
        return FirstLetter
    }

    /**
     * @return 1：中文，2：英文，3：其他
     */
    fun isCnorEn(c: Char): Int {
        // Everything from U+0391 to U+FFE5 counts as 1, so Greek capitals and full-width forms
        // also return 1; ASCII letters lie below that range.
        return if ('\u0391' <= c && '\uFFE5' >= c) {
            1
        } else if (('a'..'z').contains(c) || ('A'..'Z').contains(c)) {
            2
        } else {
            3
        }
    }
}
