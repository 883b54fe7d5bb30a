/*
 * Queries the device MediaStore through a LoaderManager CursorLoader and groups the returned rows
 * into per-directory albums plus a leading all-media album. loadAllMedia clears the shared folder
 * list and starts a loader whose id is albumType, and onCreateLoader turns that id into a query.
 * onLoadFinished walks the cursor, builds the media and folder entities, and marks the ones
 * already selected. It then hands the results to the AlbumPickMemoryUtil singleton and the
 * optional listener before destroying the loader.
 */
package com.pelnono.media.utils

import android.database.Cursor
import android.os.Bundle
import android.provider.MediaStore
import androidx.appcompat.app.AppCompatActivity
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import com.socks.library.KLog
import com.pelnono.media.R
import com.pelnono.media.hilt.AlbumSelectionConfig
import com.pelnono.media.listener.LocalAlbumLoadListener
import com.pelnono.media.model.AlbumEntity
import com.pelnono.media.model.AlbumFolderEntity
import java.io.File
import java.util.Collections
import java.util.Locale

/**
 * @title: AlbumLoaderUtil
 * @description: 媒体加载类
 */
class AlbumLoaderUtil(
    private val activity: AppCompatActivity, private val albumType: Int, private val isGif: Boolean,
    private val albumLoadListener: LocalAlbumLoadListener?) : LoaderManager.LoaderCallbacks<Cursor> {

    fun loadAllMedia() {
        AlbumPickMemoryUtil.instance.clearImageFolders()
        // If a loader with this id still exists, initLoader reuses it instead of creating a new
        // query.
        activity.supportLoaderManager.initLoader(albumType, null, this)
    }

    /**
     * 获取cursor loader
     */
    private fun getCursorLoader(id: Int): Loader<Cursor> {
        // Ids 1, 2 and 3 query one media type (image, video, audio) with a single ? bound to that
        // type; any other id queries images and videos together, with two ? bound to
        // SELECTION_ALL_ARGS.
        return when (id) {
            1 -> {
                val selectionAllArgs = getSelectionArgsForSingleMediaType(
                    MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                )
                // With isGif false, rows whose mime type is image/gif are excluded.
                CursorLoader(
                    activity, QUERY_URI, PROJECTION,
                    if (isGif) SELECTION else SELECTION_NOT_GIF, selectionAllArgs, ORDER_BY
                )
            }
            2 -> {
                // With both limits 0 and videoMinS 0, this appends 0 < duration and duration <=
                // Long.MAX_VALUE, so only videos with a positive duration pass.
                val selection = getSelectionArgsForSingleMediaCondition(getDurationCondition(0, 0))
                val selectionAllArgs = getSelectionArgsForSingleMediaType(
                    MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
                )
                CursorLoader(activity, QUERY_URI, PROJECTION, selection, selectionAllArgs, ORDER_BY)
            }
            3 -> {
                // A minimum of 500 gives 500 <= duration and duration <= Long.MAX_VALUE.
                val selection = getSelectionArgsForSingleMediaCondition(getDurationCondition(0, 500))
                val selectionAllArgs = getSelectionArgsForSingleMediaType(
                    MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO
                )
                CursorLoader(activity, QUERY_URI, PROJECTION, selection, selectionAllArgs, ORDER_BY)
            }
            else -> {
                // Images match by type alone, minus GIFs unless isGif; videos must also meet the
                // duration condition and have a path ending in .mp4.
                val selection = getSelectionArgsForAllMediaCondition(
                    getDurationCondition(0, 0),
                    isGif
                )
                KLog.json(selection)
                CursorLoader(activity, QUERY_URI, PROJECTION, selection, SELECTION_ALL_ARGS,
                    ORDER_BY)
            }
        }
    }

    /**
     * 加载完成
     */
    private fun loadComplete(folders: ArrayList<AlbumFolderEntity>, latelyImages: ArrayList<AlbumEntity>) {
        // totalAlbumList and curFolderAlbumList are assigned the same list instance, so the
        // current-folder view starts as the full set.
        AlbumPickMemoryUtil.instance.imageFolders = folders
        AlbumPickMemoryUtil.instance.totalAlbumList = latelyImages
        AlbumPickMemoryUtil.instance.curFolderAlbumList = latelyImages
        albumLoadListener?.loadComplete(folders, latelyImages)
    }

    /**
     * 创建相关名称的文件夹
     */
    private fun getLocalFolder(path: String, folders: MutableList<AlbumFolderEntity>): AlbumFolderEntity {
        val imageFile = File(path)
        val folderFile = imageFile.parentFile

        // Folders are matched by directory name only, so /a/Camera and /b/Camera land in one entry
        // whose folderPath is the first one seen.
        for (folder in folders) {
            if (folder.folderName == folderFile.name) {
                return folder
            }
        }

        val localFolder = AlbumFolderEntity()
        localFolder.folderName = folderFile.name
        localFolder.folderPath = folderFile.absolutePath
        folders.add(localFolder)
        return localFolder
    }

    /**
     * 按图片的数量进行排序
     */
    private fun sortFolder(imageFolders: MutableList<AlbumFolderEntity>) {
        // 文件夹按图片数量排序
        Collections.sort(imageFolders) { lhs, rhs ->
            if (lhs.getAlbumList() == null || rhs.getAlbumList() == null) {
                // Pairs where both lists are non-null sort by num descending, e.g. counts 3, 9, 5
                // become 9, 5, 3.
                0
            } else Integer.compare(rhs.num, lhs.num)
        }
    }

    /**
     * Duration bounds read by getDurationCondition, where 0 means no bound; this class never
     * assigns them, so they stay 0.
     */
    private var videoMaxS: Long = 0
    private var videoMinS: Long = 0

    /**
     * 获取时长查询条件，在指定的时间范围内
     *
     * @param exMaxLimit 音/视频最大时长限制
     * @param exMinLimit 音/视频最小时长限制
     * @return 时长查询条件字符串
     */
    private fun getDurationCondition(exMaxLimit: Long, exMinLimit: Long): String {
        // A zero max means unbounded (Long.MAX_VALUE); a non-zero exMaxLimit can only tighten it.
        var maxS = if (videoMaxS == 0L) Long.MAX_VALUE else videoMaxS
        maxS = if (exMaxLimit == 0L) maxS else Math.min(maxS, exMaxLimit)
        // The lower bound is the larger of exMinLimit and videoMinS: zero gives a strict <, and
        // any other value gives <=.
        return String.format(
            Locale.CHINA, "%d <%s duration and duration <= %d",
            Math.max(exMinLimit, videoMinS), if (Math.max(exMinLimit, videoMinS) == 0L) "" else "=",
            maxS
        )
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        return getCursorLoader(id)
    }

    /**
     * 加载完成
     */
    override fun onLoadFinished(loader: Loader<Cursor>, cursor: Cursor?) {
        val folders = ArrayList<AlbumFolderEntity>()
        val allMediaFolder = AlbumFolderEntity()
        val latelyImages = ArrayList<AlbumEntity>()

        // A null or empty cursor skips the loop, and empty folder and media lists are still
        // reported through loadComplete.
        if (cursor != null && cursor.count > 0) {
            cursor.moveToFirst()
            while (!cursor.isAfterLast) {
                // Column indexes follow PROJECTION: 1 path, 2 mime type, 3 width, 4 height, 5
                // duration, 6 size; index 0 (_ID) is not read.
                val path = cursor.getString(cursor.getColumnIndexOrThrow(PROJECTION[1]))
                val type = cursor.getString(cursor.getColumnIndexOrThrow(PROJECTION[2]))
                val width = cursor.getInt(cursor.getColumnIndexOrThrow(PROJECTION[3]))
                val height = cursor.getInt(cursor.getColumnIndexOrThrow(PROJECTION[4]))
                val lastModified = cursor.getLong(cursor.getColumnIndexOrThrow(PROJECTION[5]))
                val size = cursor.getLong(cursor.getColumnIndexOrThrow(PROJECTION[6]))
                val image = AlbumEntity(
                    path, albumType,
                    type, lastModified, size, width, height
                )
                val folder = getLocalFolder(path, folders)
                folder.getAlbumList().add(image)
                // Each row goes both into its directory's folder and into latelyImages, which
                // later backs the all-media folder.
                folder.num++
                check(image)

                latelyImages.add(image)
                allMediaFolder.num++
                cursor.moveToNext()
            }
            if (latelyImages.isNotEmpty()) {
                // Sorting runs before the all-media folder is inserted at index 0, so that folder
                // stays first whatever its count.
                sortFolder(folders)
                allMediaFolder.folderName = activity.getString(R.string.album_name_default)
                allMediaFolder.setAlbumList(latelyImages)
                folders.add(0, allMediaFolder)
            }
        }
        loadComplete(folders, latelyImages)
        // Destroying the loader means the next loadAllMedia call creates a fresh loader and
        // queries again instead of reusing this result.
        activity.supportLoaderManager.destroyLoader(albumType)
    }

    /**
     * 选中状态判断
     */
    private fun check(albumEntity: AlbumEntity) {
        // Sets isCheck when an entry in the global selection list has the same sourcePath; the
        // loop stops at the first match.
        for (selectAlbum in AlbumSelectionConfig.getInstance().selectAlbumList) {
            if (albumEntity.sourcePath == selectAlbum.sourcePath) {
                albumEntity.isCheck = true
                break
            }
        }
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        KLog.json("onLoaderReset")
    }

    companion object {
        private const val AND_STR = " AND "
        private const val NOT_GIF = "!='image/gif'"//过滤gif
        private const val ONLY_MP4 = " like '%.mp4' "//只显示mp4
        private const val DURATION = "duration"
        private const val SELECTION = MediaStore.Files.FileColumns.MEDIA_TYPE + "=? AND " + MediaStore.MediaColumns.SIZE + ">0"
        private const val SELECTION_NOT_GIF = SELECTION + AND_STR + MediaStore.MediaColumns.MIME_TYPE + NOT_GIF
        private const val ORDER_BY = MediaStore.Files.FileColumns._ID + " ASC"
        private val QUERY_URI = MediaStore.Files.getContentUri("external")
        private val PROJECTION = arrayOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.WIDTH,
            MediaStore.MediaColumns.HEIGHT,
            MediaStore.Video.Media.DURATION,
            MediaStore.MediaColumns.SIZE
        )
        private val SELECTION_ALL_ARGS = arrayOf(
            MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString() + "",
            MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString() + ""
        )
        private const val AUDIO_DURATION = 500

        /**
         * 获取指定条件的selection参数
         */
        private fun getSelectionArgsForSingleMediaCondition(condition: String?): String {
            return SELECTION + AND_STR + condition
        }

        /**
         * 获取全部文件类型的selection参数
         */
        private fun getSelectionArgsForAllMediaCondition(condition: String, isGif: Boolean): String {
            // Builds (type=? [AND mime!='image/gif']) OR (type=? AND duration condition AND path
            // like '%.mp4') AND size>0, with the GIF filter added only when isGif is false.
            return "(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?" + (if (isGif) "" else AND_STR + MediaStore.MediaColumns.MIME_TYPE + NOT_GIF) + ") OR (" +
                    MediaStore.Files.FileColumns.MEDIA_TYPE + "=? AND " +
                    condition + AND_STR +
                    MediaStore.MediaColumns.DATA +
                    ONLY_MP4 +
                    ")" + AND_STR + MediaStore.MediaColumns.SIZE + ">0"
        }

        /**
         * 获取某一类型文件的selection参数
         */
        private fun getSelectionArgsForSingleMediaType(mediaType: Int): Array<String> {
            return arrayOf(mediaType.toString() + "")
        }
    }
}
