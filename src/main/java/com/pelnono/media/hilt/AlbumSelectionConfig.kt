/*
 * Holds album picker options and the ordered list of chosen AlbumEntity items in one shared
 * instance reached through the companion. Entries are matched by sourcePath, and counts and size
 * totals include only entries whose sourcePath passes isExit. cleanInstance resets that shared
 * object, so every holder of it sees the cleared state.
 */
package com.pelnono.media.hilt

import com.pelnono.base.extensions.isExit
import com.pelnono.media.extensions.byte2FitMemorySize
import com.pelnono.media.model.AlbumEntity
import javax.inject.Singleton

@Singleton
class AlbumSelectionConfig {

    var isGif = false

    var isCanNsfw = false

    var maxCount = 99

    var isChop = false

    var albumType = 0

    var isCompress = true

    var selectAlbumList: ArrayList<AlbumEntity> = ArrayList()

    /**
     * Restores defaults and replaces the list; albumType keeps its value.
     */
    fun reset() {
        isCompress = true
        isGif = false
        isCanNsfw = false
        isChop = false
        maxCount = 99
        selectAlbumList = ArrayList()
    }

    /**
     * Gives the 1-based position of the first entry with the same sourcePath, so the third entry
     * gives "3", and an empty string when absent.
     */
    fun getSelectIndex(albumEntity: AlbumEntity): String {
        val size = selectAlbumList.size
        for (i in 0 until size) {
            val mData = selectAlbumList[i]
            if (mData.sourcePath == albumEntity.sourcePath) {
                return (i + 1).toString() + ""
            }
        }
        return ""
    }

    /**
     * Can be less than the list size, since entries failing isExit are not counted.
     */
    val selectSize: Int
        get() {
            var shopCartNum = 0
            for (albumEntity in selectAlbumList) {
                if (isExit(albumEntity.sourcePath)) shopCartNum++
            }
            return shopCartNum
        }

    /**
     * Adding does not check for duplicates; removing drops only the first entry with the same
     * sourcePath.
     */
    fun changeAlbumSelectList(isCheck: Boolean, albumEntity: AlbumEntity) {
        if (isCheck) selectAlbumList.add(albumEntity) else {
            val iterator: MutableIterator<AlbumEntity> = selectAlbumList.iterator()
            while (iterator.hasNext()) {
                val mData = iterator.next()
                if (mData.sourcePath == albumEntity.sourcePath) {
                    iterator.remove()
                    break
                }
            }
        }
    }

    fun getSelectAllAlumbSize(): Long {
        var allSize: Long = 0
        for (albumEntity in selectAlbumList) {
            if (isExit(albumEntity.sourcePath)) {
                allSize += albumEntity.size
            }
        }
        return allSize
    }

    fun getSelectFormatSize(): String {
        val allSize = getSelectAllAlumbSize()
        // Empty string when the counted total is zero, including for an empty list.
        return if (allSize == 0L) "" else allSize.byte2FitMemorySize()
    }

    private object InstanceHolder {
        val INNER_INSTANCE = AlbumSelectionConfig()
    }

    /**
     * MediaModule provides this same holder instance to the injected screens.
     */
    companion object {
        @JvmField
        val instance: AlbumSelectionConfig = InstanceHolder.INNER_INSTANCE

        fun getInstance() = instance

        val cleanInstance: AlbumSelectionConfig
            get() {
                val instance = AlbumSelectionConfig.instance
                instance.reset()
                return instance
            }
    }
}
