/*
 * Holds one user-to-friend relationship record that Gson reads from JSON, on top of the contact
 * fields inherited from BaseContacts. Each field with SerializedName accepts either a capitalised
 * or a camel-case key, so "FriendId" and "friendId" both fill friendId, while serialization writes
 * the capitalised form. Gson matches the key text, not the property name, so keys must stay as
 * written even where they differ from the property. It is Serializable so whole instances can be
 * passed along.
 */
package com.pelnono.user.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.pelnono.user.model.entity.BaseContacts

import java.io.Serializable

/**
 * Open so other models can extend it; SubMsgContentModel nests it as its relationship field.
 */
open class BaseUserRelation : BaseContacts(),Serializable {
    /**
     * 账户id
     */
    @SerializedName(value = "Id",alternate = ["id"])
    var id:Long = 0

    /**
     * 用户id
     */
    @SerializedName(value = "UserId",alternate = ["userId"])
    @Expose
    var userId:Long = 0

    /**
     * 好友id
     */
    @SerializedName(value = "FriendId",alternate = ["friendId"])
    @Expose
    var friendId:Long = 0

    /**
     * 好友分组id
     */
    @SerializedName(value = "FriendGroupId",alternate = ["friendGroupId"])
    @Expose
    var friendGroupId:Long = 0

    /**
     * 用户与好友间的角色关系
     */
    @SerializedName(value = "RoleType",alternate = ["roleType"])
    @Expose
    var roleType:Int = 0

    /**
     * 关系类型(朋友/同事/家人/商务)
     */
    @SerializedName(value = "Type",alternate = ["type"])
    @Expose
    var type:Int = 0

    /**
     * 添加类型
     */
    @SerializedName(value = "AddType",alternate = ["addType"])
    @Expose
    var addType:Int = 0

    /**
     * 添加方式
     */
    @SerializedName(value = "AddWay",alternate = ["addWay"])
    @Expose
    var addWay:Int = 0

    /**
     * 更新时间戳
     */
    @SerializedName(value = "UpdateTime",alternate = ["updateTime"])
    @Expose
    var updateTime:Long = 0

    /**
     * 资源提供者
     */
    @SerializedName(value = "Source",alternate = ["source"])
    @Expose
    var source:String? = null

    /**
     * 通知 是否开启
     */
    @SerializedName(value = "Notice",alternate = ["notice"])
    @Expose
    var notice:Boolean = false

    /**
     * 是否置顶 消息会话
     */
    @SerializedName(value = "IsTop",alternate = ["isTop"])
    @Expose
    var isTop:Boolean = false

    /**
     * 是否允许查看 活动动态
     */
    @SerializedName(value = "ActivityNoSeeHe",alternate = ["activityNoSeeHe"])
    @Expose
    var activityNoSeeHe:Boolean = false

    /**
     * 查看 是否允许被 他人查看
     */
    @SerializedName(value = "ActivityNoHeSee",alternate = ["activityNoHeSee"])
    @Expose
    var activityNoHeSee:Boolean = false

    /**
     * 是否允许被 他人评论
     */
    @SerializedName(value = "ActivityNoHeDiscuss",alternate = ["activityNoHeDiscuss"])
    @Expose
    var activityNoHeDiscuss:Boolean = false

    /**
     * 订阅动态 是否展示 动态消息
     */
    @SerializedName(value = "ActivityNoShowSubscibe",alternate = ["activityNoShowSubscibe"])
    @Expose
    var activityNoShowSubscribe:Boolean = false

    /**
     * 是否允许漫游
     */
    @SerializedName(value = "IsRoaming",alternate = ["isRoaming"])
    @Expose
    var isRoaming:Boolean = false

    /**
     * These fields have no SerializedName, so Gson matches them by field name, and a Gson built to
     * require Expose skips them; id above likewise lacks Expose.
     */
    var isCollection = false

    var top = 0

    var itemTypeId = 0

    var operationType = 0

    /**
     * 申请备注
     */
    @Expose
    @SerializedName(alternate = ["requestNote"], value = "RequestNote")
    var requestNote: String? = null

    /**
     * Also unannotated, so it is not filled from the capitalised server keys.
     */
    var friendGroupName: String? = null
}
