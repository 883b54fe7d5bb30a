/*
 * Room database implementation holding one table, groupBaseTable, keyed by integer id.
 * createOpenHelper sets up a schema-version-1 delegate that creates, drops and checks that table,
 * and on open it records the database and starts change tracking. clearAllTables empties the table
 * in a transaction, then checkpoints and compacts the file. groupBaseDao builds one DAO lazily and
 * gives every caller the same object.
 */
package com.pelnono.goudrive.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.pelnono.goudrive.db.dao.GroupBaseDao;
import com.pelnono.goudrive.db.dao.GroupBaseDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public final class GouDriveCommonDb_Impl extends GouDriveCommonDb {
  /**
   * The DAO is cached in a volatile field, so threads that read it without the lock in
   * groupBaseDao see it fully built.
   */
  private volatile GroupBaseDao _groupBaseDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 is the schema version, and the two strings passed after the delegate are identity
    // hashes that RoomOpenHelper compares with the stored one on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `groupBaseTable` (`id` INTEGER NOT NULL, `name` TEXT, `number` TEXT, `avatar` TEXT, `total` INTEGER NOT NULL, `limit` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Writes the identity hash into the fixed row 42 of the master table, where the open
        // helper reads it back later.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"8282f31d0c8749a5a94fa5c1fcb97857\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `groupBaseTable`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // The loop is guarded because mCallbacks can be null, and each registered callback then
        // runs in list order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored before tracking starts, so the tracker and the callbacks work
        // against this handle.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Builds the expected shape of groupBaseTable to compare with what TableInfo.read finds on
        // disk after a migration.
        final HashMap<String, TableInfo.Column> _columnsGroupBaseTable = new HashMap<String, TableInfo.Column>(6);
        // The arguments are name, type, NOT NULL flag and primary-key position; only id has
        // position 1, which matches PRIMARY KEY(`id`).
        _columnsGroupBaseTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsGroupBaseTable.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsGroupBaseTable.put("number", new TableInfo.Column("number", "TEXT", false, 0));
        _columnsGroupBaseTable.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0));
        _columnsGroupBaseTable.put("total", new TableInfo.Column("total", "INTEGER", true, 0));
        _columnsGroupBaseTable.put("limit", new TableInfo.Column("limit", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroupBaseTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGroupBaseTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGroupBaseTable = new TableInfo("groupBaseTable", _columnsGroupBaseTable, _foreignKeysGroupBaseTable, _indicesGroupBaseTable);
        final TableInfo _existingGroupBaseTable = TableInfo.read(_db, "groupBaseTable");
        // Any difference, such as a missing column or a changed NOT NULL flag, makes opening fail
        // with both descriptions in the message.
        if (! _infoGroupBaseTable.equals(_existingGroupBaseTable)) {
          throw new IllegalStateException("Migration didn't properly handle groupBaseTable(com.pelnono.goudrive.db.table.GroupBaseTable).\n"
                  + " Expected:\n" + _infoGroupBaseTable + "\n"
                  + " Found:\n" + _existingGroupBaseTable);
        }
      }
    }, "8282f31d0c8749a5a94fa5c1fcb97857", "a86b8f9f167ae6ffa7abe6ce5242dd9c");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only groupBaseTable is watched, so observers hear only of changes to that table.
    return new InvalidationTracker(this, "groupBaseTable");
  }

  @Override
  public void clearAllTables() {
    // Clearing does blocking disk work, so it is refused on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `groupBaseTable`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the delete commits, the write-ahead log is checkpointed; VACUUM is skipped inside an
      // outer transaction because SQLite rejects it there.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public GroupBaseDao groupBaseDao() {
    // Double-checked locking: the unlocked read serves the common case, and the second check under
    // the lock keeps two threads from building two DAOs.
    if (_groupBaseDao != null) {
      return _groupBaseDao;
    } else {
      synchronized(this) {
        if(_groupBaseDao == null) {
          _groupBaseDao = new GroupBaseDao_Impl(this);
        }
        return _groupBaseDao;
      }
    }
  }
}
