/*
 * Room implementation of TransferDb with a single table, downloadTable, which has seventeen
 * columns and an integer primary key, downId. Its open helper creates the table and records an
 * identity hash in room_master_table, checks the table's shape after migrations and drops it when
 * asked. The DAO is created once on demand, and clearAllTables empties the table from a background
 * thread.
 */
package com.pelnono.componet_transfer.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.pelnono.componet_transfer.db.dao.DownLoadFileDao;
import com.pelnono.componet_transfer.db.dao.DownLoadFileDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public final class TransferDb_Impl extends TransferDb {
  /**
   * Volatile because downLoadFileDao reads this field outside the lock and must not see a partly
   * constructed DAO.
   */
  private volatile DownLoadFileDao _downLoadFileDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1; the first string passed after the delegate matches the hash written into
    // room_master_table below, and the second is an alternate hash that is also accepted.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The table is named as DownLoadFileDao_Impl reads and writes it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `downloadTable` (`downId` INTEGER NOT NULL, `hashId` TEXT, `downLoadFilePath` TEXT, `downLoadPathSuffix` TEXT, `saveCachePath` TEXT, `savePath` TEXT, `fileName` TEXT, `readLength` INTEGER NOT NULL, `fileSize` INTEGER NOT NULL, `downState` INTEGER NOT NULL, `addTime` INTEGER NOT NULL, `spaceType` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `mime` TEXT, `mimeType` INTEGER NOT NULL, `isShowLog` INTEGER NOT NULL, `isShowDownSpeed` INTEGER NOT NULL, PRIMARY KEY(`downId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 is replaced in place, so room_master_table never holds more than this one row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"1f2f4f431b889d686d6892d3ce61c212\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only downloadTable is dropped here; room_master_table is not touched.
        _db.execSQL("DROP TABLE IF EXISTS `downloadTable`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs the builder's onCreate callbacks once the table exists; mCallbacks is null when
        // none were added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored first, then the tracker is initialised on it, and only after
        // that do the onOpen callbacks run.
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
        // The seven TEXT columns are expected nullable, and all ten INTEGER columns NOT NULL, with
        // only downId in the primary key and no foreign keys or indices. If a migration adds,
        // renames or retypes a column without this map matching, the comparison below fails and
        // throws.
        final HashMap<String, TableInfo.Column> _columnsDownloadTable = new HashMap<String, TableInfo.Column>(17);
        _columnsDownloadTable.put("downId", new TableInfo.Column("downId", "INTEGER", true, 1));
        _columnsDownloadTable.put("hashId", new TableInfo.Column("hashId", "TEXT", false, 0));
        _columnsDownloadTable.put("downLoadFilePath", new TableInfo.Column("downLoadFilePath", "TEXT", false, 0));
        _columnsDownloadTable.put("downLoadPathSuffix", new TableInfo.Column("downLoadPathSuffix", "TEXT", false, 0));
        _columnsDownloadTable.put("saveCachePath", new TableInfo.Column("saveCachePath", "TEXT", false, 0));
        _columnsDownloadTable.put("savePath", new TableInfo.Column("savePath", "TEXT", false, 0));
        _columnsDownloadTable.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0));
        _columnsDownloadTable.put("readLength", new TableInfo.Column("readLength", "INTEGER", true, 0));
        _columnsDownloadTable.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", true, 0));
        _columnsDownloadTable.put("downState", new TableInfo.Column("downState", "INTEGER", true, 0));
        _columnsDownloadTable.put("addTime", new TableInfo.Column("addTime", "INTEGER", true, 0));
        _columnsDownloadTable.put("spaceType", new TableInfo.Column("spaceType", "INTEGER", true, 0));
        _columnsDownloadTable.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0));
        _columnsDownloadTable.put("mime", new TableInfo.Column("mime", "TEXT", false, 0));
        _columnsDownloadTable.put("mimeType", new TableInfo.Column("mimeType", "INTEGER", true, 0));
        _columnsDownloadTable.put("isShowLog", new TableInfo.Column("isShowLog", "INTEGER", true, 0));
        _columnsDownloadTable.put("isShowDownSpeed", new TableInfo.Column("isShowDownSpeed", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeys = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices = new HashSet<TableInfo.Index>(0);
        final TableInfo _info = new TableInfo("downloadTable", _columnsDownloadTable, _foreignKeys, _indices);
        final TableInfo _existing = TableInfo.read(_db, "downloadTable");
        if (! _info.equals(_existing)) {
          throw new IllegalStateException("Migration didn't properly handle downloadTable(com.pelnono.componet_transfer.db.table.DownLoadFileTable).\n"
                  + " Expected:\n" + _info + "\n"
                  + " Found:\n" + _existing);
        }
      }
    }, "1f2f4f431b889d686d6892d3ce61c212", "2892fcffa1aed45efd6fa59954e11c25");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openHelper)
        .build();
    // The helper comes from the factory in the builder configuration, with this open helper as its
    // callback.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only writes to downloadTable notify observers.
    return new InvalidationTracker(this, "downloadTable");
  }

  @Override
  public void clearAllTables() {
    // Main-thread calls throw unless main-thread queries were enabled on the builder.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `downloadTable`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Checkpointing after the delete transaction moves the emptied pages out of the WAL before
      // VACUUM rebuilds the file.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // Skipped when an outer transaction is still open, because VACUUM fails inside one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public DownLoadFileDao downLoadFileDao() {
    // The fast path avoids locking once the DAO exists; the re-check inside synchronized keeps a
    // second thread from building another.
    if (_downLoadFileDao != null) {
      return _downLoadFileDao;
    } else {
      synchronized(this) {
        if(_downLoadFileDao == null) {
          _downLoadFileDao = new DownLoadFileDao_Impl(this);
        }
        return _downLoadFileDao;
      }
    }
  }
}
