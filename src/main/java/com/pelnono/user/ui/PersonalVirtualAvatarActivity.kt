/*
 * Applies a newly chosen avatar in one of two ways. In sync state it shows the avatar at once.
 * Otherwise it sends an update through the view model, and an observer on virtualUserEntity
 * applies the change. That observer saves the path into the app-wide user info, persists it under
 * the "userinfo" key, shows the avatar and closes the dialog. The request and the observer share
 * pendingAvatarPath, and getData must run before an update is sent because it creates the view
 * model.
 */
package com.pelnono.user.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.socks.library.KLog
import com.pelnono.base.App
import com.pelnono.user.model.param.VirtualUserParam
import com.pelnono.user.viewmodel.PersonalVirtualAuatarViewModel

class PersonalVirtualAvatarActivity : BaseVirtualAvatarActivity() {

    /**
     * Assigned in getData, so the non-sync branch of updateVirtualUser fails if it runs before
     * getData.
     */
    private lateinit var viewModel: PersonalVirtualAuatarViewModel

    /**
     * Path waiting for the server response; it is set just before the request and cleared by the
     * observer, so each response applies at most one path.
     */
    private var pendingAvatarPath: String? = null

    @SuppressLint("CheckResult")
    override fun getData() {
        super.getData()
        viewModel = ViewModelProviders.of(this).get(PersonalVirtualAuatarViewModel::class.java)
    }

    override fun updateVirtualUser(avatarPath: String) {
        // If neither isSyncState nor a non-null userInfo holds, the call does nothing and the
        // dialog stays open.
        if (isSyncState) {
            KLog.json("setAvatar(avatarPath, false)")
            setAvatar(avatarPath)
            dismissDialog()
        } else if (userInfo != null) {
            //修改个人信息
            val param = VirtualUserParam()
            // Nickname and blur flag are copied unchanged from userInfo, so the update changes
            // only the avatar.
            param.nickName = userInfo!!.nickName
            param.avatar = avatarPath
            param.enableBlur = userInfo!!.enableBlur
            // The hasObservers check registers the observer once; later avatar changes reuse it
            // and only set pendingAvatarPath.
            if (!viewModel.virtualUserEntity.hasObservers()) viewModel.virtualUserEntity.observe(this, Observer {
                // Emissions with no pending path, such as a repeated delivery, are ignored; the
                // emitted value itself is never read.
                val path = pendingAvatarPath ?: return@Observer
                pendingAvatarPath = null
                KLog.json("setAvatar(avatarPath, false)")
                App.instance.getUserInfo.avatar = path
                App.instance.mmkv.encode("userinfo", App.instance.getUserInfo)

                setAvatar(path)
                dismissDialog()
                KLog.json("                val commonUserTable: CommonUserTable =\n                    CommonUserTableDao.< CommonUserTableDao > getInstance < CommonUserTableDao ? > ().queryById(\n                        userInfo.getId()\n                    )\n                if (commonUserTable != null) {\n                    commonUserTable.setAvatar(avatarPath)\n                    CommonUserTableDao.< CommonUserTableDao > getInstance < CommonUserTableDao ? > ().saveOrUpdate(\n                        commonUserTable\n                    )\n                    UserAndGroupUtils.getInstance().updatelist()\n                }")
            })
            // Set after the observer exists and before the request, so the response finds the path
            // waiting.
            pendingAvatarPath = avatarPath
            viewModel.updateVirtualUser(param)
        }
    }

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, PersonalVirtualAvatarActivity::class.java))
        }
    }

}
