/*
 * Entry point that keeps the calling activity through a WeakReference and hands out
 * AlbumSelectionModel builders preset with a type code. The activity getter returns null once that
 * activity has been collected, and each launch method in the model deals with that case.
 */
package com.pelnono.media.model

import android.app.Activity

import com.pelnono.media.hilt.AlbumSelectionConfig

import java.lang.ref.WeakReference

class AlbumSelector private constructor(activity: Activity) {
    private val mActivity: WeakReference<Activity> = WeakReference(activity)

    companion object {
        fun create(activity: Activity): AlbumSelector {
            return AlbumSelector(activity)
        }
    }

    /**
     * 开启相片
     */
    fun openAlbum(): AlbumSelectionModel {
        return AlbumSelectionModel(this, 0)
    }

    /**
     * 开启相片并且裁切
     */
    fun chopAlbum(): AlbumSelectionModel {
        return AlbumSelectionModel(this, 1, true)
    }


    /**
     * 重新开启相片
     */
    fun reOpenAlbum(): AlbumSelectionModel {
        // Reuses AlbumSelectionConfig.instance instead of cleanInstance, with albumType reset to
        // 0.
        return AlbumSelectionModel(
            this, 0,
            AlbumSelectionConfig.instance
        )
    }

    /**
     * 根据类型开启相册
     */
    fun openAlbum(albumType: Int): AlbumSelectionModel {
        return AlbumSelectionModel(this, albumType)
    }

    val activity: Activity?
        get() = mActivity.get()
}
