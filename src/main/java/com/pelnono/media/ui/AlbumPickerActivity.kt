/*
 * Shows scanned album images and lets the user narrow them to one folder picked in
 * AlbumFolderListActivity. The view model loads the data and then signals isInit. The observer
 * fills the injected adapter from AlbumPickMemoryUtil, which holds the folder and album lists that
 * other screens share. A folder result stores folderPath and fires isInit again to reload the
 * list, while the other handled results close this screen through finishResult.
 */
package com.pelnono.media.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.utils.CheckMyPermissionUtils
import com.pelnono.base.utils.Permission
import com.pelnono.media.R
import com.pelnono.media.adapter.AlbumPickerAdapter
import com.pelnono.media.hilt.AlbumSelectionConfig
import com.pelnono.media.model.AlbumEntity
import com.pelnono.media.utils.AlbumPickMemoryUtil
import com.pelnono.media.viewmodel.AlbumPickViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class AlbumPickerActivity : Hilt_AlbumPickerActivity(){

    companion object {
        const val REQUESTCODE = 9903
        fun startActivity(activity: Activity){
            CheckMyPermissionUtils.instance.setOnPermissionCallBack(activity,object : CheckMyPermissionUtils.IsPermissionCallBack{
                // The picker opens whatever the permission outcome is, because none of the three
                // flags is checked.
                override fun onPermissionResult(isPermissioned: Boolean, isAll: Boolean, isQuick: Boolean) {
                    val intent = Intent(activity, AlbumPickerActivity::class.java)
                    activity.startActivityForResult(intent,REQUESTCODE)
                }
            },*Permission.STORAGE)
        }
    }

    private lateinit var viewModel : AlbumPickViewModel
    private var folderPath: String? = null
    private var albumSelected : HeadEntity? = null
    @Inject lateinit var adapter :AlbumPickerAdapter
    @Inject lateinit var albumSelectionConfig: AlbumSelectionConfig
    override fun initView() {
        super.initView()
        setHeadTitle(R.string.scan_photo)
    }

    override fun adapter(): BaseNormalAdapter<AlbumEntity> =adapter

    override fun initToolbar() {
        val list = ArrayList<HeadEntity>()
        val albumGroup =
            HeadEntity(
                getString(R.string.iconfont_album),
                getString(R.string.album_group)
            )
        list.add(albumGroup)

        albumSelected =
            HeadEntity(
                getString(R.string.selected_icon),
                getString(R.string.album_selected)
            )

        // At first only the folder-group entry is shown; setDoneBtnState adds or removes the
        // selected entry at index 0.
        toolbar?.rightList = list
        toolbar?.itemClickListener ={ _, data,_ ->
            val bottomTx = data.bottomTx
            if (bottomTx == getString(R.string.album_group)){//相册分组
                AlbumFolderListActivity.startActivity(this)
            }else if (bottomTx == getString(R.string.album_selected)){//已选择
                AlbumSelectedActivity.startActivity(this)
            }
        }
    }


    /**
     * Shows the selected entry only while the parent's done button is hidden. For a list [group],
     * a parent state other than VISIBLE gives [selected, group], and a later VISIBLE state removes
     * index 0 to give [group] again. The size checks stop a second insert and keep the group entry
     * from being removed. The method returns VISIBLE whatever the parent returned.
     */
    override fun setDoneBtnState(): Int {
        val int = super.setDoneBtnState()
        if (int == View.VISIBLE){
            if (toolbar?.rightList!!.size > 1)
                toolbar?.rightList!!.removeAt(0)
        }else{
            if (toolbar?.rightList!!.size == 1)
                toolbar?.rightList!!.add(0,albumSelected!!)
        }
        toolbar?.notifyAdapter()
        return View.VISIBLE
    }


    override fun getData() {
        // getData must run before onActivityResult, which uses viewModel.
        viewModel = ViewModelProviders.of(this).get(AlbumPickViewModel::class.java)
        viewModel.albumSelectionConfig = albumSelectionConfig
        viewModel.activity = this
        viewModel.getData()
        viewModel.isInit.observe(this, Observer {
            // The folder match is exact and case-sensitive; when no folder matches, the adapter
            // keeps its previous list.
            if (!folderPath.isNullOrEmpty()){
                for (entity in AlbumPickMemoryUtil.instance.imageFolders!!) {
                    if (folderPath?.equals(entity.folderPath, false)!!){
                        adapter.list = entity.getAlbumList()
                        break
                    }
                }
            } else{
                adapter.list = AlbumPickMemoryUtil.instance.totalAlbumList
            }
            // Stores the list now on screen in the shared holder as the current folder's albums.
            AlbumPickMemoryUtil.instance.curFolderAlbumList = adapter.list as ArrayList<AlbumEntity>
            adapter.notifyDataSetChanged()
            // Moves to the end of the list after each reload.
            recyclerView.scrollToPosition(adapter.itemCount - 1)
        })
    }

    override fun onResume() {
        super.onResume()
        //判断是否完成
        setDoneBtnState()
        setSourceSelected(AlbumPickMemoryUtil.instance.isSelectSource)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                //相册：文件夹选择返回
                AlbumFolderListActivity.REQUESTCODE -> {
                    folderPath = data!!.getStringExtra("folderPath")
                    // Setting isInit runs the observer in getData again, and it now filters by the
                    // new folderPath.
                    viewModel.isInit.value = true
                }
                // These request codes, and 9915 below, all close the picker through finishResult.
                9905, 9906 -> {
                    finishResult()
                }
                9915 -> {
                    finishResult()
                }
            }
        }
    }

    override fun showToolbar() = true
}
