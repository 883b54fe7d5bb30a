/*
 * Keeps the user's list of linked authorizations in memory, loaded once from MMKV under
 * "auth_list" when the single instance is first created and written back as JSON on every change.
 * goToBindGouDrive shows a confirm dialog. On confirm, it either opens the companion app through a
 * deep link carrying the user's profile, or shows a web page if that package is missing.
 * bindGouDriveApi sends the token that comes back to the server, passes the resulting entity to
 * onResponse, then adds it to the list. isAlreadyBindGouDrive scans that list.
 */
package com.pelnono.user.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.socks.library.KLog
import com.pelnono.base.App
import com.pelnono.base.extensions.checkPackInfo
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.extensions.toJson
import com.pelnono.base.listener.CommonCallBack
import com.pelnono.base.ui.WebActivity
import com.pelnono.base.utils.CommonUtils
import com.pelnono.base.widget.PopCommonConfirmDialog
import com.pelnono.user.R
import com.pelnono.user.model.entity.UserAuthEntity
import com.pelnono.user.repository.UserApi
import java.lang.reflect.Type

class BindAuthUtils {

    /**
     * Kotlin initializes this nested object lazily and thread-safely on first access, so the init
     * block below runs once, when instance is first read.
     */
    private object Singleton {
        val holder = BindAuthUtils()
    }

    companion object {
        /**
         * Without this rename, the property's generated Java getter would be getInstance() and
         * clash with the function below.
         */
        @get:JvmName("instanceHolder")
        val instance = Singleton.holder
        fun getInstance() = instance
    }

    /**
     * In-memory mirror of the persisted list; change it only through updateAuthList so MMKV stays
     * in sync.
     */
    private var authList: ArrayList<UserAuthEntity> = arrayListOf()

    init {
        KLog.e("sgl", "init===========")
        val auth = App.instance.mmkv.decodeString("auth_list")
        // The TypeToken keeps the generic element type, so Gson builds UserAuthEntity objects
        // rather than untyped maps.
        val listType: Type = object : TypeToken<ArrayList<UserAuthEntity>>() {}.type
        // When nothing has been stored yet, the list stays empty.
        if (auth != null) {
            authList = App.instance.gson.fromJson<ArrayList<UserAuthEntity>>(auth, listType)
            KLog.e("sgl", "authList===========${authList.size}")
        }
    }

    /**
     * Set by the caller before bindGouDriveApi; it receives the server's entity before that entity
     * is saved.
     */
    var onResponse: ((UserAuthEntity) -> Unit)? = null

    fun goToBindGouDrive(activity: Activity) {
        // 弹窗提示用户授权
        val dialog = PopCommonConfirmDialog(
            activity, activity.getString(R.string.pop_title_normal), activity.getString(R.string.bind_goudrive_tip),
            activity.getString(R.string.bind_goudrive_btn_text), object : CommonCallBack {
                override fun callBack() {
                    intentToGouDrive(activity)
                }
            }
        )
        dialog.showAtBottom(activity.window.decorView)
    }

    private fun intentToGouDrive(activity: Activity) {
        // The deep link is used only when this package is installed; otherwise a web page opens in
        // WebActivity instead.
        if (activity.checkPackInfo("com.pelnono.goudrive")) {
            val intent = Intent()
            intent.data = Uri.parse("goudrive://com.pelnono/imroaming")
            intent.putExtra("name", App.instance.getUserInfo.nickName)
            intent.putExtra("avatar", App.instance.getUserInfo.avatar)
            intent.putExtra("tel_num", App.instance.getUserInfo.account)
            intent.putExtra("apply_auth_cmd", 100)
            activity.startActivity(intent)
        } else WebActivity.start(activity, "http://app.example/h5/share/index.html", true)
    }

    fun bindGouDriveApi(token: String) {
        val json = HashMap<String, String>()
        json.put("Code", token)
        UserApi.addAuthorization(
            CommonUtils.accountSegment, App.instance.getUserInfo.key, json.getBody()
        ).io_main().subscribeBy({
            // Only a non-null result is handled, and the error handler is empty, so a failed
            // request triggers no callback.
            it?.run {
                onResponse?.invoke(it)
                BindAuthUtils.instance.updateAuthList(it, true)
            }
        }, {}, false)
    }


    /**
     * 是否已经绑定狗仔网盘
     */
    fun isAlreadyBindGouDrive(onResponse: (isBandOrNot: Boolean, entity: UserAuthEntity?) -> Unit) {
        KLog.e("sgl", "authList======" + authList.size)
        if (authList.size == 0) onResponse(false, null)
        else {
            authList.forEach {
                if (it.platform == "Goudrive") {
                    onResponse(true, it)
                    // forEach is inline, so this return leaves isAlreadyBindGouDrive itself; the
                    // false callback below runs only when no entry matches.
                    return
                }
            }
            onResponse(false, null)
        }
    }

    /**
     * 更新授权列表并保存
     */
    fun updateAuthList(entity:UserAuthEntity,isAdd:Boolean) {
        // add does not check for duplicates, so binding twice stores two entries; remove drops
        // only the first element equal to entity.
        if(isAdd)authList.add(entity) else authList.remove(entity)
        KLog.e("sgl", "size======" + authList.size)
        // The whole list is re-serialized on each update.
        App.instance.mmkv.encode("auth_list", authList.toJson())
    }
}
