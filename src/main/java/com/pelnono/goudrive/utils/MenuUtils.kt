/*
 * Builds the lists of MenuModel entries that the drive screens show as bottom menus, and handles
 * changing a share's expiry time. Each list starts with a title entry made from a string, followed
 * by action entries that each carry a numeric id, an icon resource and a label resource. The ids
 * only mean something within their own list, because callers dispatch on them: 1 is "create" in
 * the more menu but "QR code" in the share menu. The expiry flow runs showSetTimeDialog, then
 * doSelectMenu, then setShareTime, which sends the request and reports the chosen time back
 * through CallBackForTime.
 */
package com.pelnono.goudrive.utils

import android.app.Activity
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.getDayEndTime
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.listener.CallBackForTime
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.utils.IconUtils
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.componet_transfer.db.table.DownLoadFileTable
import com.pelnono.componet_transfer.db.table.UploadFileTable
import com.pelnono.goudrive.R
import com.pelnono.goudrive.db.table.ResourceTable
import com.pelnono.goudrive.repository.GouDriveApi
import com.pelnono.model.MenuModel
import com.pelnono.thirdlib.pickerview.builder.TimePickerBuilder
import com.pelnono.thirdlib.pickerview.listener.OnTimeSelectListener
import com.pelnono.thirdlib.pickerview.view.TimePickerView
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap

/**
 * Stateless holder. Each call builds and returns a new ArrayList, so callers can change the result
 * without affecting other calls.
 */
object MenuUtils {
    /**
     * Whether spaceId equals the master sid decides three entries. An empty spaceId is treated
     * like a non-master space, so "" gives: title, create, upload, scan, batch header, batch
     * download, share, move, then batch cancel-hide (106) and no private space, batch hide or
     * batch delete.
     */
    fun getMoreMenuList(spaceId: String): List<MenuModel> {
        val menuList = ArrayList<MenuModel>()
        // A MenuModel built from a single string is the section title. This list has two, the
        // second one starting the batch section.
        menuList.add(MenuModel(App.instance.baseContext.getString(R.string.more_operate_title)))
        menuList.add(MenuModel(1, R.string.iconfont_create, R.string.create))
        menuList.add(MenuModel(2, R.string.iconfont_upload, R.string.upload))
        //只有在主账户是才显示添加空间
        if (spaceId.isNotEmpty() && spaceId == GouDriveUtils.instance.masterSid) {
            menuList.add(MenuModel(4, R.string.iconfont_private, R.string.private_space))
        }
        menuList.add(MenuModel(19, R.string.iconfont_scan_code, R.string.scan_name))

        menuList.add(MenuModel(App.instance.baseContext.getString(R.string.batch_operate)))

        menuList.add(MenuModel(101, R.string.iconfont_batch_download, R.string.batch_download))
        menuList.add(MenuModel(104, R.string.iconfont_batch_share, R.string.batch_share))
        menuList.add(MenuModel(103, R.string.iconfont_batch_move, R.string.batch_move))
        // The same master check as above chooses between batch hide plus batch delete (105, 102)
        // and batch cancel-hide (106), so exactly one of the two hide entries is always present.
        if (spaceId.isNotEmpty() && spaceId == GouDriveUtils.instance.masterSid) {
            menuList.add(MenuModel(105, R.string.iconfont_batch_hide, R.string.batch_hide))
            // The trailing true is passed only on delete, cancel-share and remove-file entries
            // across this object.
            menuList.add(MenuModel(102, R.string.iconfont_delete, R.string.batch_delete, true))
        } else {
            menuList.add(MenuModel(106, R.string.iconfont_batch_hide, R.string.batch_cancle_hide))
        }
        return menuList
    }

