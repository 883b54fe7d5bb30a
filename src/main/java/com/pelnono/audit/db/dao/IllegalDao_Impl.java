/*
 * Stores and reads IllegalTable rows in the SQLite table illegalTable through Room. The
 * constructor builds three statement adapters that turn an entity into bound parameters:
 * insert-or-replace of all nine columns, delete by md5, and update-or-replace keyed by md5. Every
 * write method runs its adapter call inside a transaction that is marked successful only after the
 * call returns, so a failure rolls back the whole batch. The two queries bind their argument to a
 * pooled RoomSQLiteQuery and map each cursor row back into an IllegalTable by column name.
 * Booleans are written as 1 or 0 and read back as true when nonzero.
 */
package com.pelnono.audit.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelnono.audit.db.table.IllegalTable;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter fields are raw types, so passing entities to their insert and handleMultiple calls
 * is unchecked; this annotation silences those warnings.
 */
@SuppressWarnings("unchecked")
public final class IllegalDao_Impl implements IllegalDao {
  /**
   * Every write method opens its transaction on this database, and both queries run on it; all
   * three adapters are created against it in the constructor.
   */
  private final RoomDatabase __db;

  /**
   * Writes all nine columns. Because the statement is INSERT OR REPLACE, a uniqueness conflict
   * replaces the existing row instead of failing the insert.
   */
  private final EntityInsertionAdapter __insertionAdapterOfIllegalTable;

