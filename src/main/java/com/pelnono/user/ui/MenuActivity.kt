/*
 * Shows a settings screen with a header for the current user (avatar, nickname and formatted
 * number) above a vertical list of menu rows built from the MenuModel list passed in the intent.
 * startActivity stores the list under DATA, getIntentData reads it back, initView inflates one row
 * per entry, and bindEventListener attaches the single shared click listener to the fixed header
 * views. That listener tells views apart by identity. The fixed views open the QR code, the
 * profile or a web page. Any other view is a menu row whose tag is a route path opened through
 * ARouter.
 */
package com.pelnono.user.ui

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.pelnono.base.App
import com.pelnono.base.Router
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.inflateLayout
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visibleOrInvisible
import com.pelnono.base.model.GetUserInfo
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.ui.WebActivity
import com.pelnono.user.R
import com.pelnono.user.model.MenuModel
import com.pelnono.user.platform.PlatFormManager

open class MenuActivity : BaseActivity() {

    companion object {

        const val DATA = "data"

        /**
         * Packs the list as a parcelable extra under DATA, the same key getIntentData reads, so
         * initView sees exactly these entries in this order.
         */
        fun startActivity(context: Context, list: ArrayList<MenuModel>) {
            val intent = Intent(context, MenuActivity::class.java)
            intent.putParcelableArrayListExtra(DATA, list)
            context.startActivity(intent)
        }
    }

    /**
     * Stays null until getIntentData fills it, and initView dereferences it with !!, so it must be
     * set by then.
     */
    var list: ArrayList<MenuModel>? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_menu
    }

    override fun getIntentData() {
        super.getIntentData()
        list = intent.getParcelableArrayListExtra(DATA)
    }

    /**
     * Read once when the activity is constructed; showUserInfo and the profile click both use this
     * same object.
     */
    private val userInfo: GetUserInfo = App.instance.getUserInfo

    /**
     * The header is redrawn on every resume, so it shows userInfo's fields as they are each time
     * the screen comes back to the foreground.
     */
    override fun onResume() {
        super.onResume()
        showUserInfo()
    }

    private fun showUserInfo() {
        // the QR code button is hidden for platform type 4
        findViewById<ImageView>(R.id.ll_btn_qrcode).visibleOrInvisible(PlatFormManager.curPlatFormType != 4)
        findViewById<ImageView>(R.id.user_avatar).loadAvatar("${userInfo.avatar}")
        findViewById<TextView>(R.id.user_name).text = userInfo.nickName
        // hgNumber is passed as the single argument of the hg_number_format string.
        findViewById<TextView>(R.id.hugou_id).text = getString(R.string.hg_number_format, userInfo.hgNumber)
    }

    override fun showToolbar(): Boolean {
        return true
    }

    override fun initView() {
        super.initView()
        setHeadTitle(R.string.settings)
        // Rows are appended in list order; an id of -1 makes a title row and any other id a
        // clickable content row.
        list!!.forEach {
            val itemView = when (it.id) {
                -1 -> {
                    // Title rows get no tag and no listener, so clicks on them never reach
                    // onSingleClick.
                    val item = inflateLayout(R.layout.item_menu_title, null, true)
                    item.findViewById<TextView>(R.id.left_title).text = it.text
                    item
                }
                else -> {
                    val item = inflateLayout(R.layout.item_menu_content, null, true)
                    item.findViewById<TextView>(R.id.left_title).text = it.text
                    // Stores the route path under menu_activity_tag; the else branch of
                    // onSingleClick reads it back with the same key.
                    item.setTag(R.id.menu_activity_tag, it.target)
                    singleClickListener.setViews(item)
                    item
                }
            }
            findViewById<LinearLayout>(R.id.menu_list).addView(itemView)
        }
    }

    override fun bindEventListener() {
        // These three views match explicit branches in onSingleClick; every other view that
        // reaches the listener is handled as a menu row.
        singleClickListener.setViews(findViewById(R.id.download_app), findViewById(R.id.ll_user_info), findViewById(R.id.ll_btn_qrcode))
    }

    private val singleClickListener: SingleClickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            when (v) {
                findViewById<ImageView>(R.id.ll_btn_qrcode) -> {
                    // The QR target depends on App.instance.platform: "Hugou" and "HugouWork" go
                    // to startImAppQRCode, "Moments" goes to startAppQRCode, and any other value
                    // opens PersonalQrCodeActivity.
                    when (App.instance.platform) {
                        "Hugou", "HugouWork" -> Router.startImAppQRCode()
                        "Moments" -> Router.startAppQRCode()
                        else -> PersonalQrCodeActivity.startActivity(this@MenuActivity.context)
                    }
                }
                findViewById<LinearLayout>(R.id.ll_user_info) -> {
                    UserDetailActivity.startActivity(this@MenuActivity.context, userInfo.id)
                }
                findViewById<LinearLayout>(R.id.download_app) -> {
                    WebActivity.start(this@MenuActivity.context, "http://app.example/h5/share/index.html", true)
                }
                else -> {
                    // menu items carry their route path as a view tag
                    val result = v.getTag(R.id.menu_activity_tag)
                    // An empty tag string is logged and ends the click without navigating;
                    // otherwise the string is used as the ARouter path.
                    if (TextUtils.isEmpty(result.toString())) {
                        println("路由地址为空")
                        return
                    }
                    ARouter.getInstance().build(result.toString()).navigation()
                }
            }
        }
    }
}