    /**
     * The title is passed through as given, even when it is null. Ids 0 to 3 here are copy link,
     * QR code, validity period and cancel share.
     */
    fun getShareOperateList(title: String?): List<MenuModel> {
        val menuList = ArrayList<MenuModel>()
        menuList.add(MenuModel(title))

        menuList.add(MenuModel(0, R.string.iconfont_copy, R.string.copy_link))
        menuList.add(MenuModel(1, R.string.qr_code, R.string.qr_code_text))
        menuList.add(MenuModel(2, R.string.iconfont_upload, R.string.term_of_validity))
        menuList.add(MenuModel(3, R.string.iconfont_delete, R.string.cancel_share, true))

        return menuList
    }

    /**
     * Source picker for uploads. Ids 12, 13 and 14 stand for camera, album and file.
     */
    fun getUploadMenuList(): List<MenuModel> {
        val menuList = ArrayList<MenuModel>()
        menuList.add(MenuModel(App.instance.baseContext.getString(R.string.upload_file)))

        menuList.add(MenuModel(12, R.string.iconfont_phone, R.string.camera_textt))
        menuList.add(MenuModel(13, R.string.iconfont_album, R.string.album_text))
        menuList.add(MenuModel(14, R.string.iconfont_file, R.string.file_text))
        return menuList
    }

    /**
     * Entries appear in a fixed order. Rename and download depend on isShowRenameOrDownload,
     * settings appears only for directories, and delete (11) always comes last.
     */
    fun getFolderOperateMenuList(model: ResourceTable): List<MenuModel> {
        val menuList = ArrayList<MenuModel>()
        menuList.add(MenuModel(model.name))
        if (isShowRenameOrDownload(model)) {
            menuList.add(MenuModel(17, R.string.iconfont_rename, R.string.rename))
        }
        // The same id 15 is used whether the item is pinned or not. Only the label switches
        // between cancel-top and set-top, so the caller must read model.isTop to know which action
        // to take.
        menuList.add(MenuModel(15, R.string.iconfont_at_top, if (model.isTop) R.string.im_cancle_top else R.string.im_set_top))
        if (model.isDir) {
            menuList.add(MenuModel(10, R.string.iconfont_setting, R.string.settings))
        }
        menuList.add(MenuModel(6, R.string.iconfont_forward, R.string.share))
        menuList.add(MenuModel(7, R.string.iconfont_transfer, R.string.move))

        // Directories fail isShowRenameOrDownload but are still offered download. Files whose
        // mimeType is 1, 5 or 9 get neither rename nor download.
        if (isShowRenameOrDownload(model) || model.isDir) {
            menuList.add(MenuModel(8, R.string.iconfont_download, R.string.download))
        }
        // The entry is added only when spaceId is non-null and non-empty, which is what makes the
        // !! below hold.
        if (!model.spaceId.isNullOrEmpty()) {
            menuList.add(addHiddenOrCancelHidden(model.spaceId!!))
        }

        // file types that support online editing
        val type = IconUtils.getFileType(model.mime)
        // The type comes from IconUtils applied to model.mime, a separate field from the mimeType
        // value checked in isShowRenameOrDownload.
        if (type == 5 || type == 2 || type == 1) {
            menuList.add(MenuModel(22, R.string.iconfont_online_editing, R.string.online_editing))
        }

        menuList.add(MenuModel(11, R.string.iconfont_delete, R.string.delete, true))
        return menuList
    }

    /**
     * True only for non-directory resources whose mimeType is none of 1, 5 or 9.
     */
    private fun isShowRenameOrDownload(model: ResourceTable): Boolean {
        return !model.isDir && model.mimeType != 9 && model.mimeType != 1 && model.mimeType != 5
    }

    /**
     * A resource in the master space gets hide (9). Any other space gets cancel-hide (18).
     */
    private fun addHiddenOrCancelHidden(spaceId: String): MenuModel {
        return if (spaceId == GouDriveUtils.instance.masterSid) {
            MenuModel(9, R.string.iconfont_hidden, R.string.hidden)
        } else {
            MenuModel(18, R.string.iconfont_hidden, R.string.cancel_hidden)
        }
    }

