/*
 * Builds download records (DownLoadFileTable) from drive resources (ResourceTable), either for one
 * file or for every file under a folder. A folder's flat resource list is read from the database
 * and walked recursively by parent id, and each subfolder adds a path segment under the folder
 * name. Every save path and cache path sits under a per-user root and must resolve inside it.
 * Folder walks skip any file whose paths fail that check and keep the rest.
 */
package com.pelnono.goudrive.utils

import android.text.TextUtils
import com.socks.library.KLog
import com.pelnono.base.App
import com.pelnono.base.Config
import com.pelnono.base.extensions.fileExtension
import com.pelnono.base.extensions.getFileReleasePath
import com.pelnono.base.extensions.listDirInDir
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.base.utils.SnowflakeIdWorker
import com.pelnono.base.utils.StringUtil
import com.pelnono.componet_transfer.db.table.DownLoadFileTable
import com.pelnono.goudrive.config.GouDriveConfig
import com.pelnono.goudrive.db.GouDriveDb
import com.pelnono.goudrive.db.table.ResourceTable
import java.io.File

/**
 * One shared instance, reached through instance.
 */
class DownLoadUtils {
    companion object {
        val instance = Singleton.holder
    }

    private object Singleton {
        val holder = DownLoadUtils()
    }

    /**
     * Copies the resource's metadata into a new record and derives its remote URL, its final save
     * path and a uniquely named cache path. Throws IllegalArgumentException when either path
     * resolves outside its per-user root.
     */
    fun getDownLoadInfoByGouDriveFileTable(gouDriveFileTable: ResourceTable, folderName: String): DownLoadFileTable {
        val downloadingDownLoadFileTable = DownLoadFileTable()
        downloadingDownLoadFileTable.let {
            val location = gouDriveFileTable.location ?: ""
            // A relative location such as "/a/b.mp4" gets Config.skyDriveMediaIp prepended, while
            // an "http…" URL and an empty location are kept as they are.
            it.downLoadFilePath = if (TextUtils.isEmpty(location) || location.startsWith("http")) location else Config.skyDriveMediaIp + gouDriveFileTable.location
            it.downLoadPathSuffix = gouDriveFileTable.location
            // "docs" becomes "docs/", and an empty name stays empty so the file lands directly in
            // the root.
            val childFolderName = if (TextUtils.isEmpty(folderName)) folderName else "${folderName}/"
            val downLoadPath = DownLoadUtils.instance.getDownLoadPath()
            val savePath = "${downLoadPath}${childFolderName}${gouDriveFileTable.name}"
            // A name such as "../x" canonicalises outside the root and fails here.
            require(isInDir(downLoadPath, savePath)) { "invalid file path: $savePath" }
            val downLoadCachePath = DownLoadUtils.instance.getDownLoadCachePath()
            // The cache file is named by a generated unique id plus the extension of
            // the remote location.
            val saveCachePath = "${downLoadCachePath}${childFolderName}${SnowflakeIdWorker.instance!!.nextId()}.${fileExtension(gouDriveFileTable.location)}"
            require(isInDir(downLoadCachePath, saveCachePath)) { "invalid file path: $saveCachePath" }
            it.savePath = getFileReleasePath(savePath)
            it.fileName = gouDriveFileTable.name
            it.saveCachePath = getFileReleasePath(saveCachePath)
            it.mime = gouDriveFileTable.mime
            it.mimeType = gouDriveFileTable.mimeType
            it.fileSize = gouDriveFileTable.size
            it.addTime = System.currentTimeMillis()
            it.updateTime = System.currentTimeMillis()
            it.downId = SnowflakeIdWorker.instance!!.nextId()
            it.hashId = gouDriveFileTable.hashId
            it.isShowLog = true
            it.isShowDownSpeed = true
        }
        return downloadingDownLoadFileTable
    }

