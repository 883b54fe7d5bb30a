/*
 * Fluent builder that writes picker options into an AlbumSelectionConfig and then launches
 * AlbumPickerActivity from the selector's activity. Each setter mutates that config object and
 * returns this so calls chain; neither launch method puts the config into the intent. Both shorter
 * constructors end in the three-argument one, which stores the config and overwrites its
 * albumType.
 */
package com.pelnono.media.model

import android.content.Intent

import com.pelnono.media.hilt.AlbumSelectionConfig
import com.pelnono.media.ui.AlbumPickerActivity

class AlbumSelectionModel {
    var selectionConfig: AlbumSelectionConfig
    private val selector: AlbumSelector

    /**
     * Uses AlbumSelectionConfig.cleanInstance as the config object.
     */
    constructor(selector: AlbumSelector, albumType: Int) : this(
        selector,
        albumType,
        AlbumSelectionConfig.cleanInstance
    )

    /**
     * Delegation runs first, so isChop is set on the config after albumType.
     */
    constructor(
        selector: AlbumSelector,
        albumType: Int,
        isChop: Boolean
    ) : this(selector, albumType) {
        selectionConfig.isChop = isChop
    }

    constructor(
        selector: AlbumSelector,
        albumType: Int,
        selectionConfig: AlbumSelectionConfig
    ) {
        this.selector = selector
        this.selectionConfig = selectionConfig
        this.selectionConfig.albumType = albumType
    }


    /**
     * 设置GIF
     *
     * @param gif isGif
     */
    fun setCanGif(gif: Boolean): AlbumSelectionModel {
        selectionConfig.isGif = gif
        return this
    }

    /**
     * 是否压缩
     */
    fun setCompresss(isCompress: Boolean): AlbumSelectionModel {
        selectionConfig.isCompress = isCompress
        return this
    }

    /**
     * 是否裁剪
     */
    fun setChop(isChop: Boolean): AlbumSelectionModel {
        selectionConfig.isChop = isChop
        return this
    }

    /**
     * 是否允许 NSFW
     */
    fun setCanNsfw(isCanNsfw: Boolean): AlbumSelectionModel {
        selectionConfig.isCanNsfw = isCanNsfw
        return this
    }

    /**
     * 最大选择数量
     *
     * @param maxCount maxCount
     */
    fun setMaxCount(maxCount: Int): AlbumSelectionModel {
        selectionConfig.maxCount = maxCount
        return this
    }

    /**
     * 选择数据源
     *
     * @param selectAlbumList selectAlbumList
     */
    fun setSelectAlbumList(selectAlbumList: ArrayList<AlbumEntity>): AlbumSelectionModel {
        selectionConfig.selectAlbumList = selectAlbumList
        return this
    }


    fun forResult(requestCode: Int) {
        // If the weakly held activity has already been collected, this returns without launching
        // anything.
        val activity = selector.activity ?: return
        val intent = Intent(activity, AlbumPickerActivity::class.java)
        activity.startActivityForResult(intent, requestCode)
    }

    /**
     * Unlike forResult, this throws a NullPointerException via !! when the activity is gone.
     */
    fun start() {
        AlbumPickerActivity.startActivity(
            selector.activity!!
        )
    }
}
