/*
 * Styles a linked text range in blue with an underline and routes taps by URL scheme. getURL adds
 * a prefix to URLs that have no known one, based on type, and onClick reads that completed url.
 * Moments links open through Router. Title, label and module links post a LinkClickEvent on
 * EventBus. Any other link opens a confirmation dialog before URLSpan's default handling.
 */
package com.chinalwb.are.spans

import android.text.TextPaint
import android.text.style.URLSpan
import android.text.style.UpdateAppearance
import android.view.View

import androidx.core.content.ContextCompat

import com.chinalwb.are.events.LinkClickEvent
import com.pelnono.base.App
import com.pelnono.base.Router
import com.pelnono.base.common.AppManager
import com.pelnono.base.listener.CommonCallBack
import com.pelnono.base.widget.PopCommonConfirmDialog
import com.pelnono.media.R

import org.greenrobot.eventbus.EventBus

class AreUrlSpan constructor(url: String, var type: Int = 0) : URLSpan(url),
    ARE_Clickable_Span, UpdateAppearance {
    val MOMENTSTITLE = "momentstotitle://"
    val MOMENTSLABELS = "momentstolabels://"
    val MOMENTSMODULE = "momentstomodule://"

    val MOMENTS = "moments://"
    val HTTP = "http://"
    val HTTPS = "https://"
    val PUBLISH = "publish"

    override fun onClick(widget: View) {
        // A host view tagged "publish" ignores taps entirely, so links stay inert in that view.
        if (widget.tag == PUBLISH) return
        when {
            url.startsWith(MOMENTS) -> Router.startMoments(url.replace(MOMENTS, ""))
            url.startsWith(MOMENTSTITLE) -> EventBus.getDefault().post(
                LinkClickEvent(
                    4
                )
            )
            url.startsWith(MOMENTSLABELS) -> EventBus.getDefault().post(
                LinkClickEvent(
                    5
                )
            )
            url.startsWith(MOMENTSMODULE) -> {
                val moduleId = url.replace(MOMENTSMODULE, "")
                EventBus.getDefault().post(
                    LinkClickEvent(
                        2, moduleId = moduleId.toLong()
                    )
                )
           }
            else -> {
                // The dialog needs a current activity to attach to and to resolve its strings.
                val activity = AppManager.instance().currentActivity()!!
                val dialog = PopCommonConfirmDialog(activity,
                    activity.getString(R.string.pop_title_normal),
                    activity.getString(R.string.open_link_hint),
                    object : CommonCallBack {
                        override fun callBack() {
                            // The default click only runs after the user confirms in the dialog.
                            overrideClick(widget)
                        }
                    })
                dialog.showAtBottom(activity.window.decorView)
           }
        }
    }

    /**
     * 使用 URLSpan 的默认点击处理打开链接
     */
    fun overrideClick(widget: View) {
        super.onClick(widget)
    }

    override fun getURL(): String {
        var currentUrl = super.getURL()
        if (!currentUrl.startsWith(HTTP) && !currentUrl.startsWith(HTTPS) && !currentUrl.startsWith(
                MOMENTS
            ) && !currentUrl.startsWith(
                MOMENTSTITLE
            ) && !currentUrl.startsWith(MOMENTSLABELS) && !currentUrl.startsWith(MOMENTSMODULE)
        ) {//没有已知前缀时按类型补全
            // The checks run only when none of the six known prefixes is present, so an explicit
            // scheme always wins over type.
            if (1 == type) {//文章跳转模式
                currentUrl = MOMENTS + currentUrl
            } else if (2 == type) {//模块跳转模式
                currentUrl = MOMENTSMODULE + currentUrl
            } else if (4 == type) {//文章标题的点击跳转
                // Types 4 and 5 replace the whole text with the bare prefix, because their click
                // events carry no payload.
                currentUrl = MOMENTSTITLE
            } else if (5 == type) {//标签点击
                currentUrl = MOMENTSLABELS
            } else {

                currentUrl = HTTP + currentUrl
            }
        }
        return currentUrl
    }

    override fun updateDrawState(ds: TextPaint) {
        // The colour is resolved from the application context, so it does not depend on the
        // hosting view.
        ds.color = ContextCompat.getColor(App.instance.applicationContext, R.color.color_blue_006)
        ds.isUnderlineText = true
    }
}
