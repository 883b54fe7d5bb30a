/*
 * Request body for adding a friend relationship, with every field nullable and defaulting to null
 * so callers set only what they need.
 */
package com.pelnono.user.model.param

import com.google.gson.annotations.Expose

class AddUserRelationshipParam {

    @Expose
    var type: Int? = null            //类型
    @Expose
    var friendId: Long? = null          //好友用户Id
    @Expose
    var addWay: Int? = null          //加好友方式
    @Expose
    var requestNote: String? = null   //附加信息
    @Expose
    var friendGroupId: Long? = null //好友分组id
    @Expose
    var notice: Boolean? = null     //聊天提醒
    @Expose
    var isPush: Boolean? = null      //是否推送
    @Expose
    var activityNoSeeHe: Boolean? = null           //不让他看我
    @Expose
    var activityNoHeSee: Boolean? = null           //不看他
    @Expose
    var activityNoHeDiscuss: Boolean? = null    //不听他说
    @Expose
    var activityNoShowSubscibe: Boolean? = null //不显示订阅的动态
    @Expose
    var isRoaming: Boolean? = null  //是否开通漫游此好友
    @Expose
    var roleType: Int? = null//权限类型
    /**
     * Permission data is carried in two forms: as a string here and as a list of Long values in
     * roleSource.
     */
    @Expose
    var source: String? = null//权限数据
    @Expose
    var roleSource: ArrayList<Long>? = null//权限数据


}
