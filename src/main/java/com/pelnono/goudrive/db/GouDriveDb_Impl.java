/*
 * Provides the concrete Room database behind GouDriveDb for three tables: resources, upload
 * entries and chat messages. createOpenHelper wires a RoomOpenHelper delegate into the platform
 * open helper, so table creation, dropping, open callbacks and the post-migration schema check all
 * pass through that delegate when the file is created or opened. The invalidation tracker watches
 * the same three tables, and clearAllTables empties them together. The DAO accessors each build
 * their DAO lazily, at most once per database instance, and hand it this object to run its
 * queries.
 */
package com.pelnono.goudrive.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.pelnono.componet_transfer.db.dao.UploadFileDao;
import com.pelnono.componet_transfer.db.dao.UploadFileDao_Impl;
import com.pelnono.goudrive.db.dao.GouDriveChatMsgDao;
import com.pelnono.goudrive.db.dao.GouDriveChatMsgDao_Impl;
import com.pelnono.goudrive.db.dao.ResourceDao;
import com.pelnono.goudrive.db.dao.ResourceDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public final class GouDriveDb_Impl extends GouDriveDb {
  /**
   * Each DAO field starts null and is filled once by its accessor below; volatile lets a thread on
   * the unlocked fast path see a fully built DAO that another thread wrote.
   */
  private volatile ResourceDao _resourceDao;

  private volatile UploadFileDao _uploadFileDao;

  private volatile GouDriveChatMsgDao _gouDriveChatMsgDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1. The first string after the delegate is the identity hash that
    // RoomOpenHelper compares with the row in room_master_table when the file opens, so it must
    // equal the value inserted in createAllTables, or opening fails; the second is the legacy hash
    // used for older files.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // rid is the primary key, so a second row with the same rid conflicts; apart from rid,
        // every TEXT column here accepts null while every INTEGER column is NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `resourceTable` (`rid` TEXT NOT NULL, `ownerId` INTEGER NOT NULL, `parentRid` TEXT, `name` TEXT, `type` INTEGER NOT NULL, `mime` TEXT, `icon` TEXT, `isDir` INTEGER NOT NULL, `remark` TEXT, `size` INTEGER NOT NULL, `createDate` INTEGER NOT NULL, `updateDate` INTEGER NOT NULL, `status` INTEGER NOT NULL, `content` TEXT, `location` TEXT, `md5` TEXT, `path` TEXT, `creator` INTEGER NOT NULL, `isCanDownload` INTEGER NOT NULL, `isCanShared` INTEGER NOT NULL, `isCanRead` INTEGER NOT NULL, `isCanEdit` INTEGER NOT NULL, `specialFolderRelateId` TEXT, `auditResult` TEXT, `verson` TEXT, `spaceId` TEXT, `permissionLevel` INTEGER NOT NULL, `isTop` INTEGER NOT NULL, `setTopTime` INTEGER NOT NULL, `source` INTEGER NOT NULL, `mimeType` INTEGER NOT NULL, `hashId` TEXT, PRIMARY KEY(`rid`))");
        // uploadId is a plain INTEGER primary key without AUTOINCREMENT, unlike chatMsg.id;
        // auditResult is the only TEXT column in this table declared NOT NULL, and
        // validateMigration expects exactly that.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `uploadFileTable` (`uploadId` INTEGER NOT NULL, `hashId` TEXT, `ownerId` INTEGER NOT NULL, `spaceId` TEXT, `filePath` TEXT, `fileName` TEXT, `fileMime` TEXT, `mimeType` INTEGER NOT NULL, `fileSize` INTEGER NOT NULL, `uploadSize` INTEGER NOT NULL, `folderId` TEXT, `uploadState` INTEGER NOT NULL, `addTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `httpPath` TEXT, `md5` TEXT, `auditResult` TEXT NOT NULL, `uploadPath` TEXT, `platform` TEXT, PRIMARY KEY(`uploadId`))");
        // AUTOINCREMENT makes SQLite keep handing out larger ids and never reuse the id of a
        // deleted row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `chatMsg` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `chatType` INTEGER NOT NULL, `chatId` INTEGER NOT NULL, `deputyId` INTEGER NOT NULL, `uniqueKey` TEXT, `msgType` INTEGER NOT NULL, `_from` TEXT, `_to` TEXT, `message` TEXT, `isFire` INTEGER NOT NULL, `read` INTEGER NOT NULL, `remark` TEXT, `msgStatus` INTEGER NOT NULL, `systemRemark` TEXT, `type` INTEGER NOT NULL, `groupType` INTEGER NOT NULL, `time` INTEGER NOT NULL, `isAtPrivate` INTEGER NOT NULL, `isTogether` INTEGER NOT NULL, `serverTime` INTEGER NOT NULL, `i` INTEGER NOT NULL)");
        // Unique over the pair: two rows with deputyId 7 and uniqueKey "k1" collide, while the
        // same key under deputyId 8 does not, and SQLite treats NULL keys as distinct, so rows
        // without a uniqueKey never collide. Dropping chatMsg in dropAllTables also removes this
        // index, so a drop-then-create cycle does not meet an existing index.
        _db.execSQL("CREATE UNIQUE INDEX `index_chatMsg_deputyId_uniqueKey` ON `chatMsg` (`deputyId`, `uniqueKey`)");
        // room_master_table holds a single row with fixed id 42; INSERT OR REPLACE overwrites that
        // row whenever the tables are recreated, and the stored hash must equal the identity hash
        // given to RoomOpenHelper.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"f4486d3607fc315d57697337147d6ab8\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the three entity tables are dropped; room_master_table stays, and the next
        // createAllTables overwrites its row.
        _db.execSQL("DROP TABLE IF EXISTS `resourceTable`");
        _db.execSQL("DROP TABLE IF EXISTS `uploadFileTable`");
        _db.execSQL("DROP TABLE IF EXISTS `chatMsg`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks holds the callbacks registered on the database builder and is null when none
        // were added; they run in registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is stored and the invalidation tracker is set up before user callbacks run, so
        // a callback that reads or writes through Room already has change tracking for the three
        // tables.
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
        // Rebuilds the expected schema of each table and compares it with what TableInfo.read
        // finds in the file; the first table that differs throws IllegalStateException listing
        // both forms. Column arguments are name, type, notNull and primary-key position, where 1
        // marks the single key column and 0 means not part of the key. The map capacity equals the
        // column count, 32 here.
        final HashMap<String, TableInfo.Column> _columnsResourceTable = new HashMap<String, TableInfo.Column>(32);
        _columnsResourceTable.put("rid", new TableInfo.Column("rid", "TEXT", true, 1));
        _columnsResourceTable.put("ownerId", new TableInfo.Column("ownerId", "INTEGER", true, 0));
        _columnsResourceTable.put("parentRid", new TableInfo.Column("parentRid", "TEXT", false, 0));
        _columnsResourceTable.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsResourceTable.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        _columnsResourceTable.put("mime", new TableInfo.Column("mime", "TEXT", false, 0));
        _columnsResourceTable.put("icon", new TableInfo.Column("icon", "TEXT", false, 0));
        _columnsResourceTable.put("isDir", new TableInfo.Column("isDir", "INTEGER", true, 0));
        _columnsResourceTable.put("remark", new TableInfo.Column("remark", "TEXT", false, 0));
        _columnsResourceTable.put("size", new TableInfo.Column("size", "INTEGER", true, 0));
        _columnsResourceTable.put("createDate", new TableInfo.Column("createDate", "INTEGER", true, 0));
        _columnsResourceTable.put("updateDate", new TableInfo.Column("updateDate", "INTEGER", true, 0));
        _columnsResourceTable.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
        _columnsResourceTable.put("content", new TableInfo.Column("content", "TEXT", false, 0));
        _columnsResourceTable.put("location", new TableInfo.Column("location", "TEXT", false, 0));
        _columnsResourceTable.put("md5", new TableInfo.Column("md5", "TEXT", false, 0));
        _columnsResourceTable.put("path", new TableInfo.Column("path", "TEXT", false, 0));
        _columnsResourceTable.put("creator", new TableInfo.Column("creator", "INTEGER", true, 0));
        _columnsResourceTable.put("isCanDownload", new TableInfo.Column("isCanDownload", "INTEGER", true, 0));
        _columnsResourceTable.put("isCanShared", new TableInfo.Column("isCanShared", "INTEGER", true, 0));
        _columnsResourceTable.put("isCanRead", new TableInfo.Column("isCanRead", "INTEGER", true, 0));
        _columnsResourceTable.put("isCanEdit", new TableInfo.Column("isCanEdit", "INTEGER", true, 0));
        _columnsResourceTable.put("specialFolderRelateId", new TableInfo.Column("specialFolderRelateId", "TEXT", false, 0));
        _columnsResourceTable.put("auditResult", new TableInfo.Column("auditResult", "TEXT", false, 0));
        _columnsResourceTable.put("verson", new TableInfo.Column("verson", "TEXT", false, 0));
        _columnsResourceTable.put("spaceId", new TableInfo.Column("spaceId", "TEXT", false, 0));
        _columnsResourceTable.put("permissionLevel", new TableInfo.Column("permissionLevel", "INTEGER", true, 0));
        _columnsResourceTable.put("isTop", new TableInfo.Column("isTop", "INTEGER", true, 0));
        _columnsResourceTable.put("setTopTime", new TableInfo.Column("setTopTime", "INTEGER", true, 0));
        _columnsResourceTable.put("source", new TableInfo.Column("source", "INTEGER", true, 0));
        _columnsResourceTable.put("mimeType", new TableInfo.Column("mimeType", "INTEGER", true, 0));
        _columnsResourceTable.put("hashId", new TableInfo.Column("hashId", "TEXT", false, 0));
        // Empty sets: resourceTable is expected to have no foreign keys and no indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysResourceTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesResourceTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoResourceTable = new TableInfo("resourceTable", _columnsResourceTable, _foreignKeysResourceTable, _indicesResourceTable);
        final TableInfo _existingResourceTable = TableInfo.read(_db, "resourceTable");
        if (! _infoResourceTable.equals(_existingResourceTable)) {
          throw new IllegalStateException("Migration didn't properly handle resourceTable(com.pelnono.goudrive.db.table.ResourceTable).\n"
                  + " Expected:\n" + _infoResourceTable + "\n"
                  + " Found:\n" + _existingResourceTable);
        }
        final HashMap<String, TableInfo.Column> _columnsUploadFileTable = new HashMap<String, TableInfo.Column>(19);
        _columnsUploadFileTable.put("uploadId", new TableInfo.Column("uploadId", "INTEGER", true, 1));
        _columnsUploadFileTable.put("hashId", new TableInfo.Column("hashId", "TEXT", false, 0));
        _columnsUploadFileTable.put("ownerId", new TableInfo.Column("ownerId", "INTEGER", true, 0));
        _columnsUploadFileTable.put("spaceId", new TableInfo.Column("spaceId", "TEXT", false, 0));
        _columnsUploadFileTable.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0));
        _columnsUploadFileTable.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0));
        _columnsUploadFileTable.put("fileMime", new TableInfo.Column("fileMime", "TEXT", false, 0));
        _columnsUploadFileTable.put("mimeType", new TableInfo.Column("mimeType", "INTEGER", true, 0));
        _columnsUploadFileTable.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", true, 0));
        _columnsUploadFileTable.put("uploadSize", new TableInfo.Column("uploadSize", "INTEGER", true, 0));
        _columnsUploadFileTable.put("folderId", new TableInfo.Column("folderId", "TEXT", false, 0));
        _columnsUploadFileTable.put("uploadState", new TableInfo.Column("uploadState", "INTEGER", true, 0));
        _columnsUploadFileTable.put("addTime", new TableInfo.Column("addTime", "INTEGER", true, 0));
        _columnsUploadFileTable.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0));
        _columnsUploadFileTable.put("httpPath", new TableInfo.Column("httpPath", "TEXT", false, 0));
        _columnsUploadFileTable.put("md5", new TableInfo.Column("md5", "TEXT", false, 0));
        // NOT NULL here matches uploadFileTable's DDL; the column of the same name in
        // resourceTable is nullable, so the two must not be mixed up when either table changes.
        _columnsUploadFileTable.put("auditResult", new TableInfo.Column("auditResult", "TEXT", true, 0));
        _columnsUploadFileTable.put("uploadPath", new TableInfo.Column("uploadPath", "TEXT", false, 0));
        _columnsUploadFileTable.put("platform", new TableInfo.Column("platform", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUploadFileTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUploadFileTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUploadFileTable = new TableInfo("uploadFileTable", _columnsUploadFileTable, _foreignKeysUploadFileTable, _indicesUploadFileTable);
        final TableInfo _existingUploadFileTable = TableInfo.read(_db, "uploadFileTable");
        if (! _infoUploadFileTable.equals(_existingUploadFileTable)) {
          throw new IllegalStateException("Migration didn't properly handle uploadFileTable(com.pelnono.componet_transfer.db.table.UploadFileTable).\n"
                  + " Expected:\n" + _infoUploadFileTable + "\n"
                  + " Found:\n" + _existingUploadFileTable);
        }
        // 21 columns expected; id is the only primary key column, matching its AUTOINCREMENT
        // declaration in createAllTables.
        final HashMap<String, TableInfo.Column> _columnsChatMsg = new HashMap<String, TableInfo.Column>(21);
        _columnsChatMsg.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsChatMsg.put("chatType", new TableInfo.Column("chatType", "INTEGER", true, 0));
        _columnsChatMsg.put("chatId", new TableInfo.Column("chatId", "INTEGER", true, 0));
        _columnsChatMsg.put("deputyId", new TableInfo.Column("deputyId", "INTEGER", true, 0));
        _columnsChatMsg.put("uniqueKey", new TableInfo.Column("uniqueKey", "TEXT", false, 0));
        _columnsChatMsg.put("msgType", new TableInfo.Column("msgType", "INTEGER", true, 0));
        _columnsChatMsg.put("_from", new TableInfo.Column("_from", "TEXT", false, 0));
        _columnsChatMsg.put("_to", new TableInfo.Column("_to", "TEXT", false, 0));
        _columnsChatMsg.put("message", new TableInfo.Column("message", "TEXT", false, 0));
        _columnsChatMsg.put("isFire", new TableInfo.Column("isFire", "INTEGER", true, 0));
        _columnsChatMsg.put("read", new TableInfo.Column("read", "INTEGER", true, 0));
        _columnsChatMsg.put("remark", new TableInfo.Column("remark", "TEXT", false, 0));
        _columnsChatMsg.put("msgStatus", new TableInfo.Column("msgStatus", "INTEGER", true, 0));
        _columnsChatMsg.put("systemRemark", new TableInfo.Column("systemRemark", "TEXT", false, 0));
        _columnsChatMsg.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        _columnsChatMsg.put("groupType", new TableInfo.Column("groupType", "INTEGER", true, 0));
        _columnsChatMsg.put("time", new TableInfo.Column("time", "INTEGER", true, 0));
        _columnsChatMsg.put("isAtPrivate", new TableInfo.Column("isAtPrivate", "INTEGER", true, 0));
        _columnsChatMsg.put("isTogether", new TableInfo.Column("isTogether", "INTEGER", true, 0));
        _columnsChatMsg.put("serverTime", new TableInfo.Column("serverTime", "INTEGER", true, 0));
        _columnsChatMsg.put("i", new TableInfo.Column("i", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatMsg = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatMsg = new HashSet<TableInfo.Index>(1);
        // The expected index must match the DDL exactly: the same name, the unique flag set, and
        // the columns in the order deputyId then uniqueKey.
        _indicesChatMsg.add(new TableInfo.Index("index_chatMsg_deputyId_uniqueKey", true, Arrays.asList("deputyId", "uniqueKey")));
        final TableInfo _infoChatMsg = new TableInfo("chatMsg", _columnsChatMsg, _foreignKeysChatMsg, _indicesChatMsg);
        final TableInfo _existingChatMsg = TableInfo.read(_db, "chatMsg");
        if (! _infoChatMsg.equals(_existingChatMsg)) {
          throw new IllegalStateException("Migration didn't properly handle chatMsg(com.pelnono.goudrive.model.roaming.ChatMsgTable).\n"
                  + " Expected:\n" + _infoChatMsg + "\n"
                  + " Found:\n" + _existingChatMsg);
        }
      }
    }, "f4486d3607fc315d57697337147d6ab8", "7e80700f704e2d6ffacb1c67d789d01f");
    // The helper is built from the caller's context, the database name and the callback above;
    // configuration.sqliteOpenHelperFactory decides which SQLite implementation actually opens the
    // file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only these three tables are tracked for change notifications, and the names must match those
    // in createAllTables exactly; an entity table added later has to be listed here as well.
    return new InvalidationTracker(this, "resourceTable", "uploadFileTable", "chatMsg");
  }

  @Override
  public void clearAllTables() {
    // Fails on the main thread unless main-thread queries were allowed, since the deletes and
    // VACUUM below can take a long time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three DELETEs share one transaction: if any of them throws, setTransactionSuccessful
      // is skipped and endTransaction rolls back all three.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `resourceTable`");
      _db.execSQL("DELETE FROM `uploadFileTable`");
      _db.execSQL("DELETE FROM `chatMsg`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs whether or not the deletes succeeded. The FULL checkpoint copies write-ahead-log
      // pages back into the main file before VACUUM rebuilds it to release freed pages; the cursor
      // is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller already held an
      // outer transaction that the endTransaction above did not close.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ResourceDao resourceDao() {
    // Double-checked locking: the unlocked read serves every call after the first, and the second
    // null check inside the lock stops two racing threads from each building a ResourceDao_Impl.
    if (_resourceDao != null) {
      return _resourceDao;
    } else {
      synchronized(this) {
        if(_resourceDao == null) {
          _resourceDao = new ResourceDao_Impl(this);
        }
        return _resourceDao;
      }
    }
  }

  @Override
  public UploadFileDao uploadFileDao() {
    // Same lazy pattern as resourceDao; after the first call, every caller of this database gets
    // the same UploadFileDao_Impl.
    if (_uploadFileDao != null) {
      return _uploadFileDao;
    } else {
      synchronized(this) {
        if(_uploadFileDao == null) {
          _uploadFileDao = new UploadFileDao_Impl(this);
        }
        return _uploadFileDao;
      }
    }
  }

  @Override
  public GouDriveChatMsgDao chatMsgDao() {
    // Same lazy pattern again; the field name differs from the accessor name chatMsgDao, so keep
    // both in step when renaming.
    if (_gouDriveChatMsgDao != null) {
      return _gouDriveChatMsgDao;
    } else {
      synchronized(this) {
        if(_gouDriveChatMsgDao == null) {
          _gouDriveChatMsgDao = new GouDriveChatMsgDao_Impl(this);
        }
        return _gouDriveChatMsgDao;
      }
    }
  }
}
