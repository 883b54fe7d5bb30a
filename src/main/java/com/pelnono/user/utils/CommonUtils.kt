/*
 * Groups stateless helpers behind one lazily created CommonUtils instance: opening the SMS
 * composer with a share text, forcing the soft keyboard onto an EditText, de-duplicating a string
 * list in place, resolving a Context, and measuring a view's natural height. The methods are
 * independent and need no call order.
 */
package com.pelnono.user.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.telephony.PhoneNumberUtils
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import com.socks.library.KLog
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.utils.ToastUtils
import com.pelnono.user.R

import java.util.ArrayList
import java.util.LinkedHashSet

class CommonUtils {
    private object Singleton {
        val holder = CommonUtils()
    }

    companion object {
        val instance: CommonUtils
            get() = Singleton.holder
    }


    /**
     * 发送短信
     * @param context Context
     * @param phone String?
     */
    fun goSms(context: Context, phone: String?) {
        KLog.json("内容配置从服务端获取")
        var getphone: String? = phone
        // Keeps the last 11 characters, e.g. "+8613800000000" gives "13800000000". Input shorter
        // than 11 throws, is caught, and leaves the full number. A null phone leaves null.
        try {
            // 只保留号码的后 11 位
            getphone = phone?.substring(phone?.length!! - 11, phone?.length!!)
        } catch (e: Exception) {
            KLog.json(e.message + "")
        }

        val content = context.getString(R.string.share_sms) + "http://app.example/h5/share/index.html"
        // Only a number passing this check gets an smsto: intent with the share text as sms_body.
        if (PhoneNumberUtils.isGlobalPhoneNumber(getphone)) {
            val uri = Uri.parse("smsto:" + getphone)
            val intent = Intent(Intent.ACTION_SENDTO, uri)
            intent.putExtra("sms_body", content)
            context.startActivity(intent)
        } else {
            ToastUtils.success(R.string.phone_error)
        }
    }

    /**
     * 显示输入法
     * @param activity Activity
     * @param editText EditText
     */
    fun showSoftInputFromWindow(activity: Activity, editText: EditText) {
        // Focus comes first so the forced keyboard attaches to this EditText.
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.requestFocus()

        KLog.json("兼容三星处理")
        // 其他品牌手机正常弹出键盘，而三星手机却不能弹出软键盘。添加该代码可以让三星手机正常弹出键盘。
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    }

    /**
     * 去除ArrayList中重复字符串
     * @param list ArrayList<String>
     */
    fun removeDuplicate(list: ArrayList<String>): ArrayList<String> {
        // LinkedHashSet keeps first occurrences in order, so ["a","b","a"] becomes ["a","b"] in
        // the same list object that was passed in.
        val set = LinkedHashSet<String>()
        set.addAll(list)
        list.clear()
        list.addAll(set)
        return list
    }


    // 获取当前Activity上下文
    // 没有直接返回Application
    fun getCurrentActivity(): Context {
        val context = AppManager.instance().currentActivity()
        return context ?: App.instance
    }

    /**
     * 获取组件高度
     */
    fun getViewHeight(view: View): Int {
        // Zero specs mean UNSPECIFIED with no size, so this is the height the view wants when
        // unconstrained, not its laid-out height.
        view.measure(0, 0)
        KLog.json("获取组件高度")
        return view.measuredHeight
    }
}
