/*
 * Lists the user's linked accounts, lets the user unbind the server account of type 0, and binds
 * or unbinds a Goudrive account. initView fetches the authorizations and registers observers. It
 * shows the Goudrive cell only when the current platform type is 1 and asks BindAuthUtils for an
 * existing Goudrive binding. bindEventListener installs a callback on the BindAuthUtils singleton
 * that updates the cell after a new binding, and onDestroy swaps it for an empty lambda so the
 * singleton stops calling into the finished activity. The fields isBangs and gouDriveAuth decide
 * what each tap does.
 */
package com.pelnono.user.ui

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.socks.library.KLog
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.listener.CommonCallBack
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.PopCommonConfirmDialog
import com.pelnono.user.R
import com.pelnono.user.model.entity.DelAccountAuthorizationParam
import com.pelnono.user.model.entity.UserAuthEntity
import com.pelnono.user.platform.PlatFormManager
import com.pelnono.user.utils.BindAuthUtils
import com.pelnono.user.utils.UserCheckUtils
import com.pelnono.user.viewmodel.AccountAuthorizationViewModel
import kotlinx.android.synthetic.main.activity_account_authorization.*

class AccountAuthorizationActivity : BaseActivity() {
    // Becomes true once the server list contains an item of type 0; it gates the unbind dialog in
    // doAppleAuth.
    private var isBangs = false
    private lateinit var viewModel: AccountAuthorizationViewModel
    // Holds the bound Goudrive authorization: non-null makes a cell tap unbind it, null makes the
    // tap start binding.
    private var gouDriveAuth: UserAuthEntity? = null

    override fun getLayoutId() = R.layout.activity_account_authorization

    override fun initView() {
        super.initView()
        setHeadTitle(getString(R.string.account_authorization))
        viewModel = ViewModelProviders.of(this).get(AccountAuthorizationViewModel::class.java)
        viewModel.getAccountAuthorization()
        observerViewModel()
        cell_hugou_goudrive.visibleOrGone(PlatFormManager.curPlatFormType==1)

        BindAuthUtils.getInstance().isAlreadyBindGouDrive { isBind: Boolean, userAuthEntity: UserAuthEntity? ->
            if (isBind) {
                gouDriveAuth = userAuthEntity
                KLog.e("sgl","sgl====$isBind,===========${userAuthEntity?.platformUserId}")
                setGouDriveAuthText(userAuthEntity)
            }
        }
    }

    // Puts placeholder text in the cell first, then replaces it with the nickname when the user
    // lookup answers; the non-null assertion throws if called with null.
    private fun setGouDriveAuthText(userAuthEntity: UserAuthEntity?) {
        cell_hugou_goudrive.setStyleText("用户")
        UserCheckUtils.getInstance().getUser(userAuthEntity!!.platformUserId) {
            KLog.e("sgl","sgl====${it.nickName}")
            cell_hugou_goudrive.setStyleText(it.nickName)
        }
    }

    private fun setIosValue(value: String) {
        slv_register_content.setStyleText(value)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        setViews(singleClickListener, slv_register_content, cell_hugou_goudrive)
        // Only responses whose platform is "Goudrive" update this screen; other platforms are
        // ignored.
        BindAuthUtils.getInstance().onResponse = {value ->
            KLog.e("sgl", "addUserAuth=======")
            if (value.platform == "Goudrive") {
                gouDriveAuth = value
                setGouDriveAuthText(value)
            }
        }
    }

    var singleClickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            if (v == slv_register_content) {
                //ios
                doAppleAuth()
            } else if (v == cell_hugou_goudrive) {
                doGouDriveAuth()
            }
        }
    }

    private fun doAppleAuth() {
        // Without a type-0 binding, the user gets a not-bound toast and no dialog.
        if (!isBangs) {
            ToastUtils.success(R.string.no_bind)
            return
        }
        var title = getString(R.string.other_app_account_apple)
        // The confirm dialog's callback triggers removeAccount, so nothing is unbound until the
        // user confirms.
        var mPopCommonConfirmDialog = PopCommonConfirmDialog(context,
                resources.getString(R.string.pop_title_normal),
                resources.getString(R.string.remove_other_app_account_tip, title),
                resources.getString(R.string.set_account_un_bind),
                object : CommonCallBack {
                    override fun callBack() {
                        removeAccount()
                    }
                })

        mPopCommonConfirmDialog.showAtBottom(window.decorView)
    }

    private fun doGouDriveAuth() {
        if (gouDriveAuth != null) {
            viewModel.delAuAuthorization(this, gouDriveAuth!!)
        } else {
            BindAuthUtils.getInstance().goToBindGouDrive(this)
        }
    }

    private fun removeAccount() {
        var param = DelAccountAuthorizationParam()
        param.type = 0
        viewModel.delAccountAuthorization(param)
        // Removing earlier observers first keeps repeated unbinds from stacking observers that
        // each handle the same response.
        viewModel.delAccountAuthorizationEntity.removeObservers(this)
        viewModel.delAccountAuthorizationEntity.observe(this, Observer {
            // The label is reset to not-bound for any emission, while isBangs is cleared only for
            // a non-null response.
            if (it != null) isBangs = false
            setIosValue(getString(R.string.no_bind))
        })

    }

    private fun observerViewModel() {
        viewModel.getAccountAuthorizationEntity.observe(this, Observer {
            // Every type-0 item overwrites the label, so with several such items the last one's
            // name is shown.
            for (item in it) {
                //从服务端返回获取的账号类型，仅判断type==0的类型
                if (item.type == 0) {
                    isBangs = true
                    setIosValue(item.name)
                }
            }
        })
        // Any emitted result clears the cell and forgets the binding, so the next tap starts a new
        // bind.
        viewModel.delAuthorizationResult.observe(this, Observer {
            cell_hugou_goudrive.setStyleText(getString(R.string.no_bind))
            gouDriveAuth = null
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        BindAuthUtils.getInstance().onResponse = {}
    }

    companion object {
        fun startActivity(context: Context) {
            val intent = Intent(context, AccountAuthorizationActivity::class.java)
            context.startActivity(intent)
        }
    }
}
