/*
 * Provides string checks, clipboard copying, unique-name generation and SQLite LIKE escaping. The
 * validators all go through isPattern, which uses find(), so only anchored patterns test the whole
 * string. getReleaseFolderName and getReleaseFileName recurse until isExistName reports no clash
 * with saveName. They append "(j)" or increment an existing trailing "(k)". getReleaseFileName
 * splits off the extension at the last dot, then hands off to returnExistName or
 * returnNotDotConditionName, which call back into it.
 */
package com.pelnono.base.utils

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.text.InputFilter
import android.text.Spanned

import com.socks.library.KLog

import java.util.Locale
import java.util.regex.Pattern

object StringUtil {

    private const val DOT = "."

    private const val BRACKETS_LEFT = "("
    private const val BRACKETS_RIGTH = ")"
    // 用户注册校验：字母、数字、-、_
    const val REGEX_REGISTER = "^[0-9a-zA-Z_-]{1,}$"

    /**
     * A single unanchored character class, so isPattern is true if any one of these characters
     * appears anywhere in the name.
     */
    const val REGEX_FOLDER_NAME = "[\"\\\\/:*?<>|]" //文件夹命名带斜杠,

    fun isVerifyCode(code: String?): Boolean {
        // Anchored, so only strings made entirely of 4 to 7 digits pass; "12a4" fails.
        return isPattern(code, "^[0-9]{4,7}\$")
    }

    /**
     * HG号码是 6—20位的字母与数字组合,不能全部是数字
     */
    fun isHgNumberPattern(hgNumber: String?): Boolean {
        // The lookahead rejects all-digit input: "123456" fails, "abc123" passes. "-" and "_" are
        // also accepted in the 6 to 20 characters.
        return isPattern(hgNumber, "^(?![0-9]*$)[0-9A-Za-z-_]{6,20}$")
    }

    fun isEmpty(string: String?): Boolean {
        return string == null || string == ""
    }

    fun isEmptyString(string: String?): Boolean {
        // Unlike isEmpty, this also treats the literal text "null" in any case as empty.
        // Whitespace-only input is not empty.
        return string == null || string == "" || "null" == string.lowercase(Locale.getDefault())
    }

    fun getNotEmptyString(string: String?): String {
        return if (string == null || string == "" || "null" == string.lowercase(Locale.getDefault())) "" else string
    }

    /**
     * 手机号码有以下段：
     * 130—139
     * 145 147
     * 150—153 155—159
     * 166 *
     * 170 171 173 175—178
     * 180—189
     * 191 198
     * 199
     *
     * @param mobile mobile phone phone number
     * @return true  if valid, otherwise false
     */
    fun isMobile(mobile: String?): Boolean {
        //13~19首字符的手机号码规则
        val pattern =
            "^((13[0-9])|(14[57])|(15[0-35-9])|(16[6])|(17[0135-8])|(18[0-9])|(19[189]))\\d{8}$"
        // An 11-digit string with an allowed three-digit prefix matches, e.g. "13812345678".
        // "16012345678" fails because only 166 is listed under 16.
        return isPattern(mobile, pattern)
    }


