/*
 * Collects a nickname and avatar for a newly registered user and then sends the registration
 * request. The SMS code and optional number arrive as intent extras and are read in getIntentData,
 * while initView loads the bound phone number from MMKV and wires up the nickname field and the
 * two buttons. Tapping the avatar opens the album picker, and onActivityResult uploads the chosen
 * image; a successful upload stores its URL in getAvatar and shows it. Tapping save calls
 * register, which relies on viewModel having been set in getData. When a result arrives, the
 * observer writes the user info to App and MMKV and restarts the main screen.
 */
package com.pelnono.user.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Base64
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.pelnono.audit.manager.AuditQueueManager
import com.pelnono.base.App
import com.pelnono.base.Config
import com.pelnono.base.Router
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.load
import com.pelnono.base.extensions.setViews
import com.pelnono.base.model.UploadFileEntity
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.componet_transfer.listener.CommonCallback
import com.pelnono.componet_transfer.tus.manager.UploadFileManager
import com.pelnono.componet_transfer.utils.FileForSystemUtils
import com.pelnono.media.hilt.AlbumSelectionConfig
import com.pelnono.media.model.AlbumEntity
import com.pelnono.media.model.AlbumSelector
import com.pelnono.user.R
import com.pelnono.user.model.param.DeviceInfo
import com.pelnono.user.model.param.RegisterUserParam
import com.pelnono.user.utils.PhoneInfoUtils
import com.pelnono.user.viewmodel.RegisterViewModel
import kotlinx.android.synthetic.main.activity_register_info.*
import java.security.SecureRandom

/**
 * 填写昵称、头像界面。如果是新注册用户需要的完善信息的界面。
 */
open class RegisterInfoActivity : BaseActivity(), TextWatcher {
    companion object {

        // Intent参数
        private const val CODE: String = "code"
        private const val HUGOU: String = "HUGOU"

        /**
         * hgNum may be null; it is stored as an extra anyway, and getIntentData then reads it back
         * as null.
         */
        fun startActivity(context: Context, code: String, hgNum: String?) {
            context.startActivity(Intent(context, RegisterInfoActivity::class.java).apply {
                putExtra(CODE, code)
                putExtra(HUGOU, hgNum)
            })
        }
    }

    override fun showToolbar(): Boolean = true // 显示 ToolBar 视图
    private var hgNum: String? = null
    /**
     * Holds the URL of the uploaded avatar. initView sets it to an empty string, and only a
     * successful upload replaces it, so register sends it as it stands at that moment.
     */
    protected lateinit var getAvatar: String
    protected lateinit var deviceInfo: DeviceInfo
    private lateinit var smsCode: String
    protected lateinit var account: String //手机号码
    private lateinit var viewModel: RegisterViewModel

    override fun getLayoutId(): Int {
        return R.layout.activity_register_info
    }

    override fun getIntentData() {
        super.getIntentData()
        //Intent传递的参数
        intent.getStringExtra(CODE)?.let {
            smsCode = it
        }
        hgNum = intent.getStringExtra(HUGOU)
    }

