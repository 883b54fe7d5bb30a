/*
 * Stores, changes, removes and reads UploadFileTable records in the SQLite table uploadFileTable
 * through a RoomDatabase. The constructor builds one insert adapter, one delete adapter, one
 * update adapter and two shared statements on the given database, and every later call reuses
 * them. Each write method opens a transaction on that database, runs its statement, marks the
 * transaction successful and then ends it, so a thrown exception rolls the whole call back. The
 * two query methods run without a transaction and copy every column of each cursor row into a new
 * UploadFileTable. Inserts use INSERT OR REPLACE and updates use UPDATE OR REPLACE, so a new row
 * that clashes with a unique constraint replaces the old row instead of failing.
 */
package com.pelnono.componet_transfer.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelnono.componet_transfer.db.table.UploadFileTable;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter fields are declared with raw types, so handing them typed arrays and lists produces
 * unchecked warnings that this annotation hides.
 */
@SuppressWarnings("unchecked")
public final class UploadFileDao_Impl implements UploadFileDao {
  /**
   * Every adapter and shared statement is built on this database, and every transaction below is
   * begun and ended on it.
   */
  private final RoomDatabase __db;

  /**
   * Writes all 19 columns of one UploadFileTable per execution, and all four insert methods below
   * reuse it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfUploadFileTable;

  /**
   * Binds only uploadId, so a delete matches rows by that column alone, whatever the other fields
   * of the passed object hold.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfUploadFileTable;

  /**
   * Rewrites every column of the row whose uploadId equals the object's uploadId.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfUploadFileTable;

  /**
   * Shared delete-by-state statement, taken with acquire and handed back with release on each
   * call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByUploadState;

  /**
   * Shared statement that moves rows from one upload state to another, taken and released on each
   * call.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateUploadState;

  public UploadFileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUploadFileTable = new EntityInsertionAdapter<UploadFileTable>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes placeholder positions 1 to 19, and bind below must fill them in
        // the same order, so a new column has to be added to both at the same position.
        return "INSERT OR REPLACE INTO `uploadFileTable`(`uploadId`,`hashId`,`ownerId`,`spaceId`,`filePath`,`fileName`,`fileMime`,`mimeType`,`fileSize`,`uploadSize`,`folderId`,`uploadState`,`addTime`,`updateTime`,`httpPath`,`md5`,`auditResult`,`uploadPath`,`platform`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UploadFileTable value) {
        stmt.bindLong(1, value.getUploadId());
        if (value.getHashId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getHashId());
        }
        stmt.bindLong(3, value.getOwnerId());
        if (value.getSpaceId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSpaceId());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFilePath());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFileName());
        }
        if (value.getFileMime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFileMime());
        }
        // mimeType, and uploadState at position 12, come back as int and are widened to long here.
        // queryAll and queryUnFinish read them back with getInt.
        stmt.bindLong(8, value.getMimeType());
        stmt.bindLong(9, value.getFileSize());
        stmt.bindLong(10, value.getUploadSize());
        if (value.getFolderId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFolderId());
        }
        stmt.bindLong(12, value.getUploadState());
        stmt.bindLong(13, value.getAddTime());
        stmt.bindLong(14, value.getUpdateTime());
        if (value.getHttpPath() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getHttpPath());
        }
        if (value.getMd5() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getMd5());
        }
        if (value.getAuditResult() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getAuditResult());
        }
        if (value.getUploadPath() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getUploadPath());
        }
        if (value.getPlatform() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getPlatform());
        }
      }
    };
    this.__deletionAdapterOfUploadFileTable = new EntityDeletionOrUpdateAdapter<UploadFileTable>(__db) {
      @Override
      public String createQuery() {
        // If no row has the object's uploadId, the statement matches nothing and no error is
        // raised.
        return "DELETE FROM `uploadFileTable` WHERE `uploadId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UploadFileTable value) {
        stmt.bindLong(1, value.getUploadId());
      }
    };
    this.__updateAdapterOfUploadFileTable = new EntityDeletionOrUpdateAdapter<UploadFileTable>(__db) {
      @Override
      public String createQuery() {
        // The SET list also writes uploadId, and the twentieth placeholder in the WHERE clause
        // receives the same value. A row's uploadId therefore cannot change through this update.
        // An object whose uploadId matches no row updates nothing.
        return "UPDATE OR REPLACE `uploadFileTable` SET `uploadId` = ?,`hashId` = ?,`ownerId` = ?,`spaceId` = ?,`filePath` = ?,`fileName` = ?,`fileMime` = ?,`mimeType` = ?,`fileSize` = ?,`uploadSize` = ?,`folderId` = ?,`uploadState` = ?,`addTime` = ?,`updateTime` = ?,`httpPath` = ?,`md5` = ?,`auditResult` = ?,`uploadPath` = ?,`platform` = ? WHERE `uploadId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UploadFileTable value) {
        stmt.bindLong(1, value.getUploadId());
        if (value.getHashId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getHashId());
        }
        stmt.bindLong(3, value.getOwnerId());
        if (value.getSpaceId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSpaceId());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFilePath());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFileName());
        }
        if (value.getFileMime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFileMime());
        }
        stmt.bindLong(8, value.getMimeType());
        stmt.bindLong(9, value.getFileSize());
        stmt.bindLong(10, value.getUploadSize());
        if (value.getFolderId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFolderId());
        }
        stmt.bindLong(12, value.getUploadState());
        stmt.bindLong(13, value.getAddTime());
        stmt.bindLong(14, value.getUpdateTime());
        if (value.getHttpPath() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getHttpPath());
        }
        if (value.getMd5() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getMd5());
        }
        if (value.getAuditResult() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getAuditResult());
        }
        if (value.getUploadPath() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getUploadPath());
        }
        if (value.getPlatform() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getPlatform());
        }
        // The object's own uploadId is bound again as the WHERE key. For example, an object with
        // uploadId 7 rewrites only the row whose uploadId is 7.
        stmt.bindLong(20, value.getUploadId());
      }
    };
    this.__preparedStmtOfDeleteByUploadState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every row whose uploadState equals the single bound value. deleteByUploadState
        // returns the count of deleted rows.
        final String _query = "delete from uploadFileTable where uploadState =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUploadState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The first placeholder is the new state and the second is the state to match. For
        // example, binding 0 then 2 moves every row in state 2 to state 0.
        final String _query = "update uploadFileTable set uploadState=(?) where uploadState=(?)";
        return _query;
      }
    };
  }

  @Override
  public void insert(UploadFileTable... uploadFileTables) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfUploadFileTable.insert(uploadFileTables);
      // This must follow the insert and come before endTransaction. If an exception skips it,
      // endTransaction rolls the transaction back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(ArrayList<UploadFileTable> uploadFileTables) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfUploadFileTable.insert(uploadFileTables);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(UploadFileTable... uploadFileTables) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfUploadFileTable.handleMultiple(uploadFileTables);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(ArrayList<UploadFileTable> uploadFileTables) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfUploadFileTable.handleMultiple(uploadFileTables);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(UploadFileTable... uploadFileTables) {
    __db.beginTransaction();
    try {
      __updateAdapterOfUploadFileTable.handleMultiple(uploadFileTables);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteByUploadState(final int state) {
    // The statement is acquired before the transaction begins and released only after the
    // transaction ends, so the finally block handles both in reverse order.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUploadState.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Parameter indexes start at 1 in SQLite binding, not 0.
      _stmt.bindLong(_argIndex, state);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Releasing hands the statement back to the shared holder so the next call can reuse it. The
      // same statement must not be used after this line.
      __preparedStmtOfDeleteByUploadState.release(_stmt);
    }
  }

  @Override
  public void updateUploadState(final int state, final int lastState) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUploadState.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, state);
      // The order is significant: swapping state and lastState would move rows in the opposite
      // direction.
      _argIndex = 2;
      _stmt.bindLong(_argIndex, lastState);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateUploadState.release(_stmt);
    }
  }

  @Override
  public List<UploadFileTable> queryAll() {
    final String _sql = "select * from uploadFileTable";
    // The query takes 0 arguments. The RoomSQLiteQuery is obtained through acquire and must be
    // released, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if a name is missing from the result, so a renamed column fails here rather than reading
      // the wrong data.
      final int _cursorIndexOfUploadId = _cursor.getColumnIndexOrThrow("uploadId");
      final int _cursorIndexOfHashId = _cursor.getColumnIndexOrThrow("hashId");
      final int _cursorIndexOfOwnerId = _cursor.getColumnIndexOrThrow("ownerId");
      final int _cursorIndexOfSpaceId = _cursor.getColumnIndexOrThrow("spaceId");
      final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("filePath");
      final int _cursorIndexOfFileName = _cursor.getColumnIndexOrThrow("fileName");
      final int _cursorIndexOfFileMime = _cursor.getColumnIndexOrThrow("fileMime");
      final int _cursorIndexOfMimeType = _cursor.getColumnIndexOrThrow("mimeType");
      final int _cursorIndexOfFileSize = _cursor.getColumnIndexOrThrow("fileSize");
      final int _cursorIndexOfUploadSize = _cursor.getColumnIndexOrThrow("uploadSize");
      final int _cursorIndexOfFolderId = _cursor.getColumnIndexOrThrow("folderId");
      final int _cursorIndexOfUploadState = _cursor.getColumnIndexOrThrow("uploadState");
      final int _cursorIndexOfAddTime = _cursor.getColumnIndexOrThrow("addTime");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfHttpPath = _cursor.getColumnIndexOrThrow("httpPath");
      final int _cursorIndexOfMd5 = _cursor.getColumnIndexOrThrow("md5");
      final int _cursorIndexOfAuditResult = _cursor.getColumnIndexOrThrow("auditResult");
      final int _cursorIndexOfUploadPath = _cursor.getColumnIndexOrThrow("uploadPath");
      final int _cursorIndexOfPlatform = _cursor.getColumnIndexOrThrow("platform");
      // The result list is given an initial capacity of the cursor's row count.
      final List<UploadFileTable> _result = new ArrayList<UploadFileTable>(_cursor.getCount());
      // Each pass builds a new UploadFileTable and fills all 19 fields with setters, reading long
      // columns with getLong, int columns with getInt and text columns with getString.
      while(_cursor.moveToNext()) {
        final UploadFileTable _item;
        _item = new UploadFileTable();
        final long _tmpUploadId;
        _tmpUploadId = _cursor.getLong(_cursorIndexOfUploadId);
        _item.setUploadId(_tmpUploadId);
        final String _tmpHashId;
        _tmpHashId = _cursor.getString(_cursorIndexOfHashId);
        _item.setHashId(_tmpHashId);
        final long _tmpOwnerId;
        _tmpOwnerId = _cursor.getLong(_cursorIndexOfOwnerId);
        _item.setOwnerId(_tmpOwnerId);
        final String _tmpSpaceId;
        _tmpSpaceId = _cursor.getString(_cursorIndexOfSpaceId);
        _item.setSpaceId(_tmpSpaceId);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        _item.setFilePath(_tmpFilePath);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        _item.setFileName(_tmpFileName);
        final String _tmpFileMime;
        _tmpFileMime = _cursor.getString(_cursorIndexOfFileMime);
        _item.setFileMime(_tmpFileMime);
        final int _tmpMimeType;
        _tmpMimeType = _cursor.getInt(_cursorIndexOfMimeType);
        _item.setMimeType(_tmpMimeType);
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        _item.setFileSize(_tmpFileSize);
        final long _tmpUploadSize;
        _tmpUploadSize = _cursor.getLong(_cursorIndexOfUploadSize);
        _item.setUploadSize(_tmpUploadSize);
        final String _tmpFolderId;
        _tmpFolderId = _cursor.getString(_cursorIndexOfFolderId);
        _item.setFolderId(_tmpFolderId);
        final int _tmpUploadState;
        _tmpUploadState = _cursor.getInt(_cursorIndexOfUploadState);
        _item.setUploadState(_tmpUploadState);
        final long _tmpAddTime;
        _tmpAddTime = _cursor.getLong(_cursorIndexOfAddTime);
        _item.setAddTime(_tmpAddTime);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        final String _tmpHttpPath;
        _tmpHttpPath = _cursor.getString(_cursorIndexOfHttpPath);
        _item.setHttpPath(_tmpHttpPath);
        final String _tmpMd5;
        _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
        _item.setMd5(_tmpMd5);
        final String _tmpAuditResult;
        _tmpAuditResult = _cursor.getString(_cursorIndexOfAuditResult);
        _item.setAuditResult(_tmpAuditResult);
        final String _tmpUploadPath;
        _tmpUploadPath = _cursor.getString(_cursorIndexOfUploadPath);
        _item.setUploadPath(_tmpUploadPath);
        final String _tmpPlatform;
        _tmpPlatform = _cursor.getString(_cursorIndexOfPlatform);
        _item.setPlatform(_tmpPlatform);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object is released, and both happen whether the loop
      // finishes or throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UploadFileTable> queryUnFinish(final int uploadState) {
    final String _sql = "select * from uploadFileTable where uploadState!=(?)";
    // One argument is declared here and bound at index 1 just below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uploadState);
    final Cursor _cursor = __db.query(_statement);
    try {
      // The column lookup and row mapping from here on match queryAll exactly, so a column change
      // must be made in both methods.
      final int _cursorIndexOfUploadId = _cursor.getColumnIndexOrThrow("uploadId");
      final int _cursorIndexOfHashId = _cursor.getColumnIndexOrThrow("hashId");
      final int _cursorIndexOfOwnerId = _cursor.getColumnIndexOrThrow("ownerId");
      final int _cursorIndexOfSpaceId = _cursor.getColumnIndexOrThrow("spaceId");
      final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("filePath");
      final int _cursorIndexOfFileName = _cursor.getColumnIndexOrThrow("fileName");
      final int _cursorIndexOfFileMime = _cursor.getColumnIndexOrThrow("fileMime");
      final int _cursorIndexOfMimeType = _cursor.getColumnIndexOrThrow("mimeType");
      final int _cursorIndexOfFileSize = _cursor.getColumnIndexOrThrow("fileSize");
      final int _cursorIndexOfUploadSize = _cursor.getColumnIndexOrThrow("uploadSize");
      final int _cursorIndexOfFolderId = _cursor.getColumnIndexOrThrow("folderId");
      final int _cursorIndexOfUploadState = _cursor.getColumnIndexOrThrow("uploadState");
      final int _cursorIndexOfAddTime = _cursor.getColumnIndexOrThrow("addTime");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfHttpPath = _cursor.getColumnIndexOrThrow("httpPath");
      final int _cursorIndexOfMd5 = _cursor.getColumnIndexOrThrow("md5");
      final int _cursorIndexOfAuditResult = _cursor.getColumnIndexOrThrow("auditResult");
      final int _cursorIndexOfUploadPath = _cursor.getColumnIndexOrThrow("uploadPath");
      final int _cursorIndexOfPlatform = _cursor.getColumnIndexOrThrow("platform");
      final List<UploadFileTable> _result = new ArrayList<UploadFileTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UploadFileTable _item;
        _item = new UploadFileTable();
        final long _tmpUploadId;
        _tmpUploadId = _cursor.getLong(_cursorIndexOfUploadId);
        _item.setUploadId(_tmpUploadId);
        final String _tmpHashId;
        _tmpHashId = _cursor.getString(_cursorIndexOfHashId);
        _item.setHashId(_tmpHashId);
        final long _tmpOwnerId;
        _tmpOwnerId = _cursor.getLong(_cursorIndexOfOwnerId);
        _item.setOwnerId(_tmpOwnerId);
        final String _tmpSpaceId;
        _tmpSpaceId = _cursor.getString(_cursorIndexOfSpaceId);
        _item.setSpaceId(_tmpSpaceId);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        _item.setFilePath(_tmpFilePath);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        _item.setFileName(_tmpFileName);
        final String _tmpFileMime;
        _tmpFileMime = _cursor.getString(_cursorIndexOfFileMime);
        _item.setFileMime(_tmpFileMime);
        final int _tmpMimeType;
        _tmpMimeType = _cursor.getInt(_cursorIndexOfMimeType);
        _item.setMimeType(_tmpMimeType);
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        _item.setFileSize(_tmpFileSize);
        final long _tmpUploadSize;
        _tmpUploadSize = _cursor.getLong(_cursorIndexOfUploadSize);
        _item.setUploadSize(_tmpUploadSize);
        final String _tmpFolderId;
        _tmpFolderId = _cursor.getString(_cursorIndexOfFolderId);
        _item.setFolderId(_tmpFolderId);
        final int _tmpUploadState;
        _tmpUploadState = _cursor.getInt(_cursorIndexOfUploadState);
        _item.setUploadState(_tmpUploadState);
        final long _tmpAddTime;
        _tmpAddTime = _cursor.getLong(_cursorIndexOfAddTime);
        _item.setAddTime(_tmpAddTime);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        final String _tmpHttpPath;
        _tmpHttpPath = _cursor.getString(_cursorIndexOfHttpPath);
        _item.setHttpPath(_tmpHttpPath);
        final String _tmpMd5;
        _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
        _item.setMd5(_tmpMd5);
        final String _tmpAuditResult;
        _tmpAuditResult = _cursor.getString(_cursorIndexOfAuditResult);
        _item.setAuditResult(_tmpAuditResult);
        final String _tmpUploadPath;
        _tmpUploadPath = _cursor.getString(_cursorIndexOfUploadPath);
        _item.setUploadPath(_tmpUploadPath);
        final String _tmpPlatform;
        _tmpPlatform = _cursor.getString(_cursorIndexOfPlatform);
        _item.setPlatform(_tmpPlatform);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query object released even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(List<UploadFileTable> uploadFileTables) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfUploadFileTable.insert(uploadFileTables);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long saveOrInsert(final UploadFileTable uploadFileTable) {
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfUploadFileTable.insertAndReturnId(uploadFileTable);
      __db.setTransactionSuccessful();
      // The id is captured before the finally block ends the transaction, so the value returned is
      // the one from the committed insert.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveOrInsertAll(final List<? extends UploadFileTable> uploadFileTables) {
    __db.beginTransaction();
    try {
      // No ids are returned here, unlike saveOrInsert. A failure on any element rolls back the
      // whole list.
      __insertionAdapterOfUploadFileTable.insert(uploadFileTables);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
