/*
 * Maps FeedBackTable objects to rows of t_feedback through three statement adapters built once in
 * the constructor: insert-or-replace, delete by id and update by id. Each write runs inside a
 * transaction on the shared RoomDatabase and is committed only if the adapter returns normally, so
 * a batch lands whole or not at all. The only read, getFeedBackTable, loads one row by id into a
 * new object holding the two unread counters, or gives null when there is no such row.
 */
package com.pelnono.user.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelnono.user.db.table.FeedBackTable;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for `t_feedback` (written by hand in the style of the generated DAOs): insert-or-replace,
 * delete by id, update by id, and the queries of FeedBackDao.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FeedBackDao_Impl implements FeedBackDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FeedBackTable> __insertionAdapterOfFeedBackTable;

  private final EntityDeletionOrUpdateAdapter<FeedBackTable> __deletionAdapterOfFeedBackTable;

  private final EntityDeletionOrUpdateAdapter<FeedBackTable> __updateAdapterOfFeedBackTable;

  public FeedBackDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFeedBackTable = new EntityInsertionAdapter<FeedBackTable>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, inserting an id that already exists removes the old row and stores the
        // new counters. Writing id 1 with counts 3 and 0, then with 5 and 2, leaves one row
        // holding 5 and 2.
        return "INSERT OR REPLACE INTO `t_feedback` (`id`,`feedBackUnReadNum`,`complaintUnReadNum`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FeedBackTable value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getFeedBackUnReadNum());
        stmt.bindLong(3, value.getComplaintUnReadNum());
      }
    };
    this.__deletionAdapterOfFeedBackTable = new EntityDeletionOrUpdateAdapter<FeedBackTable>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `t_feedback` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FeedBackTable value) {
        // Only the id is bound, so deletion ignores the counter values the object holds.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfFeedBackTable = new EntityDeletionOrUpdateAdapter<FeedBackTable>(__db) {
      @Override
      public String createQuery() {
        // id is bound both as the new value and as the WHERE key, so the row keeps its key. An
        // object with no stored row updates nothing, and a constraint conflict aborts with an
        // exception.
        return "UPDATE OR ABORT `t_feedback` SET `id` = ?,`feedBackUnReadNum` = ?,`complaintUnReadNum` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FeedBackTable value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getFeedBackUnReadNum());
        stmt.bindLong(3, value.getComplaintUnReadNum());
        stmt.bindLong(4, value.getId());
      }
    };
  }

  @Override
  public void insert(final FeedBackTable... t) {
    // The transaction begins before the adapter and ends in finally. Without
    // setTransactionSuccessful, endTransaction rolls back, so a failure part way through the
    // varargs leaves none of them stored.
    __db.beginTransaction();
    try {
      __insertionAdapterOfFeedBackTable.insert(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<FeedBackTable> t) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfFeedBackTable.insert(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final ArrayList<FeedBackTable> t) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfFeedBackTable.insert(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long saveOrInsert(final FeedBackTable t) {
    __db.beginTransaction();
    try {
      // insertAndReturnId gives the SQLite rowid, which for this INTEGER primary key is the id
      // itself, so saving id 1 returns 1.
      long _result = __insertionAdapterOfFeedBackTable.insertAndReturnId(t);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveOrInsertAll(final List<? extends FeedBackTable> t) {
    __db.beginTransaction();
    try {
      // The cast only changes the static type for the adapter, which reads the elements; erasure
      // means no run-time conversion.
      __insertionAdapterOfFeedBackTable.insert((Iterable<FeedBackTable>) t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final FeedBackTable... t) {
    __db.beginTransaction();
    try {
      // handleMultiple deletes each element by its id in turn, inside the one transaction.
      __deletionAdapterOfFeedBackTable.handleMultiple(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ArrayList<FeedBackTable> t) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfFeedBackTable.handleMultiple(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final FeedBackTable... t) {
    __db.beginTransaction();
    try {
      __updateAdapterOfFeedBackTable.handleMultiple(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public FeedBackTable getFeedBackTable(final int id) {
    // SQLite matches column names without regard to case, so Id names the id column; as the
    // primary key it selects at most one row.
    final String _sql = "SELECT * FROM t_feedback where Id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfFeedBackUnReadNum = _cursor.getColumnIndexOrThrow("feedBackUnReadNum");
      final int _cursorIndexOfComplaintUnReadNum = _cursor.getColumnIndexOrThrow("complaintUnReadNum");
      final FeedBackTable _result;
      // Only the first row is read. An id with no stored row gives null, so callers must check the
      // result before using it.
      if (_cursor.moveToFirst()) {
        _result = new FeedBackTable();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setFeedBackUnReadNum(_cursor.getInt(_cursorIndexOfFeedBackUnReadNum));
        _result.setComplaintUnReadNum(_cursor.getInt(_cursorIndexOfComplaintUnReadNum));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, and both happen even if reading a
      // column throws.
      _cursor.close();
      _statement.release();
    }
  }
}
