/*
 * Builds and opens the database with two tables, t_dictionarie and t_user. A RoomOpenHelper
 * delegate at schema version 1 creates, drops and validates both tables and forwards lifecycle
 * events to registered callbacks. The invalidation tracker watches both tables, and clearAllTables
 * empties both in one transaction. dictionarieInfoDao and userDao each lazily create one DAO that
 * every caller shares.
 */
package com.pelnono.user.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.pelnono.user.db.dao.DictionarieInfoDao;
import com.pelnono.user.db.dao.DictionarieInfoDao_Impl;
import com.pelnono.user.db.dao.UserDao;
import com.pelnono.user.db.dao.UserDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Room implementation of UserDb (written by hand in the style of UserRelationDb_Impl), found by
 * Room.databaseBuilder through its name.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDb_Impl extends UserDb {
  // Both DAO fields are volatile for the double-checked locking in their getters, so each DAO is
  // created at most once per database instance.
  private volatile DictionarieInfoDao _dictionarieInfoDao;

  private volatile UserDao _userDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The identity hash passed after the delegate matches the value createAllTables writes into
    // room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // name is the only nullable column in this table; id, orderId and type are NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `t_dictionarie` (`id` INTEGER NOT NULL, `name` TEXT, `orderId` INTEGER NOT NULL, `type` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // userCertified and status carry DEFAULT 0, so an SQL insert that omits them still
        // satisfies NOT NULL; every other column must be supplied.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `t_user` (`id` INTEGER NOT NULL, `nickName` TEXT NOT NULL, `avatar` TEXT NOT NULL, `enableBlur` INTEGER NOT NULL, `enterpriseId` INTEGER NOT NULL, `userCertified` INTEGER NOT NULL DEFAULT 0, `hgNumber` TEXT NOT NULL, `insertTime` INTEGER NOT NULL, `changeHgNumber` INTEGER NOT NULL, `status` INTEGER NOT NULL DEFAULT 0, `showName` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"5b1f0c2d9e8a7b6c4d3e2f1a0b9c8d7e\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `t_dictionarie`");
        _db.execSQL("DROP TABLE IF EXISTS `t_user`");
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
        // so code reached from them through this RoomDatabase already has it.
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
        // t_dictionarie must match exactly: four columns, name the only nullable one, id the only
        // primary key column. A mismatch stops opening with an IllegalStateException naming both
        // the expected and the found layout.
        final HashMap<String, TableInfo.Column> _columnsDictionarieInfo = new HashMap<String, TableInfo.Column>(4);
        _columnsDictionarieInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsDictionarieInfo.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsDictionarieInfo.put("orderId", new TableInfo.Column("orderId", "INTEGER", true, 0));
        _columnsDictionarieInfo.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        final TableInfo _infoDictionarieInfo = new TableInfo("t_dictionarie", _columnsDictionarieInfo, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingDictionarieInfo = TableInfo.read(_db, "t_dictionarie");
        if (! _infoDictionarieInfo.equals(_existingDictionarieInfo)) {
          throw new IllegalStateException("Migration didn't properly handle t_dictionarie(com.pelnono.user.model.entity.DictionarieInfo).\n"
                  + " Expected:\n" + _infoDictionarieInfo + "\n"
                  + " Found:\n" + _existingDictionarieInfo);
        }
        // All eleven t_user columns are expected NOT NULL, with id as the only primary key column.
        // This check runs after the t_dictionarie check, so a mismatch in that table is reported
        // first.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(11);
        _columnsUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsUser.put("nickName", new TableInfo.Column("nickName", "TEXT", true, 0));
        _columnsUser.put("avatar", new TableInfo.Column("avatar", "TEXT", true, 0));
        _columnsUser.put("enableBlur", new TableInfo.Column("enableBlur", "INTEGER", true, 0));
        _columnsUser.put("enterpriseId", new TableInfo.Column("enterpriseId", "INTEGER", true, 0));
        _columnsUser.put("userCertified", new TableInfo.Column("userCertified", "INTEGER", true, 0));
        _columnsUser.put("hgNumber", new TableInfo.Column("hgNumber", "TEXT", true, 0));
        _columnsUser.put("insertTime", new TableInfo.Column("insertTime", "INTEGER", true, 0));
        _columnsUser.put("changeHgNumber", new TableInfo.Column("changeHgNumber", "INTEGER", true, 0));
        _columnsUser.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
        _columnsUser.put("showName", new TableInfo.Column("showName", "TEXT", true, 0));
        final TableInfo _infoUser = new TableInfo("t_user", _columnsUser, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingUser = TableInfo.read(_db, "t_user");
        if (! _infoUser.equals(_existingUser)) {
          throw new IllegalStateException("Migration didn't properly handle t_user(com.pelnono.user.db.table.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
      }
    }, "5b1f0c2d9e8a7b6c4d3e2f1a0b9c8d7e", "e7d8c9b0a1f2e3d4c6b7a8e9d2c0f1b5");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Observers registered on either table name are notified when writes through this database
    // change that table.
    return new InvalidationTracker(this, "t_dictionarie","t_user");
  }

  @Override
  public void clearAllTables() {
    // Unless main-thread queries are allowed, this throws on the main thread, because the deletes,
    // checkpoint and VACUUM below run synchronously.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or, if a delete
      // fails, neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `t_dictionarie`");
      _db.execSQL("DELETE FROM `t_user`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint moves the deletes into the main file.
      // VACUUM then reclaims space, and it is skipped while an outer transaction is open, because
      // SQLite cannot vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public DictionarieInfoDao dictionarieInfoDao() {
    // Double-checked locking. The fast path skips the lock once the DAO exists, and the check
    // inside the lock stops two threads from creating two instances.
    if (_dictionarieInfoDao != null) {
      return _dictionarieInfoDao;
    } else {
      synchronized(this) {
        if(_dictionarieInfoDao == null) {
          _dictionarieInfoDao = new DictionarieInfoDao_Impl(this);
        }
        return _dictionarieInfoDao;
      }
    }
  }

  @Override
  public UserDao userDao() {
    // Same lazy, locked creation as dictionarieInfoDao, using the same monitor (this), so the two
    // getters never build their DAOs at the same time.
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }
}
