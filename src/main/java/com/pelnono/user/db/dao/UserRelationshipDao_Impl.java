/*
 * Stores UserRelationshipTable rows in SQLite and reads them back through Room. The constructor
 * builds one insert adapter, one delete adapter, one update adapter and two shared delete
 * statements; every write method then reuses them. Each write runs inside a transaction on the
 * shared RoomDatabase, so a batch is either written whole or rolled back. Each read binds its
 * arguments into a pooled RoomSQLiteQuery, copies all 23 columns of each row into a fresh object
 * through its setters, then closes the cursor and returns the query to the pool. Two methods
 * instead return paging factories, whose data sources load the query page by page and are replaced
 * when the table changes. The column order in the insert and update SQL must match the bind
 * positions, and every reader finds its columns by name, so a schema change touches both sides.
 */
package com.pelnono.user.db.dao;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelnono.user.db.table.UserRelationshipTable;
import com.pelnono.user.model.BaseUserRelation;

import java.util.ArrayList;
import java.util.List;

/**
 * Silences raw-type and unchecked warnings for the whole class. Nothing at run time depends on it.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class UserRelationshipDao_Impl implements UserRelationshipDao {
  // Database given to every adapter and shared statement in the constructor. Its beginTransaction,
  // setTransactionSuccessful and endTransaction calls bracket each write, and its query method
  // runs each read, so all work in this class goes through this one object.
  private final RoomDatabase __db;

  // Writes whole entities with INSERT OR REPLACE. The three insert overloads, saveOrInsert and
  // saveOrInsertAll all use it, so all five share one compiled statement and one column order.
  private final EntityInsertionAdapter<UserRelationshipTable> __insertionAdapterOfUserRelationshipTable;

  // Deletes rows by matching the entity's id. Both delete overloads use it, and no other field of
  // the entity is read.
  private final EntityDeletionOrUpdateAdapter<UserRelationshipTable> __deletionAdapterOfUserRelationshipTable;

  // Rewrites every column of the row whose id matches the entity's id. Only update uses it, and it
  // never adds a row.
  private final EntityDeletionOrUpdateAdapter<UserRelationshipTable> __updateAdapterOfUserRelationshipTable;

  // Reusable one-argument DELETE behind deleteByUserId. Each call acquires it and releases it, so
  // the SQL is not compiled again on every call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByUserId;

  // Reusable one-argument DELETE behind delUserRelationByGroupId. It removes every row that
  // belongs to one friend group.
  private final SharedSQLiteStatement __preparedStmtOfDelUserRelationByGroupId;

  // Builds the adapters and shared statements but compiles no SQL here. Each one compiles its
  // query the first time it is acquired, and later calls reuse that statement while no other
  // caller holds it.
  public UserRelationshipDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Anonymous insert adapter. createQuery supplies the SQL once, and bind copies one entity into
    // positions 1 to 23 before each row is written.
    this.__insertionAdapterOfUserRelationshipTable = new EntityInsertionAdapter<UserRelationshipTable>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a new row that clashes with a stored row on the primary key or a unique
        // constraint does not fail: SQLite deletes the old row and inserts the new one. The 23
        // column names and 23 placeholders are paired by position with the bind calls below, so
        // adding, removing or reordering a column means changing this list and bind together.
        return "INSERT OR REPLACE INTO `UserRelationshipTable`(`userId`,`friendGroupId`,`friendGroupName`,`addType`,`type`,`updateTime`,`friendId`,`roleType`,`addWay`,`source`,`notice`,`isRoaming`,`isTop`,`activityNoSeeHe`,`activityNoHeSee`,`activityNoHeDiscuss`,`activityNoShowSubscribe`,`requestNote`,`id`,`code`,`avatar`,`nickName`,`i`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Called once for each entity before its insert runs. Every position from 1 to 23 is bound
      // each time, so no value left from the previous entity can reach the next row.
      @Override
      public void bind(SupportSQLiteStatement stmt, UserRelationshipTable value) {
        // Numeric fields are bound directly. userId fills position 1 and friendGroupId fills
        // position 2, matching the first two names in the column list.
        stmt.bindLong(1, value.getUserId());
        stmt.bindLong(2, value.getFriendGroupId());
        // Nullable strings take the bindNull path because SupportSQLiteStatement.bindString
        // rejects a null value. A null friendGroupName is therefore stored as SQL NULL rather than
        // raising an error.
        if (value.getFriendGroupName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFriendGroupName());
        }
        // Int fields such as addType, type, roleType and addWay are widened to long, because
        // SQLite integers are bound only through bindLong. Values keep their sign and size.
        stmt.bindLong(4, value.getAddType());
        stmt.bindLong(5, value.getType());
        // updateTime is stored as the raw long the entity holds. No unit or time zone conversion
        // happens on the way in or out.
        stmt.bindLong(6, value.getUpdateTime());
        stmt.bindLong(7, value.getFriendId());
        stmt.bindLong(8, value.getRoleType());
        stmt.bindLong(9, value.getAddWay());
        // source, at position 10, follows the same null rule as friendGroupName: a null value
        // becomes SQL NULL.
        if (value.getSource() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSource());
        }
        // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for false. For
        // example, notice true binds 1 to position 11, and isTop false binds 0 to position 13. The
        // readers turn any non-zero value back into true.
        final int _tmp;
        _tmp = value.getNotice() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isRoaming() ? 1 : 0;
        stmt.bindLong(12, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isTop() ? 1 : 0;
        stmt.bindLong(13, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getActivityNoSeeHe() ? 1 : 0;
        stmt.bindLong(14, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getActivityNoHeSee() ? 1 : 0;
        stmt.bindLong(15, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.getActivityNoHeDiscuss() ? 1 : 0;
        stmt.bindLong(16, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.getActivityNoShowSubscribe() ? 1 : 0;
        stmt.bindLong(17, _tmp_6);
        // requestNote, code, avatar and nickName are the remaining nullable strings, at positions
        // 18, 20, 21 and 22. Each is null-checked on its own, so any mix of null and non-null
        // values can be stored.
        if (value.getRequestNote() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getRequestNote());
        }
        // id is written at position 19 exactly as the entity holds it, so the caller supplies it.
        // The delete adapter, the update adapter and several readers below find rows by this
        // value.
        stmt.bindLong(19, value.getId());
        if (value.getCode() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getCode());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getAvatar());
        }
        if (value.getNickName() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getNickName());
        }
        // i is the last column. Position 23 matches the last of the 23 placeholders, and binding
        // any position past that count would fail.
        stmt.bindLong(23, value.getI());
      }
    };
    // Delete adapter. Only the entity's id is read, so an entity with every other field unset
    // still deletes the stored row that has that id.
    this.__deletionAdapterOfUserRelationshipTable = new EntityDeletionOrUpdateAdapter<UserRelationshipTable>(__db) {
      @Override
      public String createQuery() {
        // Removes the rows whose id equals the bound value. An id with no row deletes nothing and
        // raises no error.
        return "DELETE FROM `UserRelationshipTable` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserRelationshipTable value) {
        // Position 1 is the only placeholder, so getId is the only getter called on the entity.
        stmt.bindLong(1, value.getId());
      }
    };
    // Update adapter. It binds 24 values: the 23 SET values in the same order as the insert,
    // followed by the id for the WHERE clause.
    this.__updateAdapterOfUserRelationshipTable = new EntityDeletionOrUpdateAdapter<UserRelationshipTable>(__db) {
      @Override
      public String createQuery() {
        // With UPDATE OR REPLACE, if the new values clash with another row on a unique constraint,
        // SQLite deletes that other row so this update can succeed. Rows are chosen only by WHERE
        // id, so an entity whose id has no stored row updates nothing.
        return "UPDATE OR REPLACE `UserRelationshipTable` SET `userId` = ?,`friendGroupId` = ?,`friendGroupName` = ?,`addType` = ?,`type` = ?,`updateTime` = ?,`friendId` = ?,`roleType` = ?,`addWay` = ?,`source` = ?,`notice` = ?,`isRoaming` = ?,`isTop` = ?,`activityNoSeeHe` = ?,`activityNoHeSee` = ?,`activityNoHeDiscuss` = ?,`activityNoShowSubscribe` = ?,`requestNote` = ?,`id` = ?,`code` = ?,`avatar` = ?,`nickName` = ?,`i` = ? WHERE `id` = ?";
      }

      // Positions 1 to 23 repeat the insert adapter's binding exactly. When a column is added or
      // moved, both adapters and their SQL must change together.
      @Override
      public void bind(SupportSQLiteStatement stmt, UserRelationshipTable value) {
        stmt.bindLong(1, value.getUserId());
        stmt.bindLong(2, value.getFriendGroupId());
        if (value.getFriendGroupName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFriendGroupName());
        }
        stmt.bindLong(4, value.getAddType());
        stmt.bindLong(5, value.getType());
        stmt.bindLong(6, value.getUpdateTime());
        stmt.bindLong(7, value.getFriendId());
        stmt.bindLong(8, value.getRoleType());
        stmt.bindLong(9, value.getAddWay());
        if (value.getSource() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSource());
        }
        // Flags again become 1 or 0. For example, a false notice writes 0 to position 11 and a
        // true isRoaming writes 1 to position 12.
        final int _tmp;
        _tmp = value.getNotice() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isRoaming() ? 1 : 0;
        stmt.bindLong(12, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isTop() ? 1 : 0;
        stmt.bindLong(13, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getActivityNoSeeHe() ? 1 : 0;
        stmt.bindLong(14, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getActivityNoHeSee() ? 1 : 0;
        stmt.bindLong(15, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.getActivityNoHeDiscuss() ? 1 : 0;
        stmt.bindLong(16, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.getActivityNoShowSubscribe() ? 1 : 0;
        stmt.bindLong(17, _tmp_6);
        if (value.getRequestNote() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getRequestNote());
        }
        // Position 19 sets id to the same getId value that position 24 matches on. An update
        // therefore never changes a row's id.
        stmt.bindLong(19, value.getId());
        if (value.getCode() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getCode());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getAvatar());
        }
        if (value.getNickName() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getNickName());
        }
        stmt.bindLong(23, value.getI());
        // Example: for an entity with id 42, positions 19 and 24 both receive 42, so only the row
        // with id 42 is rewritten and it keeps id 42.
        stmt.bindLong(24, value.getId());
      }
    };
    // Shared statement behind deleteByUserId. SharedSQLiteStatement hands out one cached compiled
    // statement. It compiles an extra one only while the cached one is held by another caller.
    this.__preparedStmtOfDeleteByUserId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite resolves column names regardless of case, so Id here names the id column, and
        // each row's id is compared with the argument. The parentheses around the placeholder
        // change nothing.
        final String _query = "DELETE FROM UserRelationshipTable WHERE Id =(?)";
        return _query;
      }
    };
    // Shared statement behind delUserRelationByGroupId. Like the one above, it is compiled on
    // first acquire and reused afterwards.
    this.__preparedStmtOfDelUserRelationByGroupId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // == is SQLite's equality operator and means the same as =. Rows whose friendGroupId is
        // NULL never match, so they are never deleted by this statement.
        final String _query = "DELETE FROM UserRelationshipTable WHERE friendGroupId == ?";
        return _query;
      }
    };
  }

  // Inserts or replaces each array element inside one transaction, so either every element is
  // written or, if any insert throws, none is. An empty array opens and commits a transaction that
  // writes nothing.
  @Override
  public void insert(final UserRelationshipTable... list) {
    // If the caller already holds a transaction on this database, this call nests inside it. The
    // outer transaction then decides whether anything is finally committed.
    __db.beginTransaction();
    try {
      // Runs the shared insert once per element, in array order. If two elements clash on a key,
      // only the later one remains, because OR REPLACE removes the row written for the earlier
      // one.
      __insertionAdapterOfUserRelationshipTable.insert(list);
      // Success is marked only after every insert has returned. An exception skips this line, and
      // endTransaction then rolls back the whole batch.
      __db.setTransactionSuccessful();
    } finally {
      // Ends the transaction whether or not an exception was thrown. It commits when success was
      // marked and rolls back otherwise, so no transaction is left open after a failure.
      __db.endTransaction();
    }
  }

  // Same all-or-nothing insert as the array overload, but taking an ArrayList.
  @Override
  public void insert(final ArrayList<UserRelationshipTable> list) {
    __db.beginTransaction();
    try {
      // The adapter walks the list in order. A null element reaches bind and fails on its first
      // getter, which rolls back the whole batch, including elements already written.
      __insertionAdapterOfUserRelationshipTable.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same transactional insert for any List. Java chooses the ArrayList overload instead whenever
  // the argument's static type is ArrayList, but both behave the same.
  @Override
  public void insert(final List<UserRelationshipTable> list) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserRelationshipTable.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts or replaces one row inside its own transaction and returns the row ID that the
  // statement's executeInsert reports. That call returns -1 when the insert fails without
  // throwing.
  @Override
  public long saveOrInsert(final UserRelationshipTable table) {
    __db.beginTransaction();
    try {
      // The result is kept in a local variable so that the transaction can be marked successful
      // before the method returns it.
      long _result = __insertionAdapterOfUserRelationshipTable.insertAndReturnId(table);
      __db.setTransactionSuccessful();
      // Returning from inside try still runs the finally block, so endTransaction commits before
      // the caller receives the ID.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts or replaces every element of a list of UserRelationshipTable or any of its subtypes,
  // in one transaction. Subtypes are written only through the same 23 getters, so any extra fields
  // they carry are not stored.
  @Override
  public void saveOrInsertAll(final List<? extends UserRelationshipTable> tables) {
    __db.beginTransaction();
    try {
      // Row IDs of the inserted rows are not returned. Of the insert methods, only saveOrInsert
      // reports one.
      __insertionAdapterOfUserRelationshipTable.insert(tables);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the stored row for each element's id inside one transaction. Elements whose id has no
  // row are passed over without error.
  @Override
  public void delete(final UserRelationshipTable... list) {
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per element and adds up the affected rows, but that
      // count is dropped here, so the caller cannot tell how many rows were removed.
      __deletionAdapterOfUserRelationshipTable.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // ArrayList form of the array delete. It has the same per-id matching and the same single
  // transaction.
  @Override
  public void delete(final ArrayList<UserRelationshipTable> list) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfUserRelationshipTable.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites each element's stored row in one transaction. An element whose id has no stored row
  // changes nothing, so unlike the insert methods, update never creates rows.
  @Override
  public void update(final UserRelationshipTable... list) {
    __db.beginTransaction();
    try {
      // Each element is bound into the 24-placeholder update and run in turn. A failure on any
      // element also rolls back the elements updated before it.
      __updateAdapterOfUserRelationshipTable.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the rows whose id column equals switchId, inside its own transaction.
  @Override
  public void deleteByUserId(final long switchId) {
    // The shared statement is acquired before the transaction opens and handed back only in the
    // finally block, after the transaction has ended, so it is never returned while still in use.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUserId.acquire();
    __db.beginTransaction();
    try {
      // Index 1 is the only placeholder in the DELETE statement.
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, switchId);
      // executeUpdateDelete returns the number of rows deleted, but that number is ignored. Zero
      // matches is not treated as an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing frees the cached statement for the next caller. A statement that was compiled
      // because the cached one was busy is simply dropped.
      __preparedStmtOfDeleteByUserId.release(_stmt);
    }
  }

  // Deletes every row whose friendGroupId equals groupId, in one transaction. With groupId 0 it
  // removes exactly the rows that getAllFriendsNoGroup returns.
  @Override
  public void delUserRelationByGroupId(final long groupId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelUserRelationByGroupId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // groupId fills the single placeholder. A group with no rows deletes nothing.
      _stmt.bindLong(_argIndex, groupId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released even when the delete throws, so the cached statement is not left marked busy for
      // later callers.
      __preparedStmtOfDelUserRelationByGroupId.release(_stmt);
    }
  }

  // Reads one page of rows that have roleType 0, a type other than 7, and a friendId different
  // from their userId, with the highest id first. No transaction is opened, so the read sees
  // whatever is committed when the query runs.
  @Override
  public List<UserRelationshipTable> queryFriends(final int index, final int size) {
    // Rows with NULL in type, friendId, userId or roleType are left out, because in SQLite a
    // comparison with NULL is never true. ORDER BY id DESC gives the pages a fixed order as long
    // as the table does not change between calls.
    final String _sql = "SELECT * FROM UserRelationshipTable WHERE type !=7 AND friendId!=userId AND roleType = 0  ORDER by id Desc LIMIT (?) OFFSET (?) ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The first placeholder is LIMIT and the second is OFFSET. So index sets how many rows come
    // back and size sets how many are skipped: index 10 with size 30 skips 30 matching rows and
    // returns at most 10. SQLite treats a negative LIMIT as no limit.
    _statement.bindLong(_argIndex, index);
    _argIndex = 2;
    _statement.bindLong(_argIndex, size);
    // The cursor returned here must be closed, which the finally block below does. Any exception
    // between here and the return still reaches that block.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop, not for every row.
      // getColumnIndexOrThrow throws IllegalArgumentException if the result lacks a column, so
      // renaming a column breaks this read at run time rather than at build time.
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfFriendGroupId = _cursor.getColumnIndexOrThrow("friendGroupId");
      final int _cursorIndexOfFriendGroupName = _cursor.getColumnIndexOrThrow("friendGroupName");
      final int _cursorIndexOfAddType = _cursor.getColumnIndexOrThrow("addType");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfFriendId = _cursor.getColumnIndexOrThrow("friendId");
      final int _cursorIndexOfRoleType = _cursor.getColumnIndexOrThrow("roleType");
      final int _cursorIndexOfAddWay = _cursor.getColumnIndexOrThrow("addWay");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final int _cursorIndexOfNotice = _cursor.getColumnIndexOrThrow("notice");
      final int _cursorIndexOfRoaming = _cursor.getColumnIndexOrThrow("isRoaming");
      final int _cursorIndexOfTop = _cursor.getColumnIndexOrThrow("isTop");
      final int _cursorIndexOfActivityNoSeeHe = _cursor.getColumnIndexOrThrow("activityNoSeeHe");
      final int _cursorIndexOfActivityNoHeSee = _cursor.getColumnIndexOrThrow("activityNoHeSee");
      final int _cursorIndexOfActivityNoHeDiscuss = _cursor.getColumnIndexOrThrow("activityNoHeDiscuss");
      final int _cursorIndexOfActivityNoShowSubscribe = _cursor.getColumnIndexOrThrow("activityNoShowSubscribe");
      final int _cursorIndexOfRequestNote = _cursor.getColumnIndexOrThrow("requestNote");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nickName");
      final int _cursorIndexOfI = _cursor.getColumnIndexOrThrow("i");
      // Sized to the cursor's row count so the list does not need to grow while it is filled.
      final List<UserRelationshipTable> _result = new ArrayList<UserRelationshipTable>(_cursor.getCount());
      // Each pass builds a new entity from the current row. When no rows match, the method returns
      // an empty list, never null.
      while(_cursor.moveToNext()) {
        final UserRelationshipTable _item;
        _item = new UserRelationshipTable();
        // Long and int columns are read with the getter that matches the entity's field type,
        // mirroring the bindLong calls in the adapters.
        _item.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        _item.setFriendGroupId(_cursor.getLong(_cursorIndexOfFriendGroupId));
        final String _tmpFriendGroupName;
        // Strings are passed straight to the setter, with no trimming and no default value.
        _tmpFriendGroupName = _cursor.getString(_cursorIndexOfFriendGroupName);
        _item.setFriendGroupName(_tmpFriendGroupName);
        _item.setAddType(_cursor.getInt(_cursorIndexOfAddType));
        _item.setType(_cursor.getInt(_cursorIndexOfType));
        _item.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
        _item.setFriendId(_cursor.getLong(_cursorIndexOfFriendId));
        _item.setRoleType(_cursor.getInt(_cursorIndexOfRoleType));
        _item.setAddWay(_cursor.getInt(_cursorIndexOfAddWay));
        final String _tmpSource;
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
        _item.setSource(_tmpSource);
        final boolean _tmpNotice;
        // The stored 0 or 1 becomes a boolean by comparing it with 0. For example, 1 gives true, 0
        // gives false, and any other non-zero integer, such as 2, also gives true.
        _tmpNotice = _cursor.getInt(_cursorIndexOfNotice) != 0;
        _item.setNotice(_tmpNotice);
        final boolean _tmpRoaming;
        _tmpRoaming = _cursor.getInt(_cursorIndexOfRoaming) != 0;
        _item.setRoaming(_tmpRoaming);
        final boolean _tmpTop;
        _tmpTop = _cursor.getInt(_cursorIndexOfTop) != 0;
        _item.setTop(_tmpTop);
        final boolean _tmpActivityNoSeeHe;
        _tmpActivityNoSeeHe = _cursor.getInt(_cursorIndexOfActivityNoSeeHe) != 0;
        _item.setActivityNoSeeHe(_tmpActivityNoSeeHe);
        final boolean _tmpActivityNoHeSee;
        _tmpActivityNoHeSee = _cursor.getInt(_cursorIndexOfActivityNoHeSee) != 0;
        _item.setActivityNoHeSee(_tmpActivityNoHeSee);
        final boolean _tmpActivityNoHeDiscuss;
        _tmpActivityNoHeDiscuss = _cursor.getInt(_cursorIndexOfActivityNoHeDiscuss) != 0;
        _item.setActivityNoHeDiscuss(_tmpActivityNoHeDiscuss);
        final boolean _tmpActivityNoShowSubscribe;
        _tmpActivityNoShowSubscribe = _cursor.getInt(_cursorIndexOfActivityNoShowSubscribe) != 0;
        _item.setActivityNoShowSubscribe(_tmpActivityNoShowSubscribe);
        final String _tmpRequestNote;
        _tmpRequestNote = _cursor.getString(_cursorIndexOfRequestNote);
        _item.setRequestNote(_tmpRequestNote);
        // id is read back as a long and set like any other field. The readers never compute it.
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final String _tmpNickName;
        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        _item.setNickName(_tmpNickName);
        _item.setI(_cursor.getLong(_cursorIndexOfI));
        _result.add(_item);
      }
      // A new list is built on every call, so the caller may change it freely.
      return _result;
    } finally {
      // The cursor is closed first, then the query is released. Release returns the
      // RoomSQLiteQuery to a shared pool, so it must not be used after this point.
      _cursor.close();
      _statement.release();
    }
  }

  // Unpaged form of the friend query. It uses the same three filters, but with no ORDER BY and no
  // LIMIT every matching row comes back, in whatever order SQLite scans them.
  @Override
  public List<UserRelationshipTable> queryFriends() {
    // Same WHERE clause as the paged query. Keep the two in step if both are meant to return the
    // same set of rows.
    final String _sql = "SELECT * FROM UserRelationshipTable WHERE type !=7 AND friendId!=userId AND roleType = 0";
    // Acquired with zero arguments because this SQL has no placeholder. The count passed to
    // acquire must equal the number of placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Columns are found by name, so the order of these lookups does not matter. What matters is
      // that each name exists in the table.
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfFriendGroupId = _cursor.getColumnIndexOrThrow("friendGroupId");
      final int _cursorIndexOfFriendGroupName = _cursor.getColumnIndexOrThrow("friendGroupName");
      final int _cursorIndexOfAddType = _cursor.getColumnIndexOrThrow("addType");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfFriendId = _cursor.getColumnIndexOrThrow("friendId");
      final int _cursorIndexOfRoleType = _cursor.getColumnIndexOrThrow("roleType");
      final int _cursorIndexOfAddWay = _cursor.getColumnIndexOrThrow("addWay");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final int _cursorIndexOfNotice = _cursor.getColumnIndexOrThrow("notice");
      final int _cursorIndexOfRoaming = _cursor.getColumnIndexOrThrow("isRoaming");
      final int _cursorIndexOfTop = _cursor.getColumnIndexOrThrow("isTop");
      final int _cursorIndexOfActivityNoSeeHe = _cursor.getColumnIndexOrThrow("activityNoSeeHe");
      final int _cursorIndexOfActivityNoHeSee = _cursor.getColumnIndexOrThrow("activityNoHeSee");
      final int _cursorIndexOfActivityNoHeDiscuss = _cursor.getColumnIndexOrThrow("activityNoHeDiscuss");
      final int _cursorIndexOfActivityNoShowSubscribe = _cursor.getColumnIndexOrThrow("activityNoShowSubscribe");
      final int _cursorIndexOfRequestNote = _cursor.getColumnIndexOrThrow("requestNote");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nickName");
      final int _cursorIndexOfI = _cursor.getColumnIndexOrThrow("i");
      // The whole matching set is held in memory at once. For a large table the paged queryFriends
      // limits this.
      final List<UserRelationshipTable> _result = new ArrayList<UserRelationshipTable>(_cursor.getCount());
      // moveToNext starts before the first row, so the first pass reads row one. An empty result
      // skips the loop entirely.
      while(_cursor.moveToNext()) {
        final UserRelationshipTable _item;
        _item = new UserRelationshipTable();
        _item.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        _item.setFriendGroupId(_cursor.getLong(_cursorIndexOfFriendGroupId));
        final String _tmpFriendGroupName;
        _tmpFriendGroupName = _cursor.getString(_cursorIndexOfFriendGroupName);
        _item.setFriendGroupName(_tmpFriendGroupName);
        _item.setAddType(_cursor.getInt(_cursorIndexOfAddType));
        _item.setType(_cursor.getInt(_cursorIndexOfType));
        _item.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
        _item.setFriendId(_cursor.getLong(_cursorIndexOfFriendId));
        _item.setRoleType(_cursor.getInt(_cursorIndexOfRoleType));
        _item.setAddWay(_cursor.getInt(_cursorIndexOfAddWay));
        final String _tmpSource;
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
        _item.setSource(_tmpSource);
        final boolean _tmpNotice;
        // notice and the other flags are decoded with the same not-zero test that matches the
        // insert's 1 and 0.
        _tmpNotice = _cursor.getInt(_cursorIndexOfNotice) != 0;
        _item.setNotice(_tmpNotice);
        final boolean _tmpRoaming;
        _tmpRoaming = _cursor.getInt(_cursorIndexOfRoaming) != 0;
        _item.setRoaming(_tmpRoaming);
        final boolean _tmpTop;
        _tmpTop = _cursor.getInt(_cursorIndexOfTop) != 0;
        _item.setTop(_tmpTop);
        final boolean _tmpActivityNoSeeHe;
        _tmpActivityNoSeeHe = _cursor.getInt(_cursorIndexOfActivityNoSeeHe) != 0;
        _item.setActivityNoSeeHe(_tmpActivityNoSeeHe);
        final boolean _tmpActivityNoHeSee;
        _tmpActivityNoHeSee = _cursor.getInt(_cursorIndexOfActivityNoHeSee) != 0;
        _item.setActivityNoHeSee(_tmpActivityNoHeSee);
        final boolean _tmpActivityNoHeDiscuss;
        _tmpActivityNoHeDiscuss = _cursor.getInt(_cursorIndexOfActivityNoHeDiscuss) != 0;
        _item.setActivityNoHeDiscuss(_tmpActivityNoHeDiscuss);
        final boolean _tmpActivityNoShowSubscribe;
        _tmpActivityNoShowSubscribe = _cursor.getInt(_cursorIndexOfActivityNoShowSubscribe) != 0;
        _item.setActivityNoShowSubscribe(_tmpActivityNoShowSubscribe);
        final String _tmpRequestNote;
        _tmpRequestNote = _cursor.getString(_cursorIndexOfRequestNote);
        _item.setRequestNote(_tmpRequestNote);
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final String _tmpNickName;
        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        _item.setNickName(_tmpNickName);
        _item.setI(_cursor.getLong(_cursorIndexOfI));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closed and released in finally, so an exception thrown inside a setter does not leak the
      // cursor or the pooled query.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the row with this id only if it also has a type other than 7 and roleType 0. A row
  // that exists but fails either filter yields null, just as a missing id does.
  @Override
  public UserRelationshipTable queryFriend(final long id) {
    // And is a keyword regardless of case, so this is three ANDed conditions. Unlike the list
    // queries, friendId is not compared with userId here.
    final String _sql = "SELECT * FROM UserRelationshipTable WHERE type !=7  AND roleType = 0 And id = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id fills the only placeholder. The parentheses around it in the SQL change nothing.
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfFriendGroupId = _cursor.getColumnIndexOrThrow("friendGroupId");
      final int _cursorIndexOfFriendGroupName = _cursor.getColumnIndexOrThrow("friendGroupName");
      final int _cursorIndexOfAddType = _cursor.getColumnIndexOrThrow("addType");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfFriendId = _cursor.getColumnIndexOrThrow("friendId");
      final int _cursorIndexOfRoleType = _cursor.getColumnIndexOrThrow("roleType");
      final int _cursorIndexOfAddWay = _cursor.getColumnIndexOrThrow("addWay");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final int _cursorIndexOfNotice = _cursor.getColumnIndexOrThrow("notice");
      final int _cursorIndexOfRoaming = _cursor.getColumnIndexOrThrow("isRoaming");
      final int _cursorIndexOfTop = _cursor.getColumnIndexOrThrow("isTop");
      final int _cursorIndexOfActivityNoSeeHe = _cursor.getColumnIndexOrThrow("activityNoSeeHe");
      final int _cursorIndexOfActivityNoHeSee = _cursor.getColumnIndexOrThrow("activityNoHeSee");
      final int _cursorIndexOfActivityNoHeDiscuss = _cursor.getColumnIndexOrThrow("activityNoHeDiscuss");
      final int _cursorIndexOfActivityNoShowSubscribe = _cursor.getColumnIndexOrThrow("activityNoShowSubscribe");
      final int _cursorIndexOfRequestNote = _cursor.getColumnIndexOrThrow("requestNote");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nickName");
      final int _cursorIndexOfI = _cursor.getColumnIndexOrThrow("i");
      // Declared final and assigned on both branches, so the method returns either one entity or
      // null and nothing else.
      final UserRelationshipTable _result;
      // moveToFirst is false when no row matched. If several rows matched, only the first one
      // returned would be read.
      if(_cursor.moveToFirst()) {
        _result = new UserRelationshipTable();
        _result.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        _result.setFriendGroupId(_cursor.getLong(_cursorIndexOfFriendGroupId));
        final String _tmpFriendGroupName;
        _tmpFriendGroupName = _cursor.getString(_cursorIndexOfFriendGroupName);
        _result.setFriendGroupName(_tmpFriendGroupName);
        _result.setAddType(_cursor.getInt(_cursorIndexOfAddType));
        _result.setType(_cursor.getInt(_cursorIndexOfType));
        _result.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
        _result.setFriendId(_cursor.getLong(_cursorIndexOfFriendId));
        _result.setRoleType(_cursor.getInt(_cursorIndexOfRoleType));
        _result.setAddWay(_cursor.getInt(_cursorIndexOfAddWay));
        final String _tmpSource;
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
        _result.setSource(_tmpSource);
        final boolean _tmpNotice;
        _tmpNotice = _cursor.getInt(_cursorIndexOfNotice) != 0;
        _result.setNotice(_tmpNotice);
        final boolean _tmpRoaming;
        _tmpRoaming = _cursor.getInt(_cursorIndexOfRoaming) != 0;
        _result.setRoaming(_tmpRoaming);
        final boolean _tmpTop;
        _tmpTop = _cursor.getInt(_cursorIndexOfTop) != 0;
        _result.setTop(_tmpTop);
        final boolean _tmpActivityNoSeeHe;
        _tmpActivityNoSeeHe = _cursor.getInt(_cursorIndexOfActivityNoSeeHe) != 0;
        _result.setActivityNoSeeHe(_tmpActivityNoSeeHe);
        final boolean _tmpActivityNoHeSee;
        _tmpActivityNoHeSee = _cursor.getInt(_cursorIndexOfActivityNoHeSee) != 0;
        _result.setActivityNoHeSee(_tmpActivityNoHeSee);
        final boolean _tmpActivityNoHeDiscuss;
        _tmpActivityNoHeDiscuss = _cursor.getInt(_cursorIndexOfActivityNoHeDiscuss) != 0;
        _result.setActivityNoHeDiscuss(_tmpActivityNoHeDiscuss);
        final boolean _tmpActivityNoShowSubscribe;
        _tmpActivityNoShowSubscribe = _cursor.getInt(_cursorIndexOfActivityNoShowSubscribe) != 0;
        _result.setActivityNoShowSubscribe(_tmpActivityNoShowSubscribe);
        final String _tmpRequestNote;
        _tmpRequestNote = _cursor.getString(_cursorIndexOfRequestNote);
        _result.setRequestNote(_tmpRequestNote);
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _result.setCode(_tmpCode);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _result.setAvatar(_tmpAvatar);
        final String _tmpNickName;
        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        _result.setNickName(_tmpNickName);
        _result.setI(_cursor.getLong(_cursorIndexOfI));
      } else {
        // No matching row: the caller receives null and must check for it before use.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and query are freed whether an entity, null or an exception results.
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up one row by id with no other filter. Unlike queryFriend, it returns rows of any type
  // and roleType, and null only when the id is absent.
  @Override
  public UserRelationshipTable queryEntity(final long id) {
    // The doubled space before id has no effect on the SQL.
    final String _sql = "SELECT * FROM UserRelationshipTable WHERE  id = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfFriendGroupId = _cursor.getColumnIndexOrThrow("friendGroupId");
      final int _cursorIndexOfFriendGroupName = _cursor.getColumnIndexOrThrow("friendGroupName");
      final int _cursorIndexOfAddType = _cursor.getColumnIndexOrThrow("addType");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfFriendId = _cursor.getColumnIndexOrThrow("friendId");
      final int _cursorIndexOfRoleType = _cursor.getColumnIndexOrThrow("roleType");
      final int _cursorIndexOfAddWay = _cursor.getColumnIndexOrThrow("addWay");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final int _cursorIndexOfNotice = _cursor.getColumnIndexOrThrow("notice");
      final int _cursorIndexOfRoaming = _cursor.getColumnIndexOrThrow("isRoaming");
      final int _cursorIndexOfTop = _cursor.getColumnIndexOrThrow("isTop");
      final int _cursorIndexOfActivityNoSeeHe = _cursor.getColumnIndexOrThrow("activityNoSeeHe");
      final int _cursorIndexOfActivityNoHeSee = _cursor.getColumnIndexOrThrow("activityNoHeSee");
      final int _cursorIndexOfActivityNoHeDiscuss = _cursor.getColumnIndexOrThrow("activityNoHeDiscuss");
      final int _cursorIndexOfActivityNoShowSubscribe = _cursor.getColumnIndexOrThrow("activityNoShowSubscribe");
      final int _cursorIndexOfRequestNote = _cursor.getColumnIndexOrThrow("requestNote");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nickName");
      final int _cursorIndexOfI = _cursor.getColumnIndexOrThrow("i");
      final UserRelationshipTable _result;
      // Only the first row is read. When no row has this id, the else branch returns null.
      if(_cursor.moveToFirst()) {
        _result = new UserRelationshipTable();
        _result.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        _result.setFriendGroupId(_cursor.getLong(_cursorIndexOfFriendGroupId));
        final String _tmpFriendGroupName;
        _tmpFriendGroupName = _cursor.getString(_cursorIndexOfFriendGroupName);
        _result.setFriendGroupName(_tmpFriendGroupName);
        _result.setAddType(_cursor.getInt(_cursorIndexOfAddType));
        _result.setType(_cursor.getInt(_cursorIndexOfType));
        _result.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
        _result.setFriendId(_cursor.getLong(_cursorIndexOfFriendId));
        _result.setRoleType(_cursor.getInt(_cursorIndexOfRoleType));
        _result.setAddWay(_cursor.getInt(_cursorIndexOfAddWay));
        final String _tmpSource;
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
        _result.setSource(_tmpSource);
        final boolean _tmpNotice;
        _tmpNotice = _cursor.getInt(_cursorIndexOfNotice) != 0;
        _result.setNotice(_tmpNotice);
        final boolean _tmpRoaming;
        _tmpRoaming = _cursor.getInt(_cursorIndexOfRoaming) != 0;
        _result.setRoaming(_tmpRoaming);
        final boolean _tmpTop;
        _tmpTop = _cursor.getInt(_cursorIndexOfTop) != 0;
        _result.setTop(_tmpTop);
        final boolean _tmpActivityNoSeeHe;
        _tmpActivityNoSeeHe = _cursor.getInt(_cursorIndexOfActivityNoSeeHe) != 0;
        _result.setActivityNoSeeHe(_tmpActivityNoSeeHe);
        final boolean _tmpActivityNoHeSee;
        _tmpActivityNoHeSee = _cursor.getInt(_cursorIndexOfActivityNoHeSee) != 0;
        _result.setActivityNoHeSee(_tmpActivityNoHeSee);
        final boolean _tmpActivityNoHeDiscuss;
        _tmpActivityNoHeDiscuss = _cursor.getInt(_cursorIndexOfActivityNoHeDiscuss) != 0;
        _result.setActivityNoHeDiscuss(_tmpActivityNoHeDiscuss);
        final boolean _tmpActivityNoShowSubscribe;
        _tmpActivityNoShowSubscribe = _cursor.getInt(_cursorIndexOfActivityNoShowSubscribe) != 0;
        _result.setActivityNoShowSubscribe(_tmpActivityNoShowSubscribe);
        final String _tmpRequestNote;
        _tmpRequestNote = _cursor.getString(_cursorIndexOfRequestNote);
        _result.setRequestNote(_tmpRequestNote);
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _result.setCode(_tmpCode);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _result.setAvatar(_tmpAvatar);
        final String _tmpNickName;
        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        _result.setNickName(_tmpNickName);
        _result.setI(_cursor.getLong(_cursorIndexOfI));
      } else {
        // Null here means the id is not in the table at all, since this query applies no other
        // condition.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reads every row of the table with no filter, so the result includes rows of every type and
  // roleType. The whole table is loaded into memory at once.
  @Override
  public List<UserRelationshipTable> getAllFriends() {
    // No WHERE and no ORDER BY, so rows come back in SQLite's scan order.
    final String _sql = "SELECT * FROM UserRelationshipTable";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfFriendGroupId = _cursor.getColumnIndexOrThrow("friendGroupId");
      final int _cursorIndexOfFriendGroupName = _cursor.getColumnIndexOrThrow("friendGroupName");
      final int _cursorIndexOfAddType = _cursor.getColumnIndexOrThrow("addType");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfFriendId = _cursor.getColumnIndexOrThrow("friendId");
      final int _cursorIndexOfRoleType = _cursor.getColumnIndexOrThrow("roleType");
      final int _cursorIndexOfAddWay = _cursor.getColumnIndexOrThrow("addWay");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final int _cursorIndexOfNotice = _cursor.getColumnIndexOrThrow("notice");
      final int _cursorIndexOfRoaming = _cursor.getColumnIndexOrThrow("isRoaming");
      final int _cursorIndexOfTop = _cursor.getColumnIndexOrThrow("isTop");
      final int _cursorIndexOfActivityNoSeeHe = _cursor.getColumnIndexOrThrow("activityNoSeeHe");
      final int _cursorIndexOfActivityNoHeSee = _cursor.getColumnIndexOrThrow("activityNoHeSee");
      final int _cursorIndexOfActivityNoHeDiscuss = _cursor.getColumnIndexOrThrow("activityNoHeDiscuss");
      final int _cursorIndexOfActivityNoShowSubscribe = _cursor.getColumnIndexOrThrow("activityNoShowSubscribe");
      final int _cursorIndexOfRequestNote = _cursor.getColumnIndexOrThrow("requestNote");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nickName");
      final int _cursorIndexOfI = _cursor.getColumnIndexOrThrow("i");
      // Sized to the full table row count before the loop starts.
      final List<UserRelationshipTable> _result = new ArrayList<UserRelationshipTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserRelationshipTable _item;
        _item = new UserRelationshipTable();
        _item.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        _item.setFriendGroupId(_cursor.getLong(_cursorIndexOfFriendGroupId));
        final String _tmpFriendGroupName;
        _tmpFriendGroupName = _cursor.getString(_cursorIndexOfFriendGroupName);
        _item.setFriendGroupName(_tmpFriendGroupName);
        _item.setAddType(_cursor.getInt(_cursorIndexOfAddType));
        _item.setType(_cursor.getInt(_cursorIndexOfType));
        _item.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
        _item.setFriendId(_cursor.getLong(_cursorIndexOfFriendId));
        _item.setRoleType(_cursor.getInt(_cursorIndexOfRoleType));
        _item.setAddWay(_cursor.getInt(_cursorIndexOfAddWay));
        final String _tmpSource;
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
        _item.setSource(_tmpSource);
        final boolean _tmpNotice;
        _tmpNotice = _cursor.getInt(_cursorIndexOfNotice) != 0;
        _item.setNotice(_tmpNotice);
        final boolean _tmpRoaming;
        _tmpRoaming = _cursor.getInt(_cursorIndexOfRoaming) != 0;
        _item.setRoaming(_tmpRoaming);
        final boolean _tmpTop;
        _tmpTop = _cursor.getInt(_cursorIndexOfTop) != 0;
        _item.setTop(_tmpTop);
        final boolean _tmpActivityNoSeeHe;
        _tmpActivityNoSeeHe = _cursor.getInt(_cursorIndexOfActivityNoSeeHe) != 0;
        _item.setActivityNoSeeHe(_tmpActivityNoSeeHe);
        final boolean _tmpActivityNoHeSee;
        _tmpActivityNoHeSee = _cursor.getInt(_cursorIndexOfActivityNoHeSee) != 0;
        _item.setActivityNoHeSee(_tmpActivityNoHeSee);
        final boolean _tmpActivityNoHeDiscuss;
        _tmpActivityNoHeDiscuss = _cursor.getInt(_cursorIndexOfActivityNoHeDiscuss) != 0;
        _item.setActivityNoHeDiscuss(_tmpActivityNoHeDiscuss);
        final boolean _tmpActivityNoShowSubscribe;
        _tmpActivityNoShowSubscribe = _cursor.getInt(_cursorIndexOfActivityNoShowSubscribe) != 0;
        _item.setActivityNoShowSubscribe(_tmpActivityNoShowSubscribe);
        final String _tmpRequestNote;
        _tmpRequestNote = _cursor.getString(_cursorIndexOfRequestNote);
        _item.setRequestNote(_tmpRequestNote);
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final String _tmpNickName;
        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        _item.setNickName(_tmpNickName);
        _item.setI(_cursor.getLong(_cursorIndexOfI));
        _result.add(_item);
      }
      // Returns every row as a separate new object; nothing is shared with the other query
      // methods.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reads rows whose friendGroupId is exactly 0. Rows with NULL there are not returned, because
  // NULL == 0 is not true.
  @Override
  public List<UserRelationshipTable> getAllFriendsNoGroup() {
    // Rows removed by delUserRelationByGroupId with groupId 0 are the same rows this query
    // selects.
    final String _sql = "SELECT * FROM UserRelationshipTable WHERE friendGroupId == 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfFriendGroupId = _cursor.getColumnIndexOrThrow("friendGroupId");
      final int _cursorIndexOfFriendGroupName = _cursor.getColumnIndexOrThrow("friendGroupName");
      final int _cursorIndexOfAddType = _cursor.getColumnIndexOrThrow("addType");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfFriendId = _cursor.getColumnIndexOrThrow("friendId");
      final int _cursorIndexOfRoleType = _cursor.getColumnIndexOrThrow("roleType");
      final int _cursorIndexOfAddWay = _cursor.getColumnIndexOrThrow("addWay");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final int _cursorIndexOfNotice = _cursor.getColumnIndexOrThrow("notice");
      final int _cursorIndexOfRoaming = _cursor.getColumnIndexOrThrow("isRoaming");
      final int _cursorIndexOfTop = _cursor.getColumnIndexOrThrow("isTop");
      final int _cursorIndexOfActivityNoSeeHe = _cursor.getColumnIndexOrThrow("activityNoSeeHe");
      final int _cursorIndexOfActivityNoHeSee = _cursor.getColumnIndexOrThrow("activityNoHeSee");
      final int _cursorIndexOfActivityNoHeDiscuss = _cursor.getColumnIndexOrThrow("activityNoHeDiscuss");
      final int _cursorIndexOfActivityNoShowSubscribe = _cursor.getColumnIndexOrThrow("activityNoShowSubscribe");
      final int _cursorIndexOfRequestNote = _cursor.getColumnIndexOrThrow("requestNote");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nickName");
      final int _cursorIndexOfI = _cursor.getColumnIndexOrThrow("i");
      final List<UserRelationshipTable> _result = new ArrayList<UserRelationshipTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserRelationshipTable _item;
        _item = new UserRelationshipTable();
        _item.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        _item.setFriendGroupId(_cursor.getLong(_cursorIndexOfFriendGroupId));
        final String _tmpFriendGroupName;
        _tmpFriendGroupName = _cursor.getString(_cursorIndexOfFriendGroupName);
        _item.setFriendGroupName(_tmpFriendGroupName);
        _item.setAddType(_cursor.getInt(_cursorIndexOfAddType));
        _item.setType(_cursor.getInt(_cursorIndexOfType));
        _item.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
        _item.setFriendId(_cursor.getLong(_cursorIndexOfFriendId));
        _item.setRoleType(_cursor.getInt(_cursorIndexOfRoleType));
        _item.setAddWay(_cursor.getInt(_cursorIndexOfAddWay));
        final String _tmpSource;
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
        _item.setSource(_tmpSource);
        final boolean _tmpNotice;
        _tmpNotice = _cursor.getInt(_cursorIndexOfNotice) != 0;
        _item.setNotice(_tmpNotice);
        final boolean _tmpRoaming;
        _tmpRoaming = _cursor.getInt(_cursorIndexOfRoaming) != 0;
        _item.setRoaming(_tmpRoaming);
        final boolean _tmpTop;
        _tmpTop = _cursor.getInt(_cursorIndexOfTop) != 0;
        _item.setTop(_tmpTop);
        final boolean _tmpActivityNoSeeHe;
        _tmpActivityNoSeeHe = _cursor.getInt(_cursorIndexOfActivityNoSeeHe) != 0;
        _item.setActivityNoSeeHe(_tmpActivityNoSeeHe);
        final boolean _tmpActivityNoHeSee;
        _tmpActivityNoHeSee = _cursor.getInt(_cursorIndexOfActivityNoHeSee) != 0;
        _item.setActivityNoHeSee(_tmpActivityNoHeSee);
        final boolean _tmpActivityNoHeDiscuss;
        _tmpActivityNoHeDiscuss = _cursor.getInt(_cursorIndexOfActivityNoHeDiscuss) != 0;
        _item.setActivityNoHeDiscuss(_tmpActivityNoHeDiscuss);
        final boolean _tmpActivityNoShowSubscribe;
        _tmpActivityNoShowSubscribe = _cursor.getInt(_cursorIndexOfActivityNoShowSubscribe) != 0;
        _item.setActivityNoShowSubscribe(_tmpActivityNoShowSubscribe);
        final String _tmpRequestNote;
        _tmpRequestNote = _cursor.getString(_cursorIndexOfRequestNote);
        _item.setRequestNote(_tmpRequestNote);
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final String _tmpNickName;
        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        _item.setNickName(_tmpNickName);
        _item.setI(_cursor.getLong(_cursorIndexOfI));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reads rows whose type column is 0, whatever their roleType or friendGroupId. The rows are
  // copied the same way as in the other list readers.
  public List<UserRelationshipTable> getContacts() {
    // Lowercase where is the same keyword. The 0 is compared with the type column, not roleType.
    final String _sql = "SELECT * FROM UserRelationshipTable where type = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfFriendGroupId = _cursor.getColumnIndexOrThrow("friendGroupId");
      final int _cursorIndexOfFriendGroupName = _cursor.getColumnIndexOrThrow("friendGroupName");
      final int _cursorIndexOfAddType = _cursor.getColumnIndexOrThrow("addType");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfFriendId = _cursor.getColumnIndexOrThrow("friendId");
      final int _cursorIndexOfRoleType = _cursor.getColumnIndexOrThrow("roleType");
      final int _cursorIndexOfAddWay = _cursor.getColumnIndexOrThrow("addWay");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final int _cursorIndexOfNotice = _cursor.getColumnIndexOrThrow("notice");
      final int _cursorIndexOfRoaming = _cursor.getColumnIndexOrThrow("isRoaming");
      final int _cursorIndexOfTop = _cursor.getColumnIndexOrThrow("isTop");
      final int _cursorIndexOfActivityNoSeeHe = _cursor.getColumnIndexOrThrow("activityNoSeeHe");
      final int _cursorIndexOfActivityNoHeSee = _cursor.getColumnIndexOrThrow("activityNoHeSee");
      final int _cursorIndexOfActivityNoHeDiscuss = _cursor.getColumnIndexOrThrow("activityNoHeDiscuss");
      final int _cursorIndexOfActivityNoShowSubscribe = _cursor.getColumnIndexOrThrow("activityNoShowSubscribe");
      final int _cursorIndexOfRequestNote = _cursor.getColumnIndexOrThrow("requestNote");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nickName");
      final int _cursorIndexOfI = _cursor.getColumnIndexOrThrow("i");
      final List<UserRelationshipTable> _result = new ArrayList<UserRelationshipTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserRelationshipTable _item;
        _item = new UserRelationshipTable();
        _item.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        _item.setFriendGroupId(_cursor.getLong(_cursorIndexOfFriendGroupId));
        final String _tmpFriendGroupName;
        _tmpFriendGroupName = _cursor.getString(_cursorIndexOfFriendGroupName);
        _item.setFriendGroupName(_tmpFriendGroupName);
        _item.setAddType(_cursor.getInt(_cursorIndexOfAddType));
        _item.setType(_cursor.getInt(_cursorIndexOfType));
        _item.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
        _item.setFriendId(_cursor.getLong(_cursorIndexOfFriendId));
        _item.setRoleType(_cursor.getInt(_cursorIndexOfRoleType));
        _item.setAddWay(_cursor.getInt(_cursorIndexOfAddWay));
        final String _tmpSource;
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
        _item.setSource(_tmpSource);
        final boolean _tmpNotice;
        _tmpNotice = _cursor.getInt(_cursorIndexOfNotice) != 0;
        _item.setNotice(_tmpNotice);
        final boolean _tmpRoaming;
        _tmpRoaming = _cursor.getInt(_cursorIndexOfRoaming) != 0;
        _item.setRoaming(_tmpRoaming);
        final boolean _tmpTop;
        _tmpTop = _cursor.getInt(_cursorIndexOfTop) != 0;
        _item.setTop(_tmpTop);
        final boolean _tmpActivityNoSeeHe;
        _tmpActivityNoSeeHe = _cursor.getInt(_cursorIndexOfActivityNoSeeHe) != 0;
        _item.setActivityNoSeeHe(_tmpActivityNoSeeHe);
        final boolean _tmpActivityNoHeSee;
        _tmpActivityNoHeSee = _cursor.getInt(_cursorIndexOfActivityNoHeSee) != 0;
        _item.setActivityNoHeSee(_tmpActivityNoHeSee);
        final boolean _tmpActivityNoHeDiscuss;
        _tmpActivityNoHeDiscuss = _cursor.getInt(_cursorIndexOfActivityNoHeDiscuss) != 0;
        _item.setActivityNoHeDiscuss(_tmpActivityNoHeDiscuss);
        final boolean _tmpActivityNoShowSubscribe;
        _tmpActivityNoShowSubscribe = _cursor.getInt(_cursorIndexOfActivityNoShowSubscribe) != 0;
        _item.setActivityNoShowSubscribe(_tmpActivityNoShowSubscribe);
        final String _tmpRequestNote;
        _tmpRequestNote = _cursor.getString(_cursorIndexOfRequestNote);
        _item.setRequestNote(_tmpRequestNote);
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final String _tmpNickName;
        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        _item.setNickName(_tmpNickName);
        _item.setI(_cursor.getLong(_cursorIndexOfI));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns a paging factory over rows whose roleType is 0, mapped to BaseUserRelation rather than
  // the table entity. Nothing is read until a data source created by the factory loads a page.
  @Override
  public DataSource.Factory<Integer, BaseUserRelation> queryAllFriends() {
    // in (0) matches the same rows as roleType = 0. The list form allows more values to be added
    // inside the parentheses.
    final String _sql = "SELECT * FROM UserRelationshipTable WHERE roleType in (0)";
    // Acquired once, when the factory is built, and captured by every data source the factory
    // creates. It is not released in this method.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Integer key type is the row position used by LimitOffsetDataSource to load pages.
    return new DataSource.Factory<Integer, BaseUserRelation>() {
      // Called each time the paging library needs a fresh source, for example after the previous
      // one was invalidated. Each call builds a new LimitOffsetDataSource over the same captured
      // query.
      @Override
      public LimitOffsetDataSource<BaseUserRelation> create() {
        // false means the count query and the page query do not share one transaction. The table
        // name registers the source for invalidation, so any write to UserRelationshipTable
        // invalidates it, and the pager then asks the factory for a new source.
        return new LimitOffsetDataSource<BaseUserRelation>(__db, _statement, false, "UserRelationshipTable") {
          // Turns the rows of one loaded page into objects. The data source supplies a cursor that
          // is already limited to that page.
          @Override
          protected List<BaseUserRelation> convertRows(Cursor cursor) {
            final int _cursorIndexOfUserId = cursor.getColumnIndexOrThrow("userId");
            final int _cursorIndexOfFriendGroupId = cursor.getColumnIndexOrThrow("friendGroupId");
            final int _cursorIndexOfFriendGroupName = cursor.getColumnIndexOrThrow("friendGroupName");
            final int _cursorIndexOfAddType = cursor.getColumnIndexOrThrow("addType");
            final int _cursorIndexOfType = cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfUpdateTime = cursor.getColumnIndexOrThrow("updateTime");
            final int _cursorIndexOfFriendId = cursor.getColumnIndexOrThrow("friendId");
            final int _cursorIndexOfRoleType = cursor.getColumnIndexOrThrow("roleType");
            final int _cursorIndexOfAddWay = cursor.getColumnIndexOrThrow("addWay");
            final int _cursorIndexOfSource = cursor.getColumnIndexOrThrow("source");
            final int _cursorIndexOfNotice = cursor.getColumnIndexOrThrow("notice");
            final int _cursorIndexOfRoaming = cursor.getColumnIndexOrThrow("isRoaming");
            final int _cursorIndexOfTop = cursor.getColumnIndexOrThrow("isTop");
            final int _cursorIndexOfActivityNoSeeHe = cursor.getColumnIndexOrThrow("activityNoSeeHe");
            final int _cursorIndexOfActivityNoHeSee = cursor.getColumnIndexOrThrow("activityNoHeSee");
            final int _cursorIndexOfActivityNoHeDiscuss = cursor.getColumnIndexOrThrow("activityNoHeDiscuss");
            final int _cursorIndexOfActivityNoShowSubscribe = cursor.getColumnIndexOrThrow("activityNoShowSubscribe");
            final int _cursorIndexOfRequestNote = cursor.getColumnIndexOrThrow("requestNote");
            final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfCode = cursor.getColumnIndexOrThrow("code");
            final int _cursorIndexOfAvatar = cursor.getColumnIndexOrThrow("avatar");
            final int _cursorIndexOfNickName = cursor.getColumnIndexOrThrow("nickName");
            final int _cursorIndexOfI = cursor.getColumnIndexOrThrow("i");
            // Sized to the rows of this page, not the whole table.
            final List<BaseUserRelation> _result = new ArrayList<BaseUserRelation>(cursor.getCount());
            while(cursor.moveToNext()) {
              final BaseUserRelation _item;
              // BaseUserRelation is filled through the same 23 setters as the table entity, so
              // both types must keep matching setter names and types.
              _item = new BaseUserRelation();
              _item.setUserId(cursor.getLong(_cursorIndexOfUserId));
              _item.setFriendGroupId(cursor.getLong(_cursorIndexOfFriendGroupId));
              final String _tmpFriendGroupName;
              _tmpFriendGroupName = cursor.getString(_cursorIndexOfFriendGroupName);
              _item.setFriendGroupName(_tmpFriendGroupName);
              _item.setAddType(cursor.getInt(_cursorIndexOfAddType));
              _item.setType(cursor.getInt(_cursorIndexOfType));
              _item.setUpdateTime(cursor.getLong(_cursorIndexOfUpdateTime));
              _item.setFriendId(cursor.getLong(_cursorIndexOfFriendId));
              _item.setRoleType(cursor.getInt(_cursorIndexOfRoleType));
              _item.setAddWay(cursor.getInt(_cursorIndexOfAddWay));
              final String _tmpSource;
              _tmpSource = cursor.getString(_cursorIndexOfSource);
              _item.setSource(_tmpSource);
              final boolean _tmpNotice;
              // Flags decode with the same not-zero rule as in the list readers: a stored 1 gives
              // true and a stored 0 gives false.
              _tmpNotice = cursor.getInt(_cursorIndexOfNotice) != 0;
              _item.setNotice(_tmpNotice);
              final boolean _tmpRoaming;
              _tmpRoaming = cursor.getInt(_cursorIndexOfRoaming) != 0;
              _item.setRoaming(_tmpRoaming);
              final boolean _tmpTop;
              _tmpTop = cursor.getInt(_cursorIndexOfTop) != 0;
              _item.setTop(_tmpTop);
              final boolean _tmpActivityNoSeeHe;
              _tmpActivityNoSeeHe = cursor.getInt(_cursorIndexOfActivityNoSeeHe) != 0;
              _item.setActivityNoSeeHe(_tmpActivityNoSeeHe);
              final boolean _tmpActivityNoHeSee;
              _tmpActivityNoHeSee = cursor.getInt(_cursorIndexOfActivityNoHeSee) != 0;
              _item.setActivityNoHeSee(_tmpActivityNoHeSee);
              final boolean _tmpActivityNoHeDiscuss;
              _tmpActivityNoHeDiscuss = cursor.getInt(_cursorIndexOfActivityNoHeDiscuss) != 0;
              _item.setActivityNoHeDiscuss(_tmpActivityNoHeDiscuss);
              final boolean _tmpActivityNoShowSubscribe;
              _tmpActivityNoShowSubscribe = cursor.getInt(_cursorIndexOfActivityNoShowSubscribe) != 0;
              _item.setActivityNoShowSubscribe(_tmpActivityNoShowSubscribe);
              final String _tmpRequestNote;
              _tmpRequestNote = cursor.getString(_cursorIndexOfRequestNote);
              _item.setRequestNote(_tmpRequestNote);
              _item.setId(cursor.getLong(_cursorIndexOfId));
              final String _tmpCode;
              _tmpCode = cursor.getString(_cursorIndexOfCode);
              _item.setCode(_tmpCode);
              final String _tmpAvatar;
              _tmpAvatar = cursor.getString(_cursorIndexOfAvatar);
              _item.setAvatar(_tmpAvatar);
              final String _tmpNickName;
              _tmpNickName = cursor.getString(_cursorIndexOfNickName);
              _item.setNickName(_tmpNickName);
              _item.setI(cursor.getLong(_cursorIndexOfI));
              _result.add(_item);
            }
            // Returns only this page. Joining pages together is the paging library's job, not this
            // method's.
            return _result;
          }
        };
      }
    };
  }

  // Paging factory over every row of the table, unfiltered, mapped to UserRelationshipTable.
  // Otherwise it is built the same way as queryAllFriends.
  @Override
  public DataSource.Factory<Integer, UserRelationshipTable> getAll() {
    // No WHERE clause, so the pager sees every type and roleType.
    final String _sql = "SELECT * FROM UserRelationshipTable";
    // Zero arguments. Like the other factory, this query is acquired once and shared by all data
    // sources.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // A new factory object is returned on each call; the factories share no state.
    return new DataSource.Factory<Integer, UserRelationshipTable>() {
      // Each created source watches UserRelationshipTable, so any insert, update or delete through
      // this class invalidates the sources that are live.
      @Override
      public LimitOffsetDataSource<UserRelationshipTable> create() {
        // Same constructor arguments as the queryAllFriends source: no transaction around the
        // count and page loads, and invalidation on the one table.
        return new LimitOffsetDataSource<UserRelationshipTable>(__db, _statement, false, "UserRelationshipTable") {
          // Turns one page of cursor rows into table entities, using the same name-based column
          // lookup as the other readers.
          @Override
          protected List<UserRelationshipTable> convertRows(Cursor cursor) {
            final int _cursorIndexOfUserId = cursor.getColumnIndexOrThrow("userId");
            final int _cursorIndexOfFriendGroupId = cursor.getColumnIndexOrThrow("friendGroupId");
            final int _cursorIndexOfFriendGroupName = cursor.getColumnIndexOrThrow("friendGroupName");
            final int _cursorIndexOfAddType = cursor.getColumnIndexOrThrow("addType");
            final int _cursorIndexOfType = cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfUpdateTime = cursor.getColumnIndexOrThrow("updateTime");
            final int _cursorIndexOfFriendId = cursor.getColumnIndexOrThrow("friendId");
            final int _cursorIndexOfRoleType = cursor.getColumnIndexOrThrow("roleType");
            final int _cursorIndexOfAddWay = cursor.getColumnIndexOrThrow("addWay");
            final int _cursorIndexOfSource = cursor.getColumnIndexOrThrow("source");
            final int _cursorIndexOfNotice = cursor.getColumnIndexOrThrow("notice");
            final int _cursorIndexOfRoaming = cursor.getColumnIndexOrThrow("isRoaming");
            final int _cursorIndexOfTop = cursor.getColumnIndexOrThrow("isTop");
            final int _cursorIndexOfActivityNoSeeHe = cursor.getColumnIndexOrThrow("activityNoSeeHe");
            final int _cursorIndexOfActivityNoHeSee = cursor.getColumnIndexOrThrow("activityNoHeSee");
            final int _cursorIndexOfActivityNoHeDiscuss = cursor.getColumnIndexOrThrow("activityNoHeDiscuss");
            final int _cursorIndexOfActivityNoShowSubscribe = cursor.getColumnIndexOrThrow("activityNoShowSubscribe");
            final int _cursorIndexOfRequestNote = cursor.getColumnIndexOrThrow("requestNote");
            final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfCode = cursor.getColumnIndexOrThrow("code");
            final int _cursorIndexOfAvatar = cursor.getColumnIndexOrThrow("avatar");
            final int _cursorIndexOfNickName = cursor.getColumnIndexOrThrow("nickName");
            final int _cursorIndexOfI = cursor.getColumnIndexOrThrow("i");
            // Sized to the rows in the current page.
            final List<UserRelationshipTable> _result = new ArrayList<UserRelationshipTable>(cursor.getCount());
            while(cursor.moveToNext()) {
              final UserRelationshipTable _item;
              // The setters match those used for BaseUserRelation, so both factories stay in step
              // with the table's columns.
              _item = new UserRelationshipTable();
              _item.setUserId(cursor.getLong(_cursorIndexOfUserId));
              _item.setFriendGroupId(cursor.getLong(_cursorIndexOfFriendGroupId));
              final String _tmpFriendGroupName;
              _tmpFriendGroupName = cursor.getString(_cursorIndexOfFriendGroupName);
              _item.setFriendGroupName(_tmpFriendGroupName);
              _item.setAddType(cursor.getInt(_cursorIndexOfAddType));
              _item.setType(cursor.getInt(_cursorIndexOfType));
              _item.setUpdateTime(cursor.getLong(_cursorIndexOfUpdateTime));
              _item.setFriendId(cursor.getLong(_cursorIndexOfFriendId));
              _item.setRoleType(cursor.getInt(_cursorIndexOfRoleType));
              _item.setAddWay(cursor.getInt(_cursorIndexOfAddWay));
              final String _tmpSource;
              _tmpSource = cursor.getString(_cursorIndexOfSource);
              _item.setSource(_tmpSource);
              final boolean _tmpNotice;
              _tmpNotice = cursor.getInt(_cursorIndexOfNotice) != 0;
              _item.setNotice(_tmpNotice);
              final boolean _tmpRoaming;
              _tmpRoaming = cursor.getInt(_cursorIndexOfRoaming) != 0;
              _item.setRoaming(_tmpRoaming);
              final boolean _tmpTop;
              _tmpTop = cursor.getInt(_cursorIndexOfTop) != 0;
              _item.setTop(_tmpTop);
              final boolean _tmpActivityNoSeeHe;
              _tmpActivityNoSeeHe = cursor.getInt(_cursorIndexOfActivityNoSeeHe) != 0;
              _item.setActivityNoSeeHe(_tmpActivityNoSeeHe);
              final boolean _tmpActivityNoHeSee;
              _tmpActivityNoHeSee = cursor.getInt(_cursorIndexOfActivityNoHeSee) != 0;
              _item.setActivityNoHeSee(_tmpActivityNoHeSee);
              final boolean _tmpActivityNoHeDiscuss;
              _tmpActivityNoHeDiscuss = cursor.getInt(_cursorIndexOfActivityNoHeDiscuss) != 0;
              _item.setActivityNoHeDiscuss(_tmpActivityNoHeDiscuss);
              final boolean _tmpActivityNoShowSubscribe;
              _tmpActivityNoShowSubscribe = cursor.getInt(_cursorIndexOfActivityNoShowSubscribe) != 0;
              _item.setActivityNoShowSubscribe(_tmpActivityNoShowSubscribe);
              final String _tmpRequestNote;
              _tmpRequestNote = cursor.getString(_cursorIndexOfRequestNote);
              _item.setRequestNote(_tmpRequestNote);
              _item.setId(cursor.getLong(_cursorIndexOfId));
              final String _tmpCode;
              _tmpCode = cursor.getString(_cursorIndexOfCode);
              _item.setCode(_tmpCode);
              final String _tmpAvatar;
              _tmpAvatar = cursor.getString(_cursorIndexOfAvatar);
              _item.setAvatar(_tmpAvatar);
              final String _tmpNickName;
              _tmpNickName = cursor.getString(_cursorIndexOfNickName);
              _item.setNickName(_tmpNickName);
              _item.setI(cursor.getLong(_cursorIndexOfI));
              _result.add(_item);
            }
            // The page list is handed back to LimitOffsetDataSource for delivery to the pager.
            return _result;
          }
        };
      }
    };
  }

  // Reads every row of the table into one list with no filter. It returns the same rows as
  // getAllFriends.
  @Override
  public List<UserRelationshipTable> getAllRelationShips() {
    // No placeholder, so nothing is bound and acquire gets a count of zero.
    final String _sql = "SELECT * FROM UserRelationshipTable";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The read runs outside any transaction opened here, so rows written concurrently may or may
    // not appear.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfFriendGroupId = _cursor.getColumnIndexOrThrow("friendGroupId");
      final int _cursorIndexOfFriendGroupName = _cursor.getColumnIndexOrThrow("friendGroupName");
      final int _cursorIndexOfAddType = _cursor.getColumnIndexOrThrow("addType");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfFriendId = _cursor.getColumnIndexOrThrow("friendId");
      final int _cursorIndexOfRoleType = _cursor.getColumnIndexOrThrow("roleType");
      final int _cursorIndexOfAddWay = _cursor.getColumnIndexOrThrow("addWay");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final int _cursorIndexOfNotice = _cursor.getColumnIndexOrThrow("notice");
      final int _cursorIndexOfRoaming = _cursor.getColumnIndexOrThrow("isRoaming");
      final int _cursorIndexOfTop = _cursor.getColumnIndexOrThrow("isTop");
      final int _cursorIndexOfActivityNoSeeHe = _cursor.getColumnIndexOrThrow("activityNoSeeHe");
      final int _cursorIndexOfActivityNoHeSee = _cursor.getColumnIndexOrThrow("activityNoHeSee");
      final int _cursorIndexOfActivityNoHeDiscuss = _cursor.getColumnIndexOrThrow("activityNoHeDiscuss");
      final int _cursorIndexOfActivityNoShowSubscribe = _cursor.getColumnIndexOrThrow("activityNoShowSubscribe");
      final int _cursorIndexOfRequestNote = _cursor.getColumnIndexOrThrow("requestNote");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nickName");
      final int _cursorIndexOfI = _cursor.getColumnIndexOrThrow("i");
      // Sized from getCount, which makes the cursor count the full result before the loop starts.
      final List<UserRelationshipTable> _result = new ArrayList<UserRelationshipTable>(_cursor.getCount());
      // Every row becomes a new UserRelationshipTable. An empty table yields an empty list.
      while(_cursor.moveToNext()) {
        final UserRelationshipTable _item;
        _item = new UserRelationshipTable();
        _item.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        _item.setFriendGroupId(_cursor.getLong(_cursorIndexOfFriendGroupId));
        final String _tmpFriendGroupName;
        _tmpFriendGroupName = _cursor.getString(_cursorIndexOfFriendGroupName);
        _item.setFriendGroupName(_tmpFriendGroupName);
        _item.setAddType(_cursor.getInt(_cursorIndexOfAddType));
        _item.setType(_cursor.getInt(_cursorIndexOfType));
        _item.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
        _item.setFriendId(_cursor.getLong(_cursorIndexOfFriendId));
        _item.setRoleType(_cursor.getInt(_cursorIndexOfRoleType));
        _item.setAddWay(_cursor.getInt(_cursorIndexOfAddWay));
        final String _tmpSource;
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
        _item.setSource(_tmpSource);
        final boolean _tmpNotice;
        _tmpNotice = _cursor.getInt(_cursorIndexOfNotice) != 0;
        _item.setNotice(_tmpNotice);
        final boolean _tmpRoaming;
        _tmpRoaming = _cursor.getInt(_cursorIndexOfRoaming) != 0;
        _item.setRoaming(_tmpRoaming);
        final boolean _tmpTop;
        _tmpTop = _cursor.getInt(_cursorIndexOfTop) != 0;
        _item.setTop(_tmpTop);
        final boolean _tmpActivityNoSeeHe;
        _tmpActivityNoSeeHe = _cursor.getInt(_cursorIndexOfActivityNoSeeHe) != 0;
        _item.setActivityNoSeeHe(_tmpActivityNoSeeHe);
        final boolean _tmpActivityNoHeSee;
        _tmpActivityNoHeSee = _cursor.getInt(_cursorIndexOfActivityNoHeSee) != 0;
        _item.setActivityNoHeSee(_tmpActivityNoHeSee);
        final boolean _tmpActivityNoHeDiscuss;
        _tmpActivityNoHeDiscuss = _cursor.getInt(_cursorIndexOfActivityNoHeDiscuss) != 0;
        _item.setActivityNoHeDiscuss(_tmpActivityNoHeDiscuss);
        final boolean _tmpActivityNoShowSubscribe;
        _tmpActivityNoShowSubscribe = _cursor.getInt(_cursorIndexOfActivityNoShowSubscribe) != 0;
        _item.setActivityNoShowSubscribe(_tmpActivityNoShowSubscribe);
        final String _tmpRequestNote;
        _tmpRequestNote = _cursor.getString(_cursorIndexOfRequestNote);
        _item.setRequestNote(_tmpRequestNote);
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final String _tmpNickName;
        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        _item.setNickName(_tmpNickName);
        _item.setI(_cursor.getLong(_cursorIndexOfI));
        _result.add(_item);
      }
      // The list is returned before the finally block frees the cursor, but it holds copied
      // values, so closing the cursor does not affect it.
      return _result;
    } finally {
      // Freed after the return value is computed, whether or not the loop threw.
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up one row by id with no further filter. It returns the same result as queryEntity, and
  // null when the id is absent.
  @Override
  public UserRelationshipTable getOne(final long id) {
    // Matches on the id column only, so rows of every type and roleType qualify.
    final String _sql = "SELECT * FROM UserRelationshipTable WHERE id = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The long id fills the single placeholder.
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfFriendGroupId = _cursor.getColumnIndexOrThrow("friendGroupId");
      final int _cursorIndexOfFriendGroupName = _cursor.getColumnIndexOrThrow("friendGroupName");
      final int _cursorIndexOfAddType = _cursor.getColumnIndexOrThrow("addType");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfFriendId = _cursor.getColumnIndexOrThrow("friendId");
      final int _cursorIndexOfRoleType = _cursor.getColumnIndexOrThrow("roleType");
      final int _cursorIndexOfAddWay = _cursor.getColumnIndexOrThrow("addWay");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final int _cursorIndexOfNotice = _cursor.getColumnIndexOrThrow("notice");
      final int _cursorIndexOfRoaming = _cursor.getColumnIndexOrThrow("isRoaming");
      final int _cursorIndexOfTop = _cursor.getColumnIndexOrThrow("isTop");
      final int _cursorIndexOfActivityNoSeeHe = _cursor.getColumnIndexOrThrow("activityNoSeeHe");
      final int _cursorIndexOfActivityNoHeSee = _cursor.getColumnIndexOrThrow("activityNoHeSee");
      final int _cursorIndexOfActivityNoHeDiscuss = _cursor.getColumnIndexOrThrow("activityNoHeDiscuss");
      final int _cursorIndexOfActivityNoShowSubscribe = _cursor.getColumnIndexOrThrow("activityNoShowSubscribe");
      final int _cursorIndexOfRequestNote = _cursor.getColumnIndexOrThrow("requestNote");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nickName");
      final int _cursorIndexOfI = _cursor.getColumnIndexOrThrow("i");
      final UserRelationshipTable _result;
      // At most one row is read. If none matched, the else branch returns null.
      if(_cursor.moveToFirst()) {
        _result = new UserRelationshipTable();
        _result.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        _result.setFriendGroupId(_cursor.getLong(_cursorIndexOfFriendGroupId));
        final String _tmpFriendGroupName;
        _tmpFriendGroupName = _cursor.getString(_cursorIndexOfFriendGroupName);
        _result.setFriendGroupName(_tmpFriendGroupName);
        _result.setAddType(_cursor.getInt(_cursorIndexOfAddType));
        _result.setType(_cursor.getInt(_cursorIndexOfType));
        _result.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
        _result.setFriendId(_cursor.getLong(_cursorIndexOfFriendId));
        _result.setRoleType(_cursor.getInt(_cursorIndexOfRoleType));
        _result.setAddWay(_cursor.getInt(_cursorIndexOfAddWay));
        final String _tmpSource;
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
        _result.setSource(_tmpSource);
        final boolean _tmpNotice;
        _tmpNotice = _cursor.getInt(_cursorIndexOfNotice) != 0;
        _result.setNotice(_tmpNotice);
        final boolean _tmpRoaming;
        _tmpRoaming = _cursor.getInt(_cursorIndexOfRoaming) != 0;
        _result.setRoaming(_tmpRoaming);
        final boolean _tmpTop;
        _tmpTop = _cursor.getInt(_cursorIndexOfTop) != 0;
        _result.setTop(_tmpTop);
        final boolean _tmpActivityNoSeeHe;
        _tmpActivityNoSeeHe = _cursor.getInt(_cursorIndexOfActivityNoSeeHe) != 0;
        _result.setActivityNoSeeHe(_tmpActivityNoSeeHe);
        final boolean _tmpActivityNoHeSee;
        _tmpActivityNoHeSee = _cursor.getInt(_cursorIndexOfActivityNoHeSee) != 0;
        _result.setActivityNoHeSee(_tmpActivityNoHeSee);
        final boolean _tmpActivityNoHeDiscuss;
        _tmpActivityNoHeDiscuss = _cursor.getInt(_cursorIndexOfActivityNoHeDiscuss) != 0;
        _result.setActivityNoHeDiscuss(_tmpActivityNoHeDiscuss);
        final boolean _tmpActivityNoShowSubscribe;
        _tmpActivityNoShowSubscribe = _cursor.getInt(_cursorIndexOfActivityNoShowSubscribe) != 0;
        _result.setActivityNoShowSubscribe(_tmpActivityNoShowSubscribe);
        final String _tmpRequestNote;
        _tmpRequestNote = _cursor.getString(_cursorIndexOfRequestNote);
        _result.setRequestNote(_tmpRequestNote);
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _result.setCode(_tmpCode);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _result.setAvatar(_tmpAvatar);
        final String _tmpNickName;
        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        _result.setNickName(_tmpNickName);
        _result.setI(_cursor.getLong(_cursorIndexOfI));
      } else {
        // Null tells the caller the id is not stored. It is not an error.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reads one page of rows whose type is 5. There is no ORDER BY, so rows come in whatever order
  // SQLite scans them.
  @Override
  public List<UserRelationshipTable> queryStrangers(final int index, final int size) {
    // in (5) matches the same rows as type = 5. The placeholders are LIMIT first and OFFSET
    // second.
    final String _sql = "SELECT * FROM UserRelationshipTable WHERE type in (5) LIMIT (?) OFFSET (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // index fills LIMIT and size fills OFFSET. Example: index 20 with size 0 returns up to the
    // first 20 matching rows, and a negative index lifts the limit.
    _statement.bindLong(_argIndex, index);
    _argIndex = 2;
    _statement.bindLong(_argIndex, size);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfFriendGroupId = _cursor.getColumnIndexOrThrow("friendGroupId");
      final int _cursorIndexOfFriendGroupName = _cursor.getColumnIndexOrThrow("friendGroupName");
      final int _cursorIndexOfAddType = _cursor.getColumnIndexOrThrow("addType");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfFriendId = _cursor.getColumnIndexOrThrow("friendId");
      final int _cursorIndexOfRoleType = _cursor.getColumnIndexOrThrow("roleType");
      final int _cursorIndexOfAddWay = _cursor.getColumnIndexOrThrow("addWay");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final int _cursorIndexOfNotice = _cursor.getColumnIndexOrThrow("notice");
      final int _cursorIndexOfRoaming = _cursor.getColumnIndexOrThrow("isRoaming");
      final int _cursorIndexOfTop = _cursor.getColumnIndexOrThrow("isTop");
      final int _cursorIndexOfActivityNoSeeHe = _cursor.getColumnIndexOrThrow("activityNoSeeHe");
      final int _cursorIndexOfActivityNoHeSee = _cursor.getColumnIndexOrThrow("activityNoHeSee");
      final int _cursorIndexOfActivityNoHeDiscuss = _cursor.getColumnIndexOrThrow("activityNoHeDiscuss");
      final int _cursorIndexOfActivityNoShowSubscribe = _cursor.getColumnIndexOrThrow("activityNoShowSubscribe");
      final int _cursorIndexOfRequestNote = _cursor.getColumnIndexOrThrow("requestNote");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nickName");
      final int _cursorIndexOfI = _cursor.getColumnIndexOrThrow("i");
      // Sized to this page's row count, which is at most the LIMIT value.
      final List<UserRelationshipTable> _result = new ArrayList<UserRelationshipTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserRelationshipTable _item;
        _item = new UserRelationshipTable();
        _item.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        _item.setFriendGroupId(_cursor.getLong(_cursorIndexOfFriendGroupId));
        final String _tmpFriendGroupName;
        _tmpFriendGroupName = _cursor.getString(_cursorIndexOfFriendGroupName);
        _item.setFriendGroupName(_tmpFriendGroupName);
        _item.setAddType(_cursor.getInt(_cursorIndexOfAddType));
        _item.setType(_cursor.getInt(_cursorIndexOfType));
        _item.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
        _item.setFriendId(_cursor.getLong(_cursorIndexOfFriendId));
        _item.setRoleType(_cursor.getInt(_cursorIndexOfRoleType));
        _item.setAddWay(_cursor.getInt(_cursorIndexOfAddWay));
        final String _tmpSource;
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
        _item.setSource(_tmpSource);
        final boolean _tmpNotice;
        // Same not-zero decoding of the notice flag as the other readers.
        _tmpNotice = _cursor.getInt(_cursorIndexOfNotice) != 0;
        _item.setNotice(_tmpNotice);
        final boolean _tmpRoaming;
        _tmpRoaming = _cursor.getInt(_cursorIndexOfRoaming) != 0;
        _item.setRoaming(_tmpRoaming);
        final boolean _tmpTop;
        _tmpTop = _cursor.getInt(_cursorIndexOfTop) != 0;
        _item.setTop(_tmpTop);
        final boolean _tmpActivityNoSeeHe;
        _tmpActivityNoSeeHe = _cursor.getInt(_cursorIndexOfActivityNoSeeHe) != 0;
        _item.setActivityNoSeeHe(_tmpActivityNoSeeHe);
        final boolean _tmpActivityNoHeSee;
        _tmpActivityNoHeSee = _cursor.getInt(_cursorIndexOfActivityNoHeSee) != 0;
        _item.setActivityNoHeSee(_tmpActivityNoHeSee);
        final boolean _tmpActivityNoHeDiscuss;
        _tmpActivityNoHeDiscuss = _cursor.getInt(_cursorIndexOfActivityNoHeDiscuss) != 0;
        _item.setActivityNoHeDiscuss(_tmpActivityNoHeDiscuss);
        final boolean _tmpActivityNoShowSubscribe;
        _tmpActivityNoShowSubscribe = _cursor.getInt(_cursorIndexOfActivityNoShowSubscribe) != 0;
        _item.setActivityNoShowSubscribe(_tmpActivityNoShowSubscribe);
        final String _tmpRequestNote;
        _tmpRequestNote = _cursor.getString(_cursorIndexOfRequestNote);
        _item.setRequestNote(_tmpRequestNote);
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final String _tmpNickName;
        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        _item.setNickName(_tmpNickName);
        _item.setI(_cursor.getLong(_cursorIndexOfI));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the rows for one owner and one roleType. userId is bound twice: once to match the
  // owner column and once to exclude rows whose friendId equals that same owner.
  @Override
  public List<UserRelationshipTable> getAllExceptMeAndSystem(final long userId, final int roleType) {
    // The owner's relations of this roleType, leaving out the system user (friendId 2) and the
    // owner's own row.
    final String _sql = "SELECT * FROM UserRelationshipTable WHERE userId = ? AND roleType = ? AND friendId != 2 AND friendId != ?";
    // Three placeholders, so acquire is told 3. Adding or removing a condition means changing this
    // count too.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Placeholders 1 and 3 both take userId. Example: userId 100 with roleType 0 selects rows
    // where userId is 100 and roleType is 0, excluding friendId 2 and friendId 100.
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, roleType);
    _argIndex = 3;
    // The third placeholder takes userId again, for the friendId != ? test.
    _statement.bindLong(_argIndex, userId);
    // Rows with NULL in userId, roleType or friendId fail these comparisons and are left out.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfFriendGroupId = _cursor.getColumnIndexOrThrow("friendGroupId");
      final int _cursorIndexOfFriendGroupName = _cursor.getColumnIndexOrThrow("friendGroupName");
      final int _cursorIndexOfAddType = _cursor.getColumnIndexOrThrow("addType");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfFriendId = _cursor.getColumnIndexOrThrow("friendId");
      final int _cursorIndexOfRoleType = _cursor.getColumnIndexOrThrow("roleType");
      final int _cursorIndexOfAddWay = _cursor.getColumnIndexOrThrow("addWay");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final int _cursorIndexOfNotice = _cursor.getColumnIndexOrThrow("notice");
      final int _cursorIndexOfRoaming = _cursor.getColumnIndexOrThrow("isRoaming");
      final int _cursorIndexOfTop = _cursor.getColumnIndexOrThrow("isTop");
      final int _cursorIndexOfActivityNoSeeHe = _cursor.getColumnIndexOrThrow("activityNoSeeHe");
      final int _cursorIndexOfActivityNoHeSee = _cursor.getColumnIndexOrThrow("activityNoHeSee");
      final int _cursorIndexOfActivityNoHeDiscuss = _cursor.getColumnIndexOrThrow("activityNoHeDiscuss");
      final int _cursorIndexOfActivityNoShowSubscribe = _cursor.getColumnIndexOrThrow("activityNoShowSubscribe");
      final int _cursorIndexOfRequestNote = _cursor.getColumnIndexOrThrow("requestNote");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nickName");
      final int _cursorIndexOfI = _cursor.getColumnIndexOrThrow("i");
      // An owner with no matching rows produces an empty list, not null.
      final List<UserRelationshipTable> _result = new ArrayList<UserRelationshipTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserRelationshipTable _item;
        _item = new UserRelationshipTable();
        _item.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        _item.setFriendGroupId(_cursor.getLong(_cursorIndexOfFriendGroupId));
        final String _tmpFriendGroupName;
        _tmpFriendGroupName = _cursor.getString(_cursorIndexOfFriendGroupName);
        _item.setFriendGroupName(_tmpFriendGroupName);
        _item.setAddType(_cursor.getInt(_cursorIndexOfAddType));
        _item.setType(_cursor.getInt(_cursorIndexOfType));
        _item.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
        // friendId is read back as a long. It may equal neither excluded value, because the query
        // left those rows out.
        _item.setFriendId(_cursor.getLong(_cursorIndexOfFriendId));
        _item.setRoleType(_cursor.getInt(_cursorIndexOfRoleType));
        _item.setAddWay(_cursor.getInt(_cursorIndexOfAddWay));
        final String _tmpSource;
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
        _item.setSource(_tmpSource);
        final boolean _tmpNotice;
        _tmpNotice = _cursor.getInt(_cursorIndexOfNotice) != 0;
        _item.setNotice(_tmpNotice);
        final boolean _tmpRoaming;
        _tmpRoaming = _cursor.getInt(_cursorIndexOfRoaming) != 0;
        _item.setRoaming(_tmpRoaming);
        final boolean _tmpTop;
        _tmpTop = _cursor.getInt(_cursorIndexOfTop) != 0;
        _item.setTop(_tmpTop);
        final boolean _tmpActivityNoSeeHe;
        _tmpActivityNoSeeHe = _cursor.getInt(_cursorIndexOfActivityNoSeeHe) != 0;
        _item.setActivityNoSeeHe(_tmpActivityNoSeeHe);
        final boolean _tmpActivityNoHeSee;
        _tmpActivityNoHeSee = _cursor.getInt(_cursorIndexOfActivityNoHeSee) != 0;
        _item.setActivityNoHeSee(_tmpActivityNoHeSee);
        final boolean _tmpActivityNoHeDiscuss;
        _tmpActivityNoHeDiscuss = _cursor.getInt(_cursorIndexOfActivityNoHeDiscuss) != 0;
        _item.setActivityNoHeDiscuss(_tmpActivityNoHeDiscuss);
        final boolean _tmpActivityNoShowSubscribe;
        _tmpActivityNoShowSubscribe = _cursor.getInt(_cursorIndexOfActivityNoShowSubscribe) != 0;
        _item.setActivityNoShowSubscribe(_tmpActivityNoShowSubscribe);
        final String _tmpRequestNote;
        _tmpRequestNote = _cursor.getString(_cursorIndexOfRequestNote);
        _item.setRequestNote(_tmpRequestNote);
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final String _tmpNickName;
        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        _item.setNickName(_tmpNickName);
        _item.setI(_cursor.getLong(_cursorIndexOfI));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reads every row with the given roleType, with no owner or type filter. An unknown roleType
  // returns an empty list.
  @Override
  public List<UserRelationshipTable> getAllByRoleType(final int roleType) {
    // The int roleType is bound as a long, which is how every integer reaches SQLite here.
    final String _sql = "SELECT * FROM UserRelationshipTable WHERE roleType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // roleType fills the only placeholder. Rows with NULL roleType never match.
    _statement.bindLong(_argIndex, roleType);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfFriendGroupId = _cursor.getColumnIndexOrThrow("friendGroupId");
      final int _cursorIndexOfFriendGroupName = _cursor.getColumnIndexOrThrow("friendGroupName");
      final int _cursorIndexOfAddType = _cursor.getColumnIndexOrThrow("addType");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfFriendId = _cursor.getColumnIndexOrThrow("friendId");
      final int _cursorIndexOfRoleType = _cursor.getColumnIndexOrThrow("roleType");
      final int _cursorIndexOfAddWay = _cursor.getColumnIndexOrThrow("addWay");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final int _cursorIndexOfNotice = _cursor.getColumnIndexOrThrow("notice");
      final int _cursorIndexOfRoaming = _cursor.getColumnIndexOrThrow("isRoaming");
      final int _cursorIndexOfTop = _cursor.getColumnIndexOrThrow("isTop");
      final int _cursorIndexOfActivityNoSeeHe = _cursor.getColumnIndexOrThrow("activityNoSeeHe");
      final int _cursorIndexOfActivityNoHeSee = _cursor.getColumnIndexOrThrow("activityNoHeSee");
      final int _cursorIndexOfActivityNoHeDiscuss = _cursor.getColumnIndexOrThrow("activityNoHeDiscuss");
      final int _cursorIndexOfActivityNoShowSubscribe = _cursor.getColumnIndexOrThrow("activityNoShowSubscribe");
      final int _cursorIndexOfRequestNote = _cursor.getColumnIndexOrThrow("requestNote");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nickName");
      final int _cursorIndexOfI = _cursor.getColumnIndexOrThrow("i");
      final List<UserRelationshipTable> _result = new ArrayList<UserRelationshipTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserRelationshipTable _item;
        _item = new UserRelationshipTable();
        _item.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        _item.setFriendGroupId(_cursor.getLong(_cursorIndexOfFriendGroupId));
        final String _tmpFriendGroupName;
        _tmpFriendGroupName = _cursor.getString(_cursorIndexOfFriendGroupName);
        _item.setFriendGroupName(_tmpFriendGroupName);
        _item.setAddType(_cursor.getInt(_cursorIndexOfAddType));
        _item.setType(_cursor.getInt(_cursorIndexOfType));
        _item.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
        _item.setFriendId(_cursor.getLong(_cursorIndexOfFriendId));
        _item.setRoleType(_cursor.getInt(_cursorIndexOfRoleType));
        _item.setAddWay(_cursor.getInt(_cursorIndexOfAddWay));
        final String _tmpSource;
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
        _item.setSource(_tmpSource);
        final boolean _tmpNotice;
        _tmpNotice = _cursor.getInt(_cursorIndexOfNotice) != 0;
        _item.setNotice(_tmpNotice);
        final boolean _tmpRoaming;
        _tmpRoaming = _cursor.getInt(_cursorIndexOfRoaming) != 0;
        _item.setRoaming(_tmpRoaming);
        final boolean _tmpTop;
        _tmpTop = _cursor.getInt(_cursorIndexOfTop) != 0;
        _item.setTop(_tmpTop);
        final boolean _tmpActivityNoSeeHe;
        _tmpActivityNoSeeHe = _cursor.getInt(_cursorIndexOfActivityNoSeeHe) != 0;
        _item.setActivityNoSeeHe(_tmpActivityNoSeeHe);
        final boolean _tmpActivityNoHeSee;
        _tmpActivityNoHeSee = _cursor.getInt(_cursorIndexOfActivityNoHeSee) != 0;
        _item.setActivityNoHeSee(_tmpActivityNoHeSee);
        final boolean _tmpActivityNoHeDiscuss;
        _tmpActivityNoHeDiscuss = _cursor.getInt(_cursorIndexOfActivityNoHeDiscuss) != 0;
        _item.setActivityNoHeDiscuss(_tmpActivityNoHeDiscuss);
        final boolean _tmpActivityNoShowSubscribe;
        _tmpActivityNoShowSubscribe = _cursor.getInt(_cursorIndexOfActivityNoShowSubscribe) != 0;
        _item.setActivityNoShowSubscribe(_tmpActivityNoShowSubscribe);
        final String _tmpRequestNote;
        _tmpRequestNote = _cursor.getString(_cursorIndexOfRequestNote);
        _item.setRequestNote(_tmpRequestNote);
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final String _tmpNickName;
        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        _item.setNickName(_tmpNickName);
        _item.setI(_cursor.getLong(_cursorIndexOfI));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reads every row whose roleType is 7, whatever its type or owner. An empty result is an empty
  // list.
  @Override
  public List<UserRelationshipTable> getBlacks() {
    // in (7) matches the same rows as roleType = 7. This filters on roleType, whereas the friend
    // queries exclude type 7.
    final String _sql = "SELECT * FROM UserRelationshipTable WHERE roleType in (7)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfFriendGroupId = _cursor.getColumnIndexOrThrow("friendGroupId");
      final int _cursorIndexOfFriendGroupName = _cursor.getColumnIndexOrThrow("friendGroupName");
      final int _cursorIndexOfAddType = _cursor.getColumnIndexOrThrow("addType");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfFriendId = _cursor.getColumnIndexOrThrow("friendId");
      final int _cursorIndexOfRoleType = _cursor.getColumnIndexOrThrow("roleType");
      final int _cursorIndexOfAddWay = _cursor.getColumnIndexOrThrow("addWay");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final int _cursorIndexOfNotice = _cursor.getColumnIndexOrThrow("notice");
      final int _cursorIndexOfRoaming = _cursor.getColumnIndexOrThrow("isRoaming");
      final int _cursorIndexOfTop = _cursor.getColumnIndexOrThrow("isTop");
      final int _cursorIndexOfActivityNoSeeHe = _cursor.getColumnIndexOrThrow("activityNoSeeHe");
      final int _cursorIndexOfActivityNoHeSee = _cursor.getColumnIndexOrThrow("activityNoHeSee");
      final int _cursorIndexOfActivityNoHeDiscuss = _cursor.getColumnIndexOrThrow("activityNoHeDiscuss");
      final int _cursorIndexOfActivityNoShowSubscribe = _cursor.getColumnIndexOrThrow("activityNoShowSubscribe");
      final int _cursorIndexOfRequestNote = _cursor.getColumnIndexOrThrow("requestNote");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nickName");
      final int _cursorIndexOfI = _cursor.getColumnIndexOrThrow("i");
      final List<UserRelationshipTable> _result = new ArrayList<UserRelationshipTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserRelationshipTable _item;
        _item = new UserRelationshipTable();
        _item.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        _item.setFriendGroupId(_cursor.getLong(_cursorIndexOfFriendGroupId));
        final String _tmpFriendGroupName;
        _tmpFriendGroupName = _cursor.getString(_cursorIndexOfFriendGroupName);
        _item.setFriendGroupName(_tmpFriendGroupName);
        _item.setAddType(_cursor.getInt(_cursorIndexOfAddType));
        _item.setType(_cursor.getInt(_cursorIndexOfType));
        _item.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
        _item.setFriendId(_cursor.getLong(_cursorIndexOfFriendId));
        _item.setRoleType(_cursor.getInt(_cursorIndexOfRoleType));
        _item.setAddWay(_cursor.getInt(_cursorIndexOfAddWay));
        final String _tmpSource;
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
        _item.setSource(_tmpSource);
        final boolean _tmpNotice;
        _tmpNotice = _cursor.getInt(_cursorIndexOfNotice) != 0;
        _item.setNotice(_tmpNotice);
        final boolean _tmpRoaming;
        _tmpRoaming = _cursor.getInt(_cursorIndexOfRoaming) != 0;
        _item.setRoaming(_tmpRoaming);
        final boolean _tmpTop;
        _tmpTop = _cursor.getInt(_cursorIndexOfTop) != 0;
        _item.setTop(_tmpTop);
        final boolean _tmpActivityNoSeeHe;
        _tmpActivityNoSeeHe = _cursor.getInt(_cursorIndexOfActivityNoSeeHe) != 0;
        _item.setActivityNoSeeHe(_tmpActivityNoSeeHe);
        final boolean _tmpActivityNoHeSee;
        _tmpActivityNoHeSee = _cursor.getInt(_cursorIndexOfActivityNoHeSee) != 0;
        _item.setActivityNoHeSee(_tmpActivityNoHeSee);
        final boolean _tmpActivityNoHeDiscuss;
        _tmpActivityNoHeDiscuss = _cursor.getInt(_cursorIndexOfActivityNoHeDiscuss) != 0;
        _item.setActivityNoHeDiscuss(_tmpActivityNoHeDiscuss);
        final boolean _tmpActivityNoShowSubscribe;
        _tmpActivityNoShowSubscribe = _cursor.getInt(_cursorIndexOfActivityNoShowSubscribe) != 0;
        _item.setActivityNoShowSubscribe(_tmpActivityNoShowSubscribe);
        final String _tmpRequestNote;
        _tmpRequestNote = _cursor.getString(_cursorIndexOfRequestNote);
        _item.setRequestNote(_tmpRequestNote);
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final String _tmpNickName;
        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        _item.setNickName(_tmpNickName);
        _item.setI(_cursor.getLong(_cursorIndexOfI));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reads every row whose type is 5, unpaged. It selects the same set that queryStrangers returns
  // page by page.
  @Override
  public List<UserRelationshipTable> getStrangers() {
    // The trailing space has no effect on the query.
    final String _sql = "SELECT * FROM UserRelationshipTable WHERE type = 5 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfFriendGroupId = _cursor.getColumnIndexOrThrow("friendGroupId");
      final int _cursorIndexOfFriendGroupName = _cursor.getColumnIndexOrThrow("friendGroupName");
      final int _cursorIndexOfAddType = _cursor.getColumnIndexOrThrow("addType");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfFriendId = _cursor.getColumnIndexOrThrow("friendId");
      final int _cursorIndexOfRoleType = _cursor.getColumnIndexOrThrow("roleType");
      final int _cursorIndexOfAddWay = _cursor.getColumnIndexOrThrow("addWay");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final int _cursorIndexOfNotice = _cursor.getColumnIndexOrThrow("notice");
      final int _cursorIndexOfRoaming = _cursor.getColumnIndexOrThrow("isRoaming");
      final int _cursorIndexOfTop = _cursor.getColumnIndexOrThrow("isTop");
      final int _cursorIndexOfActivityNoSeeHe = _cursor.getColumnIndexOrThrow("activityNoSeeHe");
      final int _cursorIndexOfActivityNoHeSee = _cursor.getColumnIndexOrThrow("activityNoHeSee");
      final int _cursorIndexOfActivityNoHeDiscuss = _cursor.getColumnIndexOrThrow("activityNoHeDiscuss");
      final int _cursorIndexOfActivityNoShowSubscribe = _cursor.getColumnIndexOrThrow("activityNoShowSubscribe");
      final int _cursorIndexOfRequestNote = _cursor.getColumnIndexOrThrow("requestNote");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nickName");
      final int _cursorIndexOfI = _cursor.getColumnIndexOrThrow("i");
      final List<UserRelationshipTable> _result = new ArrayList<UserRelationshipTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserRelationshipTable _item;
        _item = new UserRelationshipTable();
        _item.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        _item.setFriendGroupId(_cursor.getLong(_cursorIndexOfFriendGroupId));
        final String _tmpFriendGroupName;
        _tmpFriendGroupName = _cursor.getString(_cursorIndexOfFriendGroupName);
        _item.setFriendGroupName(_tmpFriendGroupName);
        _item.setAddType(_cursor.getInt(_cursorIndexOfAddType));
        _item.setType(_cursor.getInt(_cursorIndexOfType));
        _item.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
        _item.setFriendId(_cursor.getLong(_cursorIndexOfFriendId));
        _item.setRoleType(_cursor.getInt(_cursorIndexOfRoleType));
        _item.setAddWay(_cursor.getInt(_cursorIndexOfAddWay));
        final String _tmpSource;
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
        _item.setSource(_tmpSource);
        final boolean _tmpNotice;
        _tmpNotice = _cursor.getInt(_cursorIndexOfNotice) != 0;
        _item.setNotice(_tmpNotice);
        final boolean _tmpRoaming;
        _tmpRoaming = _cursor.getInt(_cursorIndexOfRoaming) != 0;
        _item.setRoaming(_tmpRoaming);
        final boolean _tmpTop;
        _tmpTop = _cursor.getInt(_cursorIndexOfTop) != 0;
        _item.setTop(_tmpTop);
        final boolean _tmpActivityNoSeeHe;
        _tmpActivityNoSeeHe = _cursor.getInt(_cursorIndexOfActivityNoSeeHe) != 0;
        _item.setActivityNoSeeHe(_tmpActivityNoSeeHe);
        final boolean _tmpActivityNoHeSee;
        _tmpActivityNoHeSee = _cursor.getInt(_cursorIndexOfActivityNoHeSee) != 0;
        _item.setActivityNoHeSee(_tmpActivityNoHeSee);
        final boolean _tmpActivityNoHeDiscuss;
        _tmpActivityNoHeDiscuss = _cursor.getInt(_cursorIndexOfActivityNoHeDiscuss) != 0;
        _item.setActivityNoHeDiscuss(_tmpActivityNoHeDiscuss);
        final boolean _tmpActivityNoShowSubscribe;
        _tmpActivityNoShowSubscribe = _cursor.getInt(_cursorIndexOfActivityNoShowSubscribe) != 0;
        _item.setActivityNoShowSubscribe(_tmpActivityNoShowSubscribe);
        final String _tmpRequestNote;
        _tmpRequestNote = _cursor.getString(_cursorIndexOfRequestNote);
        _item.setRequestNote(_tmpRequestNote);
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final String _tmpNickName;
        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        _item.setNickName(_tmpNickName);
        _item.setI(_cursor.getLong(_cursorIndexOfI));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reads every row whose roleType is 5. This filters on the roleType column, whereas getStrangers
  // filters on type, so the two can return different rows.
  @Override
  public List<UserRelationshipTable> getStrangersByRoleType() {
    // No placeholder. The 5 is fixed in the SQL.
    final String _sql = "SELECT * FROM UserRelationshipTable WHERE roleType = 5 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfFriendGroupId = _cursor.getColumnIndexOrThrow("friendGroupId");
      final int _cursorIndexOfFriendGroupName = _cursor.getColumnIndexOrThrow("friendGroupName");
      final int _cursorIndexOfAddType = _cursor.getColumnIndexOrThrow("addType");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfFriendId = _cursor.getColumnIndexOrThrow("friendId");
      final int _cursorIndexOfRoleType = _cursor.getColumnIndexOrThrow("roleType");
      final int _cursorIndexOfAddWay = _cursor.getColumnIndexOrThrow("addWay");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final int _cursorIndexOfNotice = _cursor.getColumnIndexOrThrow("notice");
      final int _cursorIndexOfRoaming = _cursor.getColumnIndexOrThrow("isRoaming");
      final int _cursorIndexOfTop = _cursor.getColumnIndexOrThrow("isTop");
      final int _cursorIndexOfActivityNoSeeHe = _cursor.getColumnIndexOrThrow("activityNoSeeHe");
      final int _cursorIndexOfActivityNoHeSee = _cursor.getColumnIndexOrThrow("activityNoHeSee");
      final int _cursorIndexOfActivityNoHeDiscuss = _cursor.getColumnIndexOrThrow("activityNoHeDiscuss");
      final int _cursorIndexOfActivityNoShowSubscribe = _cursor.getColumnIndexOrThrow("activityNoShowSubscribe");
      final int _cursorIndexOfRequestNote = _cursor.getColumnIndexOrThrow("requestNote");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nickName");
      final int _cursorIndexOfI = _cursor.getColumnIndexOrThrow("i");
      final List<UserRelationshipTable> _result = new ArrayList<UserRelationshipTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserRelationshipTable _item;
        _item = new UserRelationshipTable();
        _item.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        _item.setFriendGroupId(_cursor.getLong(_cursorIndexOfFriendGroupId));
        final String _tmpFriendGroupName;
        _tmpFriendGroupName = _cursor.getString(_cursorIndexOfFriendGroupName);
        _item.setFriendGroupName(_tmpFriendGroupName);
        _item.setAddType(_cursor.getInt(_cursorIndexOfAddType));
        _item.setType(_cursor.getInt(_cursorIndexOfType));
        _item.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
        _item.setFriendId(_cursor.getLong(_cursorIndexOfFriendId));
        _item.setRoleType(_cursor.getInt(_cursorIndexOfRoleType));
        _item.setAddWay(_cursor.getInt(_cursorIndexOfAddWay));
        final String _tmpSource;
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
        _item.setSource(_tmpSource);
        final boolean _tmpNotice;
        _tmpNotice = _cursor.getInt(_cursorIndexOfNotice) != 0;
        _item.setNotice(_tmpNotice);
        final boolean _tmpRoaming;
        _tmpRoaming = _cursor.getInt(_cursorIndexOfRoaming) != 0;
        _item.setRoaming(_tmpRoaming);
        final boolean _tmpTop;
        _tmpTop = _cursor.getInt(_cursorIndexOfTop) != 0;
        _item.setTop(_tmpTop);
        final boolean _tmpActivityNoSeeHe;
        _tmpActivityNoSeeHe = _cursor.getInt(_cursorIndexOfActivityNoSeeHe) != 0;
        _item.setActivityNoSeeHe(_tmpActivityNoSeeHe);
        final boolean _tmpActivityNoHeSee;
        _tmpActivityNoHeSee = _cursor.getInt(_cursorIndexOfActivityNoHeSee) != 0;
        _item.setActivityNoHeSee(_tmpActivityNoHeSee);
        final boolean _tmpActivityNoHeDiscuss;
        _tmpActivityNoHeDiscuss = _cursor.getInt(_cursorIndexOfActivityNoHeDiscuss) != 0;
        _item.setActivityNoHeDiscuss(_tmpActivityNoHeDiscuss);
        final boolean _tmpActivityNoShowSubscribe;
        _tmpActivityNoShowSubscribe = _cursor.getInt(_cursorIndexOfActivityNoShowSubscribe) != 0;
        _item.setActivityNoShowSubscribe(_tmpActivityNoShowSubscribe);
        final String _tmpRequestNote;
        _tmpRequestNote = _cursor.getString(_cursorIndexOfRequestNote);
        _item.setRequestNote(_tmpRequestNote);
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final String _tmpNickName;
        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        _item.setNickName(_tmpNickName);
        _item.setI(_cursor.getLong(_cursorIndexOfI));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reads every row that belongs to one friend group. With groupId 0 it returns the same rows as
  // getAllFriendsNoGroup.
  @Override
  public List<UserRelationshipTable> getFriendGroup(final long groupId) {
    // Rows with NULL friendGroupId never match any groupId.
    final String _sql = "SELECT * FROM UserRelationshipTable WHERE friendGroupId= ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // groupId fills the single placeholder.
    _statement.bindLong(_argIndex, groupId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfFriendGroupId = _cursor.getColumnIndexOrThrow("friendGroupId");
      final int _cursorIndexOfFriendGroupName = _cursor.getColumnIndexOrThrow("friendGroupName");
      final int _cursorIndexOfAddType = _cursor.getColumnIndexOrThrow("addType");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfFriendId = _cursor.getColumnIndexOrThrow("friendId");
      final int _cursorIndexOfRoleType = _cursor.getColumnIndexOrThrow("roleType");
      final int _cursorIndexOfAddWay = _cursor.getColumnIndexOrThrow("addWay");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final int _cursorIndexOfNotice = _cursor.getColumnIndexOrThrow("notice");
      final int _cursorIndexOfRoaming = _cursor.getColumnIndexOrThrow("isRoaming");
      final int _cursorIndexOfTop = _cursor.getColumnIndexOrThrow("isTop");
      final int _cursorIndexOfActivityNoSeeHe = _cursor.getColumnIndexOrThrow("activityNoSeeHe");
      final int _cursorIndexOfActivityNoHeSee = _cursor.getColumnIndexOrThrow("activityNoHeSee");
      final int _cursorIndexOfActivityNoHeDiscuss = _cursor.getColumnIndexOrThrow("activityNoHeDiscuss");
      final int _cursorIndexOfActivityNoShowSubscribe = _cursor.getColumnIndexOrThrow("activityNoShowSubscribe");
      final int _cursorIndexOfRequestNote = _cursor.getColumnIndexOrThrow("requestNote");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nickName");
      final int _cursorIndexOfI = _cursor.getColumnIndexOrThrow("i");
      final List<UserRelationshipTable> _result = new ArrayList<UserRelationshipTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserRelationshipTable _item;
        _item = new UserRelationshipTable();
        _item.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        _item.setFriendGroupId(_cursor.getLong(_cursorIndexOfFriendGroupId));
        final String _tmpFriendGroupName;
        _tmpFriendGroupName = _cursor.getString(_cursorIndexOfFriendGroupName);
        _item.setFriendGroupName(_tmpFriendGroupName);
        _item.setAddType(_cursor.getInt(_cursorIndexOfAddType));
        _item.setType(_cursor.getInt(_cursorIndexOfType));
        _item.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
        _item.setFriendId(_cursor.getLong(_cursorIndexOfFriendId));
        _item.setRoleType(_cursor.getInt(_cursorIndexOfRoleType));
        _item.setAddWay(_cursor.getInt(_cursorIndexOfAddWay));
        final String _tmpSource;
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
        _item.setSource(_tmpSource);
        final boolean _tmpNotice;
        _tmpNotice = _cursor.getInt(_cursorIndexOfNotice) != 0;
        _item.setNotice(_tmpNotice);
        final boolean _tmpRoaming;
        _tmpRoaming = _cursor.getInt(_cursorIndexOfRoaming) != 0;
        _item.setRoaming(_tmpRoaming);
        final boolean _tmpTop;
        _tmpTop = _cursor.getInt(_cursorIndexOfTop) != 0;
        _item.setTop(_tmpTop);
        final boolean _tmpActivityNoSeeHe;
        _tmpActivityNoSeeHe = _cursor.getInt(_cursorIndexOfActivityNoSeeHe) != 0;
        _item.setActivityNoSeeHe(_tmpActivityNoSeeHe);
        final boolean _tmpActivityNoHeSee;
        _tmpActivityNoHeSee = _cursor.getInt(_cursorIndexOfActivityNoHeSee) != 0;
        _item.setActivityNoHeSee(_tmpActivityNoHeSee);
        final boolean _tmpActivityNoHeDiscuss;
        _tmpActivityNoHeDiscuss = _cursor.getInt(_cursorIndexOfActivityNoHeDiscuss) != 0;
        _item.setActivityNoHeDiscuss(_tmpActivityNoHeDiscuss);
        final boolean _tmpActivityNoShowSubscribe;
        _tmpActivityNoShowSubscribe = _cursor.getInt(_cursorIndexOfActivityNoShowSubscribe) != 0;
        _item.setActivityNoShowSubscribe(_tmpActivityNoShowSubscribe);
        final String _tmpRequestNote;
        _tmpRequestNote = _cursor.getString(_cursorIndexOfRequestNote);
        _item.setRequestNote(_tmpRequestNote);
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final String _tmpNickName;
        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        _item.setNickName(_tmpNickName);
        _item.setI(_cursor.getLong(_cursorIndexOfI));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the first row whose friendId equals the argument, or null when none does. The argument
  // named userId is compared with the friendId column, not with userId.
  @Override
  public UserRelationshipTable getFriendByUserId(final long userId) {
    // There is no ORDER BY, so when several rows share this friendId, which one comes first is up
    // to SQLite.
    final String _sql = "SELECT * FROM UserRelationshipTable WHERE friendId == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The long argument fills the only placeholder.
    _statement.bindLong(_argIndex, userId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfFriendGroupId = _cursor.getColumnIndexOrThrow("friendGroupId");
      final int _cursorIndexOfFriendGroupName = _cursor.getColumnIndexOrThrow("friendGroupName");
      final int _cursorIndexOfAddType = _cursor.getColumnIndexOrThrow("addType");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfFriendId = _cursor.getColumnIndexOrThrow("friendId");
      final int _cursorIndexOfRoleType = _cursor.getColumnIndexOrThrow("roleType");
      final int _cursorIndexOfAddWay = _cursor.getColumnIndexOrThrow("addWay");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final int _cursorIndexOfNotice = _cursor.getColumnIndexOrThrow("notice");
      final int _cursorIndexOfRoaming = _cursor.getColumnIndexOrThrow("isRoaming");
      final int _cursorIndexOfTop = _cursor.getColumnIndexOrThrow("isTop");
      final int _cursorIndexOfActivityNoSeeHe = _cursor.getColumnIndexOrThrow("activityNoSeeHe");
      final int _cursorIndexOfActivityNoHeSee = _cursor.getColumnIndexOrThrow("activityNoHeSee");
      final int _cursorIndexOfActivityNoHeDiscuss = _cursor.getColumnIndexOrThrow("activityNoHeDiscuss");
      final int _cursorIndexOfActivityNoShowSubscribe = _cursor.getColumnIndexOrThrow("activityNoShowSubscribe");
      final int _cursorIndexOfRequestNote = _cursor.getColumnIndexOrThrow("requestNote");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nickName");
      final int _cursorIndexOfI = _cursor.getColumnIndexOrThrow("i");
      final UserRelationshipTable _result;
      // Only the first matching row is copied. Any further rows with the same friendId are
      // ignored.
      if(_cursor.moveToFirst()) {
        _result = new UserRelationshipTable();
        _result.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        _result.setFriendGroupId(_cursor.getLong(_cursorIndexOfFriendGroupId));
        final String _tmpFriendGroupName;
        _tmpFriendGroupName = _cursor.getString(_cursorIndexOfFriendGroupName);
        _result.setFriendGroupName(_tmpFriendGroupName);
        _result.setAddType(_cursor.getInt(_cursorIndexOfAddType));
        _result.setType(_cursor.getInt(_cursorIndexOfType));
        _result.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
        _result.setFriendId(_cursor.getLong(_cursorIndexOfFriendId));
        _result.setRoleType(_cursor.getInt(_cursorIndexOfRoleType));
        _result.setAddWay(_cursor.getInt(_cursorIndexOfAddWay));
        final String _tmpSource;
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
        _result.setSource(_tmpSource);
        final boolean _tmpNotice;
        _tmpNotice = _cursor.getInt(_cursorIndexOfNotice) != 0;
        _result.setNotice(_tmpNotice);
        final boolean _tmpRoaming;
        _tmpRoaming = _cursor.getInt(_cursorIndexOfRoaming) != 0;
        _result.setRoaming(_tmpRoaming);
        final boolean _tmpTop;
        _tmpTop = _cursor.getInt(_cursorIndexOfTop) != 0;
        _result.setTop(_tmpTop);
        final boolean _tmpActivityNoSeeHe;
        _tmpActivityNoSeeHe = _cursor.getInt(_cursorIndexOfActivityNoSeeHe) != 0;
        _result.setActivityNoSeeHe(_tmpActivityNoSeeHe);
        final boolean _tmpActivityNoHeSee;
        _tmpActivityNoHeSee = _cursor.getInt(_cursorIndexOfActivityNoHeSee) != 0;
        _result.setActivityNoHeSee(_tmpActivityNoHeSee);
        final boolean _tmpActivityNoHeDiscuss;
        _tmpActivityNoHeDiscuss = _cursor.getInt(_cursorIndexOfActivityNoHeDiscuss) != 0;
        _result.setActivityNoHeDiscuss(_tmpActivityNoHeDiscuss);
        final boolean _tmpActivityNoShowSubscribe;
        _tmpActivityNoShowSubscribe = _cursor.getInt(_cursorIndexOfActivityNoShowSubscribe) != 0;
        _result.setActivityNoShowSubscribe(_tmpActivityNoShowSubscribe);
        final String _tmpRequestNote;
        _tmpRequestNote = _cursor.getString(_cursorIndexOfRequestNote);
        _result.setRequestNote(_tmpRequestNote);
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _result.setCode(_tmpCode);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _result.setAvatar(_tmpAvatar);
        final String _tmpNickName;
        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        _result.setNickName(_tmpNickName);
        _result.setI(_cursor.getLong(_cursorIndexOfI));
      } else {
        // Null means no row has this friendId.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to the pool on every path, including when a
      // setter throws.
      _cursor.close();
      _statement.release();
    }
  }
}
