/*
 * Stores, replaces, removes and looks up groupBaseTable rows for GroupBaseTable objects through a
 * RoomDatabase. The constructor builds three statement adapters: an insert that replaces on
 * conflict, a delete by id and an update by id. Every write method runs its adapter inside its own
 * transaction, so a batch is committed as a whole or rolled back as a whole. getInfoByGroupId
 * reads one row by id and maps its six columns back onto a new GroupBaseTable, or returns null
 * when no row matches.
 */
package com.pelnono.goudrive.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelnono.goudrive.db.table.GroupBaseTable;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GroupBaseDao_Impl implements GroupBaseDao {
  // Database shared by the three adapters and by getInfoByGroupId; it supplies both the
  // transactions and the read queries.
  private final RoomDatabase __db;

  // Compiled once here and reused by all three insert overloads and by both saveOrInsert methods.
  private final EntityInsertionAdapter __insertionAdapterOfGroupBaseTable;

  // Used only by the two delete overloads; it matches rows by id and ignores every other field.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfGroupBaseTable;

  // Used by update; it rewrites all six columns of the row whose id equals the entity's id.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfGroupBaseTable;

  public GroupBaseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGroupBaseTable = new EntityInsertionAdapter<GroupBaseTable>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row whose id already exists is dropped and written anew, so inserting
        // id 5 twice leaves one row holding the second values. The name limit is quoted with
        // backticks because LIMIT is an SQL keyword.
        return "INSERT OR REPLACE INTO `groupBaseTable`(`id`,`name`,`number`,`avatar`,`total`,`limit`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupBaseTable value) {
        // Positions 1 to 6 must follow the column order in the INSERT text; moving a column there
        // means moving its bind here too.
        stmt.bindLong(1, value.getId());
        // The three string fields may be null and are stored as SQL NULL instead of being passed
        // to bindString.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getNumber() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNumber());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAvatar());
        }
        // id, total and limit are read as longs with no null check, so they are always bound as
        // numbers.
        stmt.bindLong(5, value.getTotal());
        stmt.bindLong(6, value.getLimit());
      }
    };
    this.__deletionAdapterOfGroupBaseTable = new EntityDeletionOrUpdateAdapter<GroupBaseTable>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound, so an entity needs just a correct id to delete its row; an id with
        // no row deletes nothing.
        return "DELETE FROM `groupBaseTable` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupBaseTable value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfGroupBaseTable = new EntityDeletionOrUpdateAdapter<GroupBaseTable>(__db) {
      @Override
      public String createQuery() {
        // The id appears twice: once as the new value and once in the WHERE clause. An entity
        // whose id has no row changes nothing.
        return "UPDATE OR REPLACE `groupBaseTable` SET `id` = ?,`name` = ?,`number` = ?,`avatar` = ?,`total` = ?,`limit` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupBaseTable value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getNumber() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNumber());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAvatar());
        }
        stmt.bindLong(5, value.getTotal());
        stmt.bindLong(6, value.getLimit());
        // Position 7 feeds the WHERE clause, so the row is found by the same id that is written
        // back at position 1.
        stmt.bindLong(7, value.getId());
      }
    };
  }

  // All entities in the array are written in one transaction; if any insert throws, none of them
  // are kept.
  @Override
  public void insert(GroupBaseTable... t) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfGroupBaseTable.insert(t);
      // Marks the transaction for commit; skipping this call would make endTransaction roll back
      // every insert.
      __db.setTransactionSuccessful();
    } finally {
      // Runs even when the adapter throws, closing the transaction so the database is not left
      // inside an open one.
      __db.endTransaction();
    }
  }

  @Override
  public void insert(ArrayList<GroupBaseTable> arrayList) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfGroupBaseTable.insert(arrayList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(List<GroupBaseTable> list) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfGroupBaseTable.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the row id that insertAndReturnId reports for the inserted or replacing row, after the
  // same transaction handling as the other writes.
  @Override
  public long saveOrInsert(GroupBaseTable t) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfGroupBaseTable.insertAndReturnId(t);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Uses the same replace-on-conflict insert as the insert overloads, here for a list of any
  // GroupBaseTable subtype.
  @Override
  public void saveOrInsertAll(List<? extends GroupBaseTable> t) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfGroupBaseTable.insert(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Each entity is deleted by its id in a single transaction, so a failure partway undoes the
  // earlier deletions.
  @Override
  public void delete(GroupBaseTable... t) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfGroupBaseTable.handleMultiple(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(ArrayList<GroupBaseTable> arrayList) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfGroupBaseTable.handleMultiple(arrayList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Applies the update-by-id statement to each entity in one transaction.
  @Override
  public void update(GroupBaseTable... t) {
    __db.beginTransaction();
    try {
      __updateAdapterOfGroupBaseTable.handleMultiple(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Binds groupId as the only argument, reads at most the first row, and always closes the cursor
  // and releases the statement before returning.
  @Override
  public GroupBaseTable getInfoByGroupId(long groupId) {
    // SQLite compares column names without regard to case, so Id here matches the id column.
    final String _sql = "select * from groupBaseTable where Id=(?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Looked up by name because select * does not fix column positions; getColumnIndexOrThrow
      // fails at once if a column is missing.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfNumber = _cursor.getColumnIndexOrThrow("number");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfTotal = _cursor.getColumnIndexOrThrow("total");
      final int _cursorIndexOfLimit = _cursor.getColumnIndexOrThrow("limit");
      final GroupBaseTable _result;
      // Only the first row is used; an empty result leaves _result null and no GroupBaseTable is
      // built.
      if(_cursor.moveToFirst()) {
        _result = new GroupBaseTable();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpNumber;
        _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
        _result.setNumber(_tmpNumber);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _result.setAvatar(_tmpAvatar);
        final long _tmpTotal;
        _tmpTotal = _cursor.getLong(_cursorIndexOfTotal);
        _result.setTotal(_tmpTotal);
        final long _tmpLimit;
        _tmpLimit = _cursor.getLong(_cursorIndexOfLimit);
        _result.setLimit(_tmpLimit);
      } else {
        // A missing group is reported as null, so callers must check for null before using the
        // result.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, on both the return path and the
      // exception path.
      _cursor.close();
      _statement.release();
    }
  }
}
