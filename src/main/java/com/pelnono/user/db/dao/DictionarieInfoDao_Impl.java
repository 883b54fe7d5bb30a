/*
 * Maps DictionarieInfo objects to rows of t_dictionarie through three statement adapters built
 * once in the constructor: insert-or-replace, delete by id and update by id. It also reads rows
 * back by type. Each write method wraps its adapter call in a transaction on the shared
 * RoomDatabase and commits only if the adapter returns without throwing, so a batch is stored
 * whole or not at all. The entity's codeType property is what goes into and comes out of the type
 * column.
 */
package com.pelnono.user.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelnono.user.model.entity.DictionarieInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for `t_dictionarie` (written by hand in the style of the generated DAOs): insert-or-replace,
 * delete by id, update by id, and the queries of DictionarieInfoDao.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DictionarieInfoDao_Impl implements DictionarieInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DictionarieInfo> __insertionAdapterOfDictionarieInfo;

  private final EntityDeletionOrUpdateAdapter<DictionarieInfo> __deletionAdapterOfDictionarieInfo;

  private final EntityDeletionOrUpdateAdapter<DictionarieInfo> __updateAdapterOfDictionarieInfo;

  public DictionarieInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDictionarieInfo = new EntityInsertionAdapter<DictionarieInfo>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row whose id already exists is removed and the new values are
        // written. Inserting id 5 twice therefore leaves one row holding the later values.
        return "INSERT OR REPLACE INTO `t_dictionarie` (`id`,`name`,`orderId`,`type`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DictionarieInfo value) {
        stmt.bindLong(1, value.getId());
        // A null name is bound as SQL NULL, which the nullable name column accepts.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindLong(3, value.getOrderId());
        stmt.bindLong(4, value.getCodeType());
      }
    };
    this.__deletionAdapterOfDictionarieInfo = new EntityDeletionOrUpdateAdapter<DictionarieInfo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `t_dictionarie` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DictionarieInfo value) {
        // Only the primary key is bound, so rows are matched by id alone and the other fields of
        // the object are ignored.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfDictionarieInfo = new EntityDeletionOrUpdateAdapter<DictionarieInfo>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint conflict undoes this statement and throws.
        return "UPDATE OR ABORT `t_dictionarie` SET `id` = ?,`name` = ?,`orderId` = ?,`type` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DictionarieInfo value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindLong(3, value.getOrderId());
        stmt.bindLong(4, value.getCodeType());
        // id is bound twice, as the new value and as the WHERE key, so the row keeps its key. An
        // object whose id has no row updates nothing.
        stmt.bindLong(5, value.getId());
      }
    };
  }

  @Override
  public void insert(final DictionarieInfo... t) {
    // The transaction begins before the adapter runs and ends in finally. Without
    // setTransactionSuccessful, endTransaction rolls back, so an exception part way through a
    // batch leaves none of its rows written.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDictionarieInfo.insert(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<DictionarieInfo> t) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfDictionarieInfo.insert(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final ArrayList<DictionarieInfo> t) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfDictionarieInfo.insert(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long saveOrInsert(final DictionarieInfo t) {
    __db.beginTransaction();
    try {
      // insertAndReturnId gives the SQLite rowid. Because id is the table's INTEGER primary key it
      // serves as the rowid, so saving an object with id 7 returns 7.
      long _result = __insertionAdapterOfDictionarieInfo.insertAndReturnId(t);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveOrInsertAll(final List<? extends DictionarieInfo> t) {
    __db.beginTransaction();
    try {
      // The cast only changes the static type for the adapter, which reads the elements. With
      // generics erased, nothing is converted at run time.
      __insertionAdapterOfDictionarieInfo.insert((Iterable<DictionarieInfo>) t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final DictionarieInfo... t) {
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per element; an id with no matching row is passed over
      // without error.
      __deletionAdapterOfDictionarieInfo.handleMultiple(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ArrayList<DictionarieInfo> t) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfDictionarieInfo.handleMultiple(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final DictionarieInfo... t) {
    __db.beginTransaction();
    try {
      // Each element is updated by its own id within the one transaction.
      __updateAdapterOfDictionarieInfo.handleMultiple(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<DictionarieInfo> queryAllInfoByType(final int type) {
    final String _sql = "select * from t_dictionarie where type = ?";
    // acquire takes a pooled query with one argument slot. The finally block closes the cursor and
    // then releases the query back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, type);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Columns are located by name, so the mapping does not depend on column order; a missing
      // column throws IllegalArgumentException.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfOrderId = _cursor.getColumnIndexOrThrow("orderId");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      // When no rows match, the loop never runs and an empty list is returned, never null.
      final List<DictionarieInfo> _result = new ArrayList<DictionarieInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DictionarieInfo _item;
        _item = new DictionarieInfo();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setOrderId(_cursor.getInt(_cursorIndexOfOrderId));
        _item.setCodeType(_cursor.getInt(_cursorIndexOfType));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
