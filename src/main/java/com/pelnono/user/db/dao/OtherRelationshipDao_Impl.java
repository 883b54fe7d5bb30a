/*
 * Stores and reads OtherRelationshipTable rows in a Room-managed SQLite database. The constructor
 * builds three statement adapters that turn an entity into bound parameters: insert-or-replace,
 * delete by id, and update by id. Every write method runs one of these adapters inside a single
 * transaction on the shared database handle. Reads run a SELECT, look up the 25 column indexes by
 * name, and copy each row into a new entity through its setters, turning 0/1 integers back into
 * booleans. queryOtherShips wraps the full-table read in LiveData that re-runs whenever the
 * invalidation tracker reports a change to the table; the other reads run once on the calling
 * thread. Column lists, bind indexes and cursor lookups must change together whenever a column is
 * added or renamed.
 */
package com.pelnono.user.db.dao;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelnono.user.db.table.OtherRelationshipTable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The adapter fields use raw types, so calls such as insert(tables) would raise unchecked
 * warnings, which this suppresses. Apart from the database handle and the three adapters, all set
 * once in the constructor, the class keeps no state between calls.
 */
@SuppressWarnings("unchecked")
public final class OtherRelationshipDao_Impl implements OtherRelationshipDao {
  /**
   * Database handle shared by all three adapters and every query: writes open transactions on it,
   * and reads run their cursors through it.
   */
  private final RoomDatabase __db;

  /**
   * Insert-or-replace adapter used by each insert overload, by saveOrInsert and by
   * saveOrInsertAll, so they all share the same conflict behaviour.
   */
  private final EntityInsertionAdapter __insertionAdapterOfOtherRelationshipTable;

