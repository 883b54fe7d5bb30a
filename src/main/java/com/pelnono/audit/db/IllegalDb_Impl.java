/*
 * Implements a Room database with one table, illegalTable, keyed by its md5 text column.
 * createOpenHelper wraps a schema delegate for version 1 in a RoomOpenHelper and passes that
 * helper as the callback to the configured SQLite helper factory. The delegate creates, drops and
 * validates the table. The invalidation tracker watches illegalTable so observers learn of writes.
 * clearAllTables empties the table, and illegalDao lazily builds one shared DAO bound to this
 * database.
 */
package com.pelnono.audit.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.pelnono.audit.db.dao.IllegalDao;
import com.pelnono.audit.db.dao.IllegalDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public final class IllegalDb_Impl extends IllegalDb {
  /**
   * The field is volatile so that the unlocked first read in illegalDao sees a DAO that another
   * thread has fully published under the lock.
   */
  private volatile IllegalDao _illegalDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The schema version is 1. The two strings after the delegate are the identity hash and the
    // legacy hash, which Room compares with the values stored in the database when it opens it.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // md5 is the single primary key, so a second row with the same md5 conflicts. localPath
        // and httpPath are the only nullable columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `illegalTable` (`md5` TEXT NOT NULL, `auditResult` TEXT NOT NULL, `isPost` INTEGER NOT NULL, `isComeToGetIt` INTEGER NOT NULL, `isFinish` INTEGER NOT NULL, `localPath` TEXT, `httpPath` TEXT, `isNeedCallBack` INTEGER NOT NULL, `mimeType` INTEGER NOT NULL, PRIMARY KEY(`md5`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash in row 42. It matches the first string given to RoomOpenHelper,
        // so a later open can tell whether the schema on disk still matches.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"ad2d240488fb066008d76bce81dd41f0\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only illegalTable is dropped here. room_master_table is not touched.
        _db.execSQL("DROP TABLE IF EXISTS `illegalTable`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks can be null when no callbacks were registered, hence the guard before the
        // loop.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Keeps the opened database and sets up change tracking on it before the user callbacks
        // run, so any queries those callbacks make are already tracked.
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
        // Builds the expected shape of the table. Each Column gives name, SQL type, not-null flag
        // and primary-key position: 1 marks md5 as the only key column and 0 means the column is
        // not part of the key.
        final HashMap<String, TableInfo.Column> _columnsIllegalTable = new HashMap<String, TableInfo.Column>(9);
        _columnsIllegalTable.put("md5", new TableInfo.Column("md5", "TEXT", true, 1));
        _columnsIllegalTable.put("auditResult", new TableInfo.Column("auditResult", "TEXT", true, 0));
        _columnsIllegalTable.put("isPost", new TableInfo.Column("isPost", "INTEGER", true, 0));
        _columnsIllegalTable.put("isComeToGetIt", new TableInfo.Column("isComeToGetIt", "INTEGER", true, 0));
        _columnsIllegalTable.put("isFinish", new TableInfo.Column("isFinish", "INTEGER", true, 0));
        _columnsIllegalTable.put("localPath", new TableInfo.Column("localPath", "TEXT", false, 0));
        _columnsIllegalTable.put("httpPath", new TableInfo.Column("httpPath", "TEXT", false, 0));
        _columnsIllegalTable.put("isNeedCallBack", new TableInfo.Column("isNeedCallBack", "INTEGER", true, 0));
        _columnsIllegalTable.put("mimeType", new TableInfo.Column("mimeType", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIllegalTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIllegalTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIllegalTable = new TableInfo("illegalTable", _columnsIllegalTable, _foreignKeysIllegalTable, _indicesIllegalTable);
        // Reads the real table after a migration. Any difference in columns, types, nullability,
        // key, foreign keys or indices makes equals return false.
        final TableInfo _existingIllegalTable = TableInfo.read(_db, "illegalTable");
        if (! _infoIllegalTable.equals(_existingIllegalTable)) {
          // Fails on open with both shapes in the message, so a wrong migration shows up before
          // any query runs.
          throw new IllegalStateException("Migration didn't properly handle illegalTable(com.pelnono.audit.db.table.IllegalTable).\n"
                  + " Expected:\n" + _infoIllegalTable + "\n"
                  + " Found:\n" + _existingIllegalTable);
        }
      }
    }, "ad2d240488fb066008d76bce81dd41f0", "6c41de69b47a0d5427ed77ac06f3213d");
    // The database file name comes from configuration.name, and RoomOpenHelper receives the
    // create, upgrade and open callbacks.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openHelper)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Tracks only illegalTable. Queries that observe it are notified when writes through this
    // database touch it.
    return new InvalidationTracker(this, "illegalTable");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, because the delete, checkpoint and VACUUM below are
    // blocking disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete is all-or-nothing. The finally block always ends the transaction and rolls it
      // back if setTransactionSuccessful was never reached.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `illegalTable`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint copies logged pages into the main file. The cursor is closed at once
      // because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction, such
      // as one wrapping this call, is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public IllegalDao illegalDao() {
    // The fast path skips the lock once the DAO exists. The second check under the lock stops two
    // racing threads from each creating a DAO.
    if (_illegalDao != null) {
      return _illegalDao;
    } else {
      synchronized(this) {
        if(_illegalDao == null) {
          _illegalDao = new IllegalDao_Impl(this);
        }
        return _illegalDao;
      }
    }
  }
}