  /**
   * Deletes by md5 alone, so every other field of the entity passed in is ignored.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfIllegalTable;

  /**
   * Rewrites all nine columns of the row whose md5 matches the entity's md5.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfIllegalTable;

  public IllegalDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIllegalTable = new EntityInsertionAdapter<IllegalTable>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes parameter indexes 1 to 9 in bind below, so adding or moving
        // a column means changing both together.
        return "INSERT OR REPLACE INTO `illegalTable`(`md5`,`auditResult`,`isPost`,`isComeToGetIt`,`isFinish`,`localPath`,`httpPath`,`isNeedCallBack`,`mimeType`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IllegalTable value) {
        // Each text column is checked for null and bound with bindNull, so a missing md5 or path
        // is stored as SQL NULL rather than as text.
        if (value.getMd5() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMd5());
        }
        if (value.getAuditResult() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAuditResult());
        }
        final int _tmp;
        // Booleans are stored as integers. For example, isPost true binds 1 and false binds 0, and
        // the queries turn any nonzero value back into true.
        _tmp = value.isPost() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isComeToGetIt() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isFinish() ? 1 : 0;
        stmt.bindLong(5, _tmp_2);
        if (value.getLocalPath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLocalPath());
        }
        if (value.getHttpPath() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getHttpPath());
        }
        final int _tmp_3;
        _tmp_3 = value.isNeedCallBack() ? 1 : 0;
        stmt.bindLong(8, _tmp_3);
        // mimeType is bound as a number with no null branch, so getMimeType must always yield a
        // value.
        stmt.bindLong(9, value.getMimeType());
      }
    };
    this.__deletionAdapterOfIllegalTable = new EntityDeletionOrUpdateAdapter<IllegalTable>(__db) {
      @Override
      public String createQuery() {
        // Matching is by md5 only. For an entity with a null md5 the clause becomes md5 = NULL,
        // which SQL never treats as true, so no row is deleted.
        return "DELETE FROM `illegalTable` WHERE `md5` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IllegalTable value) {
        if (value.getMd5() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMd5());
        }
      }
    };
    this.__updateAdapterOfIllegalTable = new EntityDeletionOrUpdateAdapter<IllegalTable>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that if the new values break a uniqueness constraint, SQLite deletes
        // the conflicting row instead of aborting the update.
        return "UPDATE OR REPLACE `illegalTable` SET `md5` = ?,`auditResult` = ?,`isPost` = ?,`isComeToGetIt` = ?,`isFinish` = ?,`localPath` = ?,`httpPath` = ?,`isNeedCallBack` = ?,`mimeType` = ? WHERE `md5` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IllegalTable value) {
        if (value.getMd5() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMd5());
        }
        if (value.getAuditResult() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAuditResult());
        }
        final int _tmp;
        _tmp = value.isPost() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isComeToGetIt() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isFinish() ? 1 : 0;
        stmt.bindLong(5, _tmp_2);
        if (value.getLocalPath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLocalPath());
        }
        if (value.getHttpPath() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getHttpPath());
        }
        final int _tmp_3;
        _tmp_3 = value.isNeedCallBack() ? 1 : 0;
        stmt.bindLong(8, _tmp_3);
        stmt.bindLong(9, value.getMimeType());
        // Parameter 10 is the WHERE key. It repeats the same md5 bound to the SET clause, so this
        // update never changes a row's md5; it can only rewrite the other columns.
        if (value.getMd5() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMd5());
        }
      }
    };
  }

  @Override
  public void insert(IllegalTable... illegalTable) {
    // The write sequence is begin, run, mark successful, then end in finally. If the adapter
    // throws partway through three entities, setTransactionSuccessful is skipped and
    // endTransaction rolls back, so none of the three are kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfIllegalTable.insert(illegalTable);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(ArrayList<IllegalTable> t) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfIllegalTable.insert(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(List<IllegalTable> t) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfIllegalTable.insert(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long saveOrInsert(IllegalTable illegalTable) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfIllegalTable.insertAndReturnId(illegalTable);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveOrInsertAll(List<? extends IllegalTable> illegalTable) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfIllegalTable.insert(illegalTable);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(IllegalTable... illegalTable) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfIllegalTable.handleMultiple(illegalTable);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(ArrayList<IllegalTable> t) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfIllegalTable.handleMultiple(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(IllegalTable... illegalTable) {
    __db.beginTransaction();
    try {
      __updateAdapterOfIllegalTable.handleMultiple(illegalTable);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public IllegalTable queryByMD5(String md5) {
    // acquire takes a statement from Room's pool sized for one argument; the finally block must
    // release it back to the pool.
    final String _sql = "select * from illegalTable where md5=(?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null md5 binds NULL, and md5=(NULL) never matches in SQL, so the method then returns null.
    if (md5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, md5);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before any row is read. getColumnIndexOrThrow
      // throws if the table lacks a column, for example after a schema change.
      final int _cursorIndexOfMd5 = _cursor.getColumnIndexOrThrow("md5");
      final int _cursorIndexOfAuditResult = _cursor.getColumnIndexOrThrow("auditResult");
      final int _cursorIndexOfPost = _cursor.getColumnIndexOrThrow("isPost");
      final int _cursorIndexOfComeToGetIt = _cursor.getColumnIndexOrThrow("isComeToGetIt");
      final int _cursorIndexOfFinish = _cursor.getColumnIndexOrThrow("isFinish");
      final int _cursorIndexOfLocalPath = _cursor.getColumnIndexOrThrow("localPath");
      final int _cursorIndexOfHttpPath = _cursor.getColumnIndexOrThrow("httpPath");
      final int _cursorIndexOfNeedCallBack = _cursor.getColumnIndexOrThrow("isNeedCallBack");
      final int _cursorIndexOfMimeType = _cursor.getColumnIndexOrThrow("mimeType");
      final IllegalTable _result;
      // Only the first row is read, so any further rows with the same md5 are ignored. An empty
      // cursor gives a null result.
      if(_cursor.moveToFirst()) {
        _result = new IllegalTable();
        _result.setMd5(_cursor.getString(_cursorIndexOfMd5));
        _result.setAuditResult(_cursor.getString(_cursorIndexOfAuditResult));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPost);
        _result.setPost(_tmp != 0);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfComeToGetIt);
        _result.setComeToGetIt(_tmp_1 != 0);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfFinish);
        _result.setFinish(_tmp_2 != 0);
        _result.setLocalPath(_cursor.getString(_cursorIndexOfLocalPath));
        _result.setHttpPath(_cursor.getString(_cursorIndexOfHttpPath));
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfNeedCallBack);
        _result.setNeedCallBack(_tmp_3 != 0);
        _result.setMimeType(_cursor.getInt(_cursorIndexOfMimeType));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<IllegalTable> queryUnFinish(boolean isFinish) {
    // Returns the rows whose isFinish equals the argument: false binds 0 and selects unfinished
    // rows, while true binds 1 and selects finished ones.
    final String _sql = "select * from illegalTable where isFinish=(?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    _tmp = isFinish ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfMd5 = _cursor.getColumnIndexOrThrow("md5");
      final int _cursorIndexOfAuditResult = _cursor.getColumnIndexOrThrow("auditResult");
      final int _cursorIndexOfPost = _cursor.getColumnIndexOrThrow("isPost");
      final int _cursorIndexOfComeToGetIt = _cursor.getColumnIndexOrThrow("isComeToGetIt");
      final int _cursorIndexOfFinish = _cursor.getColumnIndexOrThrow("isFinish");
      final int _cursorIndexOfLocalPath = _cursor.getColumnIndexOrThrow("localPath");
      final int _cursorIndexOfHttpPath = _cursor.getColumnIndexOrThrow("httpPath");
      final int _cursorIndexOfNeedCallBack = _cursor.getColumnIndexOrThrow("isNeedCallBack");
      final int _cursorIndexOfMimeType = _cursor.getColumnIndexOrThrow("mimeType");
      // The list is pre-sized to the row count and comes back empty, not null, when nothing
      // matches.
      final List<IllegalTable> _result = new ArrayList<IllegalTable>(_cursor.getCount());
      // A fresh cursor starts before the first row, so moveToNext visits every row exactly once.
      while(_cursor.moveToNext()) {
        final IllegalTable _item;
        _item = new IllegalTable();
        _item.setMd5(_cursor.getString(_cursorIndexOfMd5));
        _item.setAuditResult(_cursor.getString(_cursorIndexOfAuditResult));
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfPost);
        _item.setPost(_tmp_1 != 0);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfComeToGetIt);
        _item.setComeToGetIt(_tmp_2 != 0);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfFinish);
        _item.setFinish(_tmp_3 != 0);
        _item.setLocalPath(_cursor.getString(_cursorIndexOfLocalPath));
        _item.setHttpPath(_cursor.getString(_cursorIndexOfHttpPath));
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfNeedCallBack);
        _item.setNeedCallBack(_tmp_4 != 0);
        _item.setMimeType(_cursor.getInt(_cursorIndexOfMimeType));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool, whether mapping succeeded
      // or threw.
      _cursor.close();
      _statement.release();
    }
  }
}
