/*
 * Helpers for files and paths that mostly return false, 0 or an empty string instead of throwing.
 * Many come in pairs: a top-level function and a String receiver form that forwards to it. Both
 * forms would compile to the same static signature, so JvmName gives the receiver forms their own
 * names for Java callers. Path parsing splits only on '/', and the computed sizes can be turned
 * into display text with byte2FitMemorySizeOfFavorites.
 */
package com.pelnono.base.extensions

import android.content.Context
import android.os.Environment
import android.webkit.MimeTypeMap
import com.pelnono.base.utils.StringUtil
import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 文件与路径工具
 */
fun isFileExists(path: String?): Boolean = !path.isNullOrEmpty() && File(path).exists()

@JvmName("isFileExistsOf")
fun String?.isFileExists(): Boolean = isFileExists(this)

fun isExit(path: String?): Boolean = isFileExists(path)

@JvmName("isExitOf")
fun String?.isExit(): Boolean = isFileExists(this)

/**
 * 目录存在或创建成功时返回 true
 */
fun createOrExistsDir(path: String?): Boolean {
    if (path.isNullOrEmpty()) return false
    val file = File(path)
    // An existing path counts only if it is a directory, so a plain file at that path gives false;
    // mkdirs also creates any missing parents.
    return if (file.exists()) file.isDirectory else file.mkdirs()
}

@JvmName("createOrExistsDirOf")
fun String?.createOrExistsDir(): Boolean = createOrExistsDir(this)

fun copyFile(src: File, destDir: String, fileName: String): Boolean {
    // Fails early when src is not a regular file, or when the target directory neither exists nor
    // can be created.
    if (!src.isFile || !createOrExistsDir(destDir)) return false
    return try {
        // Overwrite is true, so an existing file named fileName is replaced; any copy error
        // becomes false.
        src.copyTo(File(destDir, fileName), true)
        true
    } catch (e: Exception) {
        false
    }
}

/**
 * 复制文件 from -> to；isMove 时复制后删掉原文件
 */
fun copy(from: String, to: String, isMove: Boolean): Boolean {
    val src = File(from)
    val dst = File(to)
    if (!src.isFile || to.isEmpty()) return false
    return try {
        // Creates parent directories first, because copyTo needs them to exist; if this fails,
        // copyTo reports the failure.
        dst.parentFile?.mkdirs()
        src.copyTo(dst, true)
        // The source is removed only after the copy has finished; the result of delete does not
        // change the returned true.
        if (isMove) src.delete()
        true
    } catch (e: Exception) {
        false
    }
}

@JvmName("copyOf")
fun String.copy(to: String, isMove: Boolean): Boolean = copy(this, to, isMove)

/**
 * Behaves as File.delete does: it removes only a file or an empty directory.
 */
fun String.delete(): Boolean = File(this).delete()

fun deleteFile(path: String?): Boolean = !path.isNullOrEmpty() && File(path).delete()

fun deleteFile(file: File?): Boolean = file != null && file.delete()

/**
 * 删除目录下的全部内容（目录本身保留）
 */
fun deleteFilesInDir(dir: File): Boolean {
    if (!dir.isDirectory) return false
    // Each child is removed together with its subtree, and all stops at the first failure with
    // false; a null listing counts as success.
    return dir.listFiles()?.all { it.deleteRecursively() } ?: true
}

fun deleteFilesInDir(dirPath: String): Boolean = deleteFilesInDir(File(dirPath))

/**
 * A missing path or a non-directory gives an empty list, because listFiles returns null for them.
 */
fun listDirInDir(dirPath: String): List<File> =
    File(dirPath).listFiles()?.filter { it.isDirectory } ?: emptyList()

fun getFolderSize(file: File): Long {
    if (!file.exists()) return 0L
    // Adds file lengths recursively: a folder with 100 and 250 byte files plus a subfolder holding
    // 50 bytes gives 400.
    return if (file.isDirectory) file.listFiles()?.sumOf { getFolderSize(it) } ?: 0L else file.length()
}

fun getFileSizeForPath(path: String?): Long {
    if (path.isNullOrEmpty()) return 0L
    return getFolderSize(File(path))
}

@JvmName("getFileSizeForPathOf")
fun String?.getFileSizeForPath(): Long = getFileSizeForPath(this)

fun String.getFileByPath(): File = File(this)

fun String.getFileNameFromPath(): String = substringAfterLast('/')

fun getFileNameNoExtension(path: String): String {
    val name = path.substringAfterLast('/')
    val dot = name.lastIndexOf('.')
    // Strips only the last extension, so "a/b.tar.gz" gives "b.tar"; a name with no dot comes back
    // whole.
    return if (dot == -1) name else name.substring(0, dot)
}

