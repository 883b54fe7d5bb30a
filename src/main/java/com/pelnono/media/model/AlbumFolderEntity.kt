/*
 * Serializable folder record with a name, path, selection flag, selected and total counts and a
 * private list of album entries.
 */
package com.pelnono.media.model

import com.pelnono.base.adapter.BaseItem

import java.io.Serializable

class AlbumFolderEntity : BaseItem(), Serializable {
    var folderName: String? = null
    var folderPath: String? = null

    /**
     * 默认选中
     */
    var isCheck: Boolean = false

    /**
     * 选中数量
     */
    var checkNum: Int = 0

    /**
     * 图片数量
     */
    var num: Int = 0

    /**
     * 图片路径集合
     */
    private var albumList: ArrayList<AlbumEntity>? = ArrayList()
    /**
     * getAlbumList runs first, so albumList is non-null when its size is read. The cover is the
     * last entry's source path, and an empty list gives index -1, which throws.
     */
    val folderCoverPath: String
        get() = getAlbumList()[albumList!!.size - 1].sourcePath

    fun getAlbumList(): ArrayList<AlbumEntity> {
        // lazily recreate the list if it was cleared via setAlbumList(null)
        if (albumList == null) {
            albumList = ArrayList()
        }
        return albumList!!
    }

    fun setAlbumList(albumList: ArrayList<AlbumEntity>?) {
        this.albumList = albumList
    }
}
