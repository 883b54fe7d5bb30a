/*
 * Open base for contact items that extends BaseItem and is Java-serializable; the Expose marks let
 * Gson include these fields when it is set to skip unmarked ones.
 */
package com.pelnono.user.model.entity

import com.google.gson.annotations.Expose
import com.pelnono.base.adapter.BaseItem

import java.io.Serializable

open class BaseContacts : BaseItem(), Serializable {

    //联系人编号
    @Expose
    var code: String = ""
    @Expose
    var avatar: String = ""
    @Expose
    var nickName: String = ""
    @Expose
    var showName: String = ""

}
