package com.pelnono.media.listener

import com.pelnono.media.model.AlbumEntity
import com.pelnono.media.model.AlbumFolderEntity

interface LocalAlbumLoadListener {
    /**
     * The album list may be null; handle null and empty.
     */
    fun loadComplete(
        folderList: ArrayList<AlbumFolderEntity>,
        albumList: ArrayList<AlbumEntity>?
    )
}
