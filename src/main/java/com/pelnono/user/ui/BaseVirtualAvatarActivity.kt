/*
 * Base screen for viewing and changing a virtual avatar for a user or, when isGroup is set, a
 * group. Tapping the modify button opens the album picker with cropping, limited to one image. The
 * picked result comes back through onActivityResult, which shows a progress dialog and starts
 * uploadAvatar. That method runs an audit pre-check and then the file upload. On success it passes
 * the media URL to the subclass's updateVirtualUser; on every failure path the dialog is dismissed
 * here.
 */
package com.pelnono.user.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import com.pelnono.audit.manager.AuditQueueManager
import com.pelnono.base.App
import com.pelnono.base.Config
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.load
import com.pelnono.base.extensions.setViews
import com.pelnono.base.model.GetUserInfo
import com.pelnono.base.model.UploadFileEntity
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.componet_transfer.listener.CommonCallback
import com.pelnono.componet_transfer.tus.manager.UploadFileManager
import com.pelnono.componet_transfer.utils.FileForSystemUtils
import com.pelnono.media.hilt.AlbumSelectionConfig
import com.pelnono.media.model.AlbumSelector
import com.pelnono.user.R
import kotlinx.android.synthetic.main.activity_personal_virtual_avatar.*

abstract class BaseVirtualAvatarActivity : BaseActivity() {

    // Read once when the activity object is constructed, not refreshed on later resumes.
    val userInfo: GetUserInfo = App.instance.getUserInfo
    override fun getLayoutId(): Int {
        return R.layout.activity_personal_virtual_avatar
    }

    override fun initValue() {
        super.initValue()
        setHeadTitle(getString(R.string.virtual_avatar))
        // A null avatar is skipped, so the image view keeps whatever the layout shows.
        userInfo.avatar?.also { setAvatar(it) }

    }

    override fun bindEventListener() {
        super.bindEventListener()
        // singleClickListener is a property initialised at construction, so it already exists when
        // this lifecycle callback runs despite being declared below.
        singleClickListener.setViews(ll_btn_modify)
    }

    private val singleClickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            when (v) {
                ll_btn_modify -> {
                    selectAvatar()
                }

            }
        }
    }

    var isGroup: Boolean = false
    var isSyncState: Boolean = false
        private set 

    fun setAvatar(avatar: String) {
        // isGroup must be set before this call, because it picks the placeholder and error
        // drawable.
        val default = if (isGroup) {
            R.drawable.image_default_group
        } else {
            R.drawable.image_default_user
        }
        iv_user_avatar.load(avatar, default, default)
    }

    private fun selectAvatar() {
        // The picker delivers its result to onActivityResult under request code 9903.
        AlbumSelector.create(context as Activity)
            .chopAlbum() //开启裁剪功能
            .setCanGif(true)//设置否选择显示gif图片
            .setCompresss(false)//是否需要压缩
            .setMaxCount(1)//最多选取数量
            .start()
    }

    /** 上传图片文件*/
    private fun uploadAvatar(avatarPath: String) {
        //上传文件前置校验
        if (!AuditQueueManager.getInstance().uploadImageBeforeCheck(avatarPath)) {
            // A failed pre-check ends the flow here and only closes the dialog opened in
            // onActivityResult.
            dismissDialog()
            return
        }
        val entity = FileForSystemUtils.getInstance().getFileEntity(avatarPath)
        if (entity != null) {
            UploadFileManager.getInstance()
                .checkUploadFile(entity, object : CommonCallback<UploadFileEntity> {
                    override fun onSuccess(result: UploadFileEntity, method: String?) {
                        // The dialog is not dismissed on success; updateVirtualUser receives the
                        // full URL, for example skyDriveMediaIp followed by the uploaded id.
                        updateVirtualUser(Config.skyDriveMediaIp + result.id)
                    }

                    override fun onError(error: String?) {
                        ToastUtils.error(error)
                        dismissDialog()
                    }
                })
        } else dismissDialog()
    }

    abstract fun updateVirtualUser(avatarPath: String)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == 9903) {
            val mSelectList = AlbumSelectionConfig.getInstance().selectAlbumList
            var path: String? = null
            // Each item overwrites path, so the last selected item wins; with max count 1 that is
            // the only item.
            for (media in mSelectList) {
                // Prefer the original file and fall back to the thumbnail when sourcePath is
                // empty.
                path = if (media.sourcePath.isNotEmpty()) {
                    media.sourcePath
                } else {
                    media.thumbPath
                }
            }
            // An empty selection leaves path null, so no dialog or upload starts.
            if (path != null) {
                showDialog()
                uploadAvatar(path)
            }
        }
    }

}
