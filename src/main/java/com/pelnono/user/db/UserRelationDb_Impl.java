/*
 * Defines the Room database holding three tables (OtherRelationshipTable, UserRelationshipTable
 * and FriendGroupTable) and hands out one DAO per table. createOpenHelper builds a RoomOpenHelper
 * whose delegate creates, drops and checks the schema, and whose onOpen stores the database and
 * starts the invalidation tracker before running user callbacks. createInvalidationTracker watches
 * the same three table names, so change notifications match what createAllTables makes.
 * clearAllTables empties every table in one transaction and then reclaims file space. The DAO
 * getters build each implementation lazily, on first use, and share it across threads.
 */
package com.pelnono.user.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.pelnono.user.db.dao.FriendGroupDao;
import com.pelnono.user.db.dao.FriendGroupDao_Impl;
import com.pelnono.user.db.dao.OtherRelationshipDao;
import com.pelnono.user.db.dao.OtherRelationshipDao_Impl;
import com.pelnono.user.db.dao.UserRelationshipDao;
import com.pelnono.user.db.dao.UserRelationshipDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserRelationDb_Impl extends UserRelationDb {
  // Volatile so a DAO published inside the synchronized block in a getter is fully visible to
  // threads that read it on the unlocked fast path; the same holds for the two fields below.
  private volatile UserRelationshipDao _userRelationshipDao;

  private volatile OtherRelationshipDao _otherRelationshipDao;

  private volatile FriendGroupDao _friendGroupDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is given schema version 1. The first hash string is also written into
    // room_master_table by createAllTables, so the two must stay identical when the schema
    // changes.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // OtherRelationshipTable has the same 23 columns as UserRelationshipTable plus uniqueKey
        // and count at the front, 25 in all. Both tables use id as the only primary key column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OtherRelationshipTable` (`uniqueKey` TEXT NOT NULL, `count` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `friendGroupId` INTEGER NOT NULL, `friendGroupName` TEXT, `addType` INTEGER NOT NULL, `type` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `friendId` INTEGER NOT NULL, `roleType` INTEGER NOT NULL, `addWay` INTEGER NOT NULL, `source` TEXT, `notice` INTEGER NOT NULL, `isRoaming` INTEGER NOT NULL, `isTop` INTEGER NOT NULL, `activityNoSeeHe` INTEGER NOT NULL, `activityNoHeSee` INTEGER NOT NULL, `activityNoHeDiscuss` INTEGER NOT NULL, `activityNoShowSubscribe` INTEGER NOT NULL, `requestNote` TEXT, `id` INTEGER NOT NULL, `code` TEXT NOT NULL, `avatar` TEXT NOT NULL, `nickName` TEXT NOT NULL, `i` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserRelationshipTable` (`userId` INTEGER NOT NULL, `friendGroupId` INTEGER NOT NULL, `friendGroupName` TEXT, `addType` INTEGER NOT NULL, `type` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `friendId` INTEGER NOT NULL, `roleType` INTEGER NOT NULL, `addWay` INTEGER NOT NULL, `source` TEXT, `notice` INTEGER NOT NULL, `isRoaming` INTEGER NOT NULL, `isTop` INTEGER NOT NULL, `activityNoSeeHe` INTEGER NOT NULL, `activityNoHeSee` INTEGER NOT NULL, `activityNoHeDiscuss` INTEGER NOT NULL, `activityNoShowSubscribe` INTEGER NOT NULL, `requestNote` TEXT, `id` INTEGER NOT NULL, `code` TEXT NOT NULL, `avatar` TEXT NOT NULL, `nickName` TEXT NOT NULL, `i` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FriendGroupTable` (`id` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`id`))");
        // room_master_table keeps a single row with id 42, which stores the schema identity hash.
        // INSERT OR REPLACE lets a repeated create overwrite that row instead of failing on the
        // primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"18a0b161440b2e270c188f39a5b429f8\")");
      }

      // Drops only the three entity tables and leaves room_master_table alone, so createAllTables
      // can rebuild the schema afterwards and replace the hash row.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `OtherRelationshipTable`");
        _db.execSQL("DROP TABLE IF EXISTS `UserRelationshipTable`");
        _db.execSQL("DROP TABLE IF EXISTS `FriendGroupTable`");
      }

      // Runs each registered callback's onCreate once the tables exist. When no callbacks were
      // registered, mCallbacks is null, and the guard skips the loop.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be assigned before the tracker and callbacks run, because they may work
        // through this database object.
        mDatabase = _db;
        // Sets up change tracking on the opened connection so observers of the three tracked
        // tables are notified after writes.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Checks each table against the schema this class expects after a migration. It builds a
      // TableInfo from hand-written columns, reads the actual one from SQLite, and throws
      // IllegalStateException with both descriptions on the first mismatch, in the order other,
      // user, friend group.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The capacity 25 matches the column count. Each Column takes name, affinity, not-null
        // flag and primary-key position, where 0 means the column is not part of the key.
        final HashMap<String, TableInfo.Column> _columnsOtherRelationshipTable = new HashMap<String, TableInfo.Column>(25);
        _columnsOtherRelationshipTable.put("uniqueKey", new TableInfo.Column("uniqueKey", "TEXT", true, 0));
        _columnsOtherRelationshipTable.put("count", new TableInfo.Column("count", "INTEGER", true, 0));
        _columnsOtherRelationshipTable.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0));
        _columnsOtherRelationshipTable.put("friendGroupId", new TableInfo.Column("friendGroupId", "INTEGER", true, 0));
        // Only friendGroupName, source and requestNote are nullable here, matching the TEXT
        // columns without NOT NULL in createAllTables. A nullability difference alone makes the
        // equality check fail.
        _columnsOtherRelationshipTable.put("friendGroupName", new TableInfo.Column("friendGroupName", "TEXT", false, 0));
        _columnsOtherRelationshipTable.put("addType", new TableInfo.Column("addType", "INTEGER", true, 0));
        _columnsOtherRelationshipTable.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        _columnsOtherRelationshipTable.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0));
        _columnsOtherRelationshipTable.put("friendId", new TableInfo.Column("friendId", "INTEGER", true, 0));
        _columnsOtherRelationshipTable.put("roleType", new TableInfo.Column("roleType", "INTEGER", true, 0));
        _columnsOtherRelationshipTable.put("addWay", new TableInfo.Column("addWay", "INTEGER", true, 0));
        _columnsOtherRelationshipTable.put("source", new TableInfo.Column("source", "TEXT", false, 0));
        _columnsOtherRelationshipTable.put("notice", new TableInfo.Column("notice", "INTEGER", true, 0));
        _columnsOtherRelationshipTable.put("isRoaming", new TableInfo.Column("isRoaming", "INTEGER", true, 0));
        _columnsOtherRelationshipTable.put("isTop", new TableInfo.Column("isTop", "INTEGER", true, 0));
        _columnsOtherRelationshipTable.put("activityNoSeeHe", new TableInfo.Column("activityNoSeeHe", "INTEGER", true, 0));
        _columnsOtherRelationshipTable.put("activityNoHeSee", new TableInfo.Column("activityNoHeSee", "INTEGER", true, 0));
        _columnsOtherRelationshipTable.put("activityNoHeDiscuss", new TableInfo.Column("activityNoHeDiscuss", "INTEGER", true, 0));
        _columnsOtherRelationshipTable.put("activityNoShowSubscribe", new TableInfo.Column("activityNoShowSubscribe", "INTEGER", true, 0));
        _columnsOtherRelationshipTable.put("requestNote", new TableInfo.Column("requestNote", "TEXT", false, 0));
        // Position 1 marks id as the first and only primary key column, matching PRIMARY
        // KEY(`id`).
        _columnsOtherRelationshipTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsOtherRelationshipTable.put("code", new TableInfo.Column("code", "TEXT", true, 0));
        _columnsOtherRelationshipTable.put("avatar", new TableInfo.Column("avatar", "TEXT", true, 0));
        _columnsOtherRelationshipTable.put("nickName", new TableInfo.Column("nickName", "TEXT", true, 0));
        _columnsOtherRelationshipTable.put("i", new TableInfo.Column("i", "INTEGER", true, 0));
        // Empty foreign-key and index sets mean the actual table must also have none. An index
        // added by a migration alone would make the tables unequal.
        final HashSet<TableInfo.ForeignKey> _foreignKeysOtherRelationshipTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOtherRelationshipTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOtherRelationshipTable = new TableInfo("OtherRelationshipTable", _columnsOtherRelationshipTable, _foreignKeysOtherRelationshipTable, _indicesOtherRelationshipTable);
        // TableInfo.read inspects the live table, so any column added, removed or retyped by a
        // migration shows up in this comparison.
        final TableInfo _existingOtherRelationshipTable = TableInfo.read(_db, "OtherRelationshipTable");
        if (! _infoOtherRelationshipTable.equals(_existingOtherRelationshipTable)) {
          throw new IllegalStateException("Migration didn't properly handle OtherRelationshipTable(com.pelnono.user.db.table.OtherRelationshipTable).\n"
                  + " Expected:\n" + _infoOtherRelationshipTable + "\n"
                  + " Found:\n" + _existingOtherRelationshipTable);
        }
        // The same checks as above are repeated for UserRelationshipTable with its 23 columns,
        // which lack uniqueKey and count.
        final HashMap<String, TableInfo.Column> _columnsUserRelationshipTable = new HashMap<String, TableInfo.Column>(23);
        _columnsUserRelationshipTable.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0));
        _columnsUserRelationshipTable.put("friendGroupId", new TableInfo.Column("friendGroupId", "INTEGER", true, 0));
        _columnsUserRelationshipTable.put("friendGroupName", new TableInfo.Column("friendGroupName", "TEXT", false, 0));
        _columnsUserRelationshipTable.put("addType", new TableInfo.Column("addType", "INTEGER", true, 0));
        _columnsUserRelationshipTable.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        _columnsUserRelationshipTable.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0));
        _columnsUserRelationshipTable.put("friendId", new TableInfo.Column("friendId", "INTEGER", true, 0));
        _columnsUserRelationshipTable.put("roleType", new TableInfo.Column("roleType", "INTEGER", true, 0));
        _columnsUserRelationshipTable.put("addWay", new TableInfo.Column("addWay", "INTEGER", true, 0));
        _columnsUserRelationshipTable.put("source", new TableInfo.Column("source", "TEXT", false, 0));
        _columnsUserRelationshipTable.put("notice", new TableInfo.Column("notice", "INTEGER", true, 0));
        _columnsUserRelationshipTable.put("isRoaming", new TableInfo.Column("isRoaming", "INTEGER", true, 0));
        _columnsUserRelationshipTable.put("isTop", new TableInfo.Column("isTop", "INTEGER", true, 0));
        _columnsUserRelationshipTable.put("activityNoSeeHe", new TableInfo.Column("activityNoSeeHe", "INTEGER", true, 0));
        _columnsUserRelationshipTable.put("activityNoHeSee", new TableInfo.Column("activityNoHeSee", "INTEGER", true, 0));
        _columnsUserRelationshipTable.put("activityNoHeDiscuss", new TableInfo.Column("activityNoHeDiscuss", "INTEGER", true, 0));
        _columnsUserRelationshipTable.put("activityNoShowSubscribe", new TableInfo.Column("activityNoShowSubscribe", "INTEGER", true, 0));
        _columnsUserRelationshipTable.put("requestNote", new TableInfo.Column("requestNote", "TEXT", false, 0));
        _columnsUserRelationshipTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsUserRelationshipTable.put("code", new TableInfo.Column("code", "TEXT", true, 0));
        _columnsUserRelationshipTable.put("avatar", new TableInfo.Column("avatar", "TEXT", true, 0));
        _columnsUserRelationshipTable.put("nickName", new TableInfo.Column("nickName", "TEXT", true, 0));
        _columnsUserRelationshipTable.put("i", new TableInfo.Column("i", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserRelationshipTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserRelationshipTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserRelationshipTable = new TableInfo("UserRelationshipTable", _columnsUserRelationshipTable, _foreignKeysUserRelationshipTable, _indicesUserRelationshipTable);
        final TableInfo _existingUserRelationshipTable = TableInfo.read(_db, "UserRelationshipTable");
        if (! _infoUserRelationshipTable.equals(_existingUserRelationshipTable)) {
          throw new IllegalStateException("Migration didn't properly handle UserRelationshipTable(com.pelnono.user.db.table.UserRelationshipTable).\n"
                  + " Expected:\n" + _infoUserRelationshipTable + "\n"
                  + " Found:\n" + _existingUserRelationshipTable);
        }
        // FriendGroupTable has three columns, and only name may be null.
        final HashMap<String, TableInfo.Column> _columnsFriendGroupTable = new HashMap<String, TableInfo.Column>(3);
        _columnsFriendGroupTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsFriendGroupTable.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0));
        _columnsFriendGroupTable.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFriendGroupTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFriendGroupTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFriendGroupTable = new TableInfo("FriendGroupTable", _columnsFriendGroupTable, _foreignKeysFriendGroupTable, _indicesFriendGroupTable);
        final TableInfo _existingFriendGroupTable = TableInfo.read(_db, "FriendGroupTable");
        if (! _infoFriendGroupTable.equals(_existingFriendGroupTable)) {
          throw new IllegalStateException("Migration didn't properly handle FriendGroupTable(com.pelnono.user.db.table.FriendGroupTable).\n"
                  + " Expected:\n" + _infoFriendGroupTable + "\n"
                  + " Found:\n" + _existingFriendGroupTable);
        }
      }
    }, "18a0b161440b2e270c188f39a5b429f8", "d8a639035e5c6a4d50e1ad1c8a5b4a3a");
    // Room's configuration supplies the context and file name, and the callback wires the delegate
    // above into the opening sequence.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory taken from the configuration decides the concrete helper, so this class does not
    // depend on one SQLite implementation.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // The table names must match those in createAllTables exactly, or writes to an unlisted table
  // will not notify observers.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "OtherRelationshipTable","UserRelationshipTable","FriendGroupTable");
  }

  // Removes all rows but keeps the schema and the hash row, so no re-creation or migration is
  // needed on the next open.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the configuration allows main-thread queries,
    // because the deletes and the VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes run in one transaction, so a failure part way rolls them back together
      // instead of leaving some tables empty.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `OtherRelationshipTable`");
      _db.execSQL("DELETE FROM `UserRelationshipTable`");
      _db.execSQL("DELETE FROM `FriendGroupTable`");
      super.setTransactionSuccessful();
    } finally {
      // The cleanup in this block runs even when a delete threw. The checkpoint and VACUUM are
      // still tried after a rollback, and the original exception propagates afterwards.
      super.endTransaction();
      // A FULL checkpoint copies the write-ahead log into the main file. The returned cursor is
      // closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so the step is skipped when this call is nested
      // inside an outer transaction that is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Double-checked locking. The unlocked read returns an existing DAO without contention, and the
  // second null check under the lock stops two threads that both saw null from building two
  // instances. The other two getters work the same way.
  @Override
  public UserRelationshipDao userRelation() {
    if (_userRelationshipDao != null) {
      return _userRelationshipDao;
    } else {
      synchronized(this) {
        if(_userRelationshipDao == null) {
          // The DAO receives this database, so it runs its queries through this instance's open
          // helper and invalidation tracker.
          _userRelationshipDao = new UserRelationshipDao_Impl(this);
        }
        return _userRelationshipDao;
      }
    }
  }

  @Override
  public OtherRelationshipDao otherRelation() {
    if (_otherRelationshipDao != null) {
      return _otherRelationshipDao;
    } else {
      synchronized(this) {
        if(_otherRelationshipDao == null) {
          _otherRelationshipDao = new OtherRelationshipDao_Impl(this);
        }
        return _otherRelationshipDao;
      }
    }
  }

  @Override
  public FriendGroupDao friendGroupDao() {
    if (_friendGroupDao != null) {
      return _friendGroupDao;
    } else {
      synchronized(this) {
        if(_friendGroupDao == null) {
          _friendGroupDao = new FriendGroupDao_Impl(this);
        }
        return _friendGroupDao;
      }
    }
  }
}
