/*
 * Shows an invite screen with a QR code and lets the user share it through three apps chosen by
 * package name. The QR code holds the invite registration URL followed by the DES-encrypted id of
 * the current user. initView sets the title and draws the QR code, and initToolbar adds two
 * right-hand items that bindEventListener later routes by their icon strings. A share click first
 * needs storage permission. It then saves a snapshot of the invite container as a JPEG, asks the
 * media scanner to index it and launches the chosen app so the picture can be posted from there.
 */
package com.pelnono.goudrive.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.view.View

import com.mylhyl.zxing.scanner.utils.CodeUtils
import com.socks.library.KLog
import com.pelnono.base.App
import com.pelnono.base.config.GouDriveUrlConfig
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.utils.CheckMyPermissionUtils
import com.pelnono.base.utils.ImageUtils
import com.pelnono.base.utils.Permission
import com.pelnono.base.utils.ToastUtils
import com.pelnono.goudrive.R
import com.pelnono.user.utils.DesUtils

import kotlinx.android.synthetic.main.activity_gou_drive_invite_friend.*

import java.io.File

/**
 * 邀请好友界面
 */
@Route(path = "/goudrive/GouDriveInviteFriendActivity")
class GouDriveInviteFriendActivity : BaseActivity() {

    override fun showToolbar(): Boolean {
        return true
    }

    override fun initView() {
        super.initView()
        setHeadTitle(R.string.invite_friend)
        createInviteQrImage()
    }

    override fun initToolbar() {
        super.initToolbar()
        // Each HeadEntity pairs an icon-font string with a label; bindEventListener tells clicks
        // apart by the same icon string, so the two places must use the same resources.
        val headList = arrayListOf<HeadEntity>().apply {
            val rightOne: String = getString(R.string.iconfont_share_record)
            add(HeadEntity(rightOne, getString(R.string.invite_record)))
            val rightTwo: String = getString(R.string.iconfont_activity_rulees)
            add(HeadEntity(rightTwo, getString(R.string.activity_rules)))
        }
        toolbar?.rightList = headList
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // One listener serves all three share views: the when compares the clicked view with each
        // of them and passes the package name of the app to open.
        setViews(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                when {
                    v == tv_share_qq -> {
                        shareto(this@GouDriveInviteFriendActivity, "com.tencent.mobileqq")
                    }
                    v == tv_share_wx -> {
                        shareto(this@GouDriveInviteFriendActivity, "com.tencent.mm")
                    }
                    v == tv_share_wb -> {
                        shareto(this@GouDriveInviteFriendActivity, "com.sina.weibo")
                    }
                }
            }
        }, tv_share_qq, tv_share_wx, tv_share_wb)

        // Items are matched by their topTX icon string, the resource used to build them in
        // initToolbar; if either string changes on one side only, that item's click is ignored.
        toolbar?.setItemClickListener { _, item, _ ->
            when (item.topTX) {
                getString(R.string.iconfont_share_record) -> {
                    //跳转到邀请记录界面
                    GouDriveInviteRecordActivity.startActivity(this)
                }
                getString(R.string.iconfont_activity_rulees) -> {
                    //跳转到活动规则界面
                    GouDriveInviteRuleActivity.startActivity(this)
                }
            }
        }
    }

    /**
     * Acts only when isAll is true, meaning every permission in Permission.STORAGE was granted; a
     * partial grant neither saves the picture nor opens the app.
     */
    private fun shareto(context: Context, packageName: String) {
        try {
            CheckMyPermissionUtils.getInstance().setOnPermissionCallBack(this, object : CheckMyPermissionUtils.IsPermissionCallBack {
                override fun onPermissionResult(isPermissioned: Boolean, isAll: Boolean, isQuick: Boolean) {
                    if (isAll) {
                        //先截图生成图片
                        savePic()
                        //如果安装了APK，启动
                        val mainIntent = context.packageManager.getLaunchIntentForPackage(packageName)
                        // getLaunchIntentForPackage returns null when the package has no
                        // launchable activity; the picture is saved before this step, so it is
                        // already in the gallery when the other app opens.
                        context.startActivity(mainIntent)
                    }
                }
            }, *Permission.STORAGE)
        } catch (e: Exception) {
            // Any caught exception is reported as the target app not being installed, with the app
            // name picked by package. For example, com.sina.weibo gives share_wb_text, and any
            // other package leaves the name empty in the message.
            val mAppName = when (packageName) {
                "com.sina.weibo" -> context.getString(R.string.share_wb_text)
                "com.tencent.mobileqq" -> context.getString(R.string.share_qq_text)
                "com.tencent.mm" -> context.getString(R.string.share_wx_text)
                else -> ""
            }
            ToastUtils.error(context.resources.getString(R.string.share_uninstall_format, mAppName))
        }
    }

    /**
     * Renders ll_share_invite_container, which includes the QR code, to a bitmap. The bitmap is
     * written as a JPEG to Camera/inviteImg_<user id>.jpg under external storage, so each user
     * keeps overwriting one file. If saving fails, no toast is shown.
     */
    private fun savePic() {
        val bitmap = ImageUtils.view2Bitmap(ll_share_invite_container)
        val path = Environment.getExternalStorageDirectory().path + "/Camera/inviteImg_${App.instance.getGetUserInfo().id}.jpg"
        if (ImageUtils.save(bitmap, path, Bitmap.CompressFormat.JPEG)) {
            //通知图库更新
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            val file = File(path)
            // A scan broadcast with the file Uri asks the media scanner to index the new file so
            // it shows up in the gallery.
            intent.data = Uri.fromFile(file)
            context.sendBroadcast(intent)
            ToastUtils.success(getString(R.string.save_path_success_format_tip, path))
        }
    }

    /**
     * If reading the user or encrypting fails, the error is logged and an empty string is
     * appended, so the QR code still renders with only the bare registration URL.
     */
    private fun createInviteQrImage() {
        //使用 des 加密
        val userId: String = try {
            val userId = App.instance.getGetUserInfo().id.toString()
            DesUtils.getInstance().encryptForDes(userId, "YOUR_DES_KEY")
        } catch (e: Exception) {
            KLog.e(e.message)
            ""
        }
        // The code is 146dp square, converted to pixels for the screen density, and the hugou_logo
        // bitmap is passed as the logo argument.
        val bitmap = CodeUtils.createImage(
            "${GouDriveUrlConfig.gouDriveInviteReg}${userId}",
            146.dp2px(), 146.dp2px(), BitmapFactory.decodeResource(resources, R.mipmap.hugou_logo)
        )
        iv_invite_qr.setImageBitmap(bitmap)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_gou_drive_invite_friend
    }

}
