/*
 * Reads and writes friend-group rows in FriendGroupTable through one RoomDatabase. The constructor
 * builds four reusable statements: insert-or-replace, delete by id, update by id, and a raw delete
 * by id. Each write method runs its statement between beginTransaction, setTransactionSuccessful
 * and endTransaction, so a batch either commits whole or rolls back when any row throws. The query
 * borrows a pooled RoomSQLiteQuery and maps cursor columns by name onto new FriendGroupTable
 * objects. It closes the cursor and releases the query in finally.
 */
package com.pelnono.user.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelnono.user.db.table.FriendGroupTable;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for `FriendGroupTable` (written by hand in the style of the generated DAOs): insert-or-replace,
 * delete by id, update by id, and the queries of FriendGroupDao.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FriendGroupDao_Impl implements FriendGroupDao {
  // The database that every adapter and query runs on; the write methods also open their
  // transactions on it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FriendGroupTable> __insertionAdapterOfFriendGroupTable;

  private final EntityDeletionOrUpdateAdapter<FriendGroupTable> __deletionAdapterOfFriendGroupTable;

  private final EntityDeletionOrUpdateAdapter<FriendGroupTable> __updateAdapterOfFriendGroupTable;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public FriendGroupDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFriendGroupTable = new EntityInsertionAdapter<FriendGroupTable>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes any row whose id already exists and writes the new one, so inserting
        // id 5 twice leaves one row holding the second name.
        return "INSERT OR REPLACE INTO `FriendGroupTable` (`id`,`userId`,`name`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FriendGroupTable value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        // Positions follow the column order of the query: 1 is id, 2 is userId and 3 is name. A
        // null name is stored as SQL NULL through bindNull, since bindString does not take null.
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
      }
    };
    this.__deletionAdapterOfFriendGroupTable = new EntityDeletionOrUpdateAdapter<FriendGroupTable>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `FriendGroupTable` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FriendGroupTable value) {
        // Only the id is bound, so the other fields of the object play no part, and an object
        // whose id has no row deletes nothing.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfFriendGroupTable = new EntityDeletionOrUpdateAdapter<FriendGroupTable>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict fail the statement. The thrown error skips
        // setTransactionSuccessful, so update rolls back the whole batch.
        return "UPDATE OR ABORT `FriendGroupTable` SET `id` = ?,`userId` = ?,`name` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FriendGroupTable value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        // The id is bound twice, at 1 for SET and at 4 for WHERE, so the row keeps its id. With id
        // 7, the row with id 7 gets the new userId and name; if no such row exists, nothing
        // changes.
        stmt.bindLong(4, value.getId());
      }
    };
    // Holds the SQL of deleteById, compiled once and handed out and returned through acquire and
    // release.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from FriendGroupTable where id = ?";
      }
    };
  }

  @Override
  public void insert(final FriendGroupTable... t) {
    // All rows go into one transaction. setTransactionSuccessful is reached only if every insert
    // succeeds; otherwise endTransaction in finally rolls them all back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfFriendGroupTable.insert(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<FriendGroupTable> t) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfFriendGroupTable.insert(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final ArrayList<FriendGroupTable> t) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfFriendGroupTable.insert(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long saveOrInsert(final FriendGroupTable t) {
    __db.beginTransaction();
    try {
      // Returns the row id SQLite reports for the written row, or -1 if no row was inserted.
      long _result = __insertionAdapterOfFriendGroupTable.insertAndReturnId(t);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveOrInsertAll(final List<? extends FriendGroupTable> t) {
    __db.beginTransaction();
    try {
      // The cast is unchecked and only lets the adapter iterate the list as FriendGroupTable
      // items.
      __insertionAdapterOfFriendGroupTable.insert((Iterable<FriendGroupTable>) t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final FriendGroupTable... t) {
    __db.beginTransaction();
    try {
      // Rows are deleted one at a time by id inside the transaction; the deleted-row count the
      // adapter returns is not passed on.
      __deletionAdapterOfFriendGroupTable.handleMultiple(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ArrayList<FriendGroupTable> t) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfFriendGroupTable.handleMultiple(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final FriendGroupTable... t) {
    __db.beginTransaction();
    try {
      __updateAdapterOfFriendGroupTable.handleMultiple(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<FriendGroupTable> queryFriendGroups() {
    // Rows come back in ascending id order; an empty table gives an empty list, not null.
    final String _sql = "select * from FriendGroupTable order by id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Columns are looked up by name once, before the loop, so a missing column throws here
      // rather than reading wrong values.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final List<FriendGroupTable> _result = new ArrayList<FriendGroupTable>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FriendGroupTable _item;
        _item = new FriendGroupTable();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        // A NULL name column comes back as a null name.
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteById(final long id) {
    final String _sql = "delete from FriendGroupTable where id = ?";
    // The statement is bound before the transaction opens and released in finally after it ends,
    // so it goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    _stmt.bindLong(1, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }
}
