/*
 * Loads the signed-in user's share records into shareLogList and cancels shares in bulk, posting
 * the server's answer to cancelShareModel. Screens observe these two LiveData fields. cancelShare
 * only opens a confirmation dialog, and the delete request is sent only when the user confirms.
 */
package com.pelnono.goudrive.viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.listener.CommonCallBack
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.base.widget.PopCommonConfirmDialog
import com.pelnono.goudrive.R
import com.pelnono.goudrive.model.GouDriveShareModel
import com.pelnono.goudrive.repository.GouDriveApi

class ShareResViewModel : BaseViewModel() {

    /**
     * On a failed load this is set to an empty list, so observers still get a value and can clear
     * their display.
     */
    var shareLogList = MutableLiveData<ArrayList<GouDriveShareModel>>()
    /**
     * Receives the Boolean from the batch delete call. A failed call only shows a toast and leaves
     * this value unchanged.
     */
    var cancelShareModel = MutableLiveData<Boolean>()

    // Separate JVM name so it doesn't clash with the shareLogList getter
    @JvmName("loadShareLogList")
    fun getShareLogList() {
        // The records are fetched for the id of the user in App.instance.
        GouDriveApi.getShareLogList(App.instance.getUserInfo.id)
            .io_main()
            .subscribeBy({
                shareLogList.value = it
            }, {
                shareLogList.value = ArrayList()
                ToastUtils.error(it)
            }, true)
    }

    /**
     * ownerId and shareIdList are only captured here and passed to delBatchShare if the user
     * confirms; dismissing the dialog sends nothing.
     */
    fun cancelShare(activity: Activity, shareIdList: List<String>, ownerId: Long) {
        PopCommonConfirmDialog(activity,
            activity.getString(R.string.pop_title_normal),
            activity.getString(R.string.cancel_share_tip),
            activity.getString(R.string.cancel_share),
            true,
            object : CommonCallBack {
                override fun callBack() {
                    delBatchShare(shareIdList, ownerId)
                }
            }).showAtBottom(activity.window.decorView)
    }


    private fun delBatchShare(
        shareIdList: List<String>,
        ownerId: Long
    ) {
        // getBody turns the id list into the request body.
        GouDriveApi.delBatchShare(ownerId, shareIdList.getBody())
            .io_main()
            .subscribeBy({
                cancelShareModel.value = it
            }, {
                ToastUtils.error(it)
            }, true)
    }

}
