/*
 * Persists download records in the Room table downloadTable and reads them back as
 * DownLoadFileTable objects. The constructor builds one insert adapter, one delete adapter and one
 * update adapter, which each turn an entity into bound SQL parameters, plus two reusable
 * statements that act on every row in a given downState. Each write method wraps its work in a
 * transaction on the shared RoomDatabase, so a failure partway through a batch rolls the whole
 * batch back. The two queries use a pooled RoomSQLiteQuery and map each cursor row onto a new
 * entity through its setters, column by column.
 */
package com.pelnono.componet_transfer.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelnono.componet_transfer.db.table.DownLoadFileTable;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class DownLoadFileDao_Impl implements DownLoadFileDao {
  /**
   * Shared by every adapter and statement below; each write method begins and ends its transaction
   * on this same database.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole entities with INSERT OR REPLACE; used by all the insert and saveOrInsert methods.
   */
  private final EntityInsertionAdapter<DownLoadFileTable> __insertionAdapterOfDownLoadFileTable;

  /**
   * Deletes by downId alone, so only that field of the passed entity matters.
   */
  private final EntityDeletionOrUpdateAdapter<DownLoadFileTable> __deletionAdapterOfDownLoadFileTable;

  /**
   * Rewrites all seventeen columns of the row whose downId matches the entity.
   */
  private final EntityDeletionOrUpdateAdapter<DownLoadFileTable> __updateAdapterOfDownLoadFileTable;

  /**
   * Reusable statement for deleting every row in one downState; it is acquired and released around
   * each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByDownState;

  /**
   * Reusable statement that moves every row from one downState to another.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateUploadState;

  /**
   * Only the SQL text and bind logic are set up here; no statement runs until a DAO method is
   * called.
   */
  public DownLoadFileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDownLoadFileTable = new EntityInsertionAdapter<DownLoadFileTable>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that breaks a uniqueness constraint, such as one with an existing
        // key, is deleted and the new row written in its place, so inserting a known record
        // overwrites it instead of failing.
        return "INSERT OR REPLACE INTO `downloadTable`(`downId`,`hashId`,`downLoadFilePath`,`downLoadPathSuffix`,`saveCachePath`,`savePath`,`fileName`,`readLength`,`fileSize`,`downState`,`addTime`,`spaceType`,`updateTime`,`mime`,`mimeType`,`isShowLog`,`isShowDownSpeed`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownLoadFileTable value) {
        // Parameter indexes follow the column order in createQuery: 1 is downId and 17 is
        // isShowDownSpeed. Adding or reordering a column means changing both places together.
        stmt.bindLong(1, value.getDownId());
        // Nullable strings get an explicit bindNull, because the framework statement throws when
        // bindString is given null.
        if (value.getHashId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getHashId());
        }
        if (value.getDownLoadFilePath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDownLoadFilePath());
        }
        if (value.getDownLoadPathSuffix() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDownLoadPathSuffix());
        }
        if (value.getSaveCachePath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSaveCachePath());
        }
        if (value.getSavePath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSavePath());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFileName());
        }
        // Primitive getters cannot be null, so the numeric columns are bound without checks.
        stmt.bindLong(8, value.getReadLength());
        stmt.bindLong(9, value.getFileSize());
        stmt.bindLong(10, value.getDownState());
        stmt.bindLong(11, value.getAddTime());
        stmt.bindLong(12, value.getSpaceType());
        stmt.bindLong(13, value.getUpdateTime());
        if (value.getMime() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getMime());
        }
        stmt.bindLong(15, value.getMimeType());
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0; the queries read it
        // back as "not zero".
        _tmp = value.isShowLog() ? 1 : 0;
        stmt.bindLong(16, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isShowDownSpeed() ? 1 : 0;
        stmt.bindLong(17, _tmp_1);
      }
    };
    this.__deletionAdapterOfDownLoadFileTable = new EntityDeletionOrUpdateAdapter<DownLoadFileTable>(__db) {
      @Override
      public String createQuery() {
        // An entity whose downId has no matching row deletes nothing and raises no error.
        return "DELETE FROM `downloadTable` WHERE `downId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownLoadFileTable value) {
        stmt.bindLong(1, value.getDownId());
      }
    };
    this.__updateAdapterOfDownLoadFileTable = new EntityDeletionOrUpdateAdapter<DownLoadFileTable>(__db) {
      @Override
      public String createQuery() {
        // There are eighteen placeholders: seventeen for the SET list and a final one for the
        // WHERE key.
        return "UPDATE OR REPLACE `downloadTable` SET `downId` = ?,`hashId` = ?,`downLoadFilePath` = ?,`downLoadPathSuffix` = ?,`saveCachePath` = ?,`savePath` = ?,`fileName` = ?,`readLength` = ?,`fileSize` = ?,`downState` = ?,`addTime` = ?,`spaceType` = ?,`updateTime` = ?,`mime` = ?,`mimeType` = ?,`isShowLog` = ?,`isShowDownSpeed` = ? WHERE `downId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownLoadFileTable value) {
        stmt.bindLong(1, value.getDownId());
        if (value.getHashId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getHashId());
        }
        if (value.getDownLoadFilePath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDownLoadFilePath());
        }
        if (value.getDownLoadPathSuffix() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDownLoadPathSuffix());
        }
        if (value.getSaveCachePath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSaveCachePath());
        }
        if (value.getSavePath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSavePath());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFileName());
        }
        stmt.bindLong(8, value.getReadLength());
        stmt.bindLong(9, value.getFileSize());
        stmt.bindLong(10, value.getDownState());
        stmt.bindLong(11, value.getAddTime());
        stmt.bindLong(12, value.getSpaceType());
        stmt.bindLong(13, value.getUpdateTime());
        if (value.getMime() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getMime());
        }
        stmt.bindLong(15, value.getMimeType());
        final int _tmp;
        _tmp = value.isShowLog() ? 1 : 0;
        stmt.bindLong(16, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isShowDownSpeed() ? 1 : 0;
        stmt.bindLong(17, _tmp_1);
        // The WHERE binding repeats the same downId, so the key column is set to its own value and
        // only the other sixteen columns actually change. An entity with an unknown downId updates
        // no row.
        stmt.bindLong(18, value.getDownId());
      }
    };
    this.__preparedStmtOfDeleteByDownState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row whose downState equals the argument, not just one row.
        return "delete from downloadTable where downState=?";
      }
    };
    this.__preparedStmtOfUpdateUploadState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The first parameter is the new state and the second is the state being matched, in that
        // order.
        return "update downloadTable set downState=(?) where downState=(?)";
      }
    };
  }

  @Override
  public void insert(DownLoadFileTable... downLoadFileTables) {
    // setTransactionSuccessful is reached only if the insert does not throw, and endTransaction in
    // finally then commits or rolls back. For example, if the second of three entities fails, none
    // of the three is kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDownLoadFileTable.insert(downLoadFileTables);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same behaviour as the varargs form; the overloads differ only in the collection type they
   * accept.
   */
  @Override
  public void insert(ArrayList<DownLoadFileTable> downLoadFileTables) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfDownLoadFileTable.insert(downLoadFileTables);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(List<DownLoadFileTable> downLoadFileTables) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfDownLoadFileTable.insert(downLoadFileTables);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the row ID that SQLite reports for the inserted or replacing row, read inside the
   * transaction before it commits.
   */
  @Override
  public long saveOrInsert(DownLoadFileTable downLoadFileTable) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfDownLoadFileTable.insertAndReturnId(downLoadFileTable);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The wildcard lets a caller pass a list typed to a subclass of DownLoadFileTable.
   */
  @Override
  public void saveOrInsertAll(List<? extends DownLoadFileTable> downLoadFileTables) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfDownLoadFileTable.insert(downLoadFileTables);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(DownLoadFileTable... downLoadFileTables) {
    __db.beginTransaction();
    try {
      // Runs the delete once per entity; the count of affected rows that handleMultiple returns is
      // discarded.
      __deletionAdapterOfDownLoadFileTable.handleMultiple(downLoadFileTables);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(ArrayList<DownLoadFileTable> downLoadFileTables) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfDownLoadFileTable.handleMultiple(downLoadFileTables);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(DownLoadFileTable... downLoadFileTables) {
    __db.beginTransaction();
    try {
      // Each entity is updated in turn inside one transaction, so a failure on any of them undoes
      // the earlier ones too.
      __updateAdapterOfDownLoadFileTable.handleMultiple(downLoadFileTables);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByDownState(int downState) {
    // The shared statement is acquired before the transaction and released in finally, after
    // endTransaction, so it goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByDownState.acquire();
    __db.beginTransaction();
    try {
      // deleteByDownState(3), for example, binds 3 and removes every row whose downState is 3.
      _stmt.bindLong(1, downState);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByDownState.release(_stmt);
    }
  }

  @Override
  public void updateUploadState(int newState, int oldState) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUploadState.acquire();
    __db.beginTransaction();
    try {
      // updateUploadState(2, 1) binds 2 then 1, giving "set downState=2 where downState=1", so
      // every row in state 1 moves to state 2.
      _stmt.bindLong(1, newState);
      _stmt.bindLong(2, oldState);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateUploadState.release(_stmt);
    }
  }

  @Override
  public List<DownLoadFileTable> queryAll() {
    // Reads run outside any transaction; the query object comes from Room's pool and must be
    // released afterwards.
    final String _sql = "select * from downloadTable";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are resolved once before the loop; getColumnIndexOrThrow fails at once if
      // the table lacks a column.
      final int _cursorIndexOfDownId = _cursor.getColumnIndexOrThrow("downId");
      final int _cursorIndexOfHashId = _cursor.getColumnIndexOrThrow("hashId");
      final int _cursorIndexOfDownLoadFilePath = _cursor.getColumnIndexOrThrow("downLoadFilePath");
      final int _cursorIndexOfDownLoadPathSuffix = _cursor.getColumnIndexOrThrow("downLoadPathSuffix");
      final int _cursorIndexOfSaveCachePath = _cursor.getColumnIndexOrThrow("saveCachePath");
      final int _cursorIndexOfSavePath = _cursor.getColumnIndexOrThrow("savePath");
      final int _cursorIndexOfFileName = _cursor.getColumnIndexOrThrow("fileName");
      final int _cursorIndexOfReadLength = _cursor.getColumnIndexOrThrow("readLength");
      final int _cursorIndexOfFileSize = _cursor.getColumnIndexOrThrow("fileSize");
      final int _cursorIndexOfDownState = _cursor.getColumnIndexOrThrow("downState");
      final int _cursorIndexOfAddTime = _cursor.getColumnIndexOrThrow("addTime");
      final int _cursorIndexOfSpaceType = _cursor.getColumnIndexOrThrow("spaceType");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfMime = _cursor.getColumnIndexOrThrow("mime");
      final int _cursorIndexOfMimeType = _cursor.getColumnIndexOrThrow("mimeType");
      final int _cursorIndexOfIsShowLog = _cursor.getColumnIndexOrThrow("isShowLog");
      final int _cursorIndexOfIsShowDownSpeed = _cursor.getColumnIndexOrThrow("isShowDownSpeed");
      // The cursor's row count presizes the list. An empty table gives an empty list, never null.
      final List<DownLoadFileTable> _result = new ArrayList<DownLoadFileTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DownLoadFileTable _item;
        _item = new DownLoadFileTable();
        final long _tmpDownId;
        _tmpDownId = _cursor.getLong(_cursorIndexOfDownId);
        _item.setDownId(_tmpDownId);
        final String _tmpHashId;
        _tmpHashId = _cursor.getString(_cursorIndexOfHashId);
        _item.setHashId(_tmpHashId);
        final String _tmpDownLoadFilePath;
        _tmpDownLoadFilePath = _cursor.getString(_cursorIndexOfDownLoadFilePath);
        _item.setDownLoadFilePath(_tmpDownLoadFilePath);
        final String _tmpDownLoadPathSuffix;
        _tmpDownLoadPathSuffix = _cursor.getString(_cursorIndexOfDownLoadPathSuffix);
        _item.setDownLoadPathSuffix(_tmpDownLoadPathSuffix);
        final String _tmpSaveCachePath;
        _tmpSaveCachePath = _cursor.getString(_cursorIndexOfSaveCachePath);
        _item.setSaveCachePath(_tmpSaveCachePath);
        final String _tmpSavePath;
        _tmpSavePath = _cursor.getString(_cursorIndexOfSavePath);
        _item.setSavePath(_tmpSavePath);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        _item.setFileName(_tmpFileName);
        final long _tmpReadLength;
        _tmpReadLength = _cursor.getLong(_cursorIndexOfReadLength);
        _item.setReadLength(_tmpReadLength);
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        _item.setFileSize(_tmpFileSize);
        final int _tmpDownState;
        _tmpDownState = _cursor.getInt(_cursorIndexOfDownState);
        _item.setDownState(_tmpDownState);
        final long _tmpAddTime;
        _tmpAddTime = _cursor.getLong(_cursorIndexOfAddTime);
        _item.setAddTime(_tmpAddTime);
        final int _tmpSpaceType;
        _tmpSpaceType = _cursor.getInt(_cursorIndexOfSpaceType);
        _item.setSpaceType(_tmpSpaceType);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        final String _tmpMime;
        _tmpMime = _cursor.getString(_cursorIndexOfMime);
        _item.setMime(_tmpMime);
        final int _tmpMimeType;
        _tmpMimeType = _cursor.getInt(_cursorIndexOfMimeType);
        _item.setMimeType(_tmpMimeType);
        final boolean _tmpIsShowLog;
        final int _tmp;
        // Any nonzero stored value reads as true, so 1 becomes true and 0 becomes false.
        _tmp = _cursor.getInt(_cursorIndexOfIsShowLog);
        _tmpIsShowLog = _tmp != 0;
        _item.setShowLog(_tmpIsShowLog);
        final boolean _tmpIsShowDownSpeed;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsShowDownSpeed);
        _tmpIsShowDownSpeed = _tmp_1 != 0;
        _item.setShowDownSpeed(_tmpIsShowDownSpeed);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DownLoadFileTable> queryUnFinish(int downState) {
    // Returns rows whose downState differs from the argument, so the argument names the state to
    // exclude.
    final String _sql = "select * from downloadTable where downState!=(?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // queryUnFinish(4), for example, binds 4 and returns every row whose downState is anything
    // other than 4.
    _statement.bindLong(_argIndex, downState);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfDownId = _cursor.getColumnIndexOrThrow("downId");
      final int _cursorIndexOfHashId = _cursor.getColumnIndexOrThrow("hashId");
      final int _cursorIndexOfDownLoadFilePath = _cursor.getColumnIndexOrThrow("downLoadFilePath");
      final int _cursorIndexOfDownLoadPathSuffix = _cursor.getColumnIndexOrThrow("downLoadPathSuffix");
      final int _cursorIndexOfSaveCachePath = _cursor.getColumnIndexOrThrow("saveCachePath");
      final int _cursorIndexOfSavePath = _cursor.getColumnIndexOrThrow("savePath");
      final int _cursorIndexOfFileName = _cursor.getColumnIndexOrThrow("fileName");
      final int _cursorIndexOfReadLength = _cursor.getColumnIndexOrThrow("readLength");
      final int _cursorIndexOfFileSize = _cursor.getColumnIndexOrThrow("fileSize");
      final int _cursorIndexOfDownState = _cursor.getColumnIndexOrThrow("downState");
      final int _cursorIndexOfAddTime = _cursor.getColumnIndexOrThrow("addTime");
      final int _cursorIndexOfSpaceType = _cursor.getColumnIndexOrThrow("spaceType");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfMime = _cursor.getColumnIndexOrThrow("mime");
      final int _cursorIndexOfMimeType = _cursor.getColumnIndexOrThrow("mimeType");
      final int _cursorIndexOfIsShowLog = _cursor.getColumnIndexOrThrow("isShowLog");
      final int _cursorIndexOfIsShowDownSpeed = _cursor.getColumnIndexOrThrow("isShowDownSpeed");
      // Mapping matches queryAll field for field; if a column is added, both loops need the same
      // change.
      final List<DownLoadFileTable> _result = new ArrayList<DownLoadFileTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DownLoadFileTable _item;
        _item = new DownLoadFileTable();
        final long _tmpDownId;
        _tmpDownId = _cursor.getLong(_cursorIndexOfDownId);
        _item.setDownId(_tmpDownId);
        final String _tmpHashId;
        _tmpHashId = _cursor.getString(_cursorIndexOfHashId);
        _item.setHashId(_tmpHashId);
        final String _tmpDownLoadFilePath;
        _tmpDownLoadFilePath = _cursor.getString(_cursorIndexOfDownLoadFilePath);
        _item.setDownLoadFilePath(_tmpDownLoadFilePath);
        final String _tmpDownLoadPathSuffix;
        _tmpDownLoadPathSuffix = _cursor.getString(_cursorIndexOfDownLoadPathSuffix);
        _item.setDownLoadPathSuffix(_tmpDownLoadPathSuffix);
        final String _tmpSaveCachePath;
        _tmpSaveCachePath = _cursor.getString(_cursorIndexOfSaveCachePath);
        _item.setSaveCachePath(_tmpSaveCachePath);
        final String _tmpSavePath;
        _tmpSavePath = _cursor.getString(_cursorIndexOfSavePath);
        _item.setSavePath(_tmpSavePath);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        _item.setFileName(_tmpFileName);
        final long _tmpReadLength;
        _tmpReadLength = _cursor.getLong(_cursorIndexOfReadLength);
        _item.setReadLength(_tmpReadLength);
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        _item.setFileSize(_tmpFileSize);
        final int _tmpDownState;
        _tmpDownState = _cursor.getInt(_cursorIndexOfDownState);
        _item.setDownState(_tmpDownState);
        final long _tmpAddTime;
        _tmpAddTime = _cursor.getLong(_cursorIndexOfAddTime);
        _item.setAddTime(_tmpAddTime);
        final int _tmpSpaceType;
        _tmpSpaceType = _cursor.getInt(_cursorIndexOfSpaceType);
        _item.setSpaceType(_tmpSpaceType);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        final String _tmpMime;
        _tmpMime = _cursor.getString(_cursorIndexOfMime);
        _item.setMime(_tmpMime);
        final int _tmpMimeType;
        _tmpMimeType = _cursor.getInt(_cursorIndexOfMimeType);
        _item.setMimeType(_tmpMimeType);
        final boolean _tmpIsShowLog;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsShowLog);
        _tmpIsShowLog = _tmp != 0;
        _item.setShowLog(_tmpIsShowLog);
        final boolean _tmpIsShowDownSpeed;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsShowDownSpeed);
        _tmpIsShowDownSpeed = _tmp_1 != 0;
        _item.setShowDownSpeed(_tmpIsShowDownSpeed);
        _result.add(_item);
      }
      return _result;
    } finally {
      // As in queryAll, cleanup runs whether or not the mapping succeeded.
      _cursor.close();
      _statement.release();
    }
  }
}
