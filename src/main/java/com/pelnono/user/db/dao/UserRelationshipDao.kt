/*
 * Room DAO for t_user_relationship whose queries select rows by the integer type column, by
 * roleType, friendId, userId or friendGroupId. queryAllFriends and getAll return DataSource
 * factories for the paging library, so rows are loaded in pages. The other reads return lists or
 * single rows synchronously. The single-row reads differ only in which type values they accept for
 * the same friendId.
 */
package com.pelnono.user.db.dao

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Query
import com.pelnono.base.db.BaseDao
import com.pelnono.user.db.table.UserRelationshipTable
import com.pelnono.user.model.BaseUserRelation

@Dao
interface UserRelationshipDao : BaseDao<UserRelationshipTable> {

    /**
     * Selects eight named columns instead of *, and Room maps each result onto BaseUserRelation;
     * only type 1 or 2 rows qualify, newest first.
     */
    @Query("select userId,friendId,relationShipId,remarksPhone,remarksName,friendGroupId,dateCreated,remarksHead from t_user_relationship where type=1 or type=2 order by dateCreated desc")
    fun queryAllFriends(): DataSource.Factory<Int, BaseUserRelation>

    @Query("SELECT * from t_user_relationship where type>0 and roleType = :roleType")
    fun getAllByRoleType(roleType: Int): List<UserRelationshipTable>

    /**
     * Same SQL as queryFriend below: any type above 0 with this friendId, and Room returns the
     * first matching row.
     */
    @Query("SELECT * from t_user_relationship where type>0 and friendId = :userId")
    fun getOne(userId: Long): UserRelationshipTable?

    @Query("SELECT * from t_user_relationship where type>0 and friendId = :userId")
    fun queryFriend(userId: Long): UserRelationshipTable?

    /**
     * 查询除自己和系统用户外的关系
     */
    @Query("select * from t_user_relationship where userId=:userId and roleType = :roleType and friendId !=2 and friendId!=:userId order by dateCreated ")
    fun getAllExceptMeAndSystem(userId: Long, roleType: Int): List<UserRelationshipTable>

    /**
     * Unlike getOne, this accepts only type 2, so a type 1 row for the same friendId yields null.
     */
    @Query("SELECT * from t_user_relationship where type=2 and friendId = :userId")
    fun getFriendByUserId(userId: Long): UserRelationshipTable?

    @Query("SELECT * from t_user_relationship where type=2")
    fun getAllFriends(): List<UserRelationshipTable>

    /**
     * 分页查询联系人好友
     */
    @Query("SELECT * from t_user_relationship where type=2 order by dateCreated desc limit :limit offset :offset")
    fun queryFriends(limit: Int, offset: Int): List<UserRelationshipTable>

    /**
     * 查询全部联系人好友
     */
    @Query("SELECT * from t_user_relationship where type=2 order by dateCreated desc")
    fun queryFriends(): List<UserRelationshipTable>

    /**
     * Returns every type 1 row, newest first; queryStrangers below pages through the same set.
     */
    @Query("SELECT * from t_user_relationship where type=1 order by dateCreated desc")
    fun getStrangers(): List<UserRelationshipTable>

    /**
     * There is no ORDER BY, so rows come back in whatever order SQLite yields.
     */
    @Query("select * from t_user_relationship where type= 7")
    fun getBlacks(): List<UserRelationshipTable>

    /**
     * Filters on roleType 1 alone; type is not checked, so rows with type 0 or below are included.
     */
    @Query("select * from t_user_relationship where roleType=1")
    fun getStrangersByRoleType(): List<UserRelationshipTable>

    /**
     * There is no type filter here, so rows of any type match, and with several matches the newest
     * dateCreated wins.
     */
    @Query("select * from t_user_relationship where friendId = :userId order by dateCreated desc")
    fun queryEntity(userId: Long): UserRelationshipTable?

    @Query("select * from t_user_relationship where type>0 order by dateCreated desc")
    fun getAllRelationShips(): List<UserRelationshipTable>

    /**
     * 删除分组下的好友关系
     */
    @Query("delete from t_user_relationship where friendGroupId = :friendGroupId")
    fun delUserRelationByGroupId(friendGroupId: Long)

    /**
     * Removes every row whose userId matches, whatever its type, friendId or group.
     */
    @Query("delete from t_user_relationship where userId = :userId")
    fun deleteByUserId(userId: Long)

    /**
     * Oldest first, while getAllRelationShips returns the same type > 0 rows newest first as a
     * plain list.
     */
    @Query("select * from t_user_relationship where type>0 order by dateCreated asc")
    fun getAll(): DataSource.Factory<Int, UserRelationshipTable>

    /**
     * 查询不在未分组下的好友，
     */
    @Query("select * from t_user_relationship where type=2 and friendGroupId != 0 order by dateCreated desc")
    fun getAllFriendsNoGroup(): List<UserRelationshipTable>

    /**
     * 分页查询陌生人
     */
    @Query("SELECT * from t_user_relationship where type=1 order by dateCreated desc limit :limit offset :offset")
    fun queryStrangers(limit: Int, offset: Int): List<UserRelationshipTable>

    /**
     * Passing 0 returns exactly the type 2 rows that getAllFriendsNoGroup leaves out.
     */
    @Query("select * from t_user_relationship where type=2 and friendGroupId = :friendGroupId order by dateCreated desc")
    fun getFriendGroup(friendGroupId: Long): List<UserRelationshipTable>
}
