/*
 * Stores and looks up pairs that link a filePathId string to a localPath in the Room table
 * downLoadedFilesTable. The insert, delete and update adapters built in the constructor all match
 * rows on filePathId, and each write method runs them inside a transaction on the shared database.
 * queryByFilePathId returns a single entity or null, built through the two-argument constructor
 * instead of setters.
 */
package com.pelnono.componet_transfer.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelnono.componet_transfer.db.table.DownLoadedFilesTable;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class DownLoadedFilesDao_Impl implements DownLoadedFilesDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DownLoadedFilesTable> __insertionAdapterOfDownLoadedFilesTable;

  private final EntityDeletionOrUpdateAdapter<DownLoadedFilesTable> __deletionAdapterOfDownLoadedFilesTable;

  private final EntityDeletionOrUpdateAdapter<DownLoadedFilesTable> __updateAdapterOfDownLoadedFilesTable;

  public DownLoadedFilesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDownLoadedFilesTable = new EntityInsertionAdapter<DownLoadedFilesTable>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE overwrites a row that conflicts on a uniqueness constraint, so inserting an
        // existing filePathId again replaces its localPath.
        return "INSERT OR REPLACE INTO `downLoadedFilesTable`(`filePathId`,`localPath`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownLoadedFilesTable value) {
        // Both columns are strings and may be null, so each one gets an explicit bindNull branch.
        if (value.getFilePathId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFilePathId());
        }
        if (value.getLocalPath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLocalPath());
        }
      }
    };
    this.__deletionAdapterOfDownLoadedFilesTable = new EntityDeletionOrUpdateAdapter<DownLoadedFilesTable>(__db) {
      @Override
      public String createQuery() {
        // Binding NULL here produces "filePathId = NULL", which is never true in SQL, so an entity
        // with a null filePathId deletes nothing.
        return "DELETE FROM `downLoadedFilesTable` WHERE `filePathId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownLoadedFilesTable value) {
        if (value.getFilePathId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFilePathId());
        }
      }
    };
    this.__updateAdapterOfDownLoadedFilesTable = new EntityDeletionOrUpdateAdapter<DownLoadedFilesTable>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `downLoadedFilesTable` SET `filePathId` = ?,`localPath` = ? WHERE `filePathId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownLoadedFilesTable value) {
        if (value.getFilePathId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFilePathId());
        }
        if (value.getLocalPath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLocalPath());
        }
        // The third parameter repeats filePathId for the WHERE clause, so the key keeps its value
        // and only localPath changes.
        if (value.getFilePathId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFilePathId());
        }
      }
    };
  }

  @Override
  public void insert(DownLoadedFilesTable... downLoadedFilesTables) {
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction in finally
      // rolls the batch back.
      __insertionAdapterOfDownLoadedFilesTable.insert(downLoadedFilesTables);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(ArrayList<DownLoadedFilesTable> downLoadedFilesTables) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfDownLoadedFilesTable.insert(downLoadedFilesTables);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(List<DownLoadedFilesTable> downLoadedFilesTables) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfDownLoadedFilesTable.insert(downLoadedFilesTables);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long saveOrInsert(DownLoadedFilesTable downLoadedFilesTable) {
    __db.beginTransaction();
    try {
      // Returns the row ID SQLite assigns to the inserted or replacing row, not the filePathId.
      long _result = __insertionAdapterOfDownLoadedFilesTable.insertAndReturnId(downLoadedFilesTable);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveOrInsertAll(List<? extends DownLoadedFilesTable> downLoadedFilesTables) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfDownLoadedFilesTable.insert(downLoadedFilesTables);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(DownLoadedFilesTable... downLoadedFilesTables) {
    __db.beginTransaction();
    try {
      // Deletes each entity in turn within one transaction and discards the affected-row counts.
      __deletionAdapterOfDownLoadedFilesTable.handleMultiple(downLoadedFilesTables);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(ArrayList<DownLoadedFilesTable> downLoadedFilesTables) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfDownLoadedFilesTable.handleMultiple(downLoadedFilesTables);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(DownLoadedFilesTable... downLoadedFilesTables) {
    __db.beginTransaction();
    try {
      __updateAdapterOfDownLoadedFilesTable.handleMultiple(downLoadedFilesTables);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public DownLoadedFilesTable queryByFilePathId(String filePathId) {
    final String _sql = "select * from downLoadedFilesTable where filePathId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds NULL, and "filePathId = NULL" matches no row, so the method then
    // returns null.
    if (filePathId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filePathId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfFilePathId = _cursor.getColumnIndexOrThrow("filePathId");
      final int _cursorIndexOfLocalPath = _cursor.getColumnIndexOrThrow("localPath");
      final DownLoadedFilesTable _result;
      // Only the first matching row is read; if no row matches, the result is null rather than an
      // empty entity.
      if(_cursor.moveToFirst()) {
        final String _tmpFilePathId;
        _tmpFilePathId = _cursor.getString(_cursorIndexOfFilePathId);
        final String _tmpLocalPath;
        _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
        _result = new DownLoadedFilesTable(_tmpFilePathId,_tmpLocalPath);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when reading the row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