  /**
   * Adapter whose statement matches rows by id alone; none of the entity's other fields take part
   * in choosing the row to remove.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfOtherRelationshipTable;

  /**
   * Adapter for the full-row UPDATE OR REPLACE, which rewrites all 25 columns of the row whose id
   * matches the entity's.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfOtherRelationshipTable;

  /**
   * Each adapter takes its SQL from createQuery and fills the placeholders in bind for every
   * entity handed to it; the write methods further down only choose the adapter and wrap it in a
   * transaction.
   */
  public OtherRelationshipDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOtherRelationshipTable = new EntityInsertionAdapter<OtherRelationshipTable>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR REPLACE, SQLite deletes any existing row that would break a uniqueness
        // constraint and then inserts the new one, so re-inserting an entity with an existing key
        // overwrites it instead of failing. The 25 placeholders follow this column list, and bind
        // must fill them in exactly this order.
        return "INSERT OR REPLACE INTO `OtherRelationshipTable`(`uniqueKey`,`count`,`userId`,`friendGroupId`,`friendGroupName`,`addType`,`type`,`updateTime`,`friendId`,`roleType`,`addWay`,`source`,`notice`,`isRoaming`,`isTop`,`activityNoSeeHe`,`activityNoHeSee`,`activityNoHeDiscuss`,`activityNoShowSubscribe`,`requestNote`,`id`,`code`,`avatar`,`nickName`,`i`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders 1 to 25 from the entity's getters. Nullable text fields go through
      // bindNull when they are absent, numeric fields go through bindLong, and each boolean is
      // stored as 1 for true and 0 for false.
      @Override
      public void bind(SupportSQLiteStatement stmt, OtherRelationshipTable value) {
        // The Android bindString rejects null, so a missing uniqueKey is written as SQL NULL
        // through bindNull.
        if (value.getUniqueKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUniqueKey());
        }
        // count, userId and friendGroupId are bound with no null check. An int value widens to
        // long without loss, so a count of 3 is stored as 3.
        stmt.bindLong(2, value.getCount());
        stmt.bindLong(3, value.getUserId());
        stmt.bindLong(4, value.getFriendGroupId());
        if (value.getFriendGroupName() == null) {
          stmt.bindNull(5);
        } else {
          // A present friendGroupName is bound as text at index 5, matching its place in the
          // column list.
          stmt.bindString(5, value.getFriendGroupName());
        }
        // type and roleType, at indexes 7 and 10, are the columns that both getFans variants
        // filter on, so the values written here decide which rows those reads return.
        stmt.bindLong(6, value.getAddType());
        stmt.bindLong(7, value.getType());
        stmt.bindLong(8, value.getUpdateTime());
        stmt.bindLong(9, value.getFriendId());
        stmt.bindLong(10, value.getRoleType());
        stmt.bindLong(11, value.getAddWay());
        // source can be null and follows the same null-or-string branch as the other text columns.
        if (value.getSource() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSource());
        }
        // Each flag becomes 1 or 0. Every reader below maps any non-zero value back to true, so a
        // stored true always reads back as true.
        final int _tmp;
        _tmp = value.getNotice() ? 1 : 0;
        stmt.bindLong(13, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isRoaming() ? 1 : 0;
        stmt.bindLong(14, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isTop() ? 1 : 0;
        stmt.bindLong(15, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getActivityNoSeeHe() ? 1 : 0;
        stmt.bindLong(16, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getActivityNoHeSee() ? 1 : 0;
        stmt.bindLong(17, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.getActivityNoHeDiscuss() ? 1 : 0;
        stmt.bindLong(18, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.getActivityNoShowSubscribe() ? 1 : 0;
        stmt.bindLong(19, _tmp_6);
        // requestNote, code, avatar and nickName at indexes 20, 22, 23 and 24 are the remaining
        // nullable text columns, each stored as NULL when absent.
        if (value.getRequestNote() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getRequestNote());
        }
        // id is bound like any other column here. The delete and update adapters match rows on
        // this same value, so it must be set before an entity is deleted or updated.
        stmt.bindLong(21, value.getId());
        if (value.getCode() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getCode());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getAvatar());
        }
        if (value.getNickName() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getNickName());
        }
        // Index 25 is the final placeholder and matches the last name in the column list; a new
        // column must be added to the SQL, to this bind, and to each reader.
        stmt.bindLong(25, value.getI());
      }
    };
    // The deletion adapter runs this statement once per entity. An id with no matching row deletes
    // nothing and raises no error.
    this.__deletionAdapterOfOtherRelationshipTable = new EntityDeletionOrUpdateAdapter<OtherRelationshipTable>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `OtherRelationshipTable` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OtherRelationshipTable value) {
        // Only the id reaches the database, so an entity whose other fields are stale or left at
        // defaults still deletes the row with that id.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfOtherRelationshipTable = new EntityDeletionOrUpdateAdapter<OtherRelationshipTable>(__db) {
      @Override
      public String createQuery() {
        // Sets all 25 columns, including id, on the row whose id equals placeholder 26. If a new
        // value clashes with another row's uniqueness constraint, SQLite removes that other row
        // instead of failing. When no row has the id, nothing changes and no row is inserted.
        return "UPDATE OR REPLACE `OtherRelationshipTable` SET `uniqueKey` = ?,`count` = ?,`userId` = ?,`friendGroupId` = ?,`friendGroupName` = ?,`addType` = ?,`type` = ?,`updateTime` = ?,`friendId` = ?,`roleType` = ?,`addWay` = ?,`source` = ?,`notice` = ?,`isRoaming` = ?,`isTop` = ?,`activityNoSeeHe` = ?,`activityNoHeSee` = ?,`activityNoHeDiscuss` = ?,`activityNoShowSubscribe` = ?,`requestNote` = ?,`id` = ?,`code` = ?,`avatar` = ?,`nickName` = ?,`i` = ? WHERE `id` = ?";
      }

      // Binds placeholders 1 to 25 exactly as the insert adapter does, because the SET list names
      // columns in the same order, and then binds the id again for the WHERE clause.
      @Override
      public void bind(SupportSQLiteStatement stmt, OtherRelationshipTable value) {
        // Same null handling as the insert: a missing uniqueKey becomes NULL, which overwrites
        // whatever key the row held before.
        if (value.getUniqueKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUniqueKey());
        }
        stmt.bindLong(2, value.getCount());
        stmt.bindLong(3, value.getUserId());
        stmt.bindLong(4, value.getFriendGroupId());
        if (value.getFriendGroupName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFriendGroupName());
        }
        stmt.bindLong(6, value.getAddType());
        stmt.bindLong(7, value.getType());
        stmt.bindLong(8, value.getUpdateTime());
        stmt.bindLong(9, value.getFriendId());
        stmt.bindLong(10, value.getRoleType());
        stmt.bindLong(11, value.getAddWay());
        if (value.getSource() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSource());
        }
        // Booleans are written as 1 or 0, just as on insert, so an updated row reads back the same
        // way as a freshly inserted one.
        final int _tmp;
        _tmp = value.getNotice() ? 1 : 0;
        stmt.bindLong(13, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isRoaming() ? 1 : 0;
        stmt.bindLong(14, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isTop() ? 1 : 0;
        stmt.bindLong(15, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getActivityNoSeeHe() ? 1 : 0;
        stmt.bindLong(16, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getActivityNoHeSee() ? 1 : 0;
        stmt.bindLong(17, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.getActivityNoHeDiscuss() ? 1 : 0;
        stmt.bindLong(18, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.getActivityNoShowSubscribe() ? 1 : 0;
        stmt.bindLong(19, _tmp_6);
        if (value.getRequestNote() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getRequestNote());
        }
        // The SET value for id comes from the same getter as the WHERE value at index 26.
        stmt.bindLong(21, value.getId());
        if (value.getCode() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getCode());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getAvatar());
        }
        if (value.getNickName() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getNickName());
        }
        stmt.bindLong(25, value.getI());
        // Because both id placeholders take their value from getId, the update finds the row by
        // the entity's own id and writes that same id back. For example, an entity with id 42 runs
        // SET … id = 42 … WHERE id = 42.
        stmt.bindLong(26, value.getId());
      }
    };
  }

  /**
   * Inserts every given entity in one transaction. If any insert throws, endTransaction runs
   * before setTransactionSuccessful was reached, and every row from this call is rolled back. An
   * empty array commits a transaction that changes nothing.
   */
  @Override
  public void insert(OtherRelationshipTable... tables) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfOtherRelationshipTable.insert(tables);
      // Marks the transaction for commit only after every insert has succeeded; this must come
      // before endTransaction, which is the call that commits or rolls back.
      __db.setTransactionSuccessful();
    } finally {
      // Placed in finally so the transaction is closed even when an insert throws; otherwise later
      // work on this thread would stay inside an unfinished transaction.
      __db.endTransaction();
    }
  }

  /**
   * Same insert-or-replace batch as the varargs form. The adapter walks the list in order, so if
   * two entries share a key, the later entry is the row that remains.
   */
  @Override
  public void insert(ArrayList<OtherRelationshipTable> list) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfOtherRelationshipTable.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Accepts any List. A caller whose static type is ArrayList reaches the overload above instead;
   * both behave the same way.
   */
  @Override
  public void insert(List<OtherRelationshipTable> list) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfOtherRelationshipTable.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts or replaces a single entity and returns the row ID that insertAndReturnId reports.
   * SupportSQLiteStatement.executeInsert gives -1 when no row was inserted.
   */
  @Override
  public long saveOrInsert(OtherRelationshipTable table) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfOtherRelationshipTable.insertAndReturnId(table);
      __db.setTransactionSuccessful();
      // Returning inside try still runs the finally block, so endTransaction commits before the
      // caller receives the id.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Takes a list of any OtherRelationshipTable subtype and inserts it with the same adapter and
   * transaction pattern as insert(List); unlike saveOrInsert, it returns no row IDs.
   */
  @Override
  public void saveOrInsertAll(List<? extends OtherRelationshipTable> list) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfOtherRelationshipTable.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes each entity's row by id inside one transaction. Entities that are not in the table are
   * skipped silently, and a failure partway through rolls back the deletions already made in this
   * call.
   */
  @Override
  public void delete(OtherRelationshipTable... tables) {
    __db.beginTransaction();
    try {
      // handleMultiple adds up the rows that each statement affected, but that total is dropped
      // here, so callers cannot tell whether any row was removed.
      __deletionAdapterOfOtherRelationshipTable.handleMultiple(tables);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * ArrayList form of the varargs delete, with the same id-only matching and all-or-nothing
   * transaction.
   */
  @Override
  public void delete(ArrayList<OtherRelationshipTable> list) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfOtherRelationshipTable.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites each entity's row, matched by id, in one transaction. Entities whose id is not in the
   * table are left out, so this never creates rows; insert or saveOrInsert is needed for that.
   */
  @Override
  public void update(OtherRelationshipTable... tables) {
    __db.beginTransaction();
    try {
      __updateAdapterOfOtherRelationshipTable.handleMultiple(tables);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns LiveData over the whole table. It computes on the database's query executor, not on
   * the caller's thread, and every change to OtherRelationshipTable reported by the invalidation
   * tracker causes a fresh read of all rows.
   */
  @Override
  public LiveData<List<OtherRelationshipTable>> queryOtherShips() {
    final String _sql = "SELECT * FROM OtherRelationshipTable";
    // Acquired once and kept for the life of this LiveData, because compute may run many times
    // with the same query; it is released in finalize instead of after each read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<OtherRelationshipTable>>(__db.getQueryExecutor()) {
      // Created on the first compute and then kept, so later computes do not register a second
      // observer on the tracker.
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<OtherRelationshipTable> compute() {
        // Registration happens inside compute, on the executor thread, so the tracker is only
        // watched once the LiveData has actually been computed.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("OtherRelationshipTable") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // invalidate marks the cached list as stale and, while the LiveData has active
              // observers, schedules compute to run again on the executor.
              invalidate();
            }
          };
          // Registered as a weak observer so the tracker does not hold the LiveData in memory;
          // once the LiveData is collected, the observer can be dropped.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Runs the SELECT synchronously on the executor thread. The cursor is closed in finally,
        // but the statement is kept for the next compute.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Indexes are looked up by name once per query, not once per row. getColumnIndexOrThrow
          // throws IllegalArgumentException when a column is missing, which exposes a table that
          // no longer matches these names.
          final int _cursorIndexOfUniqueKey = _cursor.getColumnIndexOrThrow("uniqueKey");
          final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("count");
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
          final int _cursorIndexOfIsRoaming = _cursor.getColumnIndexOrThrow("isRoaming");
          final int _cursorIndexOfIsTop = _cursor.getColumnIndexOrThrow("isTop");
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
          // Sized to the row count so the list never grows while it fills; an empty table gives an
          // empty list, never null.
          final List<OtherRelationshipTable> _result = new ArrayList<OtherRelationshipTable>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row once and returns
          // false after the last one.
          while (_cursor.moveToNext()) {
            final OtherRelationshipTable _item;
            _item = new OtherRelationshipTable();
            final String _tmpUniqueKey;
            _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
            _item.setUniqueKey(_tmpUniqueKey);
            final int _tmpCount;
            // count, addType, type, roleType and addWay are read with getInt, while userId,
            // friendGroupId, updateTime, friendId, id and the final column use getLong, matching
            // the widths the setters take.
            _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            _item.setCount(_tmpCount);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            _item.setUserId(_tmpUserId);
            final long _tmpFriendGroupId;
            _tmpFriendGroupId = _cursor.getLong(_cursorIndexOfFriendGroupId);
            _item.setFriendGroupId(_tmpFriendGroupId);
            final String _tmpFriendGroupName;
            _tmpFriendGroupName = _cursor.getString(_cursorIndexOfFriendGroupName);
            _item.setFriendGroupName(_tmpFriendGroupName);
            final int _tmpAddType;
            _tmpAddType = _cursor.getInt(_cursorIndexOfAddType);
            _item.setAddType(_tmpAddType);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.setType(_tmpType);
            final long _tmpUpdateTime;
            _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            _item.setUpdateTime(_tmpUpdateTime);
            final long _tmpFriendId;
            _tmpFriendId = _cursor.getLong(_cursorIndexOfFriendId);
            _item.setFriendId(_tmpFriendId);
            final int _tmpRoleType;
            _tmpRoleType = _cursor.getInt(_cursorIndexOfRoleType);
            _item.setRoleType(_tmpRoleType);
            final int _tmpAddWay;
            _tmpAddWay = _cursor.getInt(_cursorIndexOfAddWay);
            _item.setAddWay(_tmpAddWay);
            final String _tmpSource;
            _tmpSource = _cursor.getString(_cursorIndexOfSource);
            _item.setSource(_tmpSource);
            final boolean _tmpNotice;
            final int _tmp;
            // Flags were written as 0 or 1, but any non-zero integer reads back as true: a stored
            // 1 gives true and 0 gives false.
            _tmp = _cursor.getInt(_cursorIndexOfNotice);
            _tmpNotice = _tmp != 0;
            _item.setNotice(_tmpNotice);
            final boolean _tmpIsRoaming;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsRoaming);
            _tmpIsRoaming = _tmp_1 != 0;
            // The columns are isRoaming and isTop, but the setters are setRoaming and setTop.
            // Renaming either side means updating the column names in every query here.
            _item.setRoaming(_tmpIsRoaming);
            final boolean _tmpIsTop;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsTop);
            _tmpIsTop = _tmp_2 != 0;
            _item.setTop(_tmpIsTop);
            final boolean _tmpActivityNoSeeHe;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfActivityNoSeeHe);
            _tmpActivityNoSeeHe = _tmp_3 != 0;
            _item.setActivityNoSeeHe(_tmpActivityNoSeeHe);
            final boolean _tmpActivityNoHeSee;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfActivityNoHeSee);
            _tmpActivityNoHeSee = _tmp_4 != 0;
            _item.setActivityNoHeSee(_tmpActivityNoHeSee);
            final boolean _tmpActivityNoHeDiscuss;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfActivityNoHeDiscuss);
            _tmpActivityNoHeDiscuss = _tmp_5 != 0;
            _item.setActivityNoHeDiscuss(_tmpActivityNoHeDiscuss);
            final boolean _tmpActivityNoShowSubscribe;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfActivityNoShowSubscribe);
            _tmpActivityNoShowSubscribe = _tmp_6 != 0;
            _item.setActivityNoShowSubscribe(_tmpActivityNoShowSubscribe);
            final String _tmpRequestNote;
            _tmpRequestNote = _cursor.getString(_cursorIndexOfRequestNote);
            _item.setRequestNote(_tmpRequestNote);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            // id is read back so the entity can later be passed to delete or update, which both
            // match on it.
            _item.setId(_tmpId);
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            _item.setCode(_tmpCode);
            final String _tmpAvatar;
            _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            _item.setAvatar(_tmpAvatar);
            final String _tmpNickName;
            _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
            _item.setNickName(_tmpNickName);
            final long _tmpI;
            _tmpI = _cursor.getLong(_cursorIndexOfI);
            _item.setI(_tmpI);
            _result.add(_item);
          }
          // The list is built fresh on each compute, so observers receive a new list after every
          // invalidation rather than a mutated one.
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a getter throws partway through; in that
          // case the half-filled list is discarded.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The shared query goes back to Room's pool only when this wrapper is finalized, so it
        // stays available for every recompute until then.
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Reads, once and on the calling thread, every row whose type is not 7 and whose roleType is 0.
   * There is no ORDER BY, so the order is whatever SQLite returns. By SQL comparison rules, a NULL
   * in either column fails the filter.
   */
  @Override
  public List<OtherRelationshipTable> getFans() {
    final String _sql = "SELECT * FROM OtherRelationshipTable WHERE type != 7 AND roleType = 0";
    // Takes a pooled query with no arguments. It is released in finally after the cursor closes
    // and must not be used after this method returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUniqueKey = _cursor.getColumnIndexOrThrow("uniqueKey");
      final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("count");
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
      final int _cursorIndexOfIsRoaming = _cursor.getColumnIndexOrThrow("isRoaming");
      final int _cursorIndexOfIsTop = _cursor.getColumnIndexOrThrow("isTop");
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
      // Sized to the number of matching rows; if nothing matches, an empty list is returned.
      final List<OtherRelationshipTable> _result = new ArrayList<OtherRelationshipTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OtherRelationshipTable _item;
        _item = new OtherRelationshipTable();
        final String _tmpUniqueKey;
        _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
        _item.setUniqueKey(_tmpUniqueKey);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _item.setCount(_tmpCount);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final long _tmpFriendGroupId;
        _tmpFriendGroupId = _cursor.getLong(_cursorIndexOfFriendGroupId);
        _item.setFriendGroupId(_tmpFriendGroupId);
        final String _tmpFriendGroupName;
        _tmpFriendGroupName = _cursor.getString(_cursorIndexOfFriendGroupName);
        _item.setFriendGroupName(_tmpFriendGroupName);
        final int _tmpAddType;
        _tmpAddType = _cursor.getInt(_cursorIndexOfAddType);
        _item.setAddType(_tmpAddType);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        final long _tmpFriendId;
        _tmpFriendId = _cursor.getLong(_cursorIndexOfFriendId);
        _item.setFriendId(_tmpFriendId);
        final int _tmpRoleType;
        // Every row that reaches this loop has roleType 0 and a type other than 7, because of the
        // WHERE clause.
        _tmpRoleType = _cursor.getInt(_cursorIndexOfRoleType);
        _item.setRoleType(_tmpRoleType);
        final int _tmpAddWay;
        _tmpAddWay = _cursor.getInt(_cursorIndexOfAddWay);
        _item.setAddWay(_tmpAddWay);
        final String _tmpSource;
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
        _item.setSource(_tmpSource);
        final boolean _tmpNotice;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfNotice);
        _tmpNotice = _tmp != 0;
        _item.setNotice(_tmpNotice);
        final boolean _tmpIsRoaming;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRoaming);
        _tmpIsRoaming = _tmp_1 != 0;
        _item.setRoaming(_tmpIsRoaming);
        final boolean _tmpIsTop;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsTop);
        _tmpIsTop = _tmp_2 != 0;
        _item.setTop(_tmpIsTop);
        final boolean _tmpActivityNoSeeHe;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfActivityNoSeeHe);
        _tmpActivityNoSeeHe = _tmp_3 != 0;
        _item.setActivityNoSeeHe(_tmpActivityNoSeeHe);
        final boolean _tmpActivityNoHeSee;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfActivityNoHeSee);
        _tmpActivityNoHeSee = _tmp_4 != 0;
        _item.setActivityNoHeSee(_tmpActivityNoHeSee);
        final boolean _tmpActivityNoHeDiscuss;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfActivityNoHeDiscuss);
        _tmpActivityNoHeDiscuss = _tmp_5 != 0;
        _item.setActivityNoHeDiscuss(_tmpActivityNoHeDiscuss);
        final boolean _tmpActivityNoShowSubscribe;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfActivityNoShowSubscribe);
        _tmpActivityNoShowSubscribe = _tmp_6 != 0;
        _item.setActivityNoShowSubscribe(_tmpActivityNoShowSubscribe);
        final String _tmpRequestNote;
        _tmpRequestNote = _cursor.getString(_cursorIndexOfRequestNote);
        _item.setRequestNote(_tmpRequestNote);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final String _tmpNickName;
        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        _item.setNickName(_tmpNickName);
        final long _tmpI;
        _tmpI = _cursor.getLong(_cursorIndexOfI);
        _item.setI(_tmpI);
        _result.add(_item);
      }
      // Entities in the returned list are detached copies: changing them does not touch the
      // database until they are passed to update or an insert.
      return _result;
    } finally {
      _cursor.close();
      // Released after the cursor is closed, returning the query to the pool for a later acquire.
      _statement.release();
    }
  }

  /**
   * Same full-table read as queryOtherShips but run once on the calling thread with no change
   * tracking, so later writes do not show up in the returned list.
   */
  @Override
  public List<OtherRelationshipTable> getAll() {
    final String _sql = "SELECT * FROM OtherRelationshipTable";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUniqueKey = _cursor.getColumnIndexOrThrow("uniqueKey");
      final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("count");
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
      final int _cursorIndexOfIsRoaming = _cursor.getColumnIndexOrThrow("isRoaming");
      final int _cursorIndexOfIsTop = _cursor.getColumnIndexOrThrow("isTop");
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
      // Sized to the full table's row count; an empty table gives an empty list.
      final List<OtherRelationshipTable> _result = new ArrayList<OtherRelationshipTable>(_cursor.getCount());
      // Maps columns exactly as the LiveData query does; any change to the column set must be
      // copied here too.
      while(_cursor.moveToNext()) {
        final OtherRelationshipTable _item;
        _item = new OtherRelationshipTable();
        final String _tmpUniqueKey;
        _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
        _item.setUniqueKey(_tmpUniqueKey);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _item.setCount(_tmpCount);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final long _tmpFriendGroupId;
        _tmpFriendGroupId = _cursor.getLong(_cursorIndexOfFriendGroupId);
        _item.setFriendGroupId(_tmpFriendGroupId);
        final String _tmpFriendGroupName;
        _tmpFriendGroupName = _cursor.getString(_cursorIndexOfFriendGroupName);
        _item.setFriendGroupName(_tmpFriendGroupName);
        final int _tmpAddType;
        _tmpAddType = _cursor.getInt(_cursorIndexOfAddType);
        _item.setAddType(_tmpAddType);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        final long _tmpFriendId;
        _tmpFriendId = _cursor.getLong(_cursorIndexOfFriendId);
        _item.setFriendId(_tmpFriendId);
        final int _tmpRoleType;
        _tmpRoleType = _cursor.getInt(_cursorIndexOfRoleType);
        _item.setRoleType(_tmpRoleType);
        final int _tmpAddWay;
        _tmpAddWay = _cursor.getInt(_cursorIndexOfAddWay);
        _item.setAddWay(_tmpAddWay);
        final String _tmpSource;
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
        _item.setSource(_tmpSource);
        final boolean _tmpNotice;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfNotice);
        _tmpNotice = _tmp != 0;
        _item.setNotice(_tmpNotice);
        final boolean _tmpIsRoaming;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRoaming);
        _tmpIsRoaming = _tmp_1 != 0;
        _item.setRoaming(_tmpIsRoaming);
        final boolean _tmpIsTop;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsTop);
        _tmpIsTop = _tmp_2 != 0;
        _item.setTop(_tmpIsTop);
        final boolean _tmpActivityNoSeeHe;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfActivityNoSeeHe);
        _tmpActivityNoSeeHe = _tmp_3 != 0;
        _item.setActivityNoSeeHe(_tmpActivityNoSeeHe);
        final boolean _tmpActivityNoHeSee;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfActivityNoHeSee);
        _tmpActivityNoHeSee = _tmp_4 != 0;
        _item.setActivityNoHeSee(_tmpActivityNoHeSee);
        final boolean _tmpActivityNoHeDiscuss;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfActivityNoHeDiscuss);
        _tmpActivityNoHeDiscuss = _tmp_5 != 0;
        _item.setActivityNoHeDiscuss(_tmpActivityNoHeDiscuss);
        final boolean _tmpActivityNoShowSubscribe;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfActivityNoShowSubscribe);
        _tmpActivityNoShowSubscribe = _tmp_6 != 0;
        _item.setActivityNoShowSubscribe(_tmpActivityNoShowSubscribe);
        final String _tmpRequestNote;
        _tmpRequestNote = _cursor.getString(_cursorIndexOfRequestNote);
        _item.setRequestNote(_tmpRequestNote);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final String _tmpNickName;
        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        _item.setNickName(_tmpNickName);
        final long _tmpI;
        _tmpI = _cursor.getLong(_cursorIndexOfI);
        _item.setI(_tmpI);
        _result.add(_item);
      }
      // The cursor and the pooled query are released in finally, after the return value is
      // computed but before the caller receives it.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one row by id. IN with a single bound value matches exactly like id = ?. For example,
   * getFansById(42) returns the row with id 42, or null when there is none. No type or roleType
   * filter applies, so it can return rows that getFans leaves out.
   */
  @Override
  public OtherRelationshipTable getFansById(long id) {
    final String _sql = "SELECT * FROM OtherRelationshipTable WHERE id in (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bind indexes start at 1, matching the single placeholder inside the IN list.
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUniqueKey = _cursor.getColumnIndexOrThrow("uniqueKey");
      final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("count");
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
      final int _cursorIndexOfIsRoaming = _cursor.getColumnIndexOrThrow("isRoaming");
      final int _cursorIndexOfIsTop = _cursor.getColumnIndexOrThrow("isTop");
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
      final OtherRelationshipTable _result;
      // Only the first row is mapped; if several rows matched, the rest would be ignored.
      if(_cursor.moveToFirst()) {
        _result = new OtherRelationshipTable();
        final String _tmpUniqueKey;
        _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
        _result.setUniqueKey(_tmpUniqueKey);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _result.setCount(_tmpCount);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _result.setUserId(_tmpUserId);
        final long _tmpFriendGroupId;
        _tmpFriendGroupId = _cursor.getLong(_cursorIndexOfFriendGroupId);
        _result.setFriendGroupId(_tmpFriendGroupId);
        final String _tmpFriendGroupName;
        _tmpFriendGroupName = _cursor.getString(_cursorIndexOfFriendGroupName);
        _result.setFriendGroupName(_tmpFriendGroupName);
        final int _tmpAddType;
        _tmpAddType = _cursor.getInt(_cursorIndexOfAddType);
        _result.setAddType(_tmpAddType);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _result.setType(_tmpType);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _result.setUpdateTime(_tmpUpdateTime);
        final long _tmpFriendId;
        _tmpFriendId = _cursor.getLong(_cursorIndexOfFriendId);
        _result.setFriendId(_tmpFriendId);
        final int _tmpRoleType;
        _tmpRoleType = _cursor.getInt(_cursorIndexOfRoleType);
        _result.setRoleType(_tmpRoleType);
        final int _tmpAddWay;
        _tmpAddWay = _cursor.getInt(_cursorIndexOfAddWay);
        _result.setAddWay(_tmpAddWay);
        final String _tmpSource;
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
        _result.setSource(_tmpSource);
        final boolean _tmpNotice;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfNotice);
        _tmpNotice = _tmp != 0;
        _result.setNotice(_tmpNotice);
        final boolean _tmpIsRoaming;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRoaming);
        _tmpIsRoaming = _tmp_1 != 0;
        _result.setRoaming(_tmpIsRoaming);
        final boolean _tmpIsTop;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsTop);
        _tmpIsTop = _tmp_2 != 0;
        _result.setTop(_tmpIsTop);
        final boolean _tmpActivityNoSeeHe;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfActivityNoSeeHe);
        _tmpActivityNoSeeHe = _tmp_3 != 0;
        _result.setActivityNoSeeHe(_tmpActivityNoSeeHe);
        final boolean _tmpActivityNoHeSee;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfActivityNoHeSee);
        _tmpActivityNoHeSee = _tmp_4 != 0;
        _result.setActivityNoHeSee(_tmpActivityNoHeSee);
        final boolean _tmpActivityNoHeDiscuss;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfActivityNoHeDiscuss);
        _tmpActivityNoHeDiscuss = _tmp_5 != 0;
        _result.setActivityNoHeDiscuss(_tmpActivityNoHeDiscuss);
        final boolean _tmpActivityNoShowSubscribe;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfActivityNoShowSubscribe);
        _tmpActivityNoShowSubscribe = _tmp_6 != 0;
        _result.setActivityNoShowSubscribe(_tmpActivityNoShowSubscribe);
        final String _tmpRequestNote;
        _tmpRequestNote = _cursor.getString(_cursorIndexOfRequestNote);
        _result.setRequestNote(_tmpRequestNote);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _result.setCode(_tmpCode);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _result.setAvatar(_tmpAvatar);
        final String _tmpNickName;
        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        _result.setNickName(_tmpNickName);
        final long _tmpI;
        _tmpI = _cursor.getLong(_cursorIndexOfI);
        _result.setI(_tmpI);
      } else {
        // When no row matches, null is returned, so callers must check the result before using it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Pages through the same rows as getFans(), but also skips id 0 and sorts by id, highest first.
   * For example, limit 20 with offset 40 skips the 40 highest matching ids and returns the next
   * 20; an offset past the end returns an empty list. In SQLite, a negative LIMIT means no upper
   * bound.
   */
  @Override
  public List<OtherRelationshipTable> getFans(int limit, int offset) {
    final String _sql = "SELECT * FROM OtherRelationshipTable WHERE type != 7 AND roleType = 0 AND id !=0 ORDER BY id DESC LIMIT (?) OFFSET (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // limit goes to placeholder 1 and offset to placeholder 2, the order in which they appear in
    // the SQL; swapping them would return a different page.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUniqueKey = _cursor.getColumnIndexOrThrow("uniqueKey");
      final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("count");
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
      final int _cursorIndexOfIsRoaming = _cursor.getColumnIndexOrThrow("isRoaming");
      final int _cursorIndexOfIsTop = _cursor.getColumnIndexOrThrow("isTop");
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
      // Rows already arrive sorted by id, highest first, and appending them in cursor order keeps
      // that order in the list.
      final List<OtherRelationshipTable> _result = new ArrayList<OtherRelationshipTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OtherRelationshipTable _item;
        _item = new OtherRelationshipTable();
        final String _tmpUniqueKey;
        _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
        _item.setUniqueKey(_tmpUniqueKey);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _item.setCount(_tmpCount);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final long _tmpFriendGroupId;
        _tmpFriendGroupId = _cursor.getLong(_cursorIndexOfFriendGroupId);
        _item.setFriendGroupId(_tmpFriendGroupId);
        final String _tmpFriendGroupName;
        _tmpFriendGroupName = _cursor.getString(_cursorIndexOfFriendGroupName);
        _item.setFriendGroupName(_tmpFriendGroupName);
        final int _tmpAddType;
        _tmpAddType = _cursor.getInt(_cursorIndexOfAddType);
        _item.setAddType(_tmpAddType);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        final long _tmpFriendId;
        _tmpFriendId = _cursor.getLong(_cursorIndexOfFriendId);
        _item.setFriendId(_tmpFriendId);
        final int _tmpRoleType;
        _tmpRoleType = _cursor.getInt(_cursorIndexOfRoleType);
        _item.setRoleType(_tmpRoleType);
        final int _tmpAddWay;
        _tmpAddWay = _cursor.getInt(_cursorIndexOfAddWay);
        _item.setAddWay(_tmpAddWay);
        final String _tmpSource;
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
        _item.setSource(_tmpSource);
        final boolean _tmpNotice;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfNotice);
        _tmpNotice = _tmp != 0;
        _item.setNotice(_tmpNotice);
        final boolean _tmpIsRoaming;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRoaming);
        _tmpIsRoaming = _tmp_1 != 0;
        _item.setRoaming(_tmpIsRoaming);
        final boolean _tmpIsTop;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsTop);
        _tmpIsTop = _tmp_2 != 0;
        _item.setTop(_tmpIsTop);
        final boolean _tmpActivityNoSeeHe;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfActivityNoSeeHe);
        _tmpActivityNoSeeHe = _tmp_3 != 0;
        _item.setActivityNoSeeHe(_tmpActivityNoSeeHe);
        final boolean _tmpActivityNoHeSee;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfActivityNoHeSee);
        _tmpActivityNoHeSee = _tmp_4 != 0;
        _item.setActivityNoHeSee(_tmpActivityNoHeSee);
        final boolean _tmpActivityNoHeDiscuss;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfActivityNoHeDiscuss);
        _tmpActivityNoHeDiscuss = _tmp_5 != 0;
        _item.setActivityNoHeDiscuss(_tmpActivityNoHeDiscuss);
        final boolean _tmpActivityNoShowSubscribe;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfActivityNoShowSubscribe);
        _tmpActivityNoShowSubscribe = _tmp_6 != 0;
        _item.setActivityNoShowSubscribe(_tmpActivityNoShowSubscribe);
        final String _tmpRequestNote;
        _tmpRequestNote = _cursor.getString(_cursorIndexOfRequestNote);
        _item.setRequestNote(_tmpRequestNote);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final String _tmpNickName;
        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        _item.setNickName(_tmpNickName);
        final long _tmpI;
        _tmpI = _cursor.getLong(_cursorIndexOfI);
        _item.setI(_tmpI);
        _result.add(_item);
      }
      // The list holds at most limit entities; fewer are returned on the last page.
      return _result;
    } finally {
      _cursor.close();
      // The pooled query is released only after the cursor is closed, as in the other one-shot
      // reads.
      _statement.release();
    }
  }

  /**
   * Runs the same query as getFansById and gives the same result for the same id: the matching
   * row, or null.
   */
  @Override
  public OtherRelationshipTable getInfoById(long id) {
    final String _sql = "SELECT * FROM OtherRelationshipTable WHERE id in (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The single id fills the only placeholder; because the bind is a long, a very large id such
    // as 9000000000 matches correctly.
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUniqueKey = _cursor.getColumnIndexOrThrow("uniqueKey");
      final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("count");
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
      final int _cursorIndexOfIsRoaming = _cursor.getColumnIndexOrThrow("isRoaming");
      final int _cursorIndexOfIsTop = _cursor.getColumnIndexOrThrow("isTop");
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
      final OtherRelationshipTable _result;
      // Only the first matching row is copied into the result entity.
      if(_cursor.moveToFirst()) {
        _result = new OtherRelationshipTable();
        final String _tmpUniqueKey;
        _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
        _result.setUniqueKey(_tmpUniqueKey);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _result.setCount(_tmpCount);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _result.setUserId(_tmpUserId);
        final long _tmpFriendGroupId;
        _tmpFriendGroupId = _cursor.getLong(_cursorIndexOfFriendGroupId);
        _result.setFriendGroupId(_tmpFriendGroupId);
        final String _tmpFriendGroupName;
        _tmpFriendGroupName = _cursor.getString(_cursorIndexOfFriendGroupName);
        _result.setFriendGroupName(_tmpFriendGroupName);
        final int _tmpAddType;
        _tmpAddType = _cursor.getInt(_cursorIndexOfAddType);
        _result.setAddType(_tmpAddType);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _result.setType(_tmpType);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _result.setUpdateTime(_tmpUpdateTime);
        final long _tmpFriendId;
        _tmpFriendId = _cursor.getLong(_cursorIndexOfFriendId);
        _result.setFriendId(_tmpFriendId);
        final int _tmpRoleType;
        _tmpRoleType = _cursor.getInt(_cursorIndexOfRoleType);
        _result.setRoleType(_tmpRoleType);
        final int _tmpAddWay;
        _tmpAddWay = _cursor.getInt(_cursorIndexOfAddWay);
        _result.setAddWay(_tmpAddWay);
        final String _tmpSource;
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
        _result.setSource(_tmpSource);
        final boolean _tmpNotice;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfNotice);
        _tmpNotice = _tmp != 0;
        _result.setNotice(_tmpNotice);
        final boolean _tmpIsRoaming;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRoaming);
        _tmpIsRoaming = _tmp_1 != 0;
        _result.setRoaming(_tmpIsRoaming);
        final boolean _tmpIsTop;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsTop);
        _tmpIsTop = _tmp_2 != 0;
        _result.setTop(_tmpIsTop);
        final boolean _tmpActivityNoSeeHe;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfActivityNoSeeHe);
        _tmpActivityNoSeeHe = _tmp_3 != 0;
        _result.setActivityNoSeeHe(_tmpActivityNoSeeHe);
        final boolean _tmpActivityNoHeSee;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfActivityNoHeSee);
        _tmpActivityNoHeSee = _tmp_4 != 0;
        _result.setActivityNoHeSee(_tmpActivityNoHeSee);
        final boolean _tmpActivityNoHeDiscuss;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfActivityNoHeDiscuss);
        _tmpActivityNoHeDiscuss = _tmp_5 != 0;
        _result.setActivityNoHeDiscuss(_tmpActivityNoHeDiscuss);
        final boolean _tmpActivityNoShowSubscribe;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfActivityNoShowSubscribe);
        _tmpActivityNoShowSubscribe = _tmp_6 != 0;
        _result.setActivityNoShowSubscribe(_tmpActivityNoShowSubscribe);
        final String _tmpRequestNote;
        _tmpRequestNote = _cursor.getString(_cursorIndexOfRequestNote);
        _result.setRequestNote(_tmpRequestNote);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _result.setCode(_tmpCode);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _result.setAvatar(_tmpAvatar);
        final String _tmpNickName;
        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        _result.setNickName(_tmpNickName);
        final long _tmpI;
        _tmpI = _cursor.getLong(_cursorIndexOfI);
        _result.setI(_tmpI);
      } else {
        // A missing id gives null rather than an empty entity, so callers can tell absence apart
        // from a row whose fields are all zero.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The pooled query is returned only after the cursor is closed, whether the lookup found a
      // row or not.
      _statement.release();
    }
  }
}