    /**
     * Shows two choices, with ids 1 and 2. The id of the tapped choice is passed to doSelectMenu,
     * which completes the flow.
     */
    fun showSetTimeDialog(activity: Activity, shareId: String, callBackForTime: CallBackForTime) {
        val menuList = java.util.ArrayList<BottomActionItemModel>()
        menuList.add(BottomActionItemModel(activity.getString(R.string.time_always_value), 1, 0))
        menuList.add(BottomActionItemModel(activity.getString(R.string.time_custom_value), 2, 0))
        PopBottomActionDialog(activity, activity.getString(R.string.modify_term_of_validity), menuList, object : CommonForDataCallBack<Int> {
            override fun callBack(value: Int) {
                doSelectMenu(activity, shareId, callBackForTime, value)
            }
        }).showAtBottom(activity.window.decorView)
    }

    /**
     * Ids other than 1 and 2 fall through the when without doing anything.
     */
    private fun doSelectMenu(activity: Activity, shareId: String, callBackForTime: CallBackForTime, menuId: Int) {
        when (menuId) {
            //永久有效
            1 -> {
                // Sends 0 as the end time. On success, callBackForTime also receives 0.
                setShareTime(0, shareId, callBackForTime)
            }
            //自定义有效时间
            2 -> {
                //时间选择器
                val timePicker: TimePickerView = TimePickerBuilder(activity, OnTimeSelectListener { date, _ ->
                    setShareTime(getDayEndTime(date), shareId, callBackForTime)
                })
                        .setTitleText(activity.getString(R.string.time_custom_value))
                        //起始时间
                        .setStartDate(Calendar.getInstance())
                        //默认日期
                        .setDate(Calendar.getInstance())
                        .setType(booleanArrayOf(true, true, true, false, false, false))
                        .build()
                // The picker shows only year, month and day, and starts at today, so no past date
                // can be chosen. The picked date is turned into that day's end time with
                // getDayEndTime before setShareTime is called.
                timePicker.show()
            }
        }
    }


    /**
     * Sends the request body keys sharedId, endtime and ownerId (the current user's id). The
     * request runs on the io scheduler and the result arrives on the main thread.
     */
    private fun setShareTime(shareTime: Long, shareId: String, callBackForTime: CallBackForTime?) {
        val map = HashMap<String, Any?>()
        map["sharedId"] = shareId
        map["endtime"] = shareTime
        map["ownerId"] = App.instance.getUserInfo.id
        GouDriveApi.setShareExpired(getBody(map)).io_main().subscribeBy({
            // Only a true result shows the success toast and calls backTime with the same
            // shareTime that was sent. The error lambda is empty, so a failed request gives no
            // feedback and no callback.
            if (it!!) {
                ToastUtils.success(R.string.action_success)
                callBackForTime?.backTime(shareTime)
            }
        }, {})
    }

    /**
     * More menu for the recycle bin, with restore-all (3) and delete-all (5).
     */
    fun getRecycleBinMoreMenuList(): List<MenuModel> {
        val menuList = ArrayList<MenuModel>()
        menuList.add(MenuModel(App.instance.baseContext.getString(R.string.title_more)))

        menuList.add(MenuModel(3, R.string.iconfont_reduction, R.string.all_reduction))
        menuList.add(MenuModel(5, R.string.iconfont_delete, R.string.all_delete, true))
        return menuList
    }

    /**
     * Unlike the other lists, these entries use drawable resources as icons. Ids 1 to 9 run from
     * "all" through chat log, in display order.
     */
    fun getSearchMenuTypeList(): List<MenuModel> {
        val menuList = ArrayList<MenuModel>()
        menuList.add(MenuModel(1, R.drawable.icon_search_menu_all, R.string.all))
        menuList.add(MenuModel(2, R.drawable.icon_search_menu_file, R.string.file_text))
        menuList.add(MenuModel(3, R.drawable.icon_search_menu_image, R.string.image))
        menuList.add(MenuModel(4, R.drawable.icon_search_menu_video, R.string.video))
        menuList.add(MenuModel(5, R.drawable.icon_search_menu_audio, R.string.audio))
        menuList.add(MenuModel(6, R.drawable.icon_search_menu_card, R.string.card))
        menuList.add(MenuModel(7, R.drawable.icon_search_menu_link, R.string.link))
        menuList.add(MenuModel(8, R.drawable.icon_search_menu_position, R.string.app_map))
        menuList.add(MenuModel(9, R.drawable.icon_search_menu_chat, R.string.chat_log))
        return menuList
    }


