/*
 * Holds the media picker's results and preview state in one process-wide instance, reached through
 * instance or getInstance. After each query the loader writes the folder list and the full and
 * current media lists. Other code reads them to show folders, look up a folder's items by path and
 * track the item being previewed.
 */
package com.pelnono.media.utils

import com.pelnono.media.model.AlbumEntity
import com.pelnono.media.model.AlbumFolderEntity

/**
 * @title: AlbumPickMemoryUtil
 * @description: 资源内存中的存储
 */
class AlbumPickMemoryUtil {
    /*媒体加载本地文件夹*/
    var imageFolders = ArrayList<AlbumFolderEntity>()

    /*文件夹预览集合*/
    var curFolderAlbumList = ArrayList<AlbumEntity>()

    /*总的预览资源集合*/
    var totalAlbumList = ArrayList<AlbumEntity>()

    /*预览位置*/
    var previewIndex = 0

    /*是否是选择状态下预览*/
    var isSelectSource = false

    @JvmName("getImageFolderList")
    fun getImageFolders(): List<AlbumFolderEntity> {
        return imageFolders
    }

    fun clearImageFolders() {
        if (!imageFolders.isEmpty()) {
            imageFolders.clear()
        }
    }

    /**
     * 获取相关文件夹下的资源集合
     */
    fun getAlbumListByFolder(folderPath: String): List<AlbumEntity> {
        // Returns an empty list when no folder has a matching folderPath; the first match wins.
        var albumList: List<AlbumEntity> = ArrayList()
        for (imageFolder in imageFolders) {
            if (folderPath == imageFolder.folderPath) {
                albumList = imageFolder.getAlbumList()
                break
            }
        }
        return albumList
    }

    private object SingletonHolder {
        val holder = AlbumPickMemoryUtil()
    }

    /**
     * Resets only the preview fields and leaves the folder and media lists as they are.
     */
    fun clearData() {
        previewIndex = 0
        isSelectSource = false
    }

    companion object {
        @JvmField
        val instance: AlbumPickMemoryUtil = SingletonHolder.holder

        fun getInstance() = instance
    }

}
