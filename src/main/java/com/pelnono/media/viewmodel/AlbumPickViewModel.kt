/*
 * Loads local media through AlbumLoaderUtil, using the album type and gif flag from
 * albumSelectionConfig, and sets isInit to true once loading completes; the folders and images it
 * returns are not kept here.
 */
package com.pelnono.media.viewmodel

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData

import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.media.hilt.AlbumSelectionConfig
import com.pelnono.media.listener.LocalAlbumLoadListener
import com.pelnono.media.model.AlbumEntity
import com.pelnono.media.model.AlbumFolderEntity
import com.pelnono.media.utils.AlbumLoaderUtil

import java.util.ArrayList

/**
 * description ： 相册加载viewModel
 */
class AlbumPickViewModel : BaseViewModel() {

    /**
     * Both lateinit fields must be assigned before getData(), or reading them throws.
     */
    lateinit var activity: AppCompatActivity
    lateinit var albumSelectionConfig: AlbumSelectionConfig
    var isInit = MutableLiveData<Boolean>()
    fun getData() {
        AlbumLoaderUtil(activity, albumSelectionConfig.albumType, albumSelectionConfig.isGif, object : LocalAlbumLoadListener {
            override fun loadComplete(folders: ArrayList<AlbumFolderEntity>, images: ArrayList<AlbumEntity>?) {
                isInit.value = true
            }
        }).loadAllMedia()
    }
}
