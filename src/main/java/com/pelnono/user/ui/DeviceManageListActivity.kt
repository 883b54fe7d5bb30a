/*
 * Shows a paged list of devices where tapping a row stores the item and its position, then opens a
 * bottom action sheet to rename or delete it. Renaming opens ModifyDeviceNameActivity for a
 * result, and onActivityResult edits the matching row's title in place and redraws the stored
 * position. Deleting asks for confirmation and calls the view model, whose deleteDeviceByIdEntity
 * observer clears the adapter and invalidates the source so the whole list reloads. deviceInfo and
 * clickPosition are set on each tap and read later by the dialogs and the result handler.
 */
package com.pelnono.user.ui

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator

import com.pelnono.base.adapter.BasePagedAdapter
import com.pelnono.base.listener.CommonCallBack
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.base.listener.OnClickPositionListener
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.ui.BaseListActivity
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.base.widget.PopCommonConfirmDialog
import com.pelnono.user.R
import com.pelnono.user.adapter.DeviceManagerListAdapter
import com.pelnono.user.model.param.DeviceInfo
import com.pelnono.user.viewmodel.DeviceManagerViewModel

/**
 * 设备管理
 */
class DeviceManageListActivity : BaseListActivity<DeviceInfo, DeviceManagerViewModel>(), OnClickPositionListener<DeviceInfo> {

    override fun getLayoutId(): Int {
        return R.layout.activity_base_list
    }

    companion object {

        /**
         * 跳转至此页面
         */
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, DeviceManageListActivity::class.java))
        }

    }

    override fun showToolbar(): Boolean {
        return true
    }

    /**
     * adapter() returns this same instance and initView sets it on recyclerView, so the base list
     * and the view share one adapter.
     */
    var adapter = DeviceManagerListAdapter()
    /**
     * The row redrawn after a rename; it stays 0 until the first tap.
     */
    var clickPosition = 0
    /**
     * Action codes placed in the sheet items and matched in the sheet callback.
     */
    val TYPE_ONE = 1
    val TYPE_TWO = 2

    override fun adapter(): BasePagedAdapter<DeviceInfo> {
        return adapter as BasePagedAdapter<DeviceInfo>
    }

    override fun initView() {
        super.initView()
        setHeadTitle(getString(R.string.common_device_manage))
        recyclerView.adapter = adapter
        // The cast expects the base list to keep a DefaultItemAnimator; turning off change
        // animations makes changeItem rebind the row without a cross-fade.
        val defaultItemAnimator: DefaultItemAnimator = recyclerView.itemAnimator as DefaultItemAnimator
        defaultItemAnimator.supportsChangeAnimations = false
        adapter.listener = this@DeviceManageListActivity

    }

    override fun getData() {
        super.getData()
        //删除成功  重置数据源 刷新所有
        viewModel.deleteDeviceByIdEntity.observe(this@DeviceManageListActivity, Observer {
            // Clearing the list before invalidating drops the old rows, so the reload starts from
            // an empty list.
            adapter.submitList(null)
            viewModel.invalidate()
        })

    }

    /**
     * Every dialog and result path runs only after onClickPosition has set this.
     */
    lateinit var deviceInfo: DeviceInfo

    override fun onClickPosition(item: DeviceInfo, position: Int) {
        this.deviceInfo = item
        this.clickPosition = position
        showActionPop()
    }

    private fun showActionPop() {
        val actionList = mutableListOf<BottomActionItemModel>()
        actionList.add(BottomActionItemModel(getString(R.string.modify_device_name), TYPE_ONE, 0))
        actionList.add(BottomActionItemModel(getString(R.string.del_device), TYPE_TWO, 1))
        val dialog = PopBottomActionDialog(this,
                deviceInfo.title,
                actionList,
                object : CommonForDataCallBack<Int> {
                    override fun callBack(value: Int) {
                        if (value == TYPE_ONE) {
                            // request_name_code brings the reply back to onActivityResult.
                            ModifyDeviceNameActivity.startActivityForResult(context as Activity, request_name_code, deviceInfo, deviceInfo.id)
                        } else if (value == TYPE_TWO) {
                            //删除设备
                            showDelConfigDialog()
                        }
                    }
                })
        dialog.showAtBottom(window.decorView)
    }

    /**
     * 弹出删除设备确认dialog
     */
    fun showDelConfigDialog() {
        val dialog = PopCommonConfirmDialog(this,
                getString(R.string.pop_title_normal),
                getString(R.string.del_device_tip, deviceInfo.title),
                getString(R.string.sure_del),
                object : CommonCallBack {
                    override fun callBack() {
                        // The list is not edited here; the deleteDeviceByIdEntity observer reloads
                        // it.
                        viewModel.deleteDeviceById(deviceInfo.id)
                    }
                })
        dialog.showAtBottom(window.decorView)
    }

    val request_name_code = 2
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == request_name_code && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                throw NullPointerException()
            }
            //更新列表
            val deviceInfo = data.getSerializableExtra("return_data") as DeviceInfo
            // A missing id reads as 0, so no row matches unless a device has id 0.
            val id = data.getLongExtra("id", 0)
            deviceInfo?.let {
                if (adapter.currentList == null) {
                    throw  NullPointerException()
                }
                // Every row with a matching id gets the new title, but the redraw always uses
                // clickPosition (the tapped row), not the loop index.
                for (device in adapter.currentList!!) {
                    if (device.id == id) {
                        device.title = it.title
                        adapter.changeItem(clickPosition)
                    }
                }
            }
        }
    }

}
