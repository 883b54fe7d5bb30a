/*
 * Settings screen that shows or hides rows by platform and build flags, shows and clears the image
 * and video cache size, and logs out through LoginViewModel. Clicks go through one shared listener
 * that dispatches on the tapped view. The environment spinner reuses the logout flow: it sets
 * selectPosition and type, and the isLoginOut observer uses them to store the chosen "apiType" and
 * exit the app. viewModel is only assigned in getData, so loginOut must not run before getData.
 */
package com.pelnono.user.ui

import com.alibaba.android.arouter.facade.annotation.Route

import android.view.View
import android.widget.AdapterView
import android.widget.AdapterView.OnItemSelectedListener

import androidx.appcompat.widget.AppCompatSpinner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.socks.library.KLog
import com.pelnono.base.App
import com.pelnono.base.Config
import com.pelnono.base.Router
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.byte2FitMemorySizeOfFavorites
import com.pelnono.base.extensions.deleteFilesInDir
import com.pelnono.base.extensions.getFolderSize
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.listener.CommonCallBack
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.widget.PopCommonConfirmDialog
import com.pelnono.user.R
import com.pelnono.user.platform.PlatFormManager
import com.pelnono.user.viewmodel.LoginViewModel
import kotlinx.android.synthetic.main.activity_settings.*

import java.io.File

@Route(path = "/user/SettingsActivity")
class SettingsActivity : BaseActivity(), OnItemSelectedListener {

    /**
     * Spinner index picked for the environment switch; -1 means no pick, and the observer then
     * skips writing "apiType".
     */
    private var selectPosition = -1
    /**
     * Time in milliseconds when listeners were bound; onItemSelected ignores selections within
     * 1000 ms of it.
     */
    private var showTime = 0L


    override fun getLayoutId(): Int {
        return R.layout.activity_settings
    }


    override fun initView() {
        super.initView()
        setHeadTitle(R.string.personal_more_set)

        // Platform type 4 hides general settings, cache size and blacklist rows together.
        visibleOrGone(
            PlatFormManager.curPlatFormType != 4,
            ll_general_settings,
            file_size,
            id_black
        )

        updateCacheSize()
        visibleOrGone(ll_api, Config.isDevelop)
        // The role management row appears only when the platform string equals "Hugou".
        visibleOrGone(id_settings_role, App.instance.platform == "Hugou")

        // The spinner listener is bound later, so any callback from this selection falls inside
        // the 1000 ms guard.
        setSpinnerSelection()
    }


    /**
     * 0 marks a plain logout and 2 an environment switch; the isLoginOut observer reads it to
     * choose what happens after logout.
     */
    private var type = 0
    lateinit var viewModel: LoginViewModel

    /**
     * 监听选择切换环境
     */
    private fun setSpinnerOnItemSelectedListener(
        onItemSelectedListener: OnItemSelectedListener
    ) {
        val spinner =
            findViewById<AppCompatSpinner>(R.id.asp_setting_change_evn)
        spinner.onItemSelectedListener = onItemSelectedListener
    }

    /**
     * 设置切换环境的默认选项
     */
    private fun setSpinnerSelection() {
        val spinner =
            findViewById<AppCompatSpinner>(R.id.asp_setting_change_evn)
        // Config.curEvnTye is used as the spinner index, so it must be within the spinner's item
        // range.
        spinner.setSelection(Config.curEvnTye, true)
    }

