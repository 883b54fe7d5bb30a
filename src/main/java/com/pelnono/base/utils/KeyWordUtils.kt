package com.pelnono.base.utils

import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import com.socks.library.KLog
import java.util.regex.Pattern

/**
 * 搜索匹配关键字工具
 */
object KeyWordUtils {

    /**
     * 匹配搜索内容
     *
     * @param color
     * @param text
     * @param keyword
     */
    fun matcherSearchTitle(color: Int, text: String?, keyword: String?): SpannableString {
        // Null or empty text gives an empty span string, and no keyword check is made.
        if (TextUtils.isEmpty(text)) {
            return SpannableString("")
        }
        val spannableString = SpannableString(text)
        // The keyword is escaped so regex characters in it match literally. For example, "a.b"
        // becomes "a\.b" and will not match "axb".
        val kw = escapeExprSpecialWord(keyword)
        // The text is escaped the same way, so the containment pre-check compares escaped forms on
        // both sides.
        val tl = escapeExprSpecialWord(text!!)
        //关键字为空时不做匹配
        if (!TextUtils.isEmpty(kw)) {
            if (tl!!.toLowerCase().contains(kw!!.toLowerCase())) {
                try {
                    // "(?i)" makes the match case-insensitive. Only the first match is coloured:
                    // in "Hello hello" with keyword "hello", only 0 to 5 is coloured.
                    val pattern = Pattern.compile("(?i)$kw")
                    val matcher = pattern.matcher(spannableString)
                    if (matcher.find()) {
                        val indexStart = matcher.start()
                        val indexEnd = matcher.end()
                        /**
                         *  what ： 对前景色进行着色
                         *  start ：从 index 开始
                         *  end ： 到 index 结束
                         *  flags ：
                         *  Spannable . SPAN_EXCLUSIVE_EXCLUSIVE：前后都不包括，在紧邻着这个 span 前面或后面插入字符是不会应用新的样式
                         *  Spannable. SPAN_EXCLUSIVE_INCLUSIVE：前面不包括，后面包括，在紧邻着这个 span 前面插入字符不会应用新的样式，在后面插入字符会应用新的样式
                         *  Spannable. SPAN_INCLUSIVE_EXCLUSIVE：前面包括，后面不包括，在紧邻着这个 span 前面插入字符会应用新的样式，在后面插入字符不会应用新的样式
                         *  Spannable. SPAN_INCLUSIVE_INCLUSIVE：前后都包括，在紧邻着这个 span 前后插入字符都会应用新的样式
                         *  Spannable. SPAN_MARK_MARK：当这个 span 没有起点或结束点时，在其后面的文本发生变化的时候，原来紧邻的字符也不会受后面的影响，直接锁死
                         *  Spannable. SPAN_POINT_MARK： 当这个 span 没有起点或结束点时，在其后面的文本发生变化的时候，这个 span 永远只在一个字符上
                         **/
                        spannableString.setSpan(
                            ForegroundColorSpan(color),
                            indexStart,
                            indexEnd,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                } catch (e: Exception) {
                    // If the pattern fails, the string is still returned, just without colour.
                    KLog.json(e.message)
                }
            }
        }
        return spannableString
    }

    /**
     * * . 匹配任何字符
     * * * 允许任意次重复
     * + 允许至少1次重复
     * ? 允许0或1次重复
     * { n } 允许n次重复
     * { n, } 允许至少n次重复
     * { m,n } 允许m-n次重复
     * *? +? 等表示非贪婪模式
     * [ ] 制定字符集允许集合内的任意字符重复
     * | 表示或
     * (
     * ) 表示分组
     *
     * @param keyword 搜索关键字或者匹配字符
     * @return 正则表达式中的特殊字符转义
     * 正则表达式字符:
     * . * ? + ^ $ | ( ) { } [ ] \
     * escape:
     * \. \* \? \+ \^ \$ \| \( \) \{ \} \[ \] \\
     */
    fun escapeExprSpecialWord(keyword: String?): String? {
        if (!TextUtils.isEmpty(keyword)) {
            // The backslash must come first. Otherwise the backslashes added for the later
            // characters would be escaped a second time.
            val fbsArr = arrayOf("\\", "$", "(", ")", "*", "+", ".", "[", "]", "?", "^", "{", "}", "|")
            var key = keyword
            for (key1 in fbsArr) {
                if (key!!.contains(key1)) {
                    key = key.replace(key1, "\\$key1")
                }
            }
            return key
        }
        // Null or empty input is returned unchanged, so the caller must still handle null.
        return keyword
    }
}
