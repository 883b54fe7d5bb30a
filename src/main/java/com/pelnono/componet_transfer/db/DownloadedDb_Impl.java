/*
 * Room implementation of DownloadedDb with one table, downLoadedFilesTable, keyed by filePathId
 * and holding an optional localPath. createOpenHelper builds a RoomOpenHelper whose delegate
 * creates, drops and validates that table and writes an identity hash into room_master_table,
 * which Room compares each time the database opens. The DAO is built once on first request and
 * then reused, and clearAllTables empties the table off the main thread.
 */
package com.pelnono.componet_transfer.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.pelnono.componet_transfer.db.dao.DownLoadedFilesDao;
import com.pelnono.componet_transfer.db.dao.DownLoadedFilesDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public final class DownloadedDb_Impl extends DownloadedDb {
  /**
   * Volatile so that the unlocked read in downLoadedFilesDao sees a DAO fully built by another
   * thread.
   */
  private volatile DownLoadedFilesDao _downLoadedFilesDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) is schema version 1. The two strings after the delegate are the identity hash
    // that createAllTables also writes and a second hash that Room accepts when matching
    // room_master_table.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The table is named as DownLoadedFilesDao_Impl reads and writes it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `downLoadedFilesTable` (`filePathId` TEXT NOT NULL, `localPath` TEXT, PRIMARY KEY(`filePathId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row with id 42, so running creation again overwrites
        // the row rather than adding another.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"faa11016ce968f0468a4214a3f92053c\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `downLoadedFilesTable`");
      }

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
        // The opened connection is stored before the invalidation tracker is set up on it and
        // before the onOpen callbacks run.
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
        // The expected shape is filePathId as TEXT NOT NULL and primary key column 1, localPath as
        // nullable TEXT outside the key, and no foreign keys or indices. If the table read back
        // from disk after a migration differs in any of these, the method throws.
        final HashMap<String, TableInfo.Column> _columnsDownLoadedFilesTable = new HashMap<String, TableInfo.Column>(2);
        _columnsDownLoadedFilesTable.put("filePathId", new TableInfo.Column("filePathId", "TEXT", true, 1));
        _columnsDownLoadedFilesTable.put("localPath", new TableInfo.Column("localPath", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeys = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices = new HashSet<TableInfo.Index>(0);
        final TableInfo _info = new TableInfo("downLoadedFilesTable", _columnsDownLoadedFilesTable, _foreignKeys, _indices);
        final TableInfo _existing = TableInfo.read(_db, "downLoadedFilesTable");
        if (! _info.equals(_existing)) {
          throw new IllegalStateException("Migration didn't properly handle downLoadedFilesTable(com.pelnono.componet_transfer.db.table.DownLoadedFilesTable).\n"
                  + " Expected:\n" + _info + "\n"
                  + " Found:\n" + _existing);
        }
      }
    }, "faa11016ce968f0468a4214a3f92053c", "9761cadabe9a0d9e63f10cc1f369124c");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openHelper)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Observers are told only about changes to downLoadedFilesTable.
    return new InvalidationTracker(this, "downLoadedFilesTable");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `downLoadedFilesTable`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The full WAL checkpoint runs after the transaction ends, so the deletions reach the main
      // file before VACUUM compacts it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while the caller still holds one
      // open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public DownLoadedFilesDao downLoadedFilesDao() {
    // Double-checked locking: once the DAO exists, the fast path skips the lock, and the second
    // null check under the lock stops two threads from each creating one.
    if (_downLoadedFilesDao != null) {
      return _downLoadedFilesDao;
    } else {
      synchronized(this) {
        if(_downLoadedFilesDao == null) {
          _downLoadedFilesDao = new DownLoadedFilesDao_Impl(this);
        }
        return _downLoadedFilesDao;
      }
    }
  }
}
