/*
 * Fills avatar and name views for a user id through a UserCheckUtils callback, appends a
 * constellation_list entry to a formatted date, and checks the type of a nullable
 * OtherRelationshipTable.
 */
package com.pelnono.user.extensions

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.pelnono.base.extensions.getFormatTime
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.user.R
import com.pelnono.user.db.table.OtherRelationshipTable
import com.pelnono.user.utils.UserCheckUtils
import java.text.SimpleDateFormat

/**
 * 设置用户UI
 */
fun Long.setUserUI(avatar: ImageView?, name: TextView?) {
    // Either view may be null and is then left untouched. A recycled row shows only the answer
    // for the user it now holds.
    val userId = this
    // The tag is set before the request so the callback can compare it; without a name view, no
    // check runs and the avatar always loads.
    name?.tag = userId
    UserCheckUtils.getInstance().getUser(this) { data ->
        if (name != null && name.tag != userId) return@getUser
        avatar?.let { avatar.loadAvatar(data.avatar) }
        name?.let { name.text = data.nickName }
    }

}

/**
 * 设置用户UI
 */
fun Long.setUserUI(avatar: ImageView?, name: TextView?, defaultImg: Int) {
    // This overload passes defaultImg to loadAvatar and writes the name with no tag comparison.
    UserCheckUtils.getInstance().getUser(this) { data ->
        avatar?.let { avatar.loadAvatar(data.avatar, defaultImg) }
        name?.let { name.text = data.nickName }
    }
}


/**
 * 获取用户的星座信息
 */
@SuppressLint("SimpleDateFormat")
fun Long.getCons(context: Context): String {
    val timeStr = getFormatTime(SimpleDateFormat("yyyy-MM-dd"), this)
    val arr = context.resources.getStringArray(R.array.constellation_list)
    val split = timeStr.split("-".toRegex())
        .toTypedArray()
    val month = split[1].toInt()
    val day = split[2].toInt()
    // Both arrays are indexed by (month + 9) % 12, stepping one back when day is before arrDay's
    // cutoff: March 25 gives 0, and since 21 is not above 25 it stays 0, while March 10 gives 11.
    var i = (month + 9) % 12
    val arrDay = intArrayOf(21, 20, 21, 22, 23, 23, 23, 24, 23, 22, 20, 19)
    if (arrDay[i] > day) {
        i = (month + 8) % 12
    }
    val mDateTime = "$timeStr ${arr[i]}"
    return mDateTime
}

fun OtherRelationshipTable?.isBlack(): Boolean {
    // Elvis binds tighter than ==, so a null receiver compares 1 with 7 and returns false.
    return this?.type ?: 1 == 7
}


fun OtherRelationshipTable?.isOneway(): Boolean {
    // A null receiver becomes 1 and so returns true.
    return this?.type ?: 1 != 0
}

/**
 * 判断他人是否存在手机联系人中
 */
fun OtherRelationshipTable?.isInOtherContact(): Boolean {
    return this == null || this.type == -1
}
