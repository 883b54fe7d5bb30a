/*
 * Stores and reads rows of the chatMsg table for ChatMsgTable objects on top of Room: writes copy
 * an object's fields into bound SQL parameters, and reads copy cursor columns back into new
 * ChatMsgTable objects. The constructor builds one insert adapter, one delete adapter, one update
 * adapter and two reusable delete statements, all tied to the single database handle passed in.
 * Every write method wraps its adapter or statement call in a transaction that commits only if the
 * call returns normally. Every read filters by deputyId, chatId and chatType, runs without a
 * transaction, and closes its cursor and releases its pooled query in a finally block. The two
 * converter fields turn the from, to and remark values into strings on write and back on read, so
 * both paths depend on the same pair of converters.
 */
package com.pelnono.goudrive.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelnono.goudrive.db.converter.ImRemarkConverter;
import com.pelnono.goudrive.db.converter.ImUserConverter;
import com.pelnono.goudrive.model.roaming.ChatMsgTable;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements GouDriveChatMsgDao; once the constructor has run, the methods need no particular call
 * order and share only the adapters, statements and converters held in the fields below.
 */
public final class GouDriveChatMsgDao_Impl implements GouDriveChatMsgDao {

    /**
     * Database every adapter and statement below is bound to; all transactions in this class begin
     * and end on it.
     */
    private final RoomDatabase __db;
    /**
     * Builds and binds the INSERT OR REPLACE statement used by all three insert overloads,
     * saveOrInsert and saveOrInsertAll.
     */
    private final EntityInsertionAdapter __insertionAdapterOfChatMsgTable;
    /**
     * Deletes by id only; used by both delete overloads.
     */
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfChatMsgTable;
    /**
     * Rewrites all 21 columns of the row whose id matches; used by update.
     */
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfChatMsgTable;
    /**
     * Compiled once and reused: each call acquires it, binds its three arguments and releases it
     * in finally.
     */
    private final SharedSQLiteStatement __preparedStmtOfCleanByDeputyIdAndChatId;
    /**
     * Same acquire, bind and release cycle as the statement above, but with deputyId as the only
     * filter.
     */
    private final SharedSQLiteStatement __preparedStmtOfCleanByDeputyId;
    /**
     * Shared by the write adapters (converter) and the read loops (revert) for the _from and _to
     * columns.
     */
    private final ImUserConverter __imUserConverter = new ImUserConverter();
    /**
     * Shared by the write adapters and the read loops for the remark column.
     */
    private final ImRemarkConverter __imRemarkConverter = new ImRemarkConverter();


