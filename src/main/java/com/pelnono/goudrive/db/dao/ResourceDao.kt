/*
 * Reads and updates ResourceTable rows, which describe drive files and folders. Paths, names and
 * mime types are matched with LIKE, so callers supply their own wildcards. Several queries treat
 * status 0 as live. deletePath marks rows as status 3 instead of removing them, while
 * deleteBySpaceId removes rows outright.
 */
package com.pelnono.goudrive.db.dao

import androidx.room.Dao
import androidx.room.Query

import com.pelnono.base.db.BaseDao
import com.pelnono.goudrive.db.table.ResourceTable

@Dao
interface ResourceDao : BaseDao<ResourceTable> {

    /**
     * 逻辑删除
     */
    @Query(
        "UPDATE ResourceTable SET status = 3 WHERE path LIKE :path AND status = 0"
    )
    /**
     * With a pattern such as "/docs/%", each status-0 row whose path starts with /docs/ becomes
     * status 3. Rows already in another status are left alone.
     */
    fun deletePath(path: String)

    @Query(
        "SELECT * FROM ResourceTable WHERE path LIKE :path AND status = :resStatusType"
    )
    /**
     * path is a LIKE pattern. Without a wildcard, it matches only that exact path.
     */
    fun queryListByPathAndState(path: String, resStatusType: Int): List<ResourceTable>

    @Query(
        "SELECT * FROM ResourceTable WHERE status = :resStatusType AND spaceId = :spaceId AND name LIKE :content ORDER BY createDate DESC"
    )
    /**
     * Matches files and folders alike, newest first. The argument order (content, status, spaceId)
     * differs from getSearchFileByContent.
     */
    fun getSearchLikeByContent(
        content: String,
        resStatusType: Int,
        spaceId: String
    ): MutableList<ResourceTable>

    @Query(
        "SELECT * FROM ResourceTable " +
                "WHERE parentRid = :rid AND status = :resStatusType"
    )
    /**
     * A null rid binds as NULL. Because parentRid = NULL is never true in SQL, the result is an
     * empty list, not the top-level rows.
     */
    fun queryResByParentIdAndStatus(rid: String?, resStatusType: Int): List<ResourceTable>

    @Query(
        "SELECT * FROM ResourceTable " +
                "WHERE isDir = 0 " +
                "AND status = :resStatusType " +
                "AND spaceId = :spaceId " +
                "AND name LIKE :content " +
                "ORDER BY createDate DESC"
    )
    /**
     * isDir = 0 keeps only files, since Room stores the Boolean as 0 or 1.
     */
    fun getSearchFileByContent(
        content: String,
        spaceId: String,
        resStatusType: Int
    ): MutableList<ResourceTable>

    @Query(
        "SELECT * FROM ResourceTable " +
                "WHERE isDir = 0 " +
                "AND status = :resStatusType " +
                "AND spaceId = :spaceId " +
                "AND mime LIKE :mime " +
                "AND name LIKE :content " +
                "ORDER BY createDate DESC"
    )
    /**
     * mime is a separate LIKE pattern, for example "image/%". Both it and the name pattern must
     * match.
     */
    fun getSearchByContentAndMimeLike(
        content: String,
        spaceId: String,
        resStatusType: Int,
        mime: String
    ): MutableList<ResourceTable>

    @Query(
        "SELECT * FROM ResourceTable " +
                "WHERE isDir = 0 " +
                "AND status = :resStatusType " +
                "AND spaceId = :spaceId " +
                "AND (mime LIKE :mime OR mime LIKE :mime2) " +
                "AND name LIKE :content " +
                "ORDER BY createDate DESC"
    )
    /**
     * Overload taking two mime patterns joined by OR. The name and status filters apply to both.
     */
    fun getSearchByContentAndMimeLike(
        content: String,
        spaceId: String,
        resStatusType: Int,
        mime: String,
        mime2: String
    ): MutableList<ResourceTable>

    @Query(
        "SELECT * FROM ResourceTable WHERE rid = :rid"
    )
    /**
     * Files and folders match; a rid with no row returns null.
     */
    fun queryResByRid(rid: String?): ResourceTable

    /**
     * 查询文件夹下名字匹配的资源
     */
    @Query(
        "SELECT * FROM ResourceTable " +
                "WHERE parentRid = :resId " +
                "AND spaceId = :spaceId " +
                "AND status = 0 " +
                "AND isDir = :isDir " +
                "AND name LIKE :content " +
                "ORDER BY createDate DESC"
    )
    /**
     * isDir defaults to true, so a call that omits it lists only subfolders. The status is fixed
     * at 0 rather than passed in.
     */
    fun queryFoldersByContent(
        resId: String,
        spaceId: String,
        content: String,
        isDir: Boolean = true
    ): MutableList<ResourceTable>

    @Query(
        "UPDATE ResourceTable SET status = :resStatusType WHERE path LIKE :path"
    )
    /**
     * Unlike deletePath, it has no status condition, so every matching row takes the new status
     * whatever it was before.
     */
    fun updateResStatusByPath(
        path: String,
        resStatusType: Int
    )

    /**
     * 替换路径前缀并更新空间Id
     */
    @Query(
        "UPDATE ResourceTable SET path=:newPath || substr(path, :oldPathLength + 1), spaceId=:spaceId WHERE status = 0 AND substr(path, 0, :oldPathLength + 1)=:oldPath AND rid != :unUpdateResId"
    )
    /**
     * oldPathLength must equal oldPath's length. SQLite's substr with start 0 returns length-1
     * characters, so "+ 1" yields the first oldPathLength characters. For example, with "/a/" and
     * 3, it compares substr(path,0,4)="/a/". Only that prefix is swapped for newPath. The row
     * unUpdateResId is left unchanged.
     */
    fun uploadPath(oldPath: String, oldPathLength: Int, newPath: String, spaceId: String, unUpdateResId: String)

    /**
     * Has no status filter, so children of every status are returned. A null rid yields an empty
     * list.
     */
    @Query("SELECT * FROM ResourceTable WHERE parentRid = :rid")
    fun queryResByParentId(rid: String?): List<ResourceTable>


    /**
     * Physically removes every row of the space, unlike the status-3 marking that deletePath uses.
     */
    @Query("DELETE FROM ResourceTable WHERE spaceId = :spaceId")
    fun deleteBySpaceId(spaceId: String)

}
