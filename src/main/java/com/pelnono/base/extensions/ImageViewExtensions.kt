/*
 * Builds Glide image loads for ImageViews and activities and provides string, MIME-type, Bitmap
 * and Base64 helpers used around them. loadThum first rewrites the URL: an http video URL gets its
 * ".mp4" replaced by "_thum.jpeg", and any other URL goes through getThum, which may add width and
 * height query parameters. Most loaders share requestOption, which sets the error and placeholder
 * drawables, full disk caching, ARGB_8888 decoding and a SimpleRoundTransform, with an optional
 * circle crop on top. downloadPicture has Glide fetch the original file and then copies it into a
 * Download folder under a name derived from the URL.
 */
package com.pelnono.base.extensions

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Environment
import android.text.TextUtils
import android.util.Base64
import android.widget.ImageView
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.socks.library.KLog
import com.pelnono.base.R
import com.pelnono.base.hilt.GlideApp
import com.pelnono.base.utils.ToastUtils
import com.pelnono.location.ndk.SimpleRoundTransform
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException

/**
 * 图片加载以及处理相关的拓展类
 */
fun String.getThum(wh: IntArray): String {
    var tempThum = this
    // An empty receiver returns "" at once, without the https check.
    if (TextUtils.isEmpty(tempThum)) {
        tempThum = ""
        return tempThum
    }
    try {
        /**
         * 只有服务器的图片才支持，由客户端加尺寸后缀
         */
        if (tempThum.indexOf("https") != -1) {
            val pos = tempThum.lastIndexOf('.')
            if (pos > 0) {
                val end = tempThum.substring(pos)
                // The match is case-sensitive, so ".gif" is returned untouched but ".GIF" still
                // gets size parameters.
                if (".gif" == end) {
                    return tempThum
                }
                // This guard stops the parameters being added twice when an already-sized URL
                // comes through again.
                if (!tempThum.contains("?width=")) {
                    tempThum = "$tempThum?width=${wh[0]}&height=${wh[1]}"
                }
            }
        }
    } catch (ignored: Exception) {
    }

    return tempThum
}

fun ImageView.loadThum(url: String, defaultImg: Int) {
    val screenWidth = context.displayMetrics().widthPixels.toFloat()
    // The screen width is converted to dp, so 1080 px at density 3.0 gives 360 for both the width
    // and the height.
    val width  = (screenWidth / context.displayMetrics().density).toInt()
    val wh = intArrayOf(width, width)
    var tempUrl = url
    if (tempUrl.isVideo()) {
        if (tempUrl.isHttpPath()) {
            // replace swaps every ".mp4" in the URL, not only the extension at the end.
            tempUrl = tempUrl.replace(".mp4", "_thum.jpeg")
        }
    } else {
        tempUrl = tempUrl.getThum(wh)
    }
    // thumbnail(0.2f) shows a 20%-size version while the full image loads.
    GlideApp.with(context)
        .asBitmap()
        .format(DecodeFormat.PREFER_RGB_565)
        .dontAnimate()
        .thumbnail(0.2f)
        .load(tempUrl)
        .apply(requestOption(0, false, false, defaultImg, defaultImg))
        .into(this)
    // Logs the URL after it has been rewritten.
    KLog.json(tempUrl)
}

fun ImageView.load(url: Any) {
    GlideApp.with(this).load(url).into(this)
}


fun ImageView.load(url: Any, holder: Int) {
    val requestOptions = requestOption(4, true, false, holder, holder)
    GlideApp.with(this).load(url).apply(requestOptions).into(this)
}

fun ImageView.load(url: String, oldUrl: String, defaultImg: Int) {
    val requestOptions = requestOption(4, true, false, defaultImg, defaultImg)
    // The oldUrl is used only when it is non-empty and isFileExists accepts it; otherwise the
    // remote url is loaded.
    GlideApp.with(this)
        .load(if (TextUtils.isEmpty(oldUrl) || !isFileExists(oldUrl)) url else oldUrl)
        .apply(requestOptions)
        .into(this)
}


fun ImageView.load(url: Any, error: Int, defaultImg: Int) {
    // The error and placeholder drawables can differ here, and isRound is false, so the
    // no-argument SimpleRoundTransform is used.
    GlideApp.with(context)
        .load(url)
        .apply(requestOption(4, false, false, error, defaultImg))
        .into(this)
}

fun ImageView.loadAvatar(url: Any) {
    load(url, R.drawable.img_default_avatar)
}

fun ImageView.loadAvatar(url: Any, defaultImg: Int) {
    load(url, defaultImg)
}

/**
 * 加载圆形图片
 */
fun ImageView.loadCircle(url: Any) {
    // The circle crop is applied with no placeholder or error drawable.
    GlideApp.with(this).load(url).apply(RequestOptions.circleCropTransform()).into(this)
}

/**
 * radio is passed to SimpleRoundTransform only when isRound is true; otherwise it has no effect.
 */
fun requestOption(radio: Int, isRound: Boolean, isCircle: Boolean, error: Int, defaultImg: Int): RequestOptions {
    val options = RequestOptions()
        .error(error)
        .placeholder(defaultImg)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .format(DecodeFormat.PREFER_ARGB_8888)
        .dontAnimate()
        .skipMemoryCache(false)

    var multi = if (isRound) {
        options.transform(SimpleRoundTransform(radio))
    } else {
        options.transform(SimpleRoundTransform())
    }

    if (isCircle) {
        // The circle crop is added after the round transform has been set.
        multi = multi.circleCrop()
    }
    return multi
}