    /**
     * Two share channels: link (1) and QR code (2).
     */
    fun getShareChannelList(): List<MenuModel> {
        val menuList = ArrayList<MenuModel>()
        menuList.add(MenuModel(1, R.drawable.icon_share_link, R.string.share_link))
        menuList.add(MenuModel(2, R.drawable.icon_share_qr, R.string.qr_code_text))
        return menuList
    }


    /**
     * Per-item recycle bin menu: restore (2) and delete (4) under the given title.
     */
    fun getRecycleBinOperateMenuList(title: String?): List<MenuModel> {
        val menuList = ArrayList<MenuModel>()
        menuList.add(MenuModel(title))

        menuList.add(MenuModel(2, R.string.iconfont_reduction, R.string.reduction))
        menuList.add(MenuModel(4, R.string.iconfont_delete, R.string.delete, true))
        return menuList
    }

    /**
     * Adds favorite (20) and complaint (21) under the given name.
     */
    fun getShareDetailMenuList(name: String): List<MenuModel> {
        val menuList = ArrayList<MenuModel>()
        menuList.add(MenuModel(name))
        menuList.add(MenuModel(20,R.string.iconfont_favorite, R.string.store_up))
        menuList.add(MenuModel(21,R.string.iconfont_complaint, R.string.complaint))
        return menuList
    }

    /**
     * State 0 or 1 offers pause (1). State 4 offers neither pause nor start. Any other state
     * offers start (0). Remove record (2) is always added.
     */
    fun getUploadOperateList(upload: UploadFileTable): List<MenuModel> {
        val menuList = ArrayList<MenuModel>()
        menuList.add(MenuModel(upload.fileName))
        if (upload.uploadState == 1 || upload.uploadState == 0) {
            menuList.add(MenuModel(1, R.string.iconfont_all_stop, R.string.pause_text))
        } else if (upload.uploadState != 4) {
            menuList.add(MenuModel(0, R.string.iconfont_all_star, R.string.start_text))
        }
        menuList.add(MenuModel(2, R.string.iconfont_remove_list, R.string.remove_record))
        return menuList
    }

    /**
     * Download states follow the same pause/start rule, with 5 taking the place of the upload's 4.
     */
    fun getDownLoadOperateList(downLoad: DownLoadFileTable): List<MenuModel> {
        val menuList = ArrayList<MenuModel>()
        menuList.add(MenuModel(downLoad.fileName))

        if (downLoad.downState == 1 || downLoad.downState == 0) {
            menuList.add(MenuModel(1, R.string.iconfont_all_stop, R.string.pause_text))
        } else if (downLoad.downState != 5) {
            menuList.add(MenuModel(0, R.string.iconfont_all_star, R.string.start_text))
        }
        menuList.add(MenuModel(2, R.string.iconfont_remove_list, R.string.remove_record))
        // Only in state 5 is delete file (3) added, after remove record. So a state-5 download
        // shows remove record and delete file but no start.
        if (downLoad.downState == 5) {
            menuList.add(MenuModel(3, R.string.iconfont_delete, R.string.del_file, true))
        }
        return menuList
    }

    /**
     * A single delete entry (4) under the given title.
     */
    fun getChatAccountMenuList(title: String): List<MenuModel> {
        val menuList = ArrayList<MenuModel>()
        menuList.add(MenuModel(title))
        menuList.add(MenuModel(4, R.string.iconfont_delete, R.string.delete, true))
        return menuList
    }
}