fun fileExtension(path: String?): String {
    // Only the name after the last '/' is searched, so "x.d/file" gives "".
    val name = path?.substringAfterLast('/') ?: return ""
    val dot = name.lastIndexOf('.')
    return if (dot == -1) "" else name.substring(dot + 1)
}

/**
 * The extension is lowercased before lookup, and unknown or missing extensions fall back to the
 * generic binary type.
 */
fun String.getFileMime(): String =
    MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension(this).lowercase(Locale.ROOT))
        ?: "application/octet-stream"

/**
 * 同目录下已有同名文件时按 "a(1).txt" 的规则给出新路径
 */
fun getFileReleasePath(path: String): String {
    val file = File(path)
    // Collects the names of every entry beside the file; a path with no parent gives an empty
    // list.
    val names = file.parentFile?.list()?.toList() ?: emptyList()
    return File(file.parentFile, StringUtil.getReleaseFileName(names, file.name, 1)).path
}

fun getFileMD5(file: File): String {
    if (!file.isFile) return ""
    val digest = MessageDigest.getInstance("MD5")
    // Reads 8 KB at a time so a large file is never held whole in memory; use closes the stream
    // even when an error is thrown.
    FileInputStream(file).use { input ->
        val buffer = ByteArray(8192)
        var read = input.read(buffer)
        while (read != -1) {
            digest.update(buffer, 0, read)
            read = input.read(buffer)
        }
    }
    // Each byte becomes two lowercase hex digits, giving 32 characters.
    return digest.digest().joinToString("") { "%02x".format(it) }
}

fun String.getFileMD5ToString(): String = getFileMD5(File(this))

fun md5Encode(s: String): String =
    MessageDigest.getInstance("MD5").digest(s.toByteArray()).joinToString("") { "%02x".format(it) }

@JvmName("md5EncodeOf")
fun String.md5Encode(): String = md5Encode(this)

/**
 * 按文件头判断图片类型：jpg/png/gif/webp/bmp，不认识时为空串
 */
fun getImageTypeWithMime(path: String): String {
    // Twelve bytes cover the longest check, the marker at offsets 8 to 11.
    val head = ByteArray(12)
    val read = try {
        // A single read, which may return fewer bytes than asked for; an empty file gives -1, and
        // open errors are also mapped to -1.
        FileInputStream(path).use { it.read(head) }
    } catch (e: Exception) {
        -1
    }
    if (read < 4) return ""
    return when {
        head[0] == 0xFF.toByte() && head[1] == 0xD8.toByte() -> "jpg"
        head[0] == 0x89.toByte() && head[1] == 'P'.code.toByte() && head[2] == 'N'.code.toByte() -> "png"
        head[0] == 'G'.code.toByte() && head[1] == 'I'.code.toByte() && head[2] == 'F'.code.toByte() -> "gif"
        // Only this check needs all 12 bytes, so it is skipped after a shorter read.
        read >= 12 && String(head, 0, 4) == "RIFF" && String(head, 8, 4) == "WEBP" -> "webp"
        head[0] == 'B'.code.toByte() && head[1] == 'M'.code.toByte() -> "bmp"
        else -> ""
    }
}

fun getAssetsJson(context: Context, fileName: String): String =
    context.assets.open(fileName).bufferedReader().use { it.readText() }

/** 相册目录 */
val externalDcimPath: String
    get() = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).path

/** 当前时间 yyyyMMddHHmmss */
val nowString: String
    get() = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(Date())

/**
 * 字节数转为合适的单位，例如 1536 -> "1.50KB"
 */
fun byte2FitMemorySizeOfFavorites(byteNum: Long): String {
    // Thresholds step by 1024: 5242880 gives "5.00MB", 1023 gives "1023B", and any negative gives
    // "0B"; Locale.ROOT keeps '.' as the decimal mark.
    return when {
        byteNum < 0 -> "0B"
        byteNum < 1024 -> String.format(Locale.ROOT, "%dB", byteNum)
        byteNum < 1024L * 1024 -> String.format(Locale.ROOT, "%.2fKB", byteNum / 1024.0)
        byteNum < 1024L * 1024 * 1024 -> String.format(Locale.ROOT, "%.2fMB", byteNum / 1048576.0)
        else -> String.format(Locale.ROOT, "%.2fGB", byteNum / 1073741824.0)
    }
}

@JvmName("byte2FitMemorySizeOfFavoritesOf")
fun Long.byte2FitMemorySizeOfFavorites(): String = byte2FitMemorySizeOfFavorites(this)

fun Long.byte2MemorySizeG(): Double = this / 1073741824.0

/**
 * Text that is not a number counts as 0 bytes, giving "0B".
 */
fun String.string2FitMemorySize(): String = byte2FitMemorySizeOfFavorites(toLongOrNull() ?: 0L)

/** delete(file): deletes the file; false when it is null or not deleted */
fun delete(file: File?): Boolean = file != null && file.delete()