fun String.isVideoType(): Boolean {
    // Only an exact, case-sensitive match counts, so "VIDEO/MP4" returns false.
    return when (this) {
        "video/3gpp",
        "video/mpeg",
        "video/webm",
        "video/x-msvideo",
        "video/quicktime",
        "video/3gpp2",
        "video/mp2ts",
        "video/3gp",
        "video/avi",
        "video/mp4",
        "video/x-matroska" -> true
        else -> false
    }
}

fun String.isImageType(): Boolean {
    // Only the listed spellings match; "image/Jpeg" returns false.
    return when (this) {
        "image/JPEG", "image/WEBP", "image/jpeg", "image/webp", "image/GIF", "image/PNG", "image/bmp", "image/gif", "image/png", "image/x-ms-bmp" -> true
        else -> {
            false
        }
    }
}
fun String.isImageGif(): Boolean {
    try {
        if (!TextUtils.isEmpty(this)) {
            // Only the ".gif" and ".GIF" suffixes match; ".Gif" does not.
            if (endsWith(".gif") || endsWith(".GIF")) {
                return true
            }
        }
    } catch (e: Exception) {
        KLog.json(e.message)
    }

    return false
}


/**
 * 不是GIF的图片才算图片
 */
fun String.isImageFileNoGif(): Boolean {
    val isGif = isImageGif()
    if (isGif) {
        return false
    }
    val op = BitmapFactory.Options()
    // inJustDecodeBounds reads only the image header; no pixel memory is allocated.
    op.inJustDecodeBounds = true
    BitmapFactory.decodeFile(this, op)
    // outWidth stays -1 when the file is missing or cannot be decoded as an image.
    return op.outWidth != -1
}

fun String.isVideo(): Boolean {
    try {
        if (!TextUtils.isEmpty(this)) {
            // Only a lowercase ".mp4" suffix counts as a video.
            if (endsWith(".mp4")) {
                return true
            }
        }
    } catch (e: Exception) {
        KLog.json(e.message)
    }
    return false
}


fun String.isHttpPath(): Boolean {
    // The "http" prefix also matches "https" URLs.
    return !TextUtils.isEmpty(this) && startsWith("http")
}

fun Bitmap.bitmapToBase64(): String? {
    var result: String? = null
    var baos: ByteArrayOutputStream? = null
    try {
        baos = ByteArrayOutputStream()
        // JPEG at quality 100 drops any alpha channel.
        compress(Bitmap.CompressFormat.JPEG, 100, baos)

        baos.flush()
        baos.close()

        // Closing a ByteArrayOutputStream has no effect, so toByteArray still returns the bytes
        // after close.
        val bitmapBytes = baos.toByteArray()
        // NO_WRAP produces one line with no newlines, which base64ToBitmap decodes with the same
        // flag.
        result = Base64.encodeToString(bitmapBytes, Base64.NO_WRAP)
    } catch (e: IOException) {
        e.printStackTrace()
    } finally {
        try {
            if (baos != null) {
                baos.flush()
                baos.close()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
    return result
}

fun String.base64ToBitmap(): Bitmap? {
    val bitmapArray = Base64.decode(this, Base64.NO_WRAP)
    // decodeByteArray returns null when the bytes are not a decodable image.
    return BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.size)
}

fun Activity.loadCircleImgBack(url: String?, errorImg: Int, onResponse: ((drawable: Drawable?) -> Unit)?) {
    GlideApp.with(this)
        .load(url)
        .apply(requestOption(3, false, true, errorImg, errorImg))
        .into(object : SimpleTarget<Drawable>() {
            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                // On failure the callback receives the error drawable Glide supplies, which may be
                // null.
                onResponse?.invoke(errorDrawable)
            }

            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                onResponse?.invoke(resource)
            }
        })
}

/**
 * 下载图片到本地
 */
fun Context.downloadPicture(url: String) {
    val target = object : SimpleTarget<File>() {
        override fun onLoadFailed(errorDrawable: Drawable?) {
            super.onLoadFailed(errorDrawable)
            ToastUtils.error(this@downloadPicture.getString(R.string.save_fail))
        }

        override fun onResourceReady(resource: File, transition: Transition<in File>?) {
            var fileName = ""
            val imgPath =
                    Environment.getExternalStorageDirectory().path + File.separator + "HuGou" + File.separator + "Download"
            val dstPath = imgPath + File.separator
            try {
                var name = url.substring(url.lastIndexOf(File.separator) + 1, url.length)

                // 去除扩展名
                if (name.contains(".")) {
                    val index = name.lastIndexOf(".")
                    name = name.substring(0, index)
                }

                fileName = md5Encode(name) ?: ""

            } catch (e: Exception) {
                e.printStackTrace()
                // If any step throws, the current time in milliseconds becomes the name instead.
                fileName = "" + System.currentTimeMillis().toString()
            }


            // The extension comes from the content of the downloaded file, not from the URL.
            val imageType = getImageTypeWithMime(resource.absolutePath)
            fileName =  "$fileName.$imageType"

            createOrExistsDir(dstPath)

            val isCopySuccess = copyFile(resource, dstPath, fileName)

            if (isCopySuccess) {
                val imagePath = "$dstPath$fileName"
                ToastUtils.success(this@downloadPicture.getString(R.string.download_save_path_format, imagePath))
            } else {
                ToastUtils.error(this@downloadPicture.getString(R.string.save_fail))
            }
        }
    }
    // downloadOnly makes Glide fetch the original bytes into its cache and pass the cached File to
    // the target.
    GlideApp.with(this).downloadOnly().load(url).into(target)
}