    /**
     * @param pattern 要拦截的输入所匹配的正则
     * @return 匹配时丢弃输入的过滤器
     */
    fun getInputFilterSpeChat(pattern: String?) = object : InputFilter {
        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            // Returning "" discards the whole inserted chunk and returning null keeps it
            // unchanged. Because matching uses find(), one matching character rejects the entire
            // paste.
            return if (isPattern(source.toString(), pattern)) {
                ""
            } else {
                null
            }
        }
    }

    fun isPattern(srcStr: String?, pattern: String?): Boolean {
        if (srcStr == null) return false
        // The pattern is compiled on every call. find() succeeds on any matching substring unless
        // the pattern has ^ and $ anchors.
        return Pattern.compile(pattern).matcher(srcStr).find()
    }

    fun copyClipboard(activity: Activity, message: String?): Boolean {
        try {
            val cmb = activity.getSystemService(Activity.CLIPBOARD_SERVICE) as ClipboardManager
            cmb.setPrimaryClip(ClipData.newPlainText(null, message))
            if (cmb.hasPrimaryClip()) {
                cmb.primaryClip!!.getItemAt(0).text
            }
        } catch (e: Exception) {
            KLog.e(e.message)
            return false
        }
        return true
    }

    /**
     * 获得保存的名字
     */
    fun getReleaseFolderName(saveName: List<String>, fileName: String, j: Int): String {
        var fileName = fileName
        var j = j
        if (isExistName(saveName, fileName)) {
            val i = fileName.lastIndexOf(BRACKETS_LEFT)
            val i1 = fileName.lastIndexOf(BRACKETS_RIGTH)
            // Appends "(j)" when there is no bracket pair, ")" is not the last character, or the
            // brackets are empty, as in "a()".
            if (i < 0 || i1 < 0 || fileName.length - 1 > i1 || i1 - i <= 1) {
                fileName = getReleaseFolderName(saveName, "$fileName($j)", j + 1)
            } else {
                val s = fileName.substring(fileName.lastIndexOf(BRACKETS_LEFT) + 1, fileName.lastIndexOf(BRACKETS_RIGTH)) //取括号中间的值，判断是否是数字
                var k = -1
                try {
                    k = s.toInt()
                } catch (e: Exception) {

                }

                // A non-numeric, zero, negative or Int-overflowing value leaves k ≤ 0, so "a(x)"
                // becomes "a(x)(j)". Example with saveName ["a","a(1)"]: "a" → "a(1)" → "a(2)".
                if (k > 0) {
                    // Reset to 2 is harmless because further clashes increment the bracket number;
                    // j is only read when appending.
                    j = 2
                    val s1 = fileName.substring(0, fileName.lastIndexOf(BRACKETS_LEFT)) //如果是数字那么取..与数字号码
                    fileName = getReleaseFolderName(saveName, s1 + BRACKETS_LEFT + (k + 1) + BRACKETS_RIGTH, j) //编号往前
                } else {
                    fileName = getReleaseFolderName(saveName, "$fileName($j)", j + 1)//不是括号编号
                }
            }
        }
        return fileName
    }

    fun getReleaseFileName(saveName: List<String>, fileName: String, j: Int): String {
        var fileName = fileName
        if (!isExistName(saveName, fileName)) {
            return fileName
        }
        val i = fileName.lastIndexOf(DOT)
        // A leading dot (".env") or trailing dot fails this test and is treated as having no
        // extension, giving ".env(1)".
        if (i > 0 && i + 1 < fileName.length) {
            val s = fileName.substring(0, i)
            val s1 = fileName.substring(i + 1, fileName.length)
            if (s.lastIndexOf(BRACKETS_LEFT) < 0 || s.lastIndexOf(BRACKETS_RIGTH) < 0 || s.length - 1 > s.lastIndexOf(
                    BRACKETS_RIGTH
                ) || s.lastIndexOf(BRACKETS_RIGTH) - s.lastIndexOf(
                    BRACKETS_LEFT
                ) <= 1
            ) {
                // Example: "x.txt" clashing with j=1 yields "x(1).txt".
                fileName = getReleaseFileName(saveName, s + BRACKETS_LEFT + j + ")." + s1, j + 1)
            } else {
                fileName = returnExistName(saveName, j, s, s1);
            }
        } else {
            fileName = returnNotDotConditionName(saveName, fileName, j);
        }
        return fileName
    }

    private fun returnExistName(
        saveName: List<String>,
        j: Int,
        fileNameTempLeft: String,
        fileNameTempRight: String
    ): String {
        // The caller has already checked that "(" precedes a final ")" with at least one character
        // between, so this substring is in range.
        val i = fileNameTempLeft.lastIndexOf(BRACKETS_LEFT) + 1
        val i1 = fileNameTempLeft.lastIndexOf(BRACKETS_RIGTH)

        val s = fileNameTempLeft.substring(i, i1)
        var k = -1
        try {
            k = s.toInt()
        } catch (e: Exception) {

        }

        var fileName: String

        if (k > 0) {
            val i2 = 2
            val i3 = fileNameTempLeft.lastIndexOf(BRACKETS_LEFT)
            val s1 = fileNameTempLeft.substring(0, i3)
            // "x(3).txt" becomes "x(4).txt". The recursion repeats until a free number is found.
            k++
            fileName = getReleaseFileName(
                saveName,
                "$s1($k).$fileNameTempRight",
                i2
            )
        } else {
            fileName =
                getReleaseFileName(
                    saveName,
                    "$fileNameTempLeft($j).$fileNameTempRight",
                    j + 1
                )
        }
        return fileName
    }

    private fun returnNotDotConditionName(saveName: List<String>, fileName: String, j: Int): String {
        var fileName = fileName
        if (fileName.lastIndexOf(BRACKETS_LEFT) < 0 || fileName.lastIndexOf(BRACKETS_RIGTH) < 0 || fileName.length - 1 > fileName.lastIndexOf(
                BRACKETS_RIGTH
            ) || fileName.lastIndexOf(BRACKETS_RIGTH) - fileName.lastIndexOf(BRACKETS_LEFT) <= 1
        ) {
            fileName = getReleaseFileName(saveName, "$fileName($j)", j + 1)
        } else {
            val i = fileName.lastIndexOf(BRACKETS_LEFT) + 1
            val i1 = fileName.lastIndexOf(BRACKETS_RIGTH)
            val s = fileName.substring(i, i1)
            var k = -1
            try {
                k = s.toInt()
            } catch (e: Exception) {

            }

            if (k > 0) {
                val i2 = 2
                val i3 = fileName.lastIndexOf(BRACKETS_LEFT)
                val s1 = fileName.substring(0, i3)
                // Rebuilds without an extension: "a(2)" becomes "a(3)".
                fileName = getReleaseFileName(saveName, s1 + BRACKETS_LEFT + (k + 1) + BRACKETS_RIGTH, i2)
            } else {
                fileName = getReleaseFileName(saveName, "$fileName($j)", j + 1)
            }
        }
        return fileName
    }

    private fun isExistName(saveName: List<String>, fileName: String): Boolean {
        val size = saveName.size
        for (i in 0 until size) {
            // Exact, case-sensitive comparison with a linear scan of the list.
            if (fileName == saveName[i]) {

                return true
            }
        }
        return false
    }


    //----------------------------------------sqlite-------------------------------------------------------

    fun sqliteEscape(keyWord: String): String {
        @Suppress("NAME_SHADOWING") var keyWord = keyWord
        // Slashes must be doubled first, or the slashes added for % and _ would be doubled too.
        // "50%_a" becomes "50/%/_a". This only acts as an escape when the LIKE clause names '/' as
        // its ESCAPE character.
        keyWord = keyWord.replace("/", "//")
        keyWord = keyWord.replace("%", "/%")
        keyWord = keyWord.replace("_", "/_")
        return keyWord
    }
}
