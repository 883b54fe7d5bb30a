/*
 * Declares Room queries over ChatMsgTable rows for paging, counting, media listing, content search
 * and clearing. Each query is filtered by owner id, chat id or chat type. Inserts and updates come
 * from BaseDao.
 */
package com.pelnono.goudrive.db.dao

import androidx.room.Dao
import androidx.room.Query

import com.pelnono.base.db.BaseDao
import com.pelnono.goudrive.model.roaming.ChatMsgTable

@Dao
interface GouDriveChatMsgDao : BaseDao<ChatMsgTable> {

    /**
     * 查询相对应的聊天消息
     */
    @Query("SELECT * FROM ChatMsgTable WHERE belong=:deputyId AND chatId=:chatId AND chatType=:chatType ORDER BY time ASC limit :limit offset :offset")
    fun queryPageByList(deputyId: Long, chatId: Long, chatType: Int, limit: Int, offset: Int): List<ChatMsgTable>

    /**
     * 根据角标查询聊天消息
     */
    @Query("SELECT count(id) FROM ChatMsgTable WHERE belong = :deputyId AND chatId = :chatId AND chatType=:chatType AND id > :id")
    fun queryCountIndex(deputyId: Long, chatId: Long, chatType: Int, id: Long): Int

    /**
     * 查询多媒体数据
     */
    @Query("SELECT * FROM ChatMsgTable WHERE belong = :deputyId AND chatId = :chatId AND chatType=:chatType AND (type=1 OR type=2 OR type = 18 OR type = 19) ORDER BY time")
    fun getMediaList(deputyId: Long, chatId: Long, chatType: Int): MutableList<ChatMsgTable>

    /**
     * 查询上拉加载消息
     */
    @Query("SELECT * FROM ChatMsgTable WHERE id <= :chatId AND chatType=:chatType AND belongId= :deputyId ORDER BY id DESC limit :limit offset :offset")
    fun queryPageByIdDesc(
        chatId: Long,
        chatType: Int,
        deputyId: Long,
        limit: Int,
        offset: Int
    ): MutableList<ChatMsgTable>

    /**
     * 按内容模糊查询聊天消息
     */
    @Query("SELECT * FROM ChatMsgTable WHERE chatId=:chatId AND chatType=:chatType AND belong = :deputyId AND content LIKE :likeContent ORDER BY time ASC")
    fun queryListByLikeContent(
        deputyId: Long,
        chatId: Long,
        chatType: Int,
        likeContent: String
    ): List<ChatMsgTable>

    /**
     * 清空聊天记录
     */
    @Query("DELETE FROM ChatMsgTable WHERE chatId = :chatId AND chatType = :chatType AND belong = :deputyId")
    fun cleanByDeputyIdAndChatId(deputyId: Long, chatId: Long, chatType: Int): Int

    /**
     * 清空聊天记录
     */
    @Query("DELETE FROM ChatMsgTable WHERE belong = :deputyId")
    fun cleanByDeputyId(deputyId: Long): Int
}