    override fun initView() {
        super.initView()
        getAvatar = ""
        setHeadTitle(R.string.hint_nick_name_login)
        // Calling toString on a nullable String turns a missing value into the text "null" rather
        // than throwing.
        account = App.instance.mmkv.decodeString("bind_phone").toString()
        et_nick.addTextChangedListener(this)
        // A single listener serves both views, and the when block matches the clicked view by
        // reference.
        object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                when (v) {
                    civ_avatar -> selectAvatar()
                    btn_save -> register()
                }
            }
        }.setViews(civ_avatar, btn_save)
    }

    /**
     * 注册完善信息
     */
    protected open fun register() {
        // If the nickname field is empty, the phone number is used as the name.
        val editName = getEditName()
        deviceInfo = PhoneInfoUtils.handSetInfo!!
        var param = RegisterUserParam(account, newAccountPassword(), editName, hgNum,
            getAvatar, smsCode, deviceInfo, "app", "CLIENT_SECRET_PLACEHOLDER")
        viewModel.registerUser(param)
    }

    /**
     * 为新账号生成随机初始密码
     */
    private fun newAccountPassword(): String {
        // 12 random bytes encode to exactly 16 Base64 characters (96 bits / 6), so no padding is
        // needed. The URL_SAFE flag uses '-' and '_' in place of '+' and '/'.
        val bytes = ByteArray(12)
        SecureRandom().nextBytes(bytes)
        return Base64.encodeToString(bytes, Base64.NO_WRAP or Base64.NO_PADDING or Base64.URL_SAFE)
    }

    override fun getData() {
        super.getData()
        viewModel = ViewModelProviders.of(this).get(RegisterViewModel::class.java)
        // Each emitted result overwrites the shared user info held on App.instance.
        viewModel.registerResult.observe(this, Observer {
            App.instance.getUserInfo.account = account
            App.instance.getUserInfo.avatar = it.avatar
            // A null userId becomes id 0; otherwise the string is parsed with toLong.
            App.instance.getUserInfo.id = if (it.userId != null) {
                it.userId!!.toLong()
            } else {
                0
            }
            // The key is stored with the "Bearer " prefix already attached, for example "abc"
            // becomes "Bearer abc".
            App.instance.getUserInfo.key = "Bearer ${it.key}"
            App.instance.getUserInfo.nickName = it.nickname
            App.instance.getUserInfo.hgNumber = it.HgNumber // 赋值数字狗狗号
            // The user info is saved before the main activity restarts, and the needInit flag is
            // set to true at the same time.
            App.instance.mmkv.encode("userinfo", App.instance.getUserInfo)
            App.instance.mmkv.encode("needInit", true)
            Router.reStartMainActivity()
        })
    }

    /**
     * 选择头像
     */
    private fun selectAvatar() {
        // The picker allows one image, accepts GIFs and skips compression; its result returns
        // through onActivityResult.
        AlbumSelector.create(context as Activity).openAlbum().setCanGif(true).setCompresss(false).setMaxCount(1).start()
    }

    /**
     * 判断输入框
     */
    private fun isClickableForCode(s: Editable): Boolean {
        val name = s.subSequence(0, s.length).toString()
        // The trim predicate removes every character up to and including the space, so an
        // all-whitespace entry such as "   " counts as empty.
        return name.trim { it <= ' ' }.isNotEmpty()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        // The button is enabled only when the text has a non-blank character, and its alpha
        // mirrors that state, 1 or 0.5.
        btn_save.isClickable = isClickableForCode(s!!)
        if (btn_save.isClickable) {
            btn_save.alpha = 1f
        } else {
            btn_save.alpha = 0.5f
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // Only this request code is treated as an album result; a progress dialog is shown
            // before the uploads start.
            if (requestCode == 9903) {
                showDialog()
                // The selection is read from the shared AlbumSelectionConfig. Each entry's
                // sourcePath is preferred, and thumbPath is used when the source path is empty.
                for (albumEntity: AlbumEntity in AlbumSelectionConfig.instance.selectAlbumList) {
                    if (albumEntity.sourcePath.isNotEmpty()) {
                        uploadAvatar(albumEntity.sourcePath)
                    } else {
                        uploadAvatar(albumEntity.thumbPath)
                    }
                }
            }
        }
    }

    /**
     * 设置头像
     */
    private fun setAvatar(avatar: String) {
        getAvatar = avatar
        val imageDefaultUser = R.drawable.image_default_user
        civ_avatar.load(avatar, imageDefaultUser, imageDefaultUser)
    }

    private fun uploadAvatar(avatarPath: String) {
        // If the pre-upload check rejects the file, the dialog opened in onActivityResult is
        // closed and nothing is uploaded.
        if (!AuditQueueManager.instance.uploadImageBeforeCheck(avatarPath)) {
            dismissDialog()
            return
        }
        val fileEntity = FileForSystemUtils.instance.getFileEntity(avatarPath)
        if (fileEntity != null) {
            UploadFileManager.instance.startUploadTask(fileEntity, object : CommonCallback<UploadFileEntity> {
                override fun onSuccess(result: UploadFileEntity, method: String?) {
                    dismissDialog()
                    // The avatar URL is the media base address from Config followed directly by
                    // the uploaded file's id.
                    setAvatar(Config.skyDriveMediaIp + result.id)
                }

                override fun onError(error: String?) {
                    ToastUtils.error(error)
                    dismissDialog()
                }

            })
        } else {
            dismissDialog()
        }
    }

    /**
     * The text is not trimmed here, so a whitespace-only nickname is returned unchanged; only an
     * empty field falls back to account.
     */
    fun getEditName(): String {
        return if (TextUtils.isEmpty(et_nick.text.toString())) {
            account
        } else {
            et_nick.text.toString()
        }
    }
}