    /**
     * 实时文件大小
     */
    private fun updateCacheSize() {
        // Adds the image disk cache and the video cache into one formatted size; on any exception
        // the trace is printed and the shown text stays as it was.
        try {
            val imageFileSize =
                getFolderSize(File("$cacheDir/image_manager_disk_cache"))
            val file = File(App.instance.getPlayVideoCache())
            val tempSize = getFolderSize(file)
            file_size.setStyleText(byte2FitMemorySizeOfFavorites(imageFileSize + tempSize))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 清除缓存
     */
    private fun clearCache() {
        deleteFilesInDir("$cacheDir/image_manager_disk_cache")
        val file = App.instance.getPlayVideoCache()
        // The video cache path can be null, so deletion is skipped in that case.
        if (file != null) {
            deleteFilesInDir(file)
        }
        // Recomputes the total so the label shows what is left after deletion.
        updateCacheSize()
    }


    /**
     * 退出登录
     */
    private fun loginOut() {
        // "Moments" logs out at once with "/app/MainActivity" and no confirmation; every other
        // platform asks first and passes an empty string.
        if (App.instance.platform.equals("Moments")) {
            viewModel.loginOut("/app/MainActivity")
        } else {
            PopCommonConfirmDialog(
                context,
                getString(R.string.pop_title_normal),
                getString(R.string.login_out_hint),
                getString(R.string.confirm),
                true,
                object : CommonCallBack {
                    override fun callBack() {
                        viewModel.loginOut("")
                    }
                }
            ).showAtBottom(window.decorView)

        }
    }

    /**
     * 清除缓存确认弹窗
     */
    private fun clearCacheDialog() {
        PopCommonConfirmDialog(
            this,
            resources.getString(R.string.settings_toastTip),
            resources.getString(R.string.clear_cache_toastMsg),
            resources.getString(R.string.confirm),
            object : CommonCallBack {
                override fun callBack() {
                    clearCache()
                }
            }
        ).showAtBottom(window.decorView)
    }


    /**
     * Dispatches on view identity; each branch either opens a screen, logs out or opens the
     * clear-cache dialog.
     */
    private val singleClickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            when (v) {
                id_about -> {//关于
                    AboutActivity.startActivity(context)
                }
                id_settings_role -> {//用户角色管理
                    Router.startUserRoleManagerActivity()
                }
                ll_notice -> {//投诉与反馈
                    ComplaintAndFeedbackActivity.startActivity(context)
                }
                ll_account -> {//账号与安全
                    SettingAccountActivity.startActivity(context)
                }
                ll_login_out -> {//退出登录
                    // Resets type so a logout from this row never takes the environment-switch
                    // path left by an earlier spinner choice.
                    type = 0
                    loginOut()
                }
                file_size -> {//清除缓存
                    clearCacheDialog()
                }
                id_change_language -> {//语言切换
                    ChooseLanguageActivity.startActivity(context)
                }
                ll_general_settings -> {//通用设置
                    GeneralSettingsActivity.startActivity(context)
                }
                id_black -> {//黑名单
                    BlackListActivity.startActivity(context)

                }
            }
        }
    }


    override fun bindEventListener() {
        // Recorded before the spinner listener is attached so the time guard covers the selection
        // set in initView.
        showTime = System.currentTimeMillis()

        setSpinnerOnItemSelectedListener(this)

        setViews(
            singleClickListener,
            ll_account, id_settings_role, ll_login_out, id_change_language,
            ll_general_settings, id_black, id_about, ll_notice, file_size
        )
    }


    override fun getData() {
        viewModel = ViewModelProviders.of(this).get(LoginViewModel::class.java)

        // When logout succeeds, type 2 saves the spinner position as "apiType" (if one was chosen)
        // and exits through AppManager; in every case this screen then finishes.
        viewModel.isLoginOut.observe(this, Observer {
            if (it) {
                if (type == 2) {
                    if (selectPosition != -1) {
                        App.instance.mmkv.encode("apiType", selectPosition)
                    }
                    AppManager.instance().exit()
                }
                finish()
            }
        })

    }

    override fun showToolbar(): Boolean = true

    override fun onNothingSelected(parent: AdapterView<*>?) {
        // Only logs; nothing changes when the spinner selection is cleared.
        KLog.json("onNothingSelected")
    }

    /**
     * A pick 400 ms after binding returns early; at 1500 ms it sets type 2 and logs out, at once
     * on "Moments" or after confirmation elsewhere.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, l: Long) {
        /**
         * 为了解决Activity 中Spinner的初始化问题
         */
        if (System.currentTimeMillis() - showTime < 1000) return
        selectPosition = position
        type = 2
        loginOut()

    }

}
