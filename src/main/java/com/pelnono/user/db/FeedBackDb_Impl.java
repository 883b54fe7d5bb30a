/*
 * Builds and opens the database that holds one table, t_feedback. createOpenHelper wires a
 * RoomOpenHelper whose delegate creates, drops and validates that table and forwards lifecycle
 * events to registered callbacks. The invalidation tracker watches t_feedback, clearAllTables
 * empties it, and feedBackDao lazily creates one DAO shared by all callers.
 */
package com.pelnono.user.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.pelnono.user.db.dao.FeedBackDao;
import com.pelnono.user.db.dao.FeedBackDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Room implementation of FeedBackDb (written by hand in the style of UserRelationDb_Impl), found by
 * Room.databaseBuilder through its name.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FeedBackDb_Impl extends FeedBackDb {
  // Volatile so that a DAO published under the lock is seen fully built by threads that read it
  // without the lock.
  private volatile FeedBackDao _feedBackDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate number is the schema version, and the first string after the delegate is the
    // same identity hash that createAllTables stores in room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `t_feedback` (`id` INTEGER NOT NULL, `feedBackUnReadNum` INTEGER NOT NULL, `complaintUnReadNum` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"7c3e1a9b5d2f4e6a8b0c1d2e3f4a5b6c\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `t_feedback`");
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
        // The database is stored on the instance before the tracker is set up and callbacks run,
        // so code reached from them that goes through this RoomDatabase already has it.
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
        // Expected shape of t_feedback: three non-null INTEGER columns, id as the only primary key
        // column (position 1), and no foreign keys or indices. Any difference from what
        // TableInfo.read finds in the file stops opening with an IllegalStateException showing
        // both layouts.
        final HashMap<String, TableInfo.Column> _columnsFeedBackTable = new HashMap<String, TableInfo.Column>(3);
        _columnsFeedBackTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsFeedBackTable.put("feedBackUnReadNum", new TableInfo.Column("feedBackUnReadNum", "INTEGER", true, 0));
        _columnsFeedBackTable.put("complaintUnReadNum", new TableInfo.Column("complaintUnReadNum", "INTEGER", true, 0));
        final TableInfo _infoFeedBackTable = new TableInfo("t_feedback", _columnsFeedBackTable, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingFeedBackTable = TableInfo.read(_db, "t_feedback");
        if (! _infoFeedBackTable.equals(_existingFeedBackTable)) {
          throw new IllegalStateException("Migration didn't properly handle t_feedback(com.pelnono.user.db.table.FeedBackTable).\n"
                  + " Expected:\n" + _infoFeedBackTable + "\n"
                  + " Found:\n" + _existingFeedBackTable);
        }
      }
    }, "7c3e1a9b5d2f4e6a8b0c1d2e3f4a5b6c", "c6b5a4f3e2d1c0b8a6e4f2d5b9a1e3c7");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "t_feedback");
  }

  @Override
  public void clearAllTables() {
    // Unless main-thread queries are allowed, this throws on the main thread, because the delete,
    // checkpoint and VACUUM below all run synchronously.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `t_feedback`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes the deletes into the main
      // database file. VACUUM then reclaims space, but SQLite cannot vacuum inside a transaction,
      // so it is skipped while an outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public FeedBackDao feedBackDao() {
    // Double-checked locking. The fast path skips the lock once the DAO exists, and the second
    // check inside the lock keeps two threads from each creating an instance.
    if (_feedBackDao != null) {
      return _feedBackDao;
    } else {
      synchronized(this) {
        if(_feedBackDao == null) {
          _feedBackDao = new FeedBackDao_Impl(this);
        }
        return _feedBackDao;
      }
    }
  }
}
