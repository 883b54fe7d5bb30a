/*
 * Shows a full-screen popup for an existing share. It builds the share link from a base URL plus
 * the share's signature, draws it as a QR code with a logo, and fills in the link, the optional
 * password, the file icon, the name and the expiry text. All of this happens in the init block
 * through initData, which writes into the view fields looked up in initView. Tapping either button
 * dismisses the popup; the save button then asks for storage permission and, once every permission
 * is granted, saves the QR card as a JPEG.
 */
package com.pelnono.goudrive.widget.pop

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.mylhyl.zxing.scanner.utils.CodeUtils
import com.socks.library.KLog
import com.pelnono.base.config.GouDriveUrlConfig
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.getFormatTime
import com.pelnono.base.extensions.load
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.utils.CheckMyPermissionUtils
import com.pelnono.base.utils.ImageUtils
import com.pelnono.base.utils.Permission
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.base.BasePopWindow
import com.pelnono.goudrive.R
import com.pelnono.goudrive.db.GouDriveDb
import com.pelnono.goudrive.model.GouDriveShareModel
import com.pelnono.goudrive.utils.GouDriveUtils
import com.pelnono.user.utils.DesUtils

import java.io.File
import java.text.SimpleDateFormat

class PopSeeShareQr(
        context: Context,
        shareModel: GouDriveShareModel) : BasePopWindow(context), View.OnClickListener {

    private var mTvCancel: TextView? = null
    private var mBtnSaveQrPic: Button? = null
    private var mIvQr: ImageView? = null
    private var mLlQrContent: LinearLayout? = null
    private var mTvSharePsw: TextView? = null
    private var mTvShareLink: TextView? = null
    private var mTvFileName: TextView? = null
    private var mIvFileIcon: ImageView? = null
    private var mTvShareTime: TextView? = null

    /**
     * shareModel is used only here; the popup keeps no reference to it afterwards.
     */
    init {
        initData(shareModel)
    }

    override fun initView() {
        width = MATCH_PARENT
        height = MATCH_PARENT
        mBtnSaveQrPic = findView(R.id.btn_qr_save_pic)
        mTvCancel = findView(R.id.tv_title_cancel)
        mIvQr = findView(R.id.iv_qr_share_pic)
        mLlQrContent = findView(R.id.ll_share_content_container)
        mTvSharePsw = findView(R.id.tv_gou_drive_share_psw)
        mTvShareLink = findView(R.id.tv_gou_drive_share_link)
        mIvFileIcon = findView(R.id.iv_qr_file_icon)
        mTvFileName = findView(R.id.tv_qr_file_name)
        mTvShareTime = findView(R.id.tv_qr_file_end_time)
    }

    override fun initEvent() {
        mBtnSaveQrPic!!.setOnClickListener(this)
        mTvCancel!!.setOnClickListener(this)
    }

    override fun initValue() {
    }

    @SuppressLint("SetTextI18n")
    private fun initData(shareModel: GouDriveShareModel) {
        // The signature is appended directly to gouDriveShareRes with no separator added, so for a
        // signature "abc" the link ends in "abc".
        val shareLink = GouDriveUrlConfig.gouDriveShareRes + shareModel.signature
        crateQrImage(shareLink)

        mTvShareLink?.text = context.resources.getString(R.string.share_link_format, shareLink)

        // The password row is made visible only when a password is set; otherwise it keeps the
        // visibility it has in the layout.
        if (!TextUtils.isEmpty(shareModel.password)) {
            mTvSharePsw!!.visibility = View.VISIBLE
            var psw: String
            // A decryption failure is logged and shown as an empty password, so it does not stop
            // the popup from being filled in.
            try {
                val password = shareModel.password
                psw = if (password != null) DesUtils.instance.descryptForDes(password, "HuGouApp") else ""
            } catch (e: Exception) {
                psw = ""
                KLog.json(e.message)
            }
            mTvSharePsw?.text = context.resources.getString(R.string.share_psw_format, psw)
        }

        if (shareModel.isDir) {
            // Folders always get the default folder icon, with no database lookup.
            mIvFileIcon?.load("", R.drawable.icon_folder_default)
        } else {
            // Look up the resource's mime type to pick the matching file icon
            roomIoMain(
                    {
                        GouDriveDb.instance().resourceDao().queryResByRid(shareModel.resourceId)
                    },
                    {
                        // getFileIcon receives the title as well as the mime, so both can affect
                        // which icon is chosen.
                        val mime = it.mime
                        mIvFileIcon?.load("", GouDriveUtils.instance.getFileIcon(shareModel.title, mime, 0, "-1"))
                    })
        }

        mTvFileName?.text = shareModel.title
        // The raw end time is passed on, and setShareTime turns it into a status, a color and a
        // text.
        setShareTime(shareModel.endtime)
    }

    /**
     * Status 0 gives the grey color and shows either the "always" text when endTime is 0 or the
     * date formatted as yyyy/MM/dd. Status -1 gives the red color and the expired text. Any other
     * status also gets red but leaves the text empty.
     */
    @SuppressLint("SetTextI18n")
    fun setShareTime(endTime: Long) {
        val status = GouDriveUtils.instance.getShareLogStatusByEndTime(endTime)
        val color = if (status == 0) R.color.color_bg_232328_50 else R.color.color_tv_f74
        mTvShareTime?.setTextColor(ContextCompat.getColor(context, color))
        var textTime = ""
        when (status) {
            0 -> {
                textTime += "" +
                        if (endTime == 0L) context.getString(R.string.time_always_value)
                        else context.getString(R.string.time_expired_format, SimpleDateFormat("yyyy/MM/dd").getFormatTime(endTime))
            }
            -1 -> {
                textTime += "" + context.getString(R.string.share_expired_text)
            }
        }
        mTvShareTime!!.text = textTime
    }

    private fun crateQrImage(qrText: String) {
        // The QR code is drawn as a 242dp square converted to pixels, with the app logo bitmap
        // passed to CodeUtils.
        val w = dp2px(242)
        val h = dp2px(242)
        val logoBm = BitmapFactory.decodeResource(context.resources, R.mipmap.hugou_logo)
        val qrBitmap = CodeUtils.createImage(qrText, w, h, logoBm)
        mIvQr!!.setImageBitmap(qrBitmap)
    }

    override fun onClick(v: View) {
        // Both buttons dismiss the popup first, so the permission request and the save happen
        // after it is gone; the cast requires context to be an Activity.
        dismiss()
        when (v) {
            mBtnSaveQrPic -> {
                CheckMyPermissionUtils.instance.setOnPermissionCallBack(context as Activity, object : CheckMyPermissionUtils.IsPermissionCallBack {
                    override fun onPermissionResult(isPermissioned: Boolean, isAll: Boolean, isQuick: Boolean) {
                        // Saving runs only when all the requested storage permissions are granted;
                        // a partial grant does nothing.
                        if (isAll) saveQrPic()
                    }
                }, *Permission.STORAGE)
            }
        }
    }

    private fun saveQrPic(): Boolean {
        // The whole content container is rendered, not just the QR image, so the link, password,
        // file info and expiry appear in the picture.
        val bitmap = ImageUtils.view2Bitmap(mLlQrContent!!)
        // A millisecond timestamp names the file, as in qrcode_<millis>.jpg, inside the Camera
        // folder on external storage.
        val path = "${Environment.getExternalStorageDirectory().path}/Camera/" + "qrcode_" + System.currentTimeMillis() + ".jpg"
        val result = ImageUtils.save(bitmap, path, Bitmap.CompressFormat.JPEG)
        if (result) {
            // The media-scan broadcast for this file lets gallery apps pick up the new image; both
            // the broadcast and the toast are skipped when saving fails.
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            val uri = Uri.fromFile(File(path))
            intent.data = uri
            context.sendBroadcast(intent)
            ToastUtils.success(context.resources.getString(R.string.save_path_success_format_tip, path))
        }
        return result
    }

    override fun getLayoutId(): Int {
        return R.layout.pop_gou_drive_share_qr
    }

    /**
     * Anchors the full-size popup at the bottom of the window that holds view, with no offset.
     */
    fun showAtBottom(view: View) {
        this.showAtLocation(view, Gravity.BOTTOM, 0, 0)
    }

}
