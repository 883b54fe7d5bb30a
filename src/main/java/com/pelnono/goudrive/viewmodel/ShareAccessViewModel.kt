/*
 * Opens a shared item through shareAccess, which sends the signature together with a header map
 * and then routes by the shareInfo code in the response. The map holds the user's key, avatar, API
 * host and port, URL-encoded nickname and an optional access code. A successful response sets
 * accessSuccess to true and then either opens the detail screen, opens the verification-code
 * screen, or shows an error message for the code. A failed request sets accessSuccess to false and
 * shows the error.
 */
package com.pelnono.goudrive.viewmodel

import android.app.Activity
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.pelnono.base.App
import com.pelnono.base.config.GouDriveUrlConfig
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.goudrive.R
import com.pelnono.goudrive.repository.GouDriveApi
import com.pelnono.goudrive.ui.activity.GouDriveShareDetailActivity
import com.pelnono.goudrive.ui.activity.GouDriveShareVerifyCodeActivity

import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.HashMap

class ShareAccessViewModel : BaseViewModel() {

    var accessSuccess = MutableLiveData<Boolean>()

    fun shareAccess(activity: Activity, signature: String, code: String?){
        val map = HashMap<String, String>()
        map["Authorization"] = App.instance.getUserInfo.key
        // A null avatar is sent as an empty string.
        map["icon"] = App.instance.getUserInfo.avatar ?: ""
        map["host"] = GouDriveUrlConfig.GOU_DRIVE_API_HOST
        map["port"] = GouDriveUrlConfig.GOU_DRIVE_API_POST
        try {
            // The nickname is sent in UTF-8 URL-encoded form; if encoding throws, the name entry
            // is left out and the request is still sent.
            map["name"] = URLEncoder.encode(App.instance.getUserInfo.nickName, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        // A null or empty code adds no code entry; the !! is reached only after isEmpty has ruled
        // out null.
        if (!TextUtils.isEmpty(code)){
            map["code"] = code!!
        }
        add(GouDriveApi.shareAccess(map, signature)
            .io_main()
            .subscribeBy({
                // This is set to true before shareInfo is checked, so it is true even when codes
                // 2, 3 or 5 lead to an error toast.
                accessSuccess.value = true
                it?.let {
                    // 0 and 1 open the share detail, 4 asks for a verification code
                    when(it.shareInfo){
                        0, 1 -> {
                            GouDriveShareDetailActivity.startActivity(activity,it)
                            activity.finish()
                        }
                        4 -> {
                            // Passes the same signature and the sharer's user name, using an empty
                            // string when shared or userName is null.
                            GouDriveShareVerifyCodeActivity.startActivity(activity,signature,it.shared?.userName.orEmpty())
                            activity.finish()
                        }
                        else -> {
                            ToastUtils.error(getShareAccessErrorTip(it.shareInfo))
                        }
                    }
                }
            }, {
                accessSuccess.value = false
                ToastUtils.error(it)
            }, true)
        )
    }

    /**
     * Maps shareInfo 2, 3 and 5 to message string resources; any other code returns 0, and that 0
     * is passed as is to ToastUtils.error.
     */
    private fun getShareAccessErrorTip(resultCode: Int): Int {
        return when (resultCode) {
            2 -> R.string.share_time_over_tip
            3 -> R.string.share_password_error_tip
            5 -> R.string.share_no_allow_tip
            else -> 0
        }
    }
}
