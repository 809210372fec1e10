/*
 * Reads and writes rows of the xtag table, where each row holds a tag name, an int count and a
 * user string. Every method takes a Continuation and hands a Callable to CoroutinesRoom.execute.
 * The constructor builds the prepared-statement adapters once, and the write methods reuse them
 * inside an explicit transaction. The read methods acquire a pooled RoomSQLiteQuery, bind the
 * arguments, map cursor rows to TagEntity, and close the cursor and release the query in finally.
 * All statements share the one RoomDatabase passed in, and since SQL `= NULL` is never true, a
 * null user or tag argument matches no rows.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fenlavik.diary.storage.entity.TagEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Java implementation of TagDao.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TagDaoImpl implements TagDao {
    // The database that every adapter, shared statement and query runs against; it is the same
    // instance given to the constructor.
    private final RoomDatabase database;
    private final EntityInsertionAdapter<TagEntity> insertAdapter;
    // Used by insert(); the bound column order is tag, count, user, matching the three
    // placeholders.
    private final EntityInsertionAdapter<TagEntity> insertOrReplaceAdapter;
    // Used by delete(); it matches rows by the tag column only, so the entity's count and user
    // play no part.
    private final EntityDeletionOrUpdateAdapter<TagEntity> deleteAdapter;
    // Used by update(); it finds the row by the entity's tag and overwrites all three columns.
    private final EntityDeletionOrUpdateAdapter<TagEntity> updateAdapter;
    private final SharedSQLiteStatement deleteByUserStatement;
    // Used by assignUser(); a SharedSQLiteStatement is handed out by acquire() and must be
    // returned with release() after each use so later calls can reuse it.
    private final SharedSQLiteStatement updateUserStatement;

    // Builds every adapter and shared statement up front; each holds only its SQL text and binding
    // rule, so no database work happens here.
    public TagDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<TagEntity>(database) {
            @Override
            protected String createQuery() {
                return "INSERT OR ABORT INTO `xtag` (`tag`,`count`,`user`) VALUES (?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, TagEntity entity) {
                // A null tag or user goes to bindNull instead of bindString. Count is a primitive
                // int and has no null case.
                if (entity.getTag() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getTag());
                }
                statement.bindLong(2, entity.getCount());
                if (entity.getUser() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getUser());
                }
            }
        };
        this.insertOrReplaceAdapter = new EntityInsertionAdapter<TagEntity>(database) {
            @Override
            protected String createQuery() {
                // OR REPLACE means that a row clashing with an existing one on a unique constraint
                // removes the old row and inserts this one, instead of failing the insert.
                return "INSERT OR REPLACE INTO `xtag` (`tag`,`count`,`user`) VALUES (?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, TagEntity entity) {
                if (entity.getTag() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getTag());
                }
                // Count is bound as a long; any int fits, so no value is lost.
                statement.bindLong(2, entity.getCount());
                if (entity.getUser() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getUser());
                }
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<TagEntity>(database) {
            @Override
            protected String createQuery() {
                // Only the tag is bound, so every row with that tag is deleted, whatever its user.
                return "DELETE FROM `xtag` WHERE `tag` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, TagEntity entity) {
                if (entity.getTag() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getTag());
                }
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<TagEntity>(database) {
            @Override
            protected String createQuery() {
                // The fourth placeholder is the WHERE key and comes from getTag(), as the first
                // does, so this statement changes count and user of the matching row but leaves
                // its tag as it was. OR ABORT makes a constraint clash abort the statement with an
                // exception.
                return "UPDATE OR ABORT `xtag` SET `tag` = ?,`count` = ?,`user` = ? WHERE `tag` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, TagEntity entity) {
                if (entity.getTag() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getTag());
                }
                statement.bindLong(2, entity.getCount());
                if (entity.getUser() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getUser());
                }
                // Binds the tag again for the WHERE clause; for example, entity ("work", 5, "ann")
                // runs SET tag='work', count=5, user='ann' WHERE tag='work'.
                if (entity.getTag() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getTag());
                }
            }
        };
        this.deleteByUserStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM xtag WHERE user = ?";
            }
        };
        this.updateUserStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Only rows whose user is the literal text 'none' change. For example,
                // assignUser("ann") moves every such row to "ann", and a null argument sets their
                // user to NULL.
                return "UPDATE xtag SET user = ? WHERE user = 'none'";
            }
        };
    }

    // Counts the rows stored under the given user.
    @Override
    public Object countForUser(final String user, Continuation<? super Integer> continuation) {
        // Takes a pooled query sized for one argument; it must be released after the cursor is
        // closed, which the finally block in call() does.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM xtag WHERE user = ?", 1);
        if (user == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, user);
        }
        // Lets cancelling the calling coroutine cancel the running query.
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        // Passing false runs this read outside a transaction; the value returned by call() resumes
        // the continuation.
        return CoroutinesRoom.execute(database, false, cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor cursor = DBUtil.query(TagDaoImpl.this.database, query, false, null);
                try {
                    final Integer _result;
                    // COUNT(*) always yields exactly one row, so the first row carries the count.
                    // For example, three rows for "ann" give 3, and a user with no rows gives 0,
                    // not null.
                    if (cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    cursor.close();
                    // The cursor is closed before the query goes back to the pool, and the query
                    // object must not be used after this.
                    query.release();
                }
            }
        }, continuation);
    }

    // Lists every tag row stored under the given user, in the order SQLite returns them.
    @Override
    public Object getAll(final String user, Continuation<? super List<TagEntity>> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM xtag WHERE user = ?", 1);
        if (user == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, user);
        }
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, cancellationSignal, new Callable<List<TagEntity>>() {
            @Override
            public List<TagEntity> call() throws Exception {
                final Cursor cursor = DBUtil.query(TagDaoImpl.this.database, query, false, null);
                try {
                    // Looking columns up by name keeps the mapping right if columns are reordered;
                    // a missing column makes this throw IllegalArgumentException.
                    final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(cursor, "tag");
                    final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(cursor, "count");
                    final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(cursor, "user");
                    // Sized to the row count so the list does not grow while it is filled; no
                    // matching rows gives an empty list, not null.
                    final List<TagEntity> _result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final String _item;
                        if (cursor.isNull(_cursorIndexOfTag)) {
                            _item = null;
                        } else {
                            _item = cursor.getString(_cursorIndexOfTag);
                        }
                        final int _tmpCount = cursor.getInt(_cursorIndexOfCount);
                        final String _item_1;
                        if (cursor.isNull(_cursorIndexOfUser)) {
                            _item_1 = null;
                        } else {
                            _item_1 = cursor.getString(_cursorIndexOfUser);
                        }
                        // The constructor arguments are in the order tag, count, user.
                        _result.add(new TagEntity(_item, _tmpCount, _item_1));
                    }
                    return _result;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    // Assigns the tags stored under 'none' to the given user.
    @Override
    public Object assignUser(final String user, Continuation<? super Unit> continuation) {
        // Passing true marks this as a transactional write.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The shared statement is reused across calls, so its argument is bound afresh
                // each time before it runs.
                final SupportSQLiteStatement statement = updateUserStatement.acquire();
                if (user == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, user);
                }
                // This outer try ensures the statement is released even if beginTransaction or the
                // update throws.
                try {
                    database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        // Reached only when the statement ran without throwing; endTransaction()
                        // below runs on either path.
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    // Releasing the statement lets the next assignUser call reuse it instead of
                    // preparing the SQL again.
                    updateUserStatement.release(statement);
                }
            }
        }, continuation);
    }

    // Looks up one row by user and tag together.
    @Override
    public Object get(final String user, final String tag,
            Continuation<? super TagEntity> continuation) {
        // Both conditions must hold, so a null user or a null tag matches nothing and the method
        // returns null.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM xtag WHERE user = ? AND tag = ?", 2);
        if (user == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, user);
        }
        if (tag == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, tag);
        }
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, cancellationSignal, new Callable<TagEntity>() {
            @Override
            public TagEntity call() throws Exception {
                final Cursor cursor = DBUtil.query(TagDaoImpl.this.database, query, false, null);
                try {
                    final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(cursor, "tag");
                    final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(cursor, "count");
                    final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(cursor, "user");
                    final TagEntity _result;
                    // Only the first row is read; if several rows share the same user and tag,
                    // which one comes back depends on SQLite's row order.
                    if (cursor.moveToFirst()) {
                        final String _tmpTag;
                        if (cursor.isNull(_cursorIndexOfTag)) {
                            _tmpTag = null;
                        } else {
                            _tmpTag = cursor.getString(_cursorIndexOfTag);
                        }
                        final int _tmpCount = cursor.getInt(_cursorIndexOfCount);
                        final String _tmpUser;
                        if (cursor.isNull(_cursorIndexOfUser)) {
                            _tmpUser = null;
                        } else {
                            _tmpUser = cursor.getString(_cursorIndexOfUser);
                        }
                        _result = new TagEntity(_tmpTag, _tmpCount, _tmpUser);
                    } else {
                        // No matching row gives null rather than an exception, so callers must
                        // handle the absent case.
                        _result = null;
                    }
                    return _result;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    // Writes one row inside its own transaction.
    @Override
    public Object insert(final TagEntity entity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // This goes through the OR REPLACE adapter, so a row that clashes on a unique
                    // constraint overwrites the old one instead of failing.
                    insertOrReplaceAdapter.insert(entity);
                    // Reached only after the write returned normally; an exception skips it and
                    // goes straight to endTransaction().
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object delete(final TagEntity entity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // handle() binds the entity's tag and runs the DELETE; when no row matches,
                    // nothing is removed and no error is raised.
                    deleteAdapter.handle(entity);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object update(final TagEntity entity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // If no row has the entity's tag, nothing changes and no error is raised. A
                    // constraint clash throws, which skips setTransactionSuccessful, so
                    // endTransaction rolls the write back.
                    updateAdapter.handle(entity);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    // Returns an empty list: no column needs a type converter, since tag and user map to text and
    // count to an integer.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
