/*
 * Reads and writes user rows in t_user through one RoomDatabase. The constructor builds three
 * reusable statements covering eleven columns. The insert, saveOrInsert, saveOrInsertAll, delete
 * and update methods each run their statement inside one transaction, so a multi-row call commits
 * all rows, or none if one throws. queryUser and queryAllUser borrow a pooled RoomSQLiteQuery, map
 * columns by name onto new User objects, and close the cursor and release the query in finally.
 */
package com.pelnono.user.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelnono.user.db.table.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for `t_user` (written by hand in the style of the generated DAOs): insert-or-replace,
 * delete by id, update by id, and the queries of UserDao.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl implements UserDao {
  // Shared by the three adapters and both queries; the write methods open their transactions on
  // it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  private final EntityDeletionOrUpdateAdapter<User> __deletionAdapterOfUser;

  private final EntityDeletionOrUpdateAdapter<User> __updateAdapterOfUser;

  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means writing a user whose id already exists deletes the old row and stores
        // the new one, so every column, insertTime included, takes the new object's value.
        return "INSERT OR REPLACE INTO `t_user` (`id`,`nickName`,`avatar`,`enableBlur`,`enterpriseId`,`userCertified`,`hgNumber`,`insertTime`,`changeHgNumber`,`status`,`showName`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        stmt.bindLong(1, value.getId());
        // The nullable text fields (nickName, avatar, hgNumber and showName) go through bindNull
        // when null, because bindString does not take null.
        if (value.getNickName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNickName());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAvatar());
        }
        // Booleans are stored as integers, with true bound as 1 and false as 0. The queries read
        // any non-zero value back as true.
        stmt.bindLong(4, value.getEnableBlur() ? 1 : 0);
        stmt.bindLong(5, value.getEnterpriseId());
        stmt.bindLong(6, value.getUserCertified());
        if (value.getHgNumber() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getHgNumber());
        }
        // insertTime is bound as a long, and queryAllUser sorts rows by this value.
        stmt.bindLong(8, value.getInsertTime());
        stmt.bindLong(9, value.getChangeHgNumber() ? 1 : 0);
        stmt.bindLong(10, value.getStatus());
        if (value.getShowName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getShowName());
        }
      }
    };
    this.__deletionAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound, so deleting an object whose id has no row changes nothing.
        return "DELETE FROM `t_user` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict fail the statement, so update throws and its
        // transaction rolls back.
        return "UPDATE OR ABORT `t_user` SET `id` = ?,`nickName` = ?,`avatar` = ?,`enableBlur` = ?,`enterpriseId` = ?,`userCertified` = ?,`hgNumber` = ?,`insertTime` = ?,`changeHgNumber` = ?,`status` = ?,`showName` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        stmt.bindLong(1, value.getId());
        if (value.getNickName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNickName());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAvatar());
        }
        stmt.bindLong(4, value.getEnableBlur() ? 1 : 0);
        stmt.bindLong(5, value.getEnterpriseId());
        stmt.bindLong(6, value.getUserCertified());
        if (value.getHgNumber() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getHgNumber());
        }
        stmt.bindLong(8, value.getInsertTime());
        stmt.bindLong(9, value.getChangeHgNumber() ? 1 : 0);
        stmt.bindLong(10, value.getStatus());
        if (value.getShowName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getShowName());
        }
        // Position 12 is the WHERE id and gets the same value as position 1, so the id never
        // changes. For a user with id 42, only the row with id 42 is rewritten, and no row is
        // written if it is absent.
        stmt.bindLong(12, value.getId());
      }
    };
  }

  @Override
  public void insert(final User... t) {
    __db.beginTransaction();
    try {
      // Every given user is written inside this one transaction. If any insert throws,
      // setTransactionSuccessful is skipped and endTransaction in finally undoes all of them.
      __insertionAdapterOfUser.insert(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<User> t) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfUser.insert(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final ArrayList<User> t) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfUser.insert(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long saveOrInsert(final User t) {
    __db.beginTransaction();
    try {
      // Returns the row id SQLite reports for the written row, or -1 if no row was inserted.
      long _result = __insertionAdapterOfUser.insertAndReturnId(t);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveOrInsertAll(final List<? extends User> t) {
    __db.beginTransaction();
    try {
      // The cast is unchecked and lets the adapter iterate a list of any User subtype.
      __insertionAdapterOfUser.insert((Iterable<User>) t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final User... t) {
    __db.beginTransaction();
    try {
      // Deletes each given user by id; the deleted-row count from handleMultiple is dropped.
      __deletionAdapterOfUser.handleMultiple(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ArrayList<User> t) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfUser.handleMultiple(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final User... t) {
    __db.beginTransaction();
    try {
      // Users are updated by id one after another. An update that aborts stops the loop and rolls
      // back the ones already done.
      __updateAdapterOfUser.handleMultiple(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public User queryUser(final long id) {
    final String _sql = "select * from t_user where id=?";
    // acquire is told of one argument to match the single placeholder, and the id is bound at
    // index 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nickName");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfEnableBlur = _cursor.getColumnIndexOrThrow("enableBlur");
      final int _cursorIndexOfEnterpriseId = _cursor.getColumnIndexOrThrow("enterpriseId");
      final int _cursorIndexOfUserCertified = _cursor.getColumnIndexOrThrow("userCertified");
      final int _cursorIndexOfHgNumber = _cursor.getColumnIndexOrThrow("hgNumber");
      final int _cursorIndexOfInsertTime = _cursor.getColumnIndexOrThrow("insertTime");
      final int _cursorIndexOfChangeHgNumber = _cursor.getColumnIndexOrThrow("changeHgNumber");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfShowName = _cursor.getColumnIndexOrThrow("showName");
      final User _result;
      // Only the first row is read. When no user has this id the method returns null, so callers
      // must check for it.
      if (_cursor.moveToFirst()) {
        _result = new User();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setNickName(_cursor.getString(_cursorIndexOfNickName));
        _result.setAvatar(_cursor.getString(_cursorIndexOfAvatar));
        // enableBlur and changeHgNumber were stored as 1 or 0, and the != 0 test turns them back
        // into booleans; for example, 1 gives true.
        _result.setEnableBlur(_cursor.getInt(_cursorIndexOfEnableBlur) != 0);
        _result.setEnterpriseId(_cursor.getLong(_cursorIndexOfEnterpriseId));
        _result.setUserCertified(_cursor.getInt(_cursorIndexOfUserCertified));
        _result.setHgNumber(_cursor.getString(_cursorIndexOfHgNumber));
        _result.setInsertTime(_cursor.getLong(_cursorIndexOfInsertTime));
        _result.setChangeHgNumber(_cursor.getInt(_cursorIndexOfChangeHgNumber) != 0);
        _result.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _result.setShowName(_cursor.getString(_cursorIndexOfShowName));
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
  public List<User> queryAllUser() {
    // Rows come back with the oldest insertTime first, and rows with equal insertTime come in no
    // fixed order. An empty table yields an empty list.
    final String _sql = "select * from t_user  order by insertTime asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nickName");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfEnableBlur = _cursor.getColumnIndexOrThrow("enableBlur");
      final int _cursorIndexOfEnterpriseId = _cursor.getColumnIndexOrThrow("enterpriseId");
      final int _cursorIndexOfUserCertified = _cursor.getColumnIndexOrThrow("userCertified");
      final int _cursorIndexOfHgNumber = _cursor.getColumnIndexOrThrow("hgNumber");
      final int _cursorIndexOfInsertTime = _cursor.getColumnIndexOrThrow("insertTime");
      final int _cursorIndexOfChangeHgNumber = _cursor.getColumnIndexOrThrow("changeHgNumber");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfShowName = _cursor.getColumnIndexOrThrow("showName");
      // The list is sized by the cursor's row count, so it need not regrow while the loop adds one
      // User per row.
      final List<User> _result = new ArrayList<User>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final User _item;
        _item = new User();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setNickName(_cursor.getString(_cursorIndexOfNickName));
        _item.setAvatar(_cursor.getString(_cursorIndexOfAvatar));
        _item.setEnableBlur(_cursor.getInt(_cursorIndexOfEnableBlur) != 0);
        _item.setEnterpriseId(_cursor.getLong(_cursorIndexOfEnterpriseId));
        _item.setUserCertified(_cursor.getInt(_cursorIndexOfUserCertified));
        _item.setHgNumber(_cursor.getString(_cursorIndexOfHgNumber));
        _item.setInsertTime(_cursor.getLong(_cursorIndexOfInsertTime));
        _item.setChangeHgNumber(_cursor.getInt(_cursorIndexOfChangeHgNumber) != 0);
        _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _item.setShowName(_cursor.getString(_cursorIndexOfShowName));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released to its pool even if a column lookup
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}
