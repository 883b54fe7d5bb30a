/*
 * Helpers for the media module: byte counts as text, Glide disk cache lookup for a DataCacheKey,
 * colored comment lines, remote media paths, and finding the AreUrlSpan under an AREditText
 * cursor, where both span helpers count the start as inside and the end as outside.
 */
package com.pelnono.media.extensions

import android.content.Context
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.disklrucache.DiskLruCache
import com.chinalwb.are.AREditText
import com.chinalwb.are.spans.AreUrlSpan
import com.pelnono.base.extensions.isHttpPath
import com.pelnono.base.hilt.MyAppGlideModule
import com.pelnono.media.MediaConfig
import com.pelnono.media.R
import com.pelnono.media.cache.DataCacheKey
import com.pelnono.media.cache.SafeKeyGenerator
import java.io.File

/**
 * Below 1073741824 bytes MB is used, else GB, with two decimals in the default locale; 524288
 * bytes gives 0.5 + 0.0005, printed as 0.50MB.
 */
fun Long.byte2FitMemorySize(): String {
    return if (this < 0) {
        "shouldn't be less than zero!"
    } else if (this < 1073741824) {
        java.lang.String.format("%.2fMB", this.toDouble() / (1048576L) + 0.0005)
    } else {
        java.lang.String.format("%.2fGB", this.toDouble() / (1073741824L) + 0.0005)
    }
}

/**
 * 从Glide磁盘缓存中查找该key对应的缓存文件
 */
fun DataCacheKey.getGlideCacheFile(context: Context): File? {
    // Opens the cache directory with version 1 and one value per entry, looks up the
    // SafeKeyGenerator key, closes the cache through use, and returns the entry's first file, or
    // null when the entry is missing or any exception is thrown.
    try {
        val generator = SafeKeyGenerator()
        val key = generator.getSafeKey(this)
        var value: DiskLruCache.Value? = null
        val cache = DiskLruCache.open(
                File(context.cacheDir, "image_manager_disk_cache"), 1, 1,
                MyAppGlideModule.memoryCacheSizeBytes)
        value = cache.use { it[key] }
        return if (value == null) {
            null
        } else value.getFile(0)
    } catch (ignored: Exception) {
        ignored.printStackTrace()
    }
    return null
}

fun AppCompatTextView.setCommentContent(replyName: String?, beReplyName: String?, content: String?) {
    // Replaces any previous text before appending; ("A", "B", "hi") gives "A 回复 B :  hi", and an
    // empty beReplyName gives "A :  hi".
    var span = SpannableString(if (TextUtils.isEmpty(replyName)) "" else replyName)
    span.setSpan(ForegroundColorSpan(ContextCompat.getColor(this.context, R.color.color_white_50)), 0, span.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    this.text = span
    if (!TextUtils.isEmpty(beReplyName)) {
        span = SpannableString(" 回复 ")
        span.setSpan(ForegroundColorSpan(ContextCompat.getColor(this.context, R.color.color_white_80)), 0, span.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        this.append(span)
        span = SpannableString(beReplyName)
        span.setSpan(ForegroundColorSpan(ContextCompat.getColor(this.context, R.color.color_white_50)), 0, span.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        this.append(span)
    }
    span = SpannableString(" :  ")
    span.setSpan(ForegroundColorSpan(ContextCompat.getColor(this.context, R.color.color_white_50)), 0, span.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    this.append(span)
    if (!TextUtils.isEmpty(content)) {
        this.append(content)
    }
}

/**
 * Paths that are neither existing local files nor accepted by isHttpPath get
 * MediaConfig.skyDriveMediaIp prepended.
 */
fun String.getMediaPath(): String {
    return if (!File(this).exists() && !this.isHttpPath()) {
        MediaConfig.skyDriveMediaIp + this
    } else {
        this
    }
}

/**
 * 获取文本中的链接span
 *
 */
private val AREditText.getAreUrlSpan: Array<AreUrlSpan?>?
    get() = SpannableStringBuilder(Editable.Factory.getInstance().newEditable(text)).getSpans(0, this.editableText.length, AreUrlSpan::class.java)

/**
 * 所在点是否在富文本
 */
fun AREditText.isIndex(): AreUrlSpan? {
    // Returns the first span holding selectionStart: for a span from 3 to 8, cursor 3 matches and
    // cursor 8 does not.
    val spans = this.getAreUrlSpan
    if (spans != null) {
        for (span in spans) {
            val spanStart = this.editableText.getSpanStart(span)
            val spanEnd = this.editableText.getSpanEnd(span)
            val index = this.selectionStart
            if (spanStart <= index && spanEnd > index) {
                return span
            }
        }
    }
    return null
}

/**
 * Selects each span holding the cursor; selectionStart is read again on every pass, so later spans
 * are tested against the selection just set.
 */
fun AREditText.clickInSession() {
    val spans = this.getAreUrlSpan
    spans?.let {
        for (span in spans) {
            val spanStart = this.editableText.getSpanStart(span)
            val spanEnd = this.editableText.getSpanEnd(span)
            val index = this.selectionStart
            if (spanStart <= index && spanEnd > index) {
                this.setSelection(spanStart, spanEnd)
            }
        }
    }
}