    public GouDriveChatMsgDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // The column list and the bind positions below must stay in the same order; adding a
        // column means changing both.
        this.__insertionAdapterOfChatMsgTable = new EntityInsertionAdapter<ChatMsgTable>(__db) {
            @Override
            public String createQuery() {
                // nullif turns a bound id of 0 into NULL, so an object whose id is still 0 is
                // inserted without an explicit id instead of with id 0. OR REPLACE means that if a
                // nonzero id, or another unique value, already exists, the old row is deleted and
                // this one written in its place rather than the insert failing.
                return "INSERT OR REPLACE INTO `chatMsg`(`id`,`chatType`,`chatId`,`deputyId`,`uniqueKey`,`msgType`,`_from`,`_to`,`message`,`isFire`,`read`,`remark`,`msgStatus`,`systemRemark`,`type`,`groupType`,`time`,`isAtPrivate`,`isTogether`,`serverTime`,`i`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ChatMsgTable value) {
                // Positions follow the column list: 1 is id, 2 chatType, 3 chatId, 4 deputyId, 5
                // uniqueKey, and so on up to 21 for i.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getChatType());
                stmt.bindLong(3, value.getChatId());
                stmt.bindLong(4, value.getDeputyId());
                // bindString does not accept null, so each nullable string is bound with bindNull
                // instead; reading it back gives a null uniqueKey again.
                if (value.getUniqueKey() == null) stmt.bindNull(5);
                else stmt.bindString(5, value.getUniqueKey());
                stmt.bindLong(6, value.getMsgType());
                // The converter may return null, for example when there is no sender object, and
                // that case is stored as SQL NULL.
                String tmp = __imUserConverter.converter(value.getFrom());
                if (tmp == null) stmt.bindNull(7);
                else stmt.bindString(7, tmp);
                String tmp_1 = __imUserConverter.converter(value.getTo());
                if (tmp_1 == null) stmt.bindNull(8);
                else stmt.bindString(8, tmp_1);
                if (value.getMessage() == null) stmt.bindNull(9);
                else stmt.bindString(9, value.getMessage());
                // Booleans are stored as 1 or 0; the read loops turn any nonzero value back into
                // true.
                stmt.bindLong(10, (long) (value.isFire() ? 1 : 0));
                stmt.bindLong(11, value.getRead());
                String tmp_2 = __imRemarkConverter.converter(value.getRemark());
                if (tmp_2 == null) stmt.bindNull(12);
                else stmt.bindString(12, tmp_2);
                stmt.bindLong(13, value.getMsgStatus());
                if (value.getSystemRemark() == null) stmt.bindNull(14);
                else stmt.bindString(14, value.getSystemRemark());
                stmt.bindLong(15, value.getType());
                stmt.bindLong(16, value.getGroupType());
                stmt.bindLong(17, value.getTime());
                stmt.bindLong(18, (long) (value.isAtPrivate() ? 1 : 0));
                stmt.bindLong(19, (long) (value.isTogether() ? 1 : 0));
                stmt.bindLong(20, value.getServerTime());
                // Column i is the last of the 21 parameters, which matches the 21 placeholders in
                // the VALUES clause.
                stmt.bindLong(21, value.getI());
            }
        };
        // Only the id is used to find the row, so the other fields of the passed object may be
        // stale; an object whose id matches no row deletes nothing.
        this.__deletionAdapterOfChatMsgTable = new EntityDeletionOrUpdateAdapter<ChatMsgTable>(__db) {
            @Override
            public String createQuery() {
                // Rows are matched on id alone; deputyId and chat fields do not take part in this
                // delete.
                return "DELETE FROM `chatMsg` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ChatMsgTable value) {
                stmt.bindLong(1, value.getId());
            }
        };
        // Uses the same field-to-position mapping as the insert adapter, with one more position
        // for the WHERE clause.
        this.__updateAdapterOfChatMsgTable = new EntityDeletionOrUpdateAdapter<ChatMsgTable>(__db) {
            @Override
            public String createQuery() {
                // id is both assigned and used in the WHERE clause, so the key never changes
                // through this statement. OR REPLACE means that if the new values clash with
                // another row on a unique column, that other row is deleted rather than the update
                // failing.
                return "UPDATE OR REPLACE `chatMsg` SET `id` = ?,`chatType` = ?,`chatId` = ?,`deputyId` = ?,`uniqueKey` = ?,`msgType` = ?,`_from` = ?,`_to` = ?,`message` = ?,`isFire` = ?,`read` = ?,`remark` = ?,`msgStatus` = ?,`systemRemark` = ?,`type` = ?,`groupType` = ?,`time` = ?,`isAtPrivate` = ?,`isTogether` = ?,`serverTime` = ?,`i` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ChatMsgTable value) {
                // Positions 1 to 21 match the SET list in order; they bind the same values the
                // insert adapter would.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getChatType());
                stmt.bindLong(3, value.getChatId());
                stmt.bindLong(4, value.getDeputyId());
                if (value.getUniqueKey() == null) stmt.bindNull(5);
                else stmt.bindString(5, value.getUniqueKey());
                stmt.bindLong(6, value.getMsgType());
                // Converted with the same converter as on insert, so the stored text stays in the
                // form revert expects.
                String tmp = __imUserConverter.converter(value.getFrom());
                if (tmp == null) stmt.bindNull(7);
                else stmt.bindString(7, tmp);
                String tmp_1 = __imUserConverter.converter(value.getTo());
                if (tmp_1 == null) stmt.bindNull(8);
                else stmt.bindString(8, tmp_1);
                if (value.getMessage() == null) stmt.bindNull(9);
                else stmt.bindString(9, value.getMessage());
                // true is written as 1 and false as 0, as in the insert adapter.
                stmt.bindLong(10, (long) (value.isFire() ? 1 : 0));
                stmt.bindLong(11, value.getRead());
                String tmp_2 = __imRemarkConverter.converter(value.getRemark());
                if (tmp_2 == null) stmt.bindNull(12);
                else stmt.bindString(12, tmp_2);
                stmt.bindLong(13, value.getMsgStatus());
                if (value.getSystemRemark() == null) stmt.bindNull(14);
                else stmt.bindString(14, value.getSystemRemark());
                stmt.bindLong(15, value.getType());
                stmt.bindLong(16, value.getGroupType());
                stmt.bindLong(17, value.getTime());
                stmt.bindLong(18, (long) (value.isAtPrivate() ? 1 : 0));
                stmt.bindLong(19, (long) (value.isTogether() ? 1 : 0));
                stmt.bindLong(20, value.getServerTime());
                stmt.bindLong(21, value.getI());
                // Position 22 fills WHERE `id` = ?; it comes from the same getId as position 1, so
                // an object with id 0 matches only a row stored with id 0.
                stmt.bindLong(22, value.getId());
            }
        };
        // Removes one conversation's messages for one deputyId; the three placeholders are bound
        // in the order deputyId, chatId, chatType.
        this.__preparedStmtOfCleanByDeputyIdAndChatId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                String query = "DELETE FROM chatMsg WHERE deputyId=(?) and chatId=(?) and chatType=(?)";
                return query;
            }
        };
        // Removes every message stored under one deputyId, across all chats and chat types.
        this.__preparedStmtOfCleanByDeputyId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                String query = "DELETE FROM chatMsg WHERE deputyId=(?)";
                return query;
            }
        };
    }

    @Override
    public void insert(ChatMsgTable... chatMsgs) {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls back, so
        // a batch is stored completely or not at all.
        __db.beginTransaction();
        try {
            // An empty array writes nothing, but the empty transaction still commits.
            __insertionAdapterOfChatMsgTable.insert(chatMsgs);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * For an argument whose static type is ArrayList, Java picks this overload over the List one;
     * both behave the same.
     */
    @Override
    public void insert(ArrayList<ChatMsgTable> chatMsgList) {
        __db.beginTransaction();
        try {
            // Each element is bound and executed in turn on one reused statement inside the single
            // transaction.
            __insertionAdapterOfChatMsgTable.insert(chatMsgList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insert(List<ChatMsgTable> chatMsgList) {
        // Same all-or-nothing batch as the overloads above, for any List.
        __db.beginTransaction();
        try {
            __insertionAdapterOfChatMsgTable.insert(chatMsgList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public long saveOrInsert(ChatMsgTable chatMsgTable) {
        __db.beginTransaction();
        try {
            // Returns the row id SQLite reports for the inserted row; when the object's id was 0
            // this is the id SQLite chose. The passed object is not updated, so a caller that
            // needs the id must take it from this return value.
            long _result = __insertionAdapterOfChatMsgTable.insertAndReturnId(chatMsgTable);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void saveOrInsertAll(List<? extends ChatMsgTable> list) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfChatMsgTable.insert(list);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(ChatMsgTable... chatMsgs) {
        __db.beginTransaction();
        try {
            // handleMultiple returns how many rows were deleted, but this method discards that
            // count, so callers cannot tell whether any id matched.
            __deletionAdapterOfChatMsgTable.handleMultiple(chatMsgs);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(ArrayList<ChatMsgTable> chatMsgList) {
        __db.beginTransaction();
        try {
            // Same id-only delete for an ArrayList; all deletions commit or roll back together.
            __deletionAdapterOfChatMsgTable.handleMultiple(chatMsgList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(ChatMsgTable... chatMsgs) {
        __db.beginTransaction();
        try {
            // The updated-row count is discarded here as well; an object whose id matches no row
            // leaves the table unchanged without an error.
            __updateAdapterOfChatMsgTable.handleMultiple(chatMsgs);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int cleanByDeputyIdAndChatId(long deputyId, long chatId, int chatType) {
        // The statement is acquired before the transaction starts and released in finally after
        // endTransaction, so it is handed back even when execution throws.
        SupportSQLiteStatement _stmt = __preparedStmtOfCleanByDeputyIdAndChatId.acquire();
        __db.beginTransaction();
        try {
            // Binding order must match the placeholders in the SQL, which is deputyId, chatId,
            // chatType; the parameter order of this method happens to be the same.
            _stmt.bindLong(1, deputyId);
            _stmt.bindLong(2, chatId);
            _stmt.bindLong(3, chatType);

            // Returns the number of rows deleted, 0 when nothing matched; the count is only
            // returned if the transaction is committed.
            int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            // Releasing lets the next call reuse the compiled statement instead of preparing the
            // SQL again.
            __preparedStmtOfCleanByDeputyIdAndChatId.release(_stmt);
        }
    }

    @Override
    public int cleanByDeputyId(long deputyId) {
        // Same acquire, transaction, release order as cleanByDeputyIdAndChatId.
        SupportSQLiteStatement _stmt = __preparedStmtOfCleanByDeputyId.acquire();
        __db.beginTransaction();
        try {
            _stmt.bindLong(1, deputyId);

            // For example, with 30 messages stored under deputyId 5 across several chats, calling
            // with 5 deletes all 30 and returns 30.
            int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfCleanByDeputyId.release(_stmt);
        }
    }

    @Override
    public List<ChatMsgTable> queryPageByList(long deputyId, long chatId, int chatType, int limit, int index) {
        // Pages in ascending id order: with limit 20 and index 40, rows 41 to 60 of the
        // conversation are returned, and fewer or none once the offset passes the end. index is an
        // offset in rows, not a page number. In SQLite a negative LIMIT means no limit.
        String _sql = "SELECT * FROM chatMsg WHERE deputyId=(?) and chatId=(?) and chatType=(?) order by id asc LIMIT (?) OFFSET (?)";
        // The second argument, 5, is the number of placeholders; the pooled query object is
        // returned in finally.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
        _statement.bindLong(1, deputyId);
        _statement.bindLong(2, chatId);
        _statement.bindLong(3, chatType);
        _statement.bindLong(4, limit);
        _statement.bindLong(5, index);
        // Runs outside any transaction; the cursor must be closed before the statement is
        // released, as the finally block does.
        Cursor _cursor = __db.query(_statement);
        try {
            // Column positions are looked up once before the loop; getColumnIndexOrThrow throws
            // IllegalArgumentException if a column is missing from the result.
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            int _cursorIndexOfChatType = _cursor.getColumnIndexOrThrow("chatType");
            int _cursorIndexOfChatId = _cursor.getColumnIndexOrThrow("chatId");
            int _cursorIndexOfDeputyId = _cursor.getColumnIndexOrThrow("deputyId");
            int _cursorIndexOfUniqueKey = _cursor.getColumnIndexOrThrow("uniqueKey");
            int _cursorIndexOfMsgType = _cursor.getColumnIndexOrThrow("msgType");
            int _cursorIndexOfFrom = _cursor.getColumnIndexOrThrow("_from");
            int _cursorIndexOfTo = _cursor.getColumnIndexOrThrow("_to");
            int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
            int _cursorIndexOfMIsFire = _cursor.getColumnIndexOrThrow("isFire");
            int _cursorIndexOfRead = _cursor.getColumnIndexOrThrow("read");
            int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
            int _cursorIndexOfMsgStatus = _cursor.getColumnIndexOrThrow("msgStatus");
            int _cursorIndexOfSystemRemark = _cursor.getColumnIndexOrThrow("systemRemark");
            int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            int _cursorIndexOfGroupType = _cursor.getColumnIndexOrThrow("groupType");
            int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
            int _cursorIndexOfMIsAtPrivate = _cursor.getColumnIndexOrThrow("isAtPrivate");
            int _cursorIndexOfIsTogether = _cursor.getColumnIndexOrThrow("isTogether");
            int _cursorIndexOfServerTime = _cursor.getColumnIndexOrThrow("serverTime");
            int _cursorIndexOfI = _cursor.getColumnIndexOrThrow("i");

            // Capacity comes from the row count, so the list needs no resizing while it is filled.
            List<ChatMsgTable> _result = new ArrayList<ChatMsgTable>(_cursor.getCount());
            // Each cursor row becomes a fresh ChatMsgTable; an empty result yields an empty list,
            // never null.
            while (_cursor.moveToNext()) {
                final ChatMsgTable _item;
                _item = new ChatMsgTable();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final int _tmpChatType;
                _tmpChatType = _cursor.getInt(_cursorIndexOfChatType);
                _item.setChatType(_tmpChatType);
                final long _tmpChatId;
                _tmpChatId = _cursor.getLong(_cursorIndexOfChatId);
                _item.setChatId(_tmpChatId);
                final long _tmpDeputyId;
                _tmpDeputyId = _cursor.getLong(_cursorIndexOfDeputyId);
                _item.setDeputyId(_tmpDeputyId);
                final String _tmpUniqueKey;
                _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
                _item.setUniqueKey(_tmpUniqueKey);

                final int _tmpMsgType;
                _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
                _item.setMsgType(_tmpMsgType);

                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfFrom);
                // revert is the inverse of the converter used when writing, turning the stored
                // _from text back into the sender object.
                _item.setFrom(__imUserConverter.revert(_tmp));
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfTo);
                _item.setTo(__imUserConverter.revert(_tmp_1));

                final String _tmpMessage;
                _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                _item.setMessage(_tmpMessage);

                final boolean _tmpMIsFire;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfMIsFire);
                // Any nonzero stored value reads as true, not only 1.
                _tmpMIsFire = _tmp_2 != 0;
                _item.setFire(_tmpMIsFire);
                final int _tmpRead;
                _tmpRead = _cursor.getInt(_cursorIndexOfRead);
                _item.setRead(_tmpRead);
                final String _tmp_5;
                _tmp_5 = _cursor.getString(_cursorIndexOfRemark);
                // The remark text is turned back into its object form by the same converter used
                // on write.
                _item.setRemark(__imRemarkConverter.revert(_tmp_5));

                final int _tmpMsgStatus;
                _tmpMsgStatus = _cursor.getInt(_cursorIndexOfMsgStatus);
                _item.setMsgStatus(_tmpMsgStatus);

                final String _tmpSystemRemark;
                _tmpSystemRemark = _cursor.getString(_cursorIndexOfSystemRemark);
                _item.setSystemRemark(_tmpSystemRemark);

                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _item.setType(_tmpType);

                final int _tmpGroupType;
                _tmpGroupType = _cursor.getInt(_cursorIndexOfGroupType);
                _item.setGroupType(_tmpGroupType);

                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                _item.setTime(_tmpTime);

                final boolean _tmpMIsAtPrivate;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfMIsAtPrivate);
                _tmpMIsAtPrivate = _tmp_6 != 0;
                _item.setAtPrivate(_tmpMIsAtPrivate);

                final boolean _tmpIsTogether;
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfIsTogether);
                _tmpIsTogether = _tmp_7 != 0;
                _item.setTogether(_tmpIsTogether);

                final long _tmpServerTime;
                _tmpServerTime = _cursor.getLong(_cursorIndexOfServerTime);
                _item.setServerTime(_tmpServerTime);

                final long _tmpI;
                _tmpI = _cursor.getLong(_cursorIndexOfI);
                // i is read as a long, matching the bindLong used when writing.
                _item.setI(_tmpI);

                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing and releasing in finally happens on both normal return and exceptions thrown
            // while mapping rows.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ChatMsgTable> queryPageByIdDesc(long chatId, int chatType, long deputyId, int limit, int index) {
        // Same filter as queryPageByList but newest first: with limit 20 and index 0 the 20
        // highest ids come back, highest first, and index 20 gives the next 20 older rows.
        String _sql = "SELECT * FROM chatMsg WHERE chatId=(?) and chatType=(?) and deputyId=(?) order by id desc LIMIT (?) OFFSET (?)";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
        // This method takes chatId, chatType, deputyId in that order, unlike queryPageByList, and
        // binds them in the order of its own placeholders; callers must pass arguments in this
        // method's order.
        _statement.bindLong(1, chatId);
        _statement.bindLong(2, chatType);
        _statement.bindLong(3, deputyId);
        _statement.bindLong(4, limit);
        _statement.bindLong(5, index);
        Cursor _cursor = __db.query(_statement);
        try {
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            int _cursorIndexOfChatType = _cursor.getColumnIndexOrThrow("chatType");
            int _cursorIndexOfChatId = _cursor.getColumnIndexOrThrow("chatId");
            int _cursorIndexOfDeputyId = _cursor.getColumnIndexOrThrow("deputyId");
            int _cursorIndexOfUniqueKey = _cursor.getColumnIndexOrThrow("uniqueKey");
            int _cursorIndexOfMsgType = _cursor.getColumnIndexOrThrow("msgType");
            int _cursorIndexOfFrom = _cursor.getColumnIndexOrThrow("_from");
            int _cursorIndexOfTo = _cursor.getColumnIndexOrThrow("_to");
            int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
            int _cursorIndexOfMIsFire = _cursor.getColumnIndexOrThrow("isFire");
            int _cursorIndexOfRead = _cursor.getColumnIndexOrThrow("read");
            int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
            int _cursorIndexOfMsgStatus = _cursor.getColumnIndexOrThrow("msgStatus");
            int _cursorIndexOfSystemRemark = _cursor.getColumnIndexOrThrow("systemRemark");
            int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            int _cursorIndexOfGroupType = _cursor.getColumnIndexOrThrow("groupType");
            int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
            int _cursorIndexOfMIsAtPrivate = _cursor.getColumnIndexOrThrow("isAtPrivate");
            int _cursorIndexOfIsTogether = _cursor.getColumnIndexOrThrow("isTogether");
            int _cursorIndexOfServerTime = _cursor.getColumnIndexOrThrow("serverTime");
            int _cursorIndexOfI = _cursor.getColumnIndexOrThrow("i");

            // Rows are mapped exactly as in queryPageByList; only the order of the result differs.
            List<ChatMsgTable> _result = new ArrayList<ChatMsgTable>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ChatMsgTable _item;
                _item = new ChatMsgTable();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final int _tmpChatType;
                _tmpChatType = _cursor.getInt(_cursorIndexOfChatType);
                _item.setChatType(_tmpChatType);
                final long _tmpChatId;
                _tmpChatId = _cursor.getLong(_cursorIndexOfChatId);
                _item.setChatId(_tmpChatId);
                final long _tmpDeputyId;
                _tmpDeputyId = _cursor.getLong(_cursorIndexOfDeputyId);
                _item.setDeputyId(_tmpDeputyId);
                final String _tmpUniqueKey;
                _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
                _item.setUniqueKey(_tmpUniqueKey);

                final int _tmpMsgType;
                _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
                _item.setMsgType(_tmpMsgType);

                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfFrom);
                // The stored strings are reverted with the shared converters, as on the other read
                // paths.
                _item.setFrom(__imUserConverter.revert(_tmp));
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfTo);
                _item.setTo(__imUserConverter.revert(_tmp_1));

                final String _tmpMessage;
                _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                _item.setMessage(_tmpMessage);

                final boolean _tmpMIsFire;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfMIsFire);
                // Nonzero reads as true, zero as false.
                _tmpMIsFire = _tmp_2 != 0;
                _item.setFire(_tmpMIsFire);
                final int _tmpRead;
                _tmpRead = _cursor.getInt(_cursorIndexOfRead);
                _item.setRead(_tmpRead);
                final String _tmp_5;
                _tmp_5 = _cursor.getString(_cursorIndexOfRemark);
                _item.setRemark(__imRemarkConverter.revert(_tmp_5));

                final int _tmpMsgStatus;
                _tmpMsgStatus = _cursor.getInt(_cursorIndexOfMsgStatus);
                _item.setMsgStatus(_tmpMsgStatus);

                final String _tmpSystemRemark;
                _tmpSystemRemark = _cursor.getString(_cursorIndexOfSystemRemark);
                _item.setSystemRemark(_tmpSystemRemark);

                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _item.setType(_tmpType);

                final int _tmpGroupType;
                _tmpGroupType = _cursor.getInt(_cursorIndexOfGroupType);
                _item.setGroupType(_tmpGroupType);

                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                _item.setTime(_tmpTime);

                final boolean _tmpMIsAtPrivate;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfMIsAtPrivate);
                _tmpMIsAtPrivate = _tmp_6 != 0;
                _item.setAtPrivate(_tmpMIsAtPrivate);

                final boolean _tmpIsTogether;
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfIsTogether);
                _tmpIsTogether = _tmp_7 != 0;
                _item.setTogether(_tmpIsTogether);

                final long _tmpServerTime;
                _tmpServerTime = _cursor.getLong(_cursorIndexOfServerTime);
                _item.setServerTime(_tmpServerTime);

                final long _tmpI;
                _tmpI = _cursor.getLong(_cursorIndexOfI);
                _item.setI(_tmpI);
                // Items are appended in cursor order, so the list keeps the descending id order.
                _result.add(_item);
            }
            return _result;
        } finally {
            // Cursor closed before the query object goes back to the pool.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int queryCountIndex(long deputyId, long chatId, int chatType, long time) {
        // Counts the conversation's rows whose id is at most the fourth argument. Example: with
        // stored ids 3, 7, 12 and 20, a bound value of 12 gives 3. Because the filter and
        // ascending id order match queryPageByList, the count for a row's own id is that row's
        // 1-based position in that paging order.
        String _sql = "select count(*) from chatMsg where deputyId=(?) and chatId=(?) and chatType=(?) and id <=(?)";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        _statement.bindLong(1, deputyId);
        _statement.bindLong(2, chatId);
        _statement.bindLong(3, chatType);
        // The fourth argument is compared with the id column, not with the time column.
        _statement.bindLong(4, time);
        Cursor _cursor = __db.query(_statement);
        try {
            int _result = 0;
            // count(*) always yields one row, so moveToFirst succeeds; the 0 default covers an
            // empty cursor anyway.
            if (_cursor.moveToFirst()) {
                final int _tmp;
                _tmp = _cursor.getInt(0);
                _result = _tmp;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ChatMsgTable> queryListByLikeContent(long deputyId, long chatId, int chatType, String content) {
        // Matches only rows with msgType 9 and type at most 2 within the conversation, in
        // ascending id order. content is used as a LIKE pattern with '/' as the escape character,
        // so the caller must add wildcards, for example "%hello%", and write "/%" or "/_" to match
        // a literal percent sign or underscore.
        String _sql = "SELECT * FROM chatMsg WHERE type<=2 and msgType=9 and deputyId=(?)  and chatId=(?) and chatType=(?) and message like(?) escape '/' order by id";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        _statement.bindLong(1, deputyId);
        _statement.bindLong(2, chatId);
        _statement.bindLong(3, chatType);
        // A null pattern is bound as NULL; message LIKE NULL is never true, so the result is then
        // an empty list.
        if (content == null) {
            _statement.bindNull(4);
        } else {
            _statement.bindString(4, content);
        }
        // Runs outside any transaction, like the other reads.
        Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfChatType = _cursor.getColumnIndexOrThrow("chatType");
            final int _cursorIndexOfChatId = _cursor.getColumnIndexOrThrow("chatId");
            final int _cursorIndexOfDeputyId = _cursor.getColumnIndexOrThrow("deputyId");
            final int _cursorIndexOfUniqueKey = _cursor.getColumnIndexOrThrow("uniqueKey");
            final int _cursorIndexOfMsgType = _cursor.getColumnIndexOrThrow("msgType");
            final int _cursorIndexOfFrom = _cursor.getColumnIndexOrThrow("_from");
            final int _cursorIndexOfTo = _cursor.getColumnIndexOrThrow("_to");
            final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
            final int _cursorIndexOfMIsFire = _cursor.getColumnIndexOrThrow("isFire");
            final int _cursorIndexOfRead = _cursor.getColumnIndexOrThrow("read");
            final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
            final int _cursorIndexOfMsgStatus = _cursor.getColumnIndexOrThrow("msgStatus");
            final int _cursorIndexOfSystemRemark = _cursor.getColumnIndexOrThrow("systemRemark");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfGroupType = _cursor.getColumnIndexOrThrow("groupType");
            final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
            final int _cursorIndexOfMIsAtPrivate = _cursor.getColumnIndexOrThrow("isAtPrivate");
            final int _cursorIndexOfIsTogether = _cursor.getColumnIndexOrThrow("isTogether");
            final int _cursorIndexOfServerTime = _cursor.getColumnIndexOrThrow("serverTime");
            final int _cursorIndexOfI = _cursor.getColumnIndexOrThrow("i");
            // Sized from the row count before filling, as in the paging queries.
            final List<ChatMsgTable> _result = new ArrayList<ChatMsgTable>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ChatMsgTable _item;
                _item = new ChatMsgTable();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final int _tmpChatType;
                _tmpChatType = _cursor.getInt(_cursorIndexOfChatType);
                _item.setChatType(_tmpChatType);
                final long _tmpChatId;
                _tmpChatId = _cursor.getLong(_cursorIndexOfChatId);
                _item.setChatId(_tmpChatId);
                final long _tmpDeputyId;
                _tmpDeputyId = _cursor.getLong(_cursorIndexOfDeputyId);
                _item.setDeputyId(_tmpDeputyId);
                final String _tmpUniqueKey;
                _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
                _item.setUniqueKey(_tmpUniqueKey);
                final int _tmpMsgType;
                _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
                _item.setMsgType(_tmpMsgType);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfFrom);
                // The same revert calls as on every read path rebuild the sender and recipient
                // objects.
                _item.setFrom(__imUserConverter.revert(_tmp));
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfTo);
                _item.setTo(__imUserConverter.revert(_tmp_1));
                final String _tmpMessage;
                _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                _item.setMessage(_tmpMessage);
                final boolean _tmpMIsFire;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfMIsFire);
                _tmpMIsFire = _tmp_2 != 0;
                _item.setFire(_tmpMIsFire);
                final int _tmpRead;
                _tmpRead = _cursor.getInt(_cursorIndexOfRead);
                _item.setRead(_tmpRead);
                final String _tmp_5;
                _tmp_5 = _cursor.getString(_cursorIndexOfRemark);
                // Remark text is reverted by the shared remark converter.
                _item.setRemark(__imRemarkConverter.revert(_tmp_5));
                final int _tmpMsgStatus;
                _tmpMsgStatus = _cursor.getInt(_cursorIndexOfMsgStatus);
                _item.setMsgStatus(_tmpMsgStatus);
                final String _tmpSystemRemark;
                _tmpSystemRemark = _cursor.getString(_cursorIndexOfSystemRemark);
                _item.setSystemRemark(_tmpSystemRemark);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _item.setType(_tmpType);
                final int _tmpGroupType;
                _tmpGroupType = _cursor.getInt(_cursorIndexOfGroupType);
                _item.setGroupType(_tmpGroupType);
                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                _item.setTime(_tmpTime);
                final boolean _tmpMIsAtPrivate;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfMIsAtPrivate);
                _tmpMIsAtPrivate = _tmp_6 != 0;
                _item.setAtPrivate(_tmpMIsAtPrivate);
                final boolean _tmpIsTogether;
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfIsTogether);
                _tmpIsTogether = _tmp_7 != 0;
                _item.setTogether(_tmpIsTogether);
                final long _tmpServerTime;
                _tmpServerTime = _cursor.getLong(_cursorIndexOfServerTime);
                _item.setServerTime(_tmpServerTime);
                final long _tmpI;
                _tmpI = _cursor.getLong(_cursorIndexOfI);
                _item.setI(_tmpI);
                // Rows are appended in ascending id order, as the ORDER BY in the SQL requires.
                _result.add(_item);
            }
            return _result;
        } finally {
            // Cursor closed and query object released even if mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ChatMsgTable> getMediaList(long deputyId, long chatId, int chatType) {
        // Selects rows of the conversation whose msgType is 2 or 4. There is no ORDER BY, so
        // SQLite does not guarantee any row order; callers needing order must sort the list.
        String _sql = "select * from chatMsg where chatId=(?) and chatType=(?)  and deputyId=(?) and (msgType=2 or msgType=4)";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        // Placeholders are bound in the order chatId, chatType, deputyId, which is not the order
        // of this method's parameters.
        _statement.bindLong(1, chatId);
        _statement.bindLong(2, chatType);
        _statement.bindLong(3, deputyId);
        Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfChatType = _cursor.getColumnIndexOrThrow("chatType");
            final int _cursorIndexOfChatId = _cursor.getColumnIndexOrThrow("chatId");
            final int _cursorIndexOfDeputyId = _cursor.getColumnIndexOrThrow("deputyId");
            final int _cursorIndexOfUniqueKey = _cursor.getColumnIndexOrThrow("uniqueKey");
            final int _cursorIndexOfMsgType = _cursor.getColumnIndexOrThrow("msgType");
            final int _cursorIndexOfFrom = _cursor.getColumnIndexOrThrow("_from");
            final int _cursorIndexOfTo = _cursor.getColumnIndexOrThrow("_to");
            final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
            final int _cursorIndexOfMIsFire = _cursor.getColumnIndexOrThrow("isFire");
            final int _cursorIndexOfRead = _cursor.getColumnIndexOrThrow("read");
            final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
            final int _cursorIndexOfMsgStatus = _cursor.getColumnIndexOrThrow("msgStatus");
            final int _cursorIndexOfSystemRemark = _cursor.getColumnIndexOrThrow("systemRemark");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfGroupType = _cursor.getColumnIndexOrThrow("groupType");
            final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
            final int _cursorIndexOfMIsAtPrivate = _cursor.getColumnIndexOrThrow("isAtPrivate");
            final int _cursorIndexOfIsTogether = _cursor.getColumnIndexOrThrow("isTogether");
            final int _cursorIndexOfServerTime = _cursor.getColumnIndexOrThrow("serverTime");
            final int _cursorIndexOfI = _cursor.getColumnIndexOrThrow("i");
            // Capacity comes from the row count, as in the other reads.
            final List<ChatMsgTable> _result = new ArrayList<ChatMsgTable>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ChatMsgTable _item;
                _item = new ChatMsgTable();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final int _tmpChatType;
                _tmpChatType = _cursor.getInt(_cursorIndexOfChatType);
                _item.setChatType(_tmpChatType);
                final long _tmpChatId;
                _tmpChatId = _cursor.getLong(_cursorIndexOfChatId);
                _item.setChatId(_tmpChatId);
                final long _tmpDeputyId;
                _tmpDeputyId = _cursor.getLong(_cursorIndexOfDeputyId);
                _item.setDeputyId(_tmpDeputyId);
                final String _tmpUniqueKey;
                _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
                _item.setUniqueKey(_tmpUniqueKey);
                final int _tmpMsgType;
                _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
                _item.setMsgType(_tmpMsgType);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfFrom);
                // Sender and recipient objects are rebuilt with the shared converter.
                _item.setFrom(__imUserConverter.revert(_tmp));
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfTo);
                _item.setTo(__imUserConverter.revert(_tmp_1));
                final String _tmpMessage;
                _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                _item.setMessage(_tmpMessage);
                final boolean _tmpMIsFire;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfMIsFire);
                _tmpMIsFire = _tmp_2 != 0;
                _item.setFire(_tmpMIsFire);
                final int _tmpRead;
                _tmpRead = _cursor.getInt(_cursorIndexOfRead);
                _item.setRead(_tmpRead);
                final String _tmp_5;
                _tmp_5 = _cursor.getString(_cursorIndexOfRemark);
                // The remark object is rebuilt from its stored text.
                _item.setRemark(__imRemarkConverter.revert(_tmp_5));
                final int _tmpMsgStatus;
                _tmpMsgStatus = _cursor.getInt(_cursorIndexOfMsgStatus);
                _item.setMsgStatus(_tmpMsgStatus);
                final String _tmpSystemRemark;
                _tmpSystemRemark = _cursor.getString(_cursorIndexOfSystemRemark);
                _item.setSystemRemark(_tmpSystemRemark);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _item.setType(_tmpType);
                final int _tmpGroupType;
                _tmpGroupType = _cursor.getInt(_cursorIndexOfGroupType);
                _item.setGroupType(_tmpGroupType);
                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                _item.setTime(_tmpTime);
                final boolean _tmpMIsAtPrivate;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfMIsAtPrivate);
                _tmpMIsAtPrivate = _tmp_6 != 0;
                _item.setAtPrivate(_tmpMIsAtPrivate);
                final boolean _tmpIsTogether;
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfIsTogether);
                _tmpIsTogether = _tmp_7 != 0;
                _item.setTogether(_tmpIsTogether);
                final long _tmpServerTime;
                _tmpServerTime = _cursor.getLong(_cursorIndexOfServerTime);
                _item.setServerTime(_tmpServerTime);
                final long _tmpI;
                _tmpI = _cursor.getLong(_cursorIndexOfI);
                _item.setI(_tmpI);
                // One ChatMsgTable is added for each matching row; no matches gives an empty list.
                _result.add(_item);
            }
            return _result;
        } finally {
            // Same close-then-release order as the other reads.
            _cursor.close();
            _statement.release();
        }
    }

}
