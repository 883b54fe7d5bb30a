/*
 * Builds the personal QR-code screen from the activity_personal_qr_code layout, with public
 * setters that fill in the QR bitmap, nickname, ID and avatar. To save, saveQrCode first asks for
 * storage permission and, only when every permission is granted, renders the ll_container view to
 * a JPEG at filePath. It then asks the media scanner to add the file to the gallery. The share
 * text is swapped in for the snapshot and restored afterwards, so the saved image and the screen
 * show different captions.
 */
package com.pelnono.user.ui

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import com.pelnono.base.extensions.externalDcimPath
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.extensions.nowString
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.utils.CheckMyPermissionUtils
import com.pelnono.base.utils.ImageUtils
import com.pelnono.base.utils.Permission
import com.pelnono.base.utils.ToastUtils
import com.pelnono.user.R
import kotlinx.android.synthetic.main.activity_personal_qr_code.*
import java.io.File

/**
 * 我的二维码
 */
open class BaseQrCodeActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_personal_qr_code
    }

    fun setQrcode(bitmap: Bitmap?) {
        // Clear the placeholder background so only the supplied bitmap shows; a null bitmap leaves
        // the view empty.
        iv_qrcode.background = null
        iv_qrcode.setImageBitmap(bitmap)
    }

    fun setNickName(nickName: String) {
        tv_nickName.text = nickName
    }

    fun setHgId(hgId: String) {
        tv_HgID.text = "互勾号：$hgId"
    }

    fun setAvatar(avatar: String) {
        civ_avatar.loadAvatar(avatar)
    }

    /**
     * Built once when the activity object is created, so every save made by the same instance
     * writes to this same timestamped path.
     */
    var filePath = externalDcimPath + "/Camera/qrcode_" + nowString + ".jpg"

    protected var fileUrl: String? = null
    fun saveQrCode(isToast: Boolean) {
        //检测存储是否有权限
        CheckMyPermissionUtils.getInstance()
            .setOnPermissionCallBack(this, object : CheckMyPermissionUtils.IsPermissionCallBack {
                override fun onPermissionResult(
                    isPermissioned: Boolean,
                    isAll: Boolean,
                    isQuick: Boolean
                ) {
                    // isAll is false unless every STORAGE permission was granted; partial grants
                    // are treated as failure.
                    if (!isAll) {
                        ToastUtils.error(getString(R.string.qrCode_save_fail))
                        return
                    }
                    val isSaved = saveLlContainer()
                    // Only a successful save with isToast set shows a toast; callers pass false to
                    // save silently.
                    if (isSaved && isToast) ToastUtils.success(getString(if (isSaved) R.string.save_success else R.string.qrCode_save_fail))
                }
            }, *Permission.STORAGE
            )
    }

    private fun setContainer(): Boolean {
        // Set the share caption before the view is snapshotted so it appears in the saved image.
        tv_share_text.text = getString(R.string.share_text)
        val viewBitmap = ImageUtils.view2Bitmap(ll_container)
//        save File
        fileUrl = filePath
        val isSaved = ImageUtils.save(viewBitmap, filePath, Bitmap.CompressFormat.JPEG)
        if (isSaved) {
            // 把文件插入到系统图库
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            val uri = Uri.fromFile(File(filePath))
            intent.data = uri
            sendBroadcast(intent)
        }
        // Restore the on-screen caption once the bitmap has been captured.
        tv_share_text.text = getString(R.string.save_qr_friend)
        return isSaved
    }

    fun saveLlContainer(): Boolean {
        return setContainer()
    }
}
