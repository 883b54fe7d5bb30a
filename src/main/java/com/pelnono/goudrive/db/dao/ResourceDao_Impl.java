/*
 * Maps `ResourceTable` objects to and from rows of the SQLite table `resourceTable`, on top of the
 * `RoomDatabase` passed to the constructor. Writes take one of two routes. Whole-entity inserts,
 * deletes and updates go through adapters that bind every column from an object. Bulk changes by
 * space, path or status go through reusable single statements that bind only a few arguments.
 * Every write runs inside its own begin/mark-successful/end transaction. Reads build a pooled
 * query per call, bind its arguments, then copy each cursor row column by column into a new
 * `ResourceTable`, and close the cursor and release the query in `finally`.
 */
package com.pelnono.goudrive.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelnono.goudrive.db.table.ResourceTable;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements `ResourceDao` with hand-written SQL and fixed column positions. The SQL text, the
 * placeholder order and the bind indexes must stay in step: adding or renaming a column means
 * touching the insert SQL, both bind methods, the update SQL and every cursor-mapping block. The
 * suppressed warnings cover the raw adapter field types, which are assigned typed anonymous
 * subclasses in the constructor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ResourceDao_Impl implements ResourceDao {
  // The single database handle that every method uses for transactions and queries. It is passed
  // to each adapter and shared statement, so all of them run on the same connection and
  // transaction state.
  private final RoomDatabase __db;

  // Writes a whole entity with `INSERT OR REPLACE`. A new row whose key collides with an existing
  // one removes the old row and inserts the new one, so inserting twice does not throw.
  private final EntityInsertionAdapter __insertionAdapterOfResourceTable;

  // Deletes one row per entity, matched by `rid` alone. All other fields of the passed object are
  // ignored.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfResourceTable;

  // Rewrites every column of the row whose `rid` equals the entity's `rid`, binding 33 arguments:
  // 32 for SET and one more for WHERE.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfResourceTable;

  // Reused `DELETE` keyed on `spaceId`, used only by `deleteBySpaceId`. Each call must `acquire`
  // it before binding and `release` it afterwards so it can be used again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteBySpaceId;

  // Reused `DELETE` whose path test is a LIKE pattern, so one call can remove a whole subtree of
  // paths.
  private final SharedSQLiteStatement __preparedStmtOfDeletePath;

  // Reused `UPDATE` that sets `status` on every row whose path matches a LIKE pattern.
  private final SharedSQLiteStatement __preparedStmtOfUpdateResStatusByPath;

  // Reused `UPDATE` that rewrites a path prefix and the space id for a set of rows, used by
  // `uploadPath`.
  private final SharedSQLiteStatement __preparedStmtOfUploadPath;

  // Only builds the adapter and shared-statement objects and keeps the database reference. Nothing
  // is bound or executed here; each object supplies its SQL through `createQuery` when a method
  // uses it.
  public ResourceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfResourceTable = new EntityInsertionAdapter<ResourceTable>(__db) {
      @Override
      public String createQuery() {
        // Thirty-two columns and thirty-two placeholders. The placeholder at position n receives
        // whatever `bind` writes to index n, so the column list order here is the contract that
        // `bind` below follows. The column is named `verson` in the schema and must be spelled
        // that way.
        return "INSERT OR REPLACE INTO `resourceTable`(`rid`,`ownerId`,`parentRid`,`name`,`type`,`mime`,`icon`,`isDir`,`remark`,`size`,`createDate`,`updateDate`,`status`,`content`,`location`,`md5`,`path`,`creator`,`isCanDownload`,`isCanShared`,`isCanRead`,`isCanEdit`,`specialFolderRelateId`,`auditResult`,`verson`,`spaceId`,`permissionLevel`,`isTop`,`setTopTime`,`source`,`mimeType`,`hashId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ResourceTable value) {
        // `rid` is read as a field rather than through a getter, and the mapping code below also
        // assigns it directly.
        if (value.rid == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.rid);
        }
        // `ownerId` is a primitive long, so no null check is needed and a default of 0 is stored
        // as 0.
        stmt.bindLong(2, value.getOwnerId());
        if (value.getParentRid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getParentRid());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        // `type` is bound as an integer. It is a separate column from `mimeType` at index 31 and
        // from `status` at index 13.
        stmt.bindLong(5, value.getType());
        if (value.getMime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMime());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getIcon());
        }
        // SQLite has no boolean type, so `isDir` is stored as 1 for true and 0 for false. The
        // query methods turn any non-zero value back into true.
        final int _tmp;
        _tmp = value.isDir() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        if (value.getRemark() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRemark());
        }
        // Size and the two timestamp columns are stored as raw longs with no conversion. Whatever
        // unit the entity uses is the unit in the table.
        stmt.bindLong(10, value.getSize());
        stmt.bindLong(11, value.getCreateDate());
        stmt.bindLong(12, value.getUpdateDate());
        // `status` is the value that `updateResStatusByPath` overwrites in bulk, and the column
        // most searches filter on.
        stmt.bindLong(13, value.getStatus());
        if (value.getContent() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getContent());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLocation());
        }
        if (value.getMd5() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getMd5());
        }
        // The stored `path` is the string that the LIKE-based methods `deletePath`,
        // `updateResStatusByPath`, `uploadPath` and `queryListByPathAndState` match against.
        if (value.getPath() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getPath());
        }
        // `creator` is a primitive long like `ownerId`, so it is always bound as a number.
        stmt.bindLong(18, value.getCreator());
        // The four permission flags at indexes 19 to 22 use the same 1/0 encoding as `isDir`. Each
        // needs its own temporary because the values are final locals.
        final int _tmp_1;
        _tmp_1 = value.isCanDownload() ? 1 : 0;
        stmt.bindLong(19, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isCanShared() ? 1 : 0;
        stmt.bindLong(20, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isCanRead() ? 1 : 0;
        stmt.bindLong(21, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isCanEdit() ? 1 : 0;
        stmt.bindLong(22, _tmp_4);
        // Indexes 23 to 26 are optional text columns. A null `spaceId` stored here means the row
        // can never be found or deleted by the space-filtered methods, because `spaceId = NULL` is
        // never true in SQL.
        if (value.getSpecialFolderRelateId() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getSpecialFolderRelateId());
        }
        if (value.getAuditResult() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getAuditResult());
        }
        if (value.getVerson() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getVerson());
        }
        if (value.getSpaceId() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getSpaceId());
        }
        // `permissionLevel` is a plain integer. Pin state is stored as the 1/0 flag `isTop` plus
        // the long `setTopTime`.
        stmt.bindLong(27, value.getPermissionLevel());
        final int _tmp_5;
        _tmp_5 = value.isTop() ? 1 : 0;
        stmt.bindLong(28, _tmp_5);
        stmt.bindLong(29, value.getSetTopTime());
        // `source` and `mimeType` are integers. `mimeType` is the column that
        // `getSearchLikeByContent` and `queryFoldersByContent` filter on.
        stmt.bindLong(30, value.getSource());
        stmt.bindLong(31, value.getMimeType());
        // `hashId` is the last of the 32 placeholders. A column added later must be appended in
        // both the SQL and here at index 33 onward.
        if (value.getHashId() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getHashId());
        }
      }
    };
    this.__deletionAdapterOfResourceTable = new EntityDeletionOrUpdateAdapter<ResourceTable>(__db) {
      @Override
      public String createQuery() {
        // Only the primary match on `rid` is used. A null `rid` binds NULL, `rid = NULL` matches
        // no row, and the delete does nothing without error.
        return "DELETE FROM `resourceTable` WHERE `rid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ResourceTable value) {
        // Reads the public `rid` field, the same key the update adapter uses in its WHERE clause.
        if (value.rid == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.rid);
        }
      }
    };
    this.__updateAdapterOfResourceTable = new EntityDeletionOrUpdateAdapter<ResourceTable>(__db) {
      @Override
      public String createQuery() {
        // `UPDATE OR REPLACE` sets all 32 columns, `rid` included, and selects the row by `rid`
        // through placeholder 33. If the new values would break a uniqueness rule held by another
        // row, that other row is deleted instead of the update failing.
        return "UPDATE OR REPLACE `resourceTable` SET `rid` = ?,`ownerId` = ?,`parentRid` = ?,`name` = ?,`type` = ?,`mime` = ?,`icon` = ?,`isDir` = ?,`remark` = ?,`size` = ?,`createDate` = ?,`updateDate` = ?,`status` = ?,`content` = ?,`location` = ?,`md5` = ?,`path` = ?,`creator` = ?,`isCanDownload` = ?,`isCanShared` = ?,`isCanRead` = ?,`isCanEdit` = ?,`specialFolderRelateId` = ?,`auditResult` = ?,`verson` = ?,`spaceId` = ?,`permissionLevel` = ?,`isTop` = ?,`setTopTime` = ?,`source` = ?,`mimeType` = ?,`hashId` = ? WHERE `rid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ResourceTable value) {
        // Placeholders 1 to 32 are bound exactly as in the insertion adapter. The SET clause lists
        // the same columns in the same order.
        if (value.rid == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.rid);
        }
        stmt.bindLong(2, value.getOwnerId());
        if (value.getParentRid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getParentRid());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        stmt.bindLong(5, value.getType());
        if (value.getMime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMime());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getIcon());
        }
        // Boolean columns are written as 1/0 here too, so rows written by update and by insert
        // read back the same way.
        final int _tmp;
        _tmp = value.isDir() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        if (value.getRemark() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRemark());
        }
        stmt.bindLong(10, value.getSize());
        stmt.bindLong(11, value.getCreateDate());
        stmt.bindLong(12, value.getUpdateDate());
        stmt.bindLong(13, value.getStatus());
        if (value.getContent() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getContent());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLocation());
        }
        if (value.getMd5() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getMd5());
        }
        if (value.getPath() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getPath());
        }
        stmt.bindLong(18, value.getCreator());
        final int _tmp_1;
        _tmp_1 = value.isCanDownload() ? 1 : 0;
        stmt.bindLong(19, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isCanShared() ? 1 : 0;
        stmt.bindLong(20, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isCanRead() ? 1 : 0;
        stmt.bindLong(21, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isCanEdit() ? 1 : 0;
        stmt.bindLong(22, _tmp_4);
        // The same null-to-NULL rule applies to every optional text column, so an update can clear
        // a column by passing an entity whose field is null.
        if (value.getSpecialFolderRelateId() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getSpecialFolderRelateId());
        }
        if (value.getAuditResult() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getAuditResult());
        }
        if (value.getVerson() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getVerson());
        }
        if (value.getSpaceId() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getSpaceId());
        }
        stmt.bindLong(27, value.getPermissionLevel());
        final int _tmp_5;
        _tmp_5 = value.isTop() ? 1 : 0;
        stmt.bindLong(28, _tmp_5);
        stmt.bindLong(29, value.getSetTopTime());
        stmt.bindLong(30, value.getSource());
        stmt.bindLong(31, value.getMimeType());
        if (value.getHashId() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getHashId());
        }
        // Placeholder 33 is the WHERE key. Because the same `rid` is bound at positions 1 and 33,
        // the row keeps its key, and an entity with a `rid` that is not stored updates nothing.
        if (value.rid == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.rid);
        }
      }
    };
    this.__preparedStmtOfDeleteBySpaceId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row of one space. Passing null matches nothing, because the comparison
        // with NULL is never true.
        String _query = "delete from resourceTable where spaceId =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePath = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The argument is a LIKE pattern, not a literal path, and there is no ESCAPE clause. `%`
        // matches any run of characters and `_` any single character. For example `/docs/%`
        // removes `/docs/a` and `/docs/b/c` but not `/docs` itself. SQLite LIKE ignores case for
        // ASCII letters by default.
        String _query = "delete from resourceTable where path like (?)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateResStatusByPath = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the new status and placeholder 2 the path pattern.
        // `updateResStatusByPath` binds them in that order even though its parameters come in the
        // opposite order.
        String _query = "update resourceTable set status=(?) where path like (?)";
        return _query;
      }
    };
    this.__preparedStmtOfUploadPath = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // For each row whose path matches the pattern and whose rid differs from the excluded id,
        // the new path is the new prefix joined to the old path from character position `length`
        // onward (SQLite `substr` counts from 1). Example: path `/a/b/c.txt`, prefix `/x`, length
        // 5 gives `/x` plus `/c.txt`, which is `/x/c.txt`. The same statement also moves each
        // matched row to the given space id.
        String _query = "update resourceTable set path=(?) || substr(path,(?)),spaceId=(?) where  rid!=(?) and path like (?)";
        return _query;
      }
    };
  }

  @Override
  public void insert(ResourceTable... ss) {
    // Begins the transaction before any statement runs. If a caller already holds a transaction,
    // this one nests inside it and commits only with the outer one.
    __db.beginTransaction();
    try {
      // Runs the shared insert once per element, rebinding all 32 columns each time. An empty
      // array runs nothing and commits an empty transaction.
      __insertionAdapterOfResourceTable.insert(ss);
      // Marks the work as successful. An exception thrown before this line skips it, and the
      // `endTransaction` in `finally` then rolls everything back.
      __db.setTransactionSuccessful();
    } finally {
      // Always ends the transaction so the connection is never left inside an open one. The
      // outcome is commit or rollback depending on whether the success mark was reached.
      __db.endTransaction();
    }
  }

  @Override
  public void insert(ArrayList<ResourceTable> data) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfResourceTable.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(List<ResourceTable> data) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfResourceTable.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long saveOrInsert(ResourceTable rte) {
    __db.beginTransaction();
    try {
      // The id is captured before the success mark, but it is returned only after `finally` has
      // ended the transaction. A caller therefore never sees an id from a transaction that is
      // still open.
      long _result = __insertionAdapterOfResourceTable.insertAndReturnId(rte);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveOrInsertAll(List<? extends ResourceTable> tables) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfResourceTable.insert(tables);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(ResourceTable... ss) {
    __db.beginTransaction();
    try {
      // `handleMultiple` returns the total number of rows affected, but that count is dropped
      // here, so callers cannot tell how many rows were deleted.
      __deletionAdapterOfResourceTable.handleMultiple(ss);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(ArrayList<ResourceTable> data) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfResourceTable.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(ResourceTable... ss) {
    __db.beginTransaction();
    try {
      // Each entity rebinds all 33 placeholders. The affected-row count returned here is
      // discarded, as it is in `delete`.
      __updateAdapterOfResourceTable.handleMultiple(ss);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBySpaceId(String spaceId) {
    // The statement is acquired before the transaction begins and released only after it ends, so
    // no other caller reuses it while it still holds this call's bound value.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBySpaceId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null space id binds NULL, and since `spaceId = NULL` matches no row, the call deletes
      // nothing.
      if (spaceId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, spaceId);
      }
      // Runs the delete. The number of deleted rows is not passed back to the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after `endTransaction`, so it is released even when the delete throws, and the
      // shared statement returns to the pool for the next call.
      __preparedStmtOfDeleteBySpaceId.release(_stmt);
    }
  }

  @Override
  public void deletePath(String path) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePath.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null pattern makes the LIKE test NULL for every row, so nothing is deleted.
      if (path == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, path);
      }
      // All matching rows are removed by this one statement, inside a transaction that rolls back
      // if it throws.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePath.release(_stmt);
    }
  }

  @Override
  public void updateResStatusByPath(String path, int status) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateResStatusByPath.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // `status` goes to placeholder 1 because the SQL names it first. Swapping these indexes
      // would write the path into `status` and match on the number.
      _stmt.bindLong(_argIndex, status);
      _argIndex = 2;
      // A null pattern matches no row, so the status update does nothing.
      if (path == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, path);
      }
      // Runs the update once for all matching rows. The count of changed rows is not returned.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateResStatusByPath.release(_stmt);
    }
  }

  @Override
  public void uploadPath(String oldPath, int length, String newPath, String spaceId,
      String parentRid) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUploadPath.acquire();
    __db.beginTransaction();
    try {
      // Arguments are bound in the SQL's placeholder order, not the method's parameter order: new
      // prefix, start position, space id, excluded rid, then pattern.
      int _argIndex = 1;
      // A null new prefix makes `NULL || substr(...)` NULL, so every matched row would end up with
      // a NULL path.
      if (newPath == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, newPath);
      }
      _argIndex = 2;
      // `length` becomes the `substr` start. With a value of 1 the whole old path is kept and the
      // new prefix is simply put in front of it.
      _stmt.bindLong(_argIndex, length);
      _argIndex = 3;
      if (spaceId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, spaceId);
      }
      _argIndex = 4;
      // Bound to `rid != ?`. A null value makes that test NULL for every row, so nothing is
      // updated at all.
      if (parentRid == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, parentRid);
      }
      _argIndex = 5;
      // The selecting pattern goes last, at placeholder 5. A pattern with no wildcard selects only
      // rows whose path equals it.
      if (oldPath == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, oldPath);
      }
      // Rewrites path and space id for all selected rows in one statement, inside a transaction
      // that rolls back on error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUploadPath.release(_stmt);
    }
  }

  @Override
  public List<ResourceTable> queryResByParentId(String rid) {
    final String _sql = "select * from resourceTable where parentRid =?";
    // Takes a query object sized for one argument from a shared pool. It must be released in
    // `finally` so the pool can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null parent id binds NULL. `parentRid = NULL` matches nothing, even for rows whose
    // `parentRid` is NULL, so the result is an empty list.
    if (rid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, rid);
    }
    // Runs the SELECT on the shared database and returns a cursor positioned before the first row.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Each column position is looked up once by name, before the loop. If a column is missing
      // the lookup throws instead of returning -1, so a schema that lacks any of these 32 names
      // fails here.
      final int _cursorIndexOfRid = _cursor.getColumnIndexOrThrow("rid");
      final int _cursorIndexOfOwnerId = _cursor.getColumnIndexOrThrow("ownerId");
      final int _cursorIndexOfParentRid = _cursor.getColumnIndexOrThrow("parentRid");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfMime = _cursor.getColumnIndexOrThrow("mime");
      final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
      final int _cursorIndexOfIsDir = _cursor.getColumnIndexOrThrow("isDir");
      final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
      final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
      final int _cursorIndexOfCreateDate = _cursor.getColumnIndexOrThrow("createDate");
      final int _cursorIndexOfUpdateDate = _cursor.getColumnIndexOrThrow("updateDate");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
      final int _cursorIndexOfMd5 = _cursor.getColumnIndexOrThrow("md5");
      final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("path");
      final int _cursorIndexOfCreator = _cursor.getColumnIndexOrThrow("creator");
      final int _cursorIndexOfCanDownload = _cursor.getColumnIndexOrThrow("isCanDownload");
      final int _cursorIndexOfCanShared = _cursor.getColumnIndexOrThrow("isCanShared");
      final int _cursorIndexOfCanRead = _cursor.getColumnIndexOrThrow("isCanRead");
      final int _cursorIndexOfCanEdit = _cursor.getColumnIndexOrThrow("isCanEdit");
      final int _cursorIndexOfSpecialFolderRelateId = _cursor.getColumnIndexOrThrow("specialFolderRelateId");
      final int _cursorIndexOfAuditResult = _cursor.getColumnIndexOrThrow("auditResult");
      final int _cursorIndexOfVerson = _cursor.getColumnIndexOrThrow("verson");
      final int _cursorIndexOfSpaceId = _cursor.getColumnIndexOrThrow("spaceId");
      final int _cursorIndexOfPermissionLevel = _cursor.getColumnIndexOrThrow("permissionLevel");
      final int _cursorIndexOfIsTop = _cursor.getColumnIndexOrThrow("isTop");
      final int _cursorIndexOfSetTopTime = _cursor.getColumnIndexOrThrow("setTopTime");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final int _cursorIndexOfMimeType = _cursor.getColumnIndexOrThrow("mimeType");
      final int _cursorIndexOfHashId = _cursor.getColumnIndexOrThrow("hashId");
      // The list is sized from the cursor's row count to avoid regrowth. With no matching rows,
      // the loop never runs and an empty list is returned, never null.
      final List<ResourceTable> _result = new ArrayList<ResourceTable>(_cursor.getCount());
      // `moveToNext` returns false once past the last row, so each row is visited exactly once.
      while(_cursor.moveToNext()) {
        final ResourceTable _item;
        // A fresh `ResourceTable` for each row. Fields are set through setters, except `rid`,
        // which is assigned directly.
        _item = new ResourceTable();
        final String _tmpRid;
        _tmpRid = _cursor.getString(_cursorIndexOfRid);
        _item.rid = _tmpRid;
        final long _tmpOwnerId;
        _tmpOwnerId = _cursor.getLong(_cursorIndexOfOwnerId);
        _item.setOwnerId(_tmpOwnerId);
        final String _tmpParentRid;
        _tmpParentRid = _cursor.getString(_cursorIndexOfParentRid);
        _item.setParentRid(_tmpParentRid);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpMime;
        _tmpMime = _cursor.getString(_cursorIndexOfMime);
        _item.setMime(_tmpMime);
        final String _tmpIcon;
        _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        _item.setIcon(_tmpIcon);
        final boolean _tmpIsDir;
        final int _tmp;
        // Stored 1/0 flags are read as integers, and any non-zero value becomes true.
        _tmp = _cursor.getInt(_cursorIndexOfIsDir);
        _tmpIsDir = _tmp != 0;
        _item.setDir(_tmpIsDir);
        final String _tmpRemark;
        _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        _item.setRemark(_tmpRemark);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        _item.setSize(_tmpSize);
        final long _tmpCreateDate;
        _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
        _item.setCreateDate(_tmpCreateDate);
        final long _tmpUpdateDate;
        _tmpUpdateDate = _cursor.getLong(_cursorIndexOfUpdateDate);
        _item.setUpdateDate(_tmpUpdateDate);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(_tmpContent);
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        _item.setLocation(_tmpLocation);
        final String _tmpMd5;
        _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
        _item.setMd5(_tmpMd5);
        final String _tmpPath;
        // Reads back the text that the path-based LIKE methods match against.
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        _item.setPath(_tmpPath);
        final long _tmpCreator;
        _tmpCreator = _cursor.getLong(_cursorIndexOfCreator);
        _item.setCreator(_tmpCreator);
        // Each permission flag is decoded separately with the same non-zero test as `isDir`.
        final boolean _tmpIsCanDownload;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCanDownload);
        _tmpIsCanDownload = _tmp_1 != 0;
        _item.setCanDownload(_tmpIsCanDownload);
        final boolean _tmpIsCanShared;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfCanShared);
        _tmpIsCanShared = _tmp_2 != 0;
        _item.setCanShared(_tmpIsCanShared);
        final boolean _tmpIsCanRead;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfCanRead);
        _tmpIsCanRead = _tmp_3 != 0;
        _item.setCanRead(_tmpIsCanRead);
        final boolean _tmpIsCanEdit;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfCanEdit);
        _tmpIsCanEdit = _tmp_4 != 0;
        _item.setCanEdit(_tmpIsCanEdit);
        final String _tmpSpecialFolderRelateId;
        _tmpSpecialFolderRelateId = _cursor.getString(_cursorIndexOfSpecialFolderRelateId);
        _item.setSpecialFolderRelateId(_tmpSpecialFolderRelateId);
        final String _tmpAuditResult;
        _tmpAuditResult = _cursor.getString(_cursorIndexOfAuditResult);
        _item.setAuditResult(_tmpAuditResult);
        final String _tmpVerson;
        _tmpVerson = _cursor.getString(_cursorIndexOfVerson);
        _item.setVerson(_tmpVerson);
        final String _tmpSpaceId;
        _tmpSpaceId = _cursor.getString(_cursorIndexOfSpaceId);
        _item.setSpaceId(_tmpSpaceId);
        final int _tmpPermissionLevel;
        _tmpPermissionLevel = _cursor.getInt(_cursorIndexOfPermissionLevel);
        _item.setPermissionLevel(_tmpPermissionLevel);
        final boolean _tmpIsTop;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsTop);
        _tmpIsTop = _tmp_5 != 0;
        // Pin state comes back as the decoded `isTop` flag plus the raw long `setTopTime`.
        _item.setTop(_tmpIsTop);
        final long _tmpSetTopTime;
        _tmpSetTopTime = _cursor.getLong(_cursorIndexOfSetTopTime);
        _item.setSetTopTime(_tmpSetTopTime);
        final int _tmpSource;
        _tmpSource = _cursor.getInt(_cursorIndexOfSource);
        _item.setSource(_tmpSource);
        final int _tmpMimeType;
        _tmpMimeType = _cursor.getInt(_cursorIndexOfMimeType);
        _item.setMimeType(_tmpMimeType);
        final String _tmpHashId;
        _tmpHashId = _cursor.getString(_cursorIndexOfHashId);
        _item.setHashId(_tmpHashId);
        // The row is added only after all 32 columns are copied, so every list entry is fully
        // populated.
        _result.add(_item);
      }
      // Returned inside `try`, but `finally` still runs first, so the cursor is always closed
      // before the caller gets the list.
      return _result;
    } finally {
      // Closes the cursor before releasing the query. Both run even if a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ResourceTable> queryResByParentIdAndStatus(String rid, int status) {
    // Two placeholders: the parent id first and the status second, matching the bind indexes
    // below.
    final String _sql = "select * from resourceTable where parentRid=(?) and status =(?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null parent id again yields an empty list, because equality with NULL never holds.
    if (rid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, rid);
    }
    _argIndex = 2;
    // The status is bound as a long. No row is filtered out beyond an exact integer match on
    // `status`.
    _statement.bindLong(_argIndex, status);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRid = _cursor.getColumnIndexOrThrow("rid");
      final int _cursorIndexOfOwnerId = _cursor.getColumnIndexOrThrow("ownerId");
      final int _cursorIndexOfParentRid = _cursor.getColumnIndexOrThrow("parentRid");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfMime = _cursor.getColumnIndexOrThrow("mime");
      final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
      final int _cursorIndexOfIsDir = _cursor.getColumnIndexOrThrow("isDir");
      final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
      final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
      final int _cursorIndexOfCreateDate = _cursor.getColumnIndexOrThrow("createDate");
      final int _cursorIndexOfUpdateDate = _cursor.getColumnIndexOrThrow("updateDate");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
      final int _cursorIndexOfMd5 = _cursor.getColumnIndexOrThrow("md5");
      final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("path");
      final int _cursorIndexOfCreator = _cursor.getColumnIndexOrThrow("creator");
      final int _cursorIndexOfCanDownload = _cursor.getColumnIndexOrThrow("isCanDownload");
      final int _cursorIndexOfCanShared = _cursor.getColumnIndexOrThrow("isCanShared");
      final int _cursorIndexOfCanRead = _cursor.getColumnIndexOrThrow("isCanRead");
      final int _cursorIndexOfCanEdit = _cursor.getColumnIndexOrThrow("isCanEdit");
      final int _cursorIndexOfSpecialFolderRelateId = _cursor.getColumnIndexOrThrow("specialFolderRelateId");
      final int _cursorIndexOfAuditResult = _cursor.getColumnIndexOrThrow("auditResult");
      final int _cursorIndexOfVerson = _cursor.getColumnIndexOrThrow("verson");
      final int _cursorIndexOfSpaceId = _cursor.getColumnIndexOrThrow("spaceId");
      final int _cursorIndexOfPermissionLevel = _cursor.getColumnIndexOrThrow("permissionLevel");
      final int _cursorIndexOfIsTop = _cursor.getColumnIndexOrThrow("isTop");
      final int _cursorIndexOfSetTopTime = _cursor.getColumnIndexOrThrow("setTopTime");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final int _cursorIndexOfMimeType = _cursor.getColumnIndexOrThrow("mimeType");
      final int _cursorIndexOfHashId = _cursor.getColumnIndexOrThrow("hashId");
      // Capacity comes from the number of matched rows, so filtering by status usually gives a
      // smaller list than the unfiltered parent query.
      final List<ResourceTable> _result = new ArrayList<ResourceTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ResourceTable _item;
        _item = new ResourceTable();
        final String _tmpRid;
        _tmpRid = _cursor.getString(_cursorIndexOfRid);
        _item.rid = _tmpRid;
        final long _tmpOwnerId;
        _tmpOwnerId = _cursor.getLong(_cursorIndexOfOwnerId);
        _item.setOwnerId(_tmpOwnerId);
        final String _tmpParentRid;
        _tmpParentRid = _cursor.getString(_cursorIndexOfParentRid);
        _item.setParentRid(_tmpParentRid);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpMime;
        _tmpMime = _cursor.getString(_cursorIndexOfMime);
        _item.setMime(_tmpMime);
        final String _tmpIcon;
        _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        _item.setIcon(_tmpIcon);
        final boolean _tmpIsDir;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDir);
        // The decoding of `isDir` is the same as in every mapping block, so a change to boolean
        // storage must be mirrored here.
        _tmpIsDir = _tmp != 0;
        _item.setDir(_tmpIsDir);
        final String _tmpRemark;
        _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        _item.setRemark(_tmpRemark);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        _item.setSize(_tmpSize);
        final long _tmpCreateDate;
        _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
        _item.setCreateDate(_tmpCreateDate);
        final long _tmpUpdateDate;
        _tmpUpdateDate = _cursor.getLong(_cursorIndexOfUpdateDate);
        _item.setUpdateDate(_tmpUpdateDate);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(_tmpContent);
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        _item.setLocation(_tmpLocation);
        final String _tmpMd5;
        _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
        _item.setMd5(_tmpMd5);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        _item.setPath(_tmpPath);
        final long _tmpCreator;
        _tmpCreator = _cursor.getLong(_cursorIndexOfCreator);
        _item.setCreator(_tmpCreator);
        final boolean _tmpIsCanDownload;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCanDownload);
        _tmpIsCanDownload = _tmp_1 != 0;
        _item.setCanDownload(_tmpIsCanDownload);
        final boolean _tmpIsCanShared;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfCanShared);
        _tmpIsCanShared = _tmp_2 != 0;
        _item.setCanShared(_tmpIsCanShared);
        final boolean _tmpIsCanRead;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfCanRead);
        _tmpIsCanRead = _tmp_3 != 0;
        _item.setCanRead(_tmpIsCanRead);
        final boolean _tmpIsCanEdit;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfCanEdit);
        _tmpIsCanEdit = _tmp_4 != 0;
        _item.setCanEdit(_tmpIsCanEdit);
        final String _tmpSpecialFolderRelateId;
        _tmpSpecialFolderRelateId = _cursor.getString(_cursorIndexOfSpecialFolderRelateId);
        _item.setSpecialFolderRelateId(_tmpSpecialFolderRelateId);
        final String _tmpAuditResult;
        _tmpAuditResult = _cursor.getString(_cursorIndexOfAuditResult);
        _item.setAuditResult(_tmpAuditResult);
        final String _tmpVerson;
        _tmpVerson = _cursor.getString(_cursorIndexOfVerson);
        _item.setVerson(_tmpVerson);
        final String _tmpSpaceId;
        _tmpSpaceId = _cursor.getString(_cursorIndexOfSpaceId);
        _item.setSpaceId(_tmpSpaceId);
        final int _tmpPermissionLevel;
        _tmpPermissionLevel = _cursor.getInt(_cursorIndexOfPermissionLevel);
        _item.setPermissionLevel(_tmpPermissionLevel);
        final boolean _tmpIsTop;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsTop);
        _tmpIsTop = _tmp_5 != 0;
        _item.setTop(_tmpIsTop);
        final long _tmpSetTopTime;
        _tmpSetTopTime = _cursor.getLong(_cursorIndexOfSetTopTime);
        _item.setSetTopTime(_tmpSetTopTime);
        final int _tmpSource;
        _tmpSource = _cursor.getInt(_cursorIndexOfSource);
        _item.setSource(_tmpSource);
        final int _tmpMimeType;
        _tmpMimeType = _cursor.getInt(_cursorIndexOfMimeType);
        _item.setMimeType(_tmpMimeType);
        final String _tmpHashId;
        _tmpHashId = _cursor.getString(_cursorIndexOfHashId);
        _item.setHashId(_tmpHashId);
        _result.add(_item);
      }
      // An empty list means either no children or no children with that status. The two cases
      // cannot be told apart from the result.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ResourceTable queryResByRid(String rid) {
    // Filters on `rid`, the same key that the delete and update adapters use.
    final String _sql = "select * from resourceTable where rid =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null `rid` binds NULL, which matches no row, so the method returns null.
    if (rid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, rid);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRid = _cursor.getColumnIndexOrThrow("rid");
      final int _cursorIndexOfOwnerId = _cursor.getColumnIndexOrThrow("ownerId");
      final int _cursorIndexOfParentRid = _cursor.getColumnIndexOrThrow("parentRid");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfMime = _cursor.getColumnIndexOrThrow("mime");
      final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
      final int _cursorIndexOfIsDir = _cursor.getColumnIndexOrThrow("isDir");
      final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
      final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
      final int _cursorIndexOfCreateDate = _cursor.getColumnIndexOrThrow("createDate");
      final int _cursorIndexOfUpdateDate = _cursor.getColumnIndexOrThrow("updateDate");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
      final int _cursorIndexOfMd5 = _cursor.getColumnIndexOrThrow("md5");
      final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("path");
      final int _cursorIndexOfCreator = _cursor.getColumnIndexOrThrow("creator");
      final int _cursorIndexOfCanDownload = _cursor.getColumnIndexOrThrow("isCanDownload");
      final int _cursorIndexOfCanShared = _cursor.getColumnIndexOrThrow("isCanShared");
      final int _cursorIndexOfCanRead = _cursor.getColumnIndexOrThrow("isCanRead");
      final int _cursorIndexOfCanEdit = _cursor.getColumnIndexOrThrow("isCanEdit");
      final int _cursorIndexOfSpecialFolderRelateId = _cursor.getColumnIndexOrThrow("specialFolderRelateId");
      final int _cursorIndexOfAuditResult = _cursor.getColumnIndexOrThrow("auditResult");
      final int _cursorIndexOfVerson = _cursor.getColumnIndexOrThrow("verson");
      final int _cursorIndexOfSpaceId = _cursor.getColumnIndexOrThrow("spaceId");
      final int _cursorIndexOfPermissionLevel = _cursor.getColumnIndexOrThrow("permissionLevel");
      final int _cursorIndexOfIsTop = _cursor.getColumnIndexOrThrow("isTop");
      final int _cursorIndexOfSetTopTime = _cursor.getColumnIndexOrThrow("setTopTime");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final int _cursorIndexOfMimeType = _cursor.getColumnIndexOrThrow("mimeType");
      final int _cursorIndexOfHashId = _cursor.getColumnIndexOrThrow("hashId");
      final ResourceTable _result;
      // Only the first row is read. Should several rows share the `rid`, the others are ignored,
      // and which one comes first is up to SQLite.
      if(_cursor.moveToFirst()) {
        _result = new ResourceTable();
        final String _tmpRid;
        _tmpRid = _cursor.getString(_cursorIndexOfRid);
        // `rid` is copied directly into the field, the same way the list queries do it.
        _result.rid = _tmpRid;
        final long _tmpOwnerId;
        _tmpOwnerId = _cursor.getLong(_cursorIndexOfOwnerId);
        _result.setOwnerId(_tmpOwnerId);
        final String _tmpParentRid;
        _tmpParentRid = _cursor.getString(_cursorIndexOfParentRid);
        _result.setParentRid(_tmpParentRid);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _result.setType(_tmpType);
        final String _tmpMime;
        _tmpMime = _cursor.getString(_cursorIndexOfMime);
        _result.setMime(_tmpMime);
        final String _tmpIcon;
        _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        _result.setIcon(_tmpIcon);
        final boolean _tmpIsDir;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDir);
        // Decodes `isDir` with the same non-zero rule as the list queries.
        _tmpIsDir = _tmp != 0;
        _result.setDir(_tmpIsDir);
        final String _tmpRemark;
        _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        _result.setRemark(_tmpRemark);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        _result.setSize(_tmpSize);
        final long _tmpCreateDate;
        _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
        _result.setCreateDate(_tmpCreateDate);
        final long _tmpUpdateDate;
        _tmpUpdateDate = _cursor.getLong(_cursorIndexOfUpdateDate);
        _result.setUpdateDate(_tmpUpdateDate);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _result.setContent(_tmpContent);
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        _result.setLocation(_tmpLocation);
        final String _tmpMd5;
        _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
        _result.setMd5(_tmpMd5);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        _result.setPath(_tmpPath);
        final long _tmpCreator;
        _tmpCreator = _cursor.getLong(_cursorIndexOfCreator);
        _result.setCreator(_tmpCreator);
        final boolean _tmpIsCanDownload;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCanDownload);
        _tmpIsCanDownload = _tmp_1 != 0;
        _result.setCanDownload(_tmpIsCanDownload);
        final boolean _tmpIsCanShared;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfCanShared);
        _tmpIsCanShared = _tmp_2 != 0;
        _result.setCanShared(_tmpIsCanShared);
        final boolean _tmpIsCanRead;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfCanRead);
        _tmpIsCanRead = _tmp_3 != 0;
        _result.setCanRead(_tmpIsCanRead);
        final boolean _tmpIsCanEdit;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfCanEdit);
        _tmpIsCanEdit = _tmp_4 != 0;
        _result.setCanEdit(_tmpIsCanEdit);
        final String _tmpSpecialFolderRelateId;
        _tmpSpecialFolderRelateId = _cursor.getString(_cursorIndexOfSpecialFolderRelateId);
        _result.setSpecialFolderRelateId(_tmpSpecialFolderRelateId);
        final String _tmpAuditResult;
        _tmpAuditResult = _cursor.getString(_cursorIndexOfAuditResult);
        _result.setAuditResult(_tmpAuditResult);
        final String _tmpVerson;
        _tmpVerson = _cursor.getString(_cursorIndexOfVerson);
        _result.setVerson(_tmpVerson);
        final String _tmpSpaceId;
        _tmpSpaceId = _cursor.getString(_cursorIndexOfSpaceId);
        _result.setSpaceId(_tmpSpaceId);
        final int _tmpPermissionLevel;
        _tmpPermissionLevel = _cursor.getInt(_cursorIndexOfPermissionLevel);
        _result.setPermissionLevel(_tmpPermissionLevel);
        final boolean _tmpIsTop;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsTop);
        _tmpIsTop = _tmp_5 != 0;
        // `isTop` is decoded with the same non-zero rule, so a stored 2 would also read as true.
        _result.setTop(_tmpIsTop);
        final long _tmpSetTopTime;
        _tmpSetTopTime = _cursor.getLong(_cursorIndexOfSetTopTime);
        _result.setSetTopTime(_tmpSetTopTime);
        final int _tmpSource;
        _tmpSource = _cursor.getInt(_cursorIndexOfSource);
        _result.setSource(_tmpSource);
        final int _tmpMimeType;
        _tmpMimeType = _cursor.getInt(_cursorIndexOfMimeType);
        _result.setMimeType(_tmpMimeType);
        final String _tmpHashId;
        _tmpHashId = _cursor.getString(_cursorIndexOfHashId);
        _result.setHashId(_tmpHashId);
      } else {
        // The no-row case. Callers must check for null before using the result.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released whether a row was found or not.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ResourceTable> getSearchLikeByContent(String name, int type, String spaceId) {
    // `escape '/'` makes `/` the escape character in the name pattern, so a literal `%`, `_` or
    // `/` in the search text must be preceded by `/`. Example: to find names containing `50%`,
    // pass `%50/%%`.
    final String _sql = "select * from resourceTable where status =(?) and spaceId=(?) and mimeType not in(100,101) and name like (?) escape '/'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Placeholder 1 is compared with `status`, so callers pass a status value here despite the
    // parameter's name.
    _statement.bindLong(_argIndex, type);
    _argIndex = 2;
    // A null space id binds NULL. `spaceId = NULL` never matches, so the search returns an empty
    // list.
    if (spaceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, spaceId);
    }
    _argIndex = 3;
    // `name` is used as the LIKE pattern exactly as given. Without `%` around it only whole-name
    // matches are found, ignoring ASCII case.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRid = _cursor.getColumnIndexOrThrow("rid");
      final int _cursorIndexOfOwnerId = _cursor.getColumnIndexOrThrow("ownerId");
      final int _cursorIndexOfParentRid = _cursor.getColumnIndexOrThrow("parentRid");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfMime = _cursor.getColumnIndexOrThrow("mime");
      final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
      final int _cursorIndexOfIsDir = _cursor.getColumnIndexOrThrow("isDir");
      final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
      final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
      final int _cursorIndexOfCreateDate = _cursor.getColumnIndexOrThrow("createDate");
      final int _cursorIndexOfUpdateDate = _cursor.getColumnIndexOrThrow("updateDate");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
      final int _cursorIndexOfMd5 = _cursor.getColumnIndexOrThrow("md5");
      final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("path");
      final int _cursorIndexOfCreator = _cursor.getColumnIndexOrThrow("creator");
      final int _cursorIndexOfCanDownload = _cursor.getColumnIndexOrThrow("isCanDownload");
      final int _cursorIndexOfCanShared = _cursor.getColumnIndexOrThrow("isCanShared");
      final int _cursorIndexOfCanRead = _cursor.getColumnIndexOrThrow("isCanRead");
      final int _cursorIndexOfCanEdit = _cursor.getColumnIndexOrThrow("isCanEdit");
      final int _cursorIndexOfSpecialFolderRelateId = _cursor.getColumnIndexOrThrow("specialFolderRelateId");
      final int _cursorIndexOfAuditResult = _cursor.getColumnIndexOrThrow("auditResult");
      final int _cursorIndexOfVerson = _cursor.getColumnIndexOrThrow("verson");
      final int _cursorIndexOfSpaceId = _cursor.getColumnIndexOrThrow("spaceId");
      final int _cursorIndexOfPermissionLevel = _cursor.getColumnIndexOrThrow("permissionLevel");
      final int _cursorIndexOfIsTop = _cursor.getColumnIndexOrThrow("isTop");
      final int _cursorIndexOfSetTopTime = _cursor.getColumnIndexOrThrow("setTopTime");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final int _cursorIndexOfMimeType = _cursor.getColumnIndexOrThrow("mimeType");
      final int _cursorIndexOfHashId = _cursor.getColumnIndexOrThrow("hashId");
      // One entity is built per matching row, using the same column-to-field copying as the other
      // list queries.
      final List<ResourceTable> _result = new ArrayList<ResourceTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ResourceTable _item;
        _item = new ResourceTable();
        final String _tmpRid;
        _tmpRid = _cursor.getString(_cursorIndexOfRid);
        _item.rid = _tmpRid;
        final long _tmpOwnerId;
        _tmpOwnerId = _cursor.getLong(_cursorIndexOfOwnerId);
        _item.setOwnerId(_tmpOwnerId);
        final String _tmpParentRid;
        _tmpParentRid = _cursor.getString(_cursorIndexOfParentRid);
        _item.setParentRid(_tmpParentRid);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpMime;
        _tmpMime = _cursor.getString(_cursorIndexOfMime);
        _item.setMime(_tmpMime);
        final String _tmpIcon;
        _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        _item.setIcon(_tmpIcon);
        final boolean _tmpIsDir;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDir);
        // The `isDir` flag is decoded from its stored 1/0 form the same way here.
        _tmpIsDir = _tmp != 0;
        _item.setDir(_tmpIsDir);
        final String _tmpRemark;
        _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        _item.setRemark(_tmpRemark);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        _item.setSize(_tmpSize);
        final long _tmpCreateDate;
        _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
        _item.setCreateDate(_tmpCreateDate);
        final long _tmpUpdateDate;
        _tmpUpdateDate = _cursor.getLong(_cursorIndexOfUpdateDate);
        _item.setUpdateDate(_tmpUpdateDate);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(_tmpContent);
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        _item.setLocation(_tmpLocation);
        final String _tmpMd5;
        _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
        _item.setMd5(_tmpMd5);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        _item.setPath(_tmpPath);
        final long _tmpCreator;
        _tmpCreator = _cursor.getLong(_cursorIndexOfCreator);
        _item.setCreator(_tmpCreator);
        final boolean _tmpIsCanDownload;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCanDownload);
        _tmpIsCanDownload = _tmp_1 != 0;
        _item.setCanDownload(_tmpIsCanDownload);
        final boolean _tmpIsCanShared;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfCanShared);
        _tmpIsCanShared = _tmp_2 != 0;
        _item.setCanShared(_tmpIsCanShared);
        final boolean _tmpIsCanRead;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfCanRead);
        _tmpIsCanRead = _tmp_3 != 0;
        _item.setCanRead(_tmpIsCanRead);
        final boolean _tmpIsCanEdit;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfCanEdit);
        _tmpIsCanEdit = _tmp_4 != 0;
        _item.setCanEdit(_tmpIsCanEdit);
        final String _tmpSpecialFolderRelateId;
        _tmpSpecialFolderRelateId = _cursor.getString(_cursorIndexOfSpecialFolderRelateId);
        _item.setSpecialFolderRelateId(_tmpSpecialFolderRelateId);
        final String _tmpAuditResult;
        _tmpAuditResult = _cursor.getString(_cursorIndexOfAuditResult);
        _item.setAuditResult(_tmpAuditResult);
        final String _tmpVerson;
        _tmpVerson = _cursor.getString(_cursorIndexOfVerson);
        _item.setVerson(_tmpVerson);
        final String _tmpSpaceId;
        _tmpSpaceId = _cursor.getString(_cursorIndexOfSpaceId);
        _item.setSpaceId(_tmpSpaceId);
        final int _tmpPermissionLevel;
        _tmpPermissionLevel = _cursor.getInt(_cursorIndexOfPermissionLevel);
        _item.setPermissionLevel(_tmpPermissionLevel);
        final boolean _tmpIsTop;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsTop);
        _tmpIsTop = _tmp_5 != 0;
        _item.setTop(_tmpIsTop);
        final long _tmpSetTopTime;
        _tmpSetTopTime = _cursor.getLong(_cursorIndexOfSetTopTime);
        _item.setSetTopTime(_tmpSetTopTime);
        final int _tmpSource;
        _tmpSource = _cursor.getInt(_cursorIndexOfSource);
        _item.setSource(_tmpSource);
        final int _tmpMimeType;
        _tmpMimeType = _cursor.getInt(_cursorIndexOfMimeType);
        _item.setMimeType(_tmpMimeType);
        final String _tmpHashId;
        _tmpHashId = _cursor.getString(_cursorIndexOfHashId);
        _item.setHashId(_tmpHashId);
        _result.add(_item);
      }
      // Returns the matches in SQLite's order. No sorting is applied to search results.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ResourceTable> getSearchByContentAndMimeLike(String name, String spaceId, int type,
      String mime) {
    // `/` is the escape character for the mime pattern as well, so a `/` inside a mime value must
    // be doubled. Example: to match every `image/...` value the pattern is `image//%`. A pattern
    // of `image/%` would instead match `image` followed by a literal `%`.
    final String _sql = "select * from resourceTable where status =(?) and spaceId=(?) and mime like (?) escape '/' and name like (?) escape '/'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // As in `getSearchLikeByContent`, `type` is compared with `status`.
    _statement.bindLong(_argIndex, type);
    _argIndex = 2;
    if (spaceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, spaceId);
    }
    _argIndex = 3;
    // A null mime pattern makes the mime test NULL, so no row is returned.
    if (mime == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mime);
    }
    _argIndex = 4;
    // The name pattern is bound last, at position 4, to match its place at the end of the WHERE
    // clause.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRid = _cursor.getColumnIndexOrThrow("rid");
      final int _cursorIndexOfOwnerId = _cursor.getColumnIndexOrThrow("ownerId");
      final int _cursorIndexOfParentRid = _cursor.getColumnIndexOrThrow("parentRid");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfMime = _cursor.getColumnIndexOrThrow("mime");
      final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
      final int _cursorIndexOfIsDir = _cursor.getColumnIndexOrThrow("isDir");
      final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
      final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
      final int _cursorIndexOfCreateDate = _cursor.getColumnIndexOrThrow("createDate");
      final int _cursorIndexOfUpdateDate = _cursor.getColumnIndexOrThrow("updateDate");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
      final int _cursorIndexOfMd5 = _cursor.getColumnIndexOrThrow("md5");
      final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("path");
      final int _cursorIndexOfCreator = _cursor.getColumnIndexOrThrow("creator");
      final int _cursorIndexOfCanDownload = _cursor.getColumnIndexOrThrow("isCanDownload");
      final int _cursorIndexOfCanShared = _cursor.getColumnIndexOrThrow("isCanShared");
      final int _cursorIndexOfCanRead = _cursor.getColumnIndexOrThrow("isCanRead");
      final int _cursorIndexOfCanEdit = _cursor.getColumnIndexOrThrow("isCanEdit");
      final int _cursorIndexOfSpecialFolderRelateId = _cursor.getColumnIndexOrThrow("specialFolderRelateId");
      final int _cursorIndexOfAuditResult = _cursor.getColumnIndexOrThrow("auditResult");
      final int _cursorIndexOfVerson = _cursor.getColumnIndexOrThrow("verson");
      final int _cursorIndexOfSpaceId = _cursor.getColumnIndexOrThrow("spaceId");
      final int _cursorIndexOfPermissionLevel = _cursor.getColumnIndexOrThrow("permissionLevel");
      final int _cursorIndexOfIsTop = _cursor.getColumnIndexOrThrow("isTop");
      final int _cursorIndexOfSetTopTime = _cursor.getColumnIndexOrThrow("setTopTime");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final int _cursorIndexOfMimeType = _cursor.getColumnIndexOrThrow("mimeType");
      final int _cursorIndexOfHashId = _cursor.getColumnIndexOrThrow("hashId");
      // Each returned row passed the status, space, mime and name tests.
      final List<ResourceTable> _result = new ArrayList<ResourceTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ResourceTable _item;
        _item = new ResourceTable();
        final String _tmpRid;
        _tmpRid = _cursor.getString(_cursorIndexOfRid);
        _item.rid = _tmpRid;
        final long _tmpOwnerId;
        _tmpOwnerId = _cursor.getLong(_cursorIndexOfOwnerId);
        _item.setOwnerId(_tmpOwnerId);
        final String _tmpParentRid;
        _tmpParentRid = _cursor.getString(_cursorIndexOfParentRid);
        _item.setParentRid(_tmpParentRid);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpMime;
        _tmpMime = _cursor.getString(_cursorIndexOfMime);
        _item.setMime(_tmpMime);
        final String _tmpIcon;
        _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        _item.setIcon(_tmpIcon);
        final boolean _tmpIsDir;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDir);
        _tmpIsDir = _tmp != 0;
        // Folder rows are not excluded by this query, so `isDir` may come back true for rows whose
        // `mime` happens to match.
        _item.setDir(_tmpIsDir);
        final String _tmpRemark;
        _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        _item.setRemark(_tmpRemark);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        _item.setSize(_tmpSize);
        final long _tmpCreateDate;
        _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
        _item.setCreateDate(_tmpCreateDate);
        final long _tmpUpdateDate;
        _tmpUpdateDate = _cursor.getLong(_cursorIndexOfUpdateDate);
        _item.setUpdateDate(_tmpUpdateDate);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(_tmpContent);
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        _item.setLocation(_tmpLocation);
        final String _tmpMd5;
        _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
        _item.setMd5(_tmpMd5);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        _item.setPath(_tmpPath);
        final long _tmpCreator;
        _tmpCreator = _cursor.getLong(_cursorIndexOfCreator);
        _item.setCreator(_tmpCreator);
        final boolean _tmpIsCanDownload;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCanDownload);
        _tmpIsCanDownload = _tmp_1 != 0;
        _item.setCanDownload(_tmpIsCanDownload);
        final boolean _tmpIsCanShared;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfCanShared);
        _tmpIsCanShared = _tmp_2 != 0;
        _item.setCanShared(_tmpIsCanShared);
        final boolean _tmpIsCanRead;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfCanRead);
        _tmpIsCanRead = _tmp_3 != 0;
        _item.setCanRead(_tmpIsCanRead);
        final boolean _tmpIsCanEdit;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfCanEdit);
        _tmpIsCanEdit = _tmp_4 != 0;
        _item.setCanEdit(_tmpIsCanEdit);
        final String _tmpSpecialFolderRelateId;
        _tmpSpecialFolderRelateId = _cursor.getString(_cursorIndexOfSpecialFolderRelateId);
        _item.setSpecialFolderRelateId(_tmpSpecialFolderRelateId);
        final String _tmpAuditResult;
        _tmpAuditResult = _cursor.getString(_cursorIndexOfAuditResult);
        _item.setAuditResult(_tmpAuditResult);
        final String _tmpVerson;
        _tmpVerson = _cursor.getString(_cursorIndexOfVerson);
        _item.setVerson(_tmpVerson);
        final String _tmpSpaceId;
        _tmpSpaceId = _cursor.getString(_cursorIndexOfSpaceId);
        _item.setSpaceId(_tmpSpaceId);
        final int _tmpPermissionLevel;
        _tmpPermissionLevel = _cursor.getInt(_cursorIndexOfPermissionLevel);
        _item.setPermissionLevel(_tmpPermissionLevel);
        final boolean _tmpIsTop;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsTop);
        _tmpIsTop = _tmp_5 != 0;
        _item.setTop(_tmpIsTop);
        final long _tmpSetTopTime;
        _tmpSetTopTime = _cursor.getLong(_cursorIndexOfSetTopTime);
        _item.setSetTopTime(_tmpSetTopTime);
        final int _tmpSource;
        _tmpSource = _cursor.getInt(_cursorIndexOfSource);
        _item.setSource(_tmpSource);
        final int _tmpMimeType;
        _tmpMimeType = _cursor.getInt(_cursorIndexOfMimeType);
        _item.setMimeType(_tmpMimeType);
        final String _tmpHashId;
        _tmpHashId = _cursor.getString(_cursorIndexOfHashId);
        _item.setHashId(_tmpHashId);
        _result.add(_item);
      }
      // Returns the matching rows as fully populated entities, or an empty list when nothing
      // matches.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ResourceTable> getSearchByContentAndMimeLike(String name, String spaceId, int type,
      String startMime, String equalsMime) {
    // The parentheses make the OR apply only to the two mime tests, so status, space and name
    // still apply to every row. Without them, an exact mime match would skip the other filters.
    final String _sql = "select * from resourceTable where status =(?) and spaceId=(?) and ( mime like (?) escape '/' or mime=(?)) and name like (?) escape '/'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    _argIndex = 2;
    if (spaceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, spaceId);
    }
    _argIndex = 3;
    // A null `startMime` turns off only the LIKE branch. Rows can still qualify through an exact
    // match on `equalsMime`.
    if (startMime == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startMime);
    }
    _argIndex = 4;
    // A null `equalsMime` turns off only the equality branch. The exact match is compared with
    // `=`, which in SQLite is case-sensitive, unlike LIKE.
    if (equalsMime == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, equalsMime);
    }
    _argIndex = 5;
    // The name pattern binds at position 5, after both mime arguments.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRid = _cursor.getColumnIndexOrThrow("rid");
      final int _cursorIndexOfOwnerId = _cursor.getColumnIndexOrThrow("ownerId");
      final int _cursorIndexOfParentRid = _cursor.getColumnIndexOrThrow("parentRid");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfMime = _cursor.getColumnIndexOrThrow("mime");
      final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
      final int _cursorIndexOfIsDir = _cursor.getColumnIndexOrThrow("isDir");
      final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
      final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
      final int _cursorIndexOfCreateDate = _cursor.getColumnIndexOrThrow("createDate");
      final int _cursorIndexOfUpdateDate = _cursor.getColumnIndexOrThrow("updateDate");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
      final int _cursorIndexOfMd5 = _cursor.getColumnIndexOrThrow("md5");
      final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("path");
      final int _cursorIndexOfCreator = _cursor.getColumnIndexOrThrow("creator");
      final int _cursorIndexOfCanDownload = _cursor.getColumnIndexOrThrow("isCanDownload");
      final int _cursorIndexOfCanShared = _cursor.getColumnIndexOrThrow("isCanShared");
      final int _cursorIndexOfCanRead = _cursor.getColumnIndexOrThrow("isCanRead");
      final int _cursorIndexOfCanEdit = _cursor.getColumnIndexOrThrow("isCanEdit");
      final int _cursorIndexOfSpecialFolderRelateId = _cursor.getColumnIndexOrThrow("specialFolderRelateId");
      final int _cursorIndexOfAuditResult = _cursor.getColumnIndexOrThrow("auditResult");
      final int _cursorIndexOfVerson = _cursor.getColumnIndexOrThrow("verson");
      final int _cursorIndexOfSpaceId = _cursor.getColumnIndexOrThrow("spaceId");
      final int _cursorIndexOfPermissionLevel = _cursor.getColumnIndexOrThrow("permissionLevel");
      final int _cursorIndexOfIsTop = _cursor.getColumnIndexOrThrow("isTop");
      final int _cursorIndexOfSetTopTime = _cursor.getColumnIndexOrThrow("setTopTime");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final int _cursorIndexOfMimeType = _cursor.getColumnIndexOrThrow("mimeType");
      final int _cursorIndexOfHashId = _cursor.getColumnIndexOrThrow("hashId");
      // The list is sized to the number of rows that passed the combined mime test.
      final List<ResourceTable> _result = new ArrayList<ResourceTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ResourceTable _item;
        _item = new ResourceTable();
        final String _tmpRid;
        _tmpRid = _cursor.getString(_cursorIndexOfRid);
        _item.rid = _tmpRid;
        final long _tmpOwnerId;
        _tmpOwnerId = _cursor.getLong(_cursorIndexOfOwnerId);
        _item.setOwnerId(_tmpOwnerId);
        final String _tmpParentRid;
        _tmpParentRid = _cursor.getString(_cursorIndexOfParentRid);
        _item.setParentRid(_tmpParentRid);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpMime;
        _tmpMime = _cursor.getString(_cursorIndexOfMime);
        _item.setMime(_tmpMime);
        final String _tmpIcon;
        _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        _item.setIcon(_tmpIcon);
        final boolean _tmpIsDir;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDir);
        _tmpIsDir = _tmp != 0;
        _item.setDir(_tmpIsDir);
        final String _tmpRemark;
        _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        _item.setRemark(_tmpRemark);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        _item.setSize(_tmpSize);
        final long _tmpCreateDate;
        _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
        _item.setCreateDate(_tmpCreateDate);
        final long _tmpUpdateDate;
        _tmpUpdateDate = _cursor.getLong(_cursorIndexOfUpdateDate);
        _item.setUpdateDate(_tmpUpdateDate);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(_tmpContent);
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        _item.setLocation(_tmpLocation);
        final String _tmpMd5;
        _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
        _item.setMd5(_tmpMd5);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        _item.setPath(_tmpPath);
        final long _tmpCreator;
        _tmpCreator = _cursor.getLong(_cursorIndexOfCreator);
        _item.setCreator(_tmpCreator);
        final boolean _tmpIsCanDownload;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCanDownload);
        _tmpIsCanDownload = _tmp_1 != 0;
        _item.setCanDownload(_tmpIsCanDownload);
        final boolean _tmpIsCanShared;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfCanShared);
        _tmpIsCanShared = _tmp_2 != 0;
        _item.setCanShared(_tmpIsCanShared);
        final boolean _tmpIsCanRead;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfCanRead);
        _tmpIsCanRead = _tmp_3 != 0;
        _item.setCanRead(_tmpIsCanRead);
        final boolean _tmpIsCanEdit;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfCanEdit);
        _tmpIsCanEdit = _tmp_4 != 0;
        _item.setCanEdit(_tmpIsCanEdit);
        final String _tmpSpecialFolderRelateId;
        _tmpSpecialFolderRelateId = _cursor.getString(_cursorIndexOfSpecialFolderRelateId);
        _item.setSpecialFolderRelateId(_tmpSpecialFolderRelateId);
        final String _tmpAuditResult;
        _tmpAuditResult = _cursor.getString(_cursorIndexOfAuditResult);
        _item.setAuditResult(_tmpAuditResult);
        final String _tmpVerson;
        _tmpVerson = _cursor.getString(_cursorIndexOfVerson);
        _item.setVerson(_tmpVerson);
        final String _tmpSpaceId;
        _tmpSpaceId = _cursor.getString(_cursorIndexOfSpaceId);
        _item.setSpaceId(_tmpSpaceId);
        final int _tmpPermissionLevel;
        _tmpPermissionLevel = _cursor.getInt(_cursorIndexOfPermissionLevel);
        _item.setPermissionLevel(_tmpPermissionLevel);
        final boolean _tmpIsTop;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsTop);
        _tmpIsTop = _tmp_5 != 0;
        _item.setTop(_tmpIsTop);
        final long _tmpSetTopTime;
        _tmpSetTopTime = _cursor.getLong(_cursorIndexOfSetTopTime);
        _item.setSetTopTime(_tmpSetTopTime);
        final int _tmpSource;
        _tmpSource = _cursor.getInt(_cursorIndexOfSource);
        _item.setSource(_tmpSource);
        final int _tmpMimeType;
        _tmpMimeType = _cursor.getInt(_cursorIndexOfMimeType);
        _item.setMimeType(_tmpMimeType);
        final String _tmpHashId;
        _tmpHashId = _cursor.getString(_cursorIndexOfHashId);
        _item.setHashId(_tmpHashId);
        _result.add(_item);
      }
      // Returns every row accepted by either mime branch, or an empty list when there are none.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ResourceTable> getSearchFileByContent(String name, String spaceId, int type) {
    // The `location is not null` test takes no argument, so only three placeholders are bound. The
    // name pattern again uses `/` as its escape character.
    final String _sql = "select * from resourceTable where location is not null and status=(?) and spaceId=(?) and name like (?) escape '/'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // `type` is bound to `status`, the same mapping as in the other search methods.
    _statement.bindLong(_argIndex, type);
    _argIndex = 2;
    // A null space id gives an empty result, as in every method that compares `spaceId =`.
    if (spaceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, spaceId);
    }
    _argIndex = 3;
    // A null name pattern also gives an empty result, because LIKE against NULL is never true.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRid = _cursor.getColumnIndexOrThrow("rid");
      final int _cursorIndexOfOwnerId = _cursor.getColumnIndexOrThrow("ownerId");
      final int _cursorIndexOfParentRid = _cursor.getColumnIndexOrThrow("parentRid");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfMime = _cursor.getColumnIndexOrThrow("mime");
      final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
      final int _cursorIndexOfIsDir = _cursor.getColumnIndexOrThrow("isDir");
      final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
      final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
      final int _cursorIndexOfCreateDate = _cursor.getColumnIndexOrThrow("createDate");
      final int _cursorIndexOfUpdateDate = _cursor.getColumnIndexOrThrow("updateDate");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
      final int _cursorIndexOfMd5 = _cursor.getColumnIndexOrThrow("md5");
      final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("path");
      final int _cursorIndexOfCreator = _cursor.getColumnIndexOrThrow("creator");
      final int _cursorIndexOfCanDownload = _cursor.getColumnIndexOrThrow("isCanDownload");
      final int _cursorIndexOfCanShared = _cursor.getColumnIndexOrThrow("isCanShared");
      final int _cursorIndexOfCanRead = _cursor.getColumnIndexOrThrow("isCanRead");
      final int _cursorIndexOfCanEdit = _cursor.getColumnIndexOrThrow("isCanEdit");
      final int _cursorIndexOfSpecialFolderRelateId = _cursor.getColumnIndexOrThrow("specialFolderRelateId");
      final int _cursorIndexOfAuditResult = _cursor.getColumnIndexOrThrow("auditResult");
      final int _cursorIndexOfVerson = _cursor.getColumnIndexOrThrow("verson");
      final int _cursorIndexOfSpaceId = _cursor.getColumnIndexOrThrow("spaceId");
      final int _cursorIndexOfPermissionLevel = _cursor.getColumnIndexOrThrow("permissionLevel");
      final int _cursorIndexOfIsTop = _cursor.getColumnIndexOrThrow("isTop");
      final int _cursorIndexOfSetTopTime = _cursor.getColumnIndexOrThrow("setTopTime");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final int _cursorIndexOfMimeType = _cursor.getColumnIndexOrThrow("mimeType");
      final int _cursorIndexOfHashId = _cursor.getColumnIndexOrThrow("hashId");
      // Every entity built here has a non-null `location`, which the WHERE clause guarantees.
      final List<ResourceTable> _result = new ArrayList<ResourceTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ResourceTable _item;
        _item = new ResourceTable();
        final String _tmpRid;
        _tmpRid = _cursor.getString(_cursorIndexOfRid);
        _item.rid = _tmpRid;
        final long _tmpOwnerId;
        _tmpOwnerId = _cursor.getLong(_cursorIndexOfOwnerId);
        _item.setOwnerId(_tmpOwnerId);
        final String _tmpParentRid;
        _tmpParentRid = _cursor.getString(_cursorIndexOfParentRid);
        _item.setParentRid(_tmpParentRid);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpMime;
        _tmpMime = _cursor.getString(_cursorIndexOfMime);
        _item.setMime(_tmpMime);
        final String _tmpIcon;
        _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        _item.setIcon(_tmpIcon);
        final boolean _tmpIsDir;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDir);
        _tmpIsDir = _tmp != 0;
        _item.setDir(_tmpIsDir);
        final String _tmpRemark;
        _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        _item.setRemark(_tmpRemark);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        _item.setSize(_tmpSize);
        final long _tmpCreateDate;
        _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
        _item.setCreateDate(_tmpCreateDate);
        final long _tmpUpdateDate;
        _tmpUpdateDate = _cursor.getLong(_cursorIndexOfUpdateDate);
        _item.setUpdateDate(_tmpUpdateDate);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(_tmpContent);
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        // Copies `location`, the column this query requires to be non-NULL.
        _item.setLocation(_tmpLocation);
        final String _tmpMd5;
        _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
        _item.setMd5(_tmpMd5);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        _item.setPath(_tmpPath);
        final long _tmpCreator;
        _tmpCreator = _cursor.getLong(_cursorIndexOfCreator);
        _item.setCreator(_tmpCreator);
        final boolean _tmpIsCanDownload;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCanDownload);
        _tmpIsCanDownload = _tmp_1 != 0;
        _item.setCanDownload(_tmpIsCanDownload);
        final boolean _tmpIsCanShared;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfCanShared);
        _tmpIsCanShared = _tmp_2 != 0;
        _item.setCanShared(_tmpIsCanShared);
        final boolean _tmpIsCanRead;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfCanRead);
        _tmpIsCanRead = _tmp_3 != 0;
        _item.setCanRead(_tmpIsCanRead);
        final boolean _tmpIsCanEdit;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfCanEdit);
        _tmpIsCanEdit = _tmp_4 != 0;
        _item.setCanEdit(_tmpIsCanEdit);
        final String _tmpSpecialFolderRelateId;
        _tmpSpecialFolderRelateId = _cursor.getString(_cursorIndexOfSpecialFolderRelateId);
        _item.setSpecialFolderRelateId(_tmpSpecialFolderRelateId);
        final String _tmpAuditResult;
        _tmpAuditResult = _cursor.getString(_cursorIndexOfAuditResult);
        _item.setAuditResult(_tmpAuditResult);
        final String _tmpVerson;
        _tmpVerson = _cursor.getString(_cursorIndexOfVerson);
        _item.setVerson(_tmpVerson);
        final String _tmpSpaceId;
        _tmpSpaceId = _cursor.getString(_cursorIndexOfSpaceId);
        _item.setSpaceId(_tmpSpaceId);
        final int _tmpPermissionLevel;
        _tmpPermissionLevel = _cursor.getInt(_cursorIndexOfPermissionLevel);
        _item.setPermissionLevel(_tmpPermissionLevel);
        final boolean _tmpIsTop;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsTop);
        _tmpIsTop = _tmp_5 != 0;
        _item.setTop(_tmpIsTop);
        final long _tmpSetTopTime;
        _tmpSetTopTime = _cursor.getLong(_cursorIndexOfSetTopTime);
        _item.setSetTopTime(_tmpSetTopTime);
        final int _tmpSource;
        _tmpSource = _cursor.getInt(_cursorIndexOfSource);
        _item.setSource(_tmpSource);
        final int _tmpMimeType;
        _tmpMimeType = _cursor.getInt(_cursorIndexOfMimeType);
        _item.setMimeType(_tmpMimeType);
        final String _tmpHashId;
        _tmpHashId = _cursor.getString(_cursorIndexOfHashId);
        _item.setHashId(_tmpHashId);
        _result.add(_item);
      }
      // Returns the rows that have a location and match the name, or an empty list.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ResourceTable> queryListByPathAndState(String path, int state) {
    // No ESCAPE clause here, unlike the name searches: `/` is an ordinary character in this
    // pattern, and only `%` and `_` act as wildcards.
    final String _sql = "select * from resourceTable where path like(?) and status=(?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null path pattern matches nothing, so the result is empty.
    if (path == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, path);
    }
    _argIndex = 2;
    // `state` is compared with the `status` column as an integer.
    _statement.bindLong(_argIndex, state);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRid = _cursor.getColumnIndexOrThrow("rid");
      final int _cursorIndexOfOwnerId = _cursor.getColumnIndexOrThrow("ownerId");
      final int _cursorIndexOfParentRid = _cursor.getColumnIndexOrThrow("parentRid");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfMime = _cursor.getColumnIndexOrThrow("mime");
      final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
      final int _cursorIndexOfIsDir = _cursor.getColumnIndexOrThrow("isDir");
      final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
      final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
      final int _cursorIndexOfCreateDate = _cursor.getColumnIndexOrThrow("createDate");
      final int _cursorIndexOfUpdateDate = _cursor.getColumnIndexOrThrow("updateDate");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
      final int _cursorIndexOfMd5 = _cursor.getColumnIndexOrThrow("md5");
      final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("path");
      final int _cursorIndexOfCreator = _cursor.getColumnIndexOrThrow("creator");
      final int _cursorIndexOfCanDownload = _cursor.getColumnIndexOrThrow("isCanDownload");
      final int _cursorIndexOfCanShared = _cursor.getColumnIndexOrThrow("isCanShared");
      final int _cursorIndexOfCanRead = _cursor.getColumnIndexOrThrow("isCanRead");
      final int _cursorIndexOfCanEdit = _cursor.getColumnIndexOrThrow("isCanEdit");
      final int _cursorIndexOfSpecialFolderRelateId = _cursor.getColumnIndexOrThrow("specialFolderRelateId");
      final int _cursorIndexOfAuditResult = _cursor.getColumnIndexOrThrow("auditResult");
      final int _cursorIndexOfVerson = _cursor.getColumnIndexOrThrow("verson");
      final int _cursorIndexOfSpaceId = _cursor.getColumnIndexOrThrow("spaceId");
      final int _cursorIndexOfPermissionLevel = _cursor.getColumnIndexOrThrow("permissionLevel");
      final int _cursorIndexOfIsTop = _cursor.getColumnIndexOrThrow("isTop");
      final int _cursorIndexOfSetTopTime = _cursor.getColumnIndexOrThrow("setTopTime");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final int _cursorIndexOfMimeType = _cursor.getColumnIndexOrThrow("mimeType");
      final int _cursorIndexOfHashId = _cursor.getColumnIndexOrThrow("hashId");
      // Sized to the number of rows that matched both the path pattern and the status.
      final List<ResourceTable> _result = new ArrayList<ResourceTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ResourceTable _item;
        _item = new ResourceTable();
        final String _tmpRid;
        _tmpRid = _cursor.getString(_cursorIndexOfRid);
        _item.rid = _tmpRid;
        final long _tmpOwnerId;
        _tmpOwnerId = _cursor.getLong(_cursorIndexOfOwnerId);
        _item.setOwnerId(_tmpOwnerId);
        final String _tmpParentRid;
        _tmpParentRid = _cursor.getString(_cursorIndexOfParentRid);
        _item.setParentRid(_tmpParentRid);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpMime;
        _tmpMime = _cursor.getString(_cursorIndexOfMime);
        _item.setMime(_tmpMime);
        final String _tmpIcon;
        _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        _item.setIcon(_tmpIcon);
        final boolean _tmpIsDir;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDir);
        _tmpIsDir = _tmp != 0;
        _item.setDir(_tmpIsDir);
        final String _tmpRemark;
        _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        _item.setRemark(_tmpRemark);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        _item.setSize(_tmpSize);
        final long _tmpCreateDate;
        _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
        _item.setCreateDate(_tmpCreateDate);
        final long _tmpUpdateDate;
        _tmpUpdateDate = _cursor.getLong(_cursorIndexOfUpdateDate);
        _item.setUpdateDate(_tmpUpdateDate);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(_tmpContent);
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        _item.setLocation(_tmpLocation);
        final String _tmpMd5;
        _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
        _item.setMd5(_tmpMd5);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        _item.setPath(_tmpPath);
        final long _tmpCreator;
        _tmpCreator = _cursor.getLong(_cursorIndexOfCreator);
        _item.setCreator(_tmpCreator);
        final boolean _tmpIsCanDownload;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCanDownload);
        _tmpIsCanDownload = _tmp_1 != 0;
        _item.setCanDownload(_tmpIsCanDownload);
        final boolean _tmpIsCanShared;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfCanShared);
        _tmpIsCanShared = _tmp_2 != 0;
        _item.setCanShared(_tmpIsCanShared);
        final boolean _tmpIsCanRead;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfCanRead);
        _tmpIsCanRead = _tmp_3 != 0;
        _item.setCanRead(_tmpIsCanRead);
        final boolean _tmpIsCanEdit;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfCanEdit);
        _tmpIsCanEdit = _tmp_4 != 0;
        _item.setCanEdit(_tmpIsCanEdit);
        final String _tmpSpecialFolderRelateId;
        _tmpSpecialFolderRelateId = _cursor.getString(_cursorIndexOfSpecialFolderRelateId);
        _item.setSpecialFolderRelateId(_tmpSpecialFolderRelateId);
        final String _tmpAuditResult;
        _tmpAuditResult = _cursor.getString(_cursorIndexOfAuditResult);
        _item.setAuditResult(_tmpAuditResult);
        final String _tmpVerson;
        _tmpVerson = _cursor.getString(_cursorIndexOfVerson);
        _item.setVerson(_tmpVerson);
        final String _tmpSpaceId;
        _tmpSpaceId = _cursor.getString(_cursorIndexOfSpaceId);
        _item.setSpaceId(_tmpSpaceId);
        final int _tmpPermissionLevel;
        _tmpPermissionLevel = _cursor.getInt(_cursorIndexOfPermissionLevel);
        _item.setPermissionLevel(_tmpPermissionLevel);
        final boolean _tmpIsTop;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsTop);
        _tmpIsTop = _tmp_5 != 0;
        _item.setTop(_tmpIsTop);
        final long _tmpSetTopTime;
        _tmpSetTopTime = _cursor.getLong(_cursorIndexOfSetTopTime);
        _item.setSetTopTime(_tmpSetTopTime);
        final int _tmpSource;
        _tmpSource = _cursor.getInt(_cursorIndexOfSource);
        _item.setSource(_tmpSource);
        final int _tmpMimeType;
        _tmpMimeType = _cursor.getInt(_cursorIndexOfMimeType);
        _item.setMimeType(_tmpMimeType);
        final String _tmpHashId;
        _tmpHashId = _cursor.getString(_cursorIndexOfHashId);
        _item.setHashId(_tmpHashId);
        _result.add(_item);
      }
      // Returns the matches, or an empty list when no path under the pattern has that status.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ResourceTable> queryFoldersByContent(String removeId, String spaceId, String name,
      boolean isDir) {
    // Unlike the other name searches, this pattern has no ESCAPE clause, so `/` is literal and a
    // `%` or `_` in the search text acts as a wildcard.
    final String _sql = "select * from resourceTable where isDir=(?) and status=0 and rid!=(?) and spaceId=(?) and mimeType not in(100,101) and name like (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    final int _tmp;
    // The boolean argument is encoded as 1/0 so it can be compared with the stored `isDir`
    // integer.
    _tmp = isDir ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // A null `removeId` makes `rid != NULL` NULL for every row, so the whole query returns
    // nothing, not everything.
    if (removeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, removeId);
    }
    _argIndex = 3;
    if (spaceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, spaceId);
    }
    _argIndex = 4;
    // A null name pattern likewise returns nothing.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRid = _cursor.getColumnIndexOrThrow("rid");
      final int _cursorIndexOfOwnerId = _cursor.getColumnIndexOrThrow("ownerId");
      final int _cursorIndexOfParentRid = _cursor.getColumnIndexOrThrow("parentRid");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfMime = _cursor.getColumnIndexOrThrow("mime");
      final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
      final int _cursorIndexOfIsDir = _cursor.getColumnIndexOrThrow("isDir");
      final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
      final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
      final int _cursorIndexOfCreateDate = _cursor.getColumnIndexOrThrow("createDate");
      final int _cursorIndexOfUpdateDate = _cursor.getColumnIndexOrThrow("updateDate");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
      final int _cursorIndexOfMd5 = _cursor.getColumnIndexOrThrow("md5");
      final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("path");
      final int _cursorIndexOfCreator = _cursor.getColumnIndexOrThrow("creator");
      final int _cursorIndexOfCanDownload = _cursor.getColumnIndexOrThrow("isCanDownload");
      final int _cursorIndexOfCanShared = _cursor.getColumnIndexOrThrow("isCanShared");
      final int _cursorIndexOfCanRead = _cursor.getColumnIndexOrThrow("isCanRead");
      final int _cursorIndexOfCanEdit = _cursor.getColumnIndexOrThrow("isCanEdit");
      final int _cursorIndexOfSpecialFolderRelateId = _cursor.getColumnIndexOrThrow("specialFolderRelateId");
      final int _cursorIndexOfAuditResult = _cursor.getColumnIndexOrThrow("auditResult");
      final int _cursorIndexOfVerson = _cursor.getColumnIndexOrThrow("verson");
      final int _cursorIndexOfSpaceId = _cursor.getColumnIndexOrThrow("spaceId");
      final int _cursorIndexOfPermissionLevel = _cursor.getColumnIndexOrThrow("permissionLevel");
      final int _cursorIndexOfIsTop = _cursor.getColumnIndexOrThrow("isTop");
      final int _cursorIndexOfSetTopTime = _cursor.getColumnIndexOrThrow("setTopTime");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final int _cursorIndexOfMimeType = _cursor.getColumnIndexOrThrow("mimeType");
      final int _cursorIndexOfHashId = _cursor.getColumnIndexOrThrow("hashId");
      // One entity is built per matching row, with the same column copying as elsewhere.
      final List<ResourceTable> _result = new ArrayList<ResourceTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ResourceTable _item;
        _item = new ResourceTable();
        final String _tmpRid;
        _tmpRid = _cursor.getString(_cursorIndexOfRid);
        _item.rid = _tmpRid;
        final long _tmpOwnerId;
        _tmpOwnerId = _cursor.getLong(_cursorIndexOfOwnerId);
        _item.setOwnerId(_tmpOwnerId);
        final String _tmpParentRid;
        _tmpParentRid = _cursor.getString(_cursorIndexOfParentRid);
        _item.setParentRid(_tmpParentRid);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpMime;
        _tmpMime = _cursor.getString(_cursorIndexOfMime);
        _item.setMime(_tmpMime);
        final String _tmpIcon;
        _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        _item.setIcon(_tmpIcon);
        final boolean _tmpIsDir;
        // `_tmp` already holds the bound `isDir` argument in this method, so the cursor-decoding
        // temporaries start at `_tmp_1`. The numbering is shifted by one relative to the other
        // queries.
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDir);
        _tmpIsDir = _tmp_1 != 0;
        _item.setDir(_tmpIsDir);
        final String _tmpRemark;
        _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        _item.setRemark(_tmpRemark);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        _item.setSize(_tmpSize);
        final long _tmpCreateDate;
        _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
        _item.setCreateDate(_tmpCreateDate);
        final long _tmpUpdateDate;
        _tmpUpdateDate = _cursor.getLong(_cursorIndexOfUpdateDate);
        _item.setUpdateDate(_tmpUpdateDate);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(_tmpContent);
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        _item.setLocation(_tmpLocation);
        final String _tmpMd5;
        _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
        _item.setMd5(_tmpMd5);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        _item.setPath(_tmpPath);
        final long _tmpCreator;
        _tmpCreator = _cursor.getLong(_cursorIndexOfCreator);
        _item.setCreator(_tmpCreator);
        final boolean _tmpIsCanDownload;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfCanDownload);
        _tmpIsCanDownload = _tmp_2 != 0;
        _item.setCanDownload(_tmpIsCanDownload);
        final boolean _tmpIsCanShared;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfCanShared);
        _tmpIsCanShared = _tmp_3 != 0;
        _item.setCanShared(_tmpIsCanShared);
        final boolean _tmpIsCanRead;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfCanRead);
        _tmpIsCanRead = _tmp_4 != 0;
        _item.setCanRead(_tmpIsCanRead);
        final boolean _tmpIsCanEdit;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfCanEdit);
        _tmpIsCanEdit = _tmp_5 != 0;
        // The permission flags decode with the same non-zero rule. Only the temporary names differ
        // from the other mapping blocks.
        _item.setCanEdit(_tmpIsCanEdit);
        final String _tmpSpecialFolderRelateId;
        _tmpSpecialFolderRelateId = _cursor.getString(_cursorIndexOfSpecialFolderRelateId);
        _item.setSpecialFolderRelateId(_tmpSpecialFolderRelateId);
        final String _tmpAuditResult;
        _tmpAuditResult = _cursor.getString(_cursorIndexOfAuditResult);
        _item.setAuditResult(_tmpAuditResult);
        final String _tmpVerson;
        _tmpVerson = _cursor.getString(_cursorIndexOfVerson);
        _item.setVerson(_tmpVerson);
        final String _tmpSpaceId;
        _tmpSpaceId = _cursor.getString(_cursorIndexOfSpaceId);
        _item.setSpaceId(_tmpSpaceId);
        final int _tmpPermissionLevel;
        _tmpPermissionLevel = _cursor.getInt(_cursorIndexOfPermissionLevel);
        _item.setPermissionLevel(_tmpPermissionLevel);
        final boolean _tmpIsTop;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsTop);
        // `isTop` is decoded into `_tmp_6` here because of the shifted numbering described above.
        _tmpIsTop = _tmp_6 != 0;
        _item.setTop(_tmpIsTop);
        final long _tmpSetTopTime;
        _tmpSetTopTime = _cursor.getLong(_cursorIndexOfSetTopTime);
        _item.setSetTopTime(_tmpSetTopTime);
        final int _tmpSource;
        _tmpSource = _cursor.getInt(_cursorIndexOfSource);
        _item.setSource(_tmpSource);
        final int _tmpMimeType;
        _tmpMimeType = _cursor.getInt(_cursorIndexOfMimeType);
        _item.setMimeType(_tmpMimeType);
        final String _tmpHashId;
        _tmpHashId = _cursor.getString(_cursorIndexOfHashId);
        _item.setHashId(_tmpHashId);
        _result.add(_item);
      }
      // Returns the rows that match the folder flag, space and name, or an empty list.
      return _result;
    } finally {
      // Closes the cursor and releases the four-argument query object, even if building an entity
      // threw.
      _cursor.close();
      _statement.release();
    }
  }
}