    /**
     * Asynchronous variant: an empty model path yields an empty list right away, and otherwise the
     * list built by the first roomIoMain block is handed to the callback.
     */
    fun getDownLoadFolderList(model: ResourceTable, commonForDataCallBack: CommonForDataCallBack<List<DownLoadFileTable>>) {
        // The name is made unique against folders already in the download root before any file
        // paths are built.
        val folderName = getFinalFolderName(DownLoadUtils.instance.getDownLoadPath(), model.name ?: "")
        if (TextUtils.isEmpty(model.path)) {
            commonForDataCallBack.callBack(mutableListOf())
            return
        }
        roomIoMain({
            // Loads resources in state 0 whose path starts with the folder's path, then rebuilds
            // the tree from rid and parentRid.
            GouDriveDb.instance().resourceDao().queryListByPathAndState("${model.path}%", 0).let {
                getDownloadListOfFolder(it, model.rid, folderName)
            }
        }, {
            commonForDataCallBack.callBack(it)
        })

    }

    /**
     * Synchronous variant of the call above, so the query runs on the caller's thread.
     */
    fun getDownLoadFolderList(model: ResourceTable): MutableList<DownLoadFileTable> {
        val folderName = getFinalFolderName(DownLoadUtils.instance.getDownLoadPath(), model.name ?: "")
        if (TextUtils.isEmpty(model.path)) return mutableListOf()
        GouDriveDb.instance().resourceDao().queryListByPathAndState("${model.path}%", 0).let {
            KLog.e("sgl", "下载资源数量${it.size}")
            return getDownloadListOfFolder(it, model.rid, folderName)
        }
    }

    /**
     * 下载文件夹，确定文件夹下是否还有文件夹
     */
    private fun getDownloadListOfFolder(filesList: List<ResourceTable>, folderId: String?, name: String): MutableList<DownLoadFileTable> {
        val downloadingDownLoadFileTableList = mutableListOf<DownLoadFileTable>()
        val tableList = getCurFolderInDir(filesList, folderId)
        tableList.forEach {
            if (it.isDir) {
                val childList = getDownloadListOfFolder(filesList, it.rid, "${name}/${it.name}")
                if (!childList.isEmpty()) {
                    downloadingDownLoadFileTableList.addAll(childList)
                }
            } else {
                try {
                    downloadingDownLoadFileTableList.add(getDownLoadInfoByGouDriveFileTable(it, name))
                } catch (e: IllegalArgumentException) {
                    KLog.e("sgl", "跳过文件===${e.message}")
                }
            }
        }
        KLog.e("sgl", "组装数据===${downloadingDownLoadFileTableList.size}")
        return downloadingDownLoadFileTableList
    }

    /**
     * Scans the whole list on each call, so every level of the walk is linear in the list size.
     */
    private fun getCurFolderInDir(filesList: List<ResourceTable>, folderId: String?): MutableList<ResourceTable> {
        val list = mutableListOf<ResourceTable>()
        filesList.forEach {
            if (it.parentRid.equals(folderId)) list.add(it)
        }
        return list
    }

    /**
     * 下载文件夹重复解析
     */
    private fun getFinalFolderName(fileDirPath: String, folderName: String): String {
        // With no existing subfolders the name needs no change; otherwise their names go to
        // StringUtil.getReleaseFolderName with 1 as the last argument.
        val dirs = listDirInDir(fileDirPath)
        if (dirs.isEmpty()) return folderName
        val list = mutableListOf<String>()
        dirs.forEach {
            list.add(it.name)
        }
        return StringUtil.getReleaseFolderName(list, folderName, 1)
    }

    /**
     * Compares canonical paths, so ".." segments and links are resolved first. The trailing
     * separator stops "/d/1" from matching "/d/10/x", and it also rejects the root itself.
     */
    private fun isInDir(dirPath: String, path: String): Boolean {
        val dir = File(dirPath).canonicalPath
        val target = File(path).canonicalPath
        return target.startsWith(dir + File.separator)
    }

    /**
     * Roots end with "/" because callers append child names directly.
     */
    private fun getDownLoadPath() = "${GouDriveConfig.DOWNLOAD_DIR}${App.instance.getUserInfo.id}/"
    private fun getDownLoadCachePath() = "${GouDriveConfig.BASE_CACHE_DIR}${App.instance.getUserInfo.id}/"
}
