/*
 * Chat message record that a list adapter can show as a BaseItem and that Android can pass between
 * components as a Parcelable. The Parcel constructor and writeToParcel move every field through a
 * Parcel in one shared order, with the nested ImUser and ImRemarkModel values carried as
 * Parcelables. Helper getters read names, avatars and the sender key from the nullable from and to
 * users, and fall back to an empty string or -1 when a value is missing. Identity rests on
 * uniqueKey alone.
 */
package com.pelnono.goudrive.model.roaming

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.pelnono.base.adapter.BaseItem

class ChatMsgTable : BaseItem, Parcelable {

    /**
     * id
     */
    @Expose
    var id = 0L

    /**
     * 会话类型
     */
    @Expose
    var chatType = 2

    /**
     * 会话id，唯一确定哪一个会话
     */
    @Expose
    var chatId = 0L

    /**
     * Starts at -1L, while the other id fields start at 0L.
     */
    @Expose
    var deputyId = -1L

    /**
     * 客户端存储消息的唯一标识
     */
    @Expose
    var uniqueKey: String? = null

    /**
     * 消息类型
     */
    @Expose
    var msgType = 0

    /**
     * 真正发送消息的发起者
     */
    @Expose
    var from: ImUser? = null

    /**
     * 会话的目标
     */
    @Expose
    var to: ImUser? = null

    /**
     * 消息内容
     */
    @Expose
    var message: String? = null

    /**
     * 是否点过阅后即焚
     */
    @Expose
    var isFire = false

    /**
     * 用来标注数据的本地用途
     */
    @Expose
    var read = 0

    /**
     * 消息备注
     */
    @Expose
    var remark: ImRemarkModel? = null

    /**
     * 消息的本地状态
     */
    @Expose
    var msgStatus = 0

    /**
     * 系统相关的扩展字段
     */
    @Expose
    var systemRemark: String? = null

    /**
     * 当前消息的归属区域
     */
    @Expose
    var type = 0

    /**
     * 群聊消息所属的集合
     */
    @Expose
    var groupType = 0

    /**
     * 时间戳
     */
    @Expose
    var time = 0L

    /**
     * 是否@自己
     */
    @Expose
    var isAtPrivate = false

    /**
     * 是否在一起
     */
    @Expose
    var isTogether = false

    /**
     * 服务器时间
     */
    @Expose
    var serverTime = 0L

    /**
     * 是否多选选中
     */
    @Expose
    var isCheck = false

    /**
     * 重发次数
     */
    @Expose
    var resendCount = 0

    /**
     * 当前消息是否显示时间
     */
    @Expose
    var isTimeVisible = false

    constructor() : super()

    /**
     * Reads the fields in exactly the order writeToParcel writes them; adding, removing or
     * reordering a field on one side but not the other shifts every later read.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readLong()
        chatType = parcel.readInt()
        chatId = parcel.readLong()
        deputyId = parcel.readLong()
        uniqueKey = parcel.readString()
        msgType = parcel.readInt()
        // The ImUser class loader lets the Parcel rebuild the nested user, and a null written by
        // writeParcelable reads back as null.
        from = parcel.readParcelable(ImUser::class.java.classLoader)
        to = parcel.readParcelable(ImUser::class.java.classLoader)
        message = parcel.readString()
        // Each boolean travels as one byte, 1 for true and 0 for false, so any nonzero byte reads
        // as true.
        isFire = parcel.readByte() != 0.toByte()
        read = parcel.readInt()
        remark = parcel.readParcelable(ImRemarkModel::class.java.classLoader)
        msgStatus = parcel.readInt()
        systemRemark = parcel.readString()
        type = parcel.readInt()
        groupType = parcel.readInt()
        time = parcel.readLong()
        isAtPrivate = parcel.readByte() != 0.toByte()
        isTogether = parcel.readByte() != 0.toByte()
        serverTime = parcel.readLong()
        isCheck = parcel.readByte() != 0.toByte()
        resendCount = parcel.readInt()
        isTimeVisible = parcel.readByte() != 0.toByte()
    }

    /**
     * The field order here is the wire format that the Parcel constructor depends on.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(chatType)
        parcel.writeLong(chatId)
        parcel.writeLong(deputyId)
        parcel.writeString(uniqueKey)
        parcel.writeInt(msgType)
        parcel.writeParcelable(from, flags)
        parcel.writeParcelable(to, flags)
        parcel.writeString(message)
        parcel.writeByte(if (isFire) 1 else 0)
        parcel.writeInt(read)
        parcel.writeParcelable(remark, flags)
        parcel.writeInt(msgStatus)
        parcel.writeString(systemRemark)
        parcel.writeInt(type)
        parcel.writeInt(groupType)
        parcel.writeLong(time)
        parcel.writeByte(if (isAtPrivate) 1 else 0)
        parcel.writeByte(if (isTogether) 1 else 0)
        parcel.writeLong(serverTime)
        parcel.writeByte(if (isCheck) 1 else 0)
        parcel.writeInt(resendCount)
        parcel.writeByte(if (isTimeVisible) 1 else 0)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The output includes the raw message text and both users.
     */
    override fun toString(): String {
        return "ChatMsgTable(id=$id, chatType=$chatType, chatId=$chatId, deputyId=$deputyId, uniqueKey=$uniqueKey, msgType=$msgType, from=$from, to=$to, message=$message, isFire=$isFire, read=$read, remark=$remark, msgStatus=$msgStatus, systemRemark=$systemRemark, type=$type, groupType=$groupType, time=$time, isAtPrivate=$isAtPrivate, isTogether=$isTogether, serverTime=$serverTime, isCheck=$isCheck, resendCount=$resendCount, isTimeVisible=$isTimeVisible)"
    }

    /**
     * 单聊的时候，拿到to的人的名字
     */
    fun getName(): String {
        // Falls back to an empty string when to or its name is null.
        return this.to?.name ?: ""
    }

    /**
     * 单聊的时候，拿到to的人的头像
     */
    fun getAvatar(): String {
        return this.to?.avatar ?: ""
    }

    /**
     * Returns -1 when from is null, so a sender whose key is -1 looks the same as a missing
     * sender.
     */
    fun getFromId(): Long {
        return this.from?.key ?: -1
    }

    fun getFromAvatar(): String {
        return this.from?.avatar ?: ""
    }

    /**
     * 拿到from的人的名字
     */
    fun getFromName(): String {
        return this.from?.name ?: ""
    }

    /**
     * Messages match when their exact classes and uniqueKey match; id, content and status are
     * ignored, and two messages whose uniqueKey is null count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ChatMsgTable
        if (uniqueKey != other.uniqueKey) return false
        return true
    }

    /**
     * Stays consistent with equals, and a null uniqueKey hashes to 0.
     */
    override fun hashCode(): Int {
        return uniqueKey?.hashCode() ?: 0
    }

    /**
     * Named CREATOR so that Android finds the static CREATOR field it needs to rebuild instances
     * from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ChatMsgTable> {
        override fun createFromParcel(parcel: Parcel): ChatMsgTable {
            return ChatMsgTable(parcel)
        }

        /**
         * Returns an array of nulls of the requested size for the Parcel framework to fill.
         */
        override fun newArray(size: Int): Array<ChatMsgTable?> {
            return arrayOfNulls(size)
        }
    }
}
