/*
 * Turns Chinese text into pinyin through one shared Cn2Spell holding a lazily created Pinyin
 * translator; both methods swallow exceptions and keep their input on failure.
 */
package com.pelnono.base.utils

import net.duguying.pinyin.Pinyin

class Cn2Spell {

    companion object {

        private var instance: Cn2Spell? = null

        @Synchronized
        fun instance(): Cn2Spell {
            if (instance == null) {
                instance = Cn2Spell()
            }
            return instance!!
        }
    }


    var pinyin: Pinyin? = null


    /**
     * 获得字符串的首字母
     * 如果是英文就直接返回
     * 中文才需要转
     */
    fun getPinYinFirstLetter(str: String): String {
        var pinYin: String = str
        // Any exception, including str[0] on an empty string or temp[0] on an empty translation,
        // leaves the whole original string as the result.
        try {
            val ch = str[0] //取第一个字符
            if (pinyin == null) {
                pinyin = Pinyin()
            }
            val temp = pinyin?.translateNoMark(ch.toString() + "")
            pinYin = if (temp != null) {
                temp[0].toString() + "" //首字母
            } else {
                // With no translation, an English letter is kept as is and any other character
                // gives an empty string.
                val cnorEn = CommonUtils.isCnorEn(ch)
                if (cnorEn == 2) {
                    ch.toString() + ""
                } else {
                    ""
                }
            }
        } catch (ex: Exception) {
        }

        return pinYin
    }

    /**
     * 获取字符串的全文拼音
     */
    fun getPinYin(chines: String): String? {
        var pinyinStr: String? = chines
        try {
            if (pinyin == null) {
                pinyin = Pinyin()
            }
            // The result is the translator's output, which may be null; only an exception keeps
            // the original text.
            pinyinStr = pinyin?.translateNoMark(chines)
        } catch (ex: Exception) {
        }

        return pinyinStr
    }

}
