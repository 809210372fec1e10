package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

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
    private final i1.r_2 database;
    private final i1.j_2<TagEntity> insertAdapter;
    private final i1.j_2<TagEntity> insertOrReplaceAdapter;
    private final i1.i_2<TagEntity> deleteAdapter;
    private final i1.i_2<TagEntity> updateAdapter;
    private final i1.x_2 deleteByUserStatement;
    private final i1.x_2 updateUserStatement;

    public TagDaoImpl(final i1.r_2 database) {
        this.database = database;
        this.insertAdapter = new i1.j_2<TagEntity>(database) {
            @Override
            protected String e() {
                return "INSERT OR ABORT INTO `xtag` (`tag`,`count`,`user`) VALUES (?,?,?)";
            }

            @Override
            protected void i(n1.k_2 statement, TagEntity entity) {
                // A null tag or user goes to j0 instead of o. Count is a primitive int and has no
                // null case.
                if (entity.getTag() == null) {
                    statement.j0(1);
                } else {
                    statement.o(1, entity.getTag());
                }
                statement.H(2, entity.getCount());
                if (entity.getUser() == null) {
                    statement.j0(3);
                } else {
                    statement.o(3, entity.getUser());
                }
            }
        };
        this.insertOrReplaceAdapter = new i1.j_2<TagEntity>(database) {
            @Override
            protected String e() {
                // If the new row conflicts with an existing one, REPLACE drops the old row and
                // inserts this one, so counts are overwritten, not summed. For example, a stored
                // count of 3 followed by an insert with count 1 leaves 1.
                return "INSERT OR REPLACE INTO `xtag` (`tag`,`count`,`user`) VALUES (?,?,?)";
            }

            @Override
            protected void i(n1.k_2 statement, TagEntity entity) {
                if (entity.getTag() == null) {
                    statement.j0(1);
                } else {
                    statement.o(1, entity.getTag());
                }
                statement.H(2, entity.getCount());
                if (entity.getUser() == null) {
                    statement.j0(3);
                } else {
                    statement.o(3, entity.getUser());
                }
            }
        };
        this.deleteAdapter = new i1.i_2<TagEntity>(database) {
            @Override
            protected String e() {
                // Matches on tag alone, not on user, so a row with this tag is removed whichever
                // user it belongs to.
                return "DELETE FROM `xtag` WHERE `tag` = ?";
            }

            @Override
            protected void i(n1.k_2 statement, TagEntity entity) {
                if (entity.getTag() == null) {
                    statement.j0(1);
                } else {
                    statement.o(1, entity.getTag());
                }
            }
        };
        this.updateAdapter = new i1.i_2<TagEntity>(database) {
            @Override
            protected String e() {
                // Parameter 4 repeats the entity's tag in the WHERE clause, so the row is found by
                // its current tag. The tag itself can never be renamed through this statement, and
                // an entity whose tag has no row changes nothing.
                return "UPDATE OR ABORT `xtag` SET `tag` = ?,`count` = ?,`user` = ? WHERE `tag` = ?";
            }

            @Override
            protected void i(n1.k_2 statement, TagEntity entity) {
                if (entity.getTag() == null) {
                    statement.j0(1);
                } else {
                    statement.o(1, entity.getTag());
                }
                statement.H(2, entity.getCount());
                if (entity.getUser() == null) {
                    statement.j0(3);
                } else {
                    statement.o(3, entity.getUser());
                }
                if (entity.getTag() == null) {
                    statement.j0(4);
                } else {
                    statement.o(4, entity.getTag());
                }
            }
        };
        this.deleteByUserStatement = new i1.x_2(database) {
            @Override
            public String e() {
                return "DELETE FROM xtag WHERE user = ?";
            }
        };
        this.updateUserStatement = new i1.x_2(database) {
            @Override
            public String e() {
                // Only rows whose user is the literal text 'none' are moved; rows whose user is
                // NULL are left as they are.
                return "UPDATE xtag SET user = ? WHERE user = 'none'";
            }
        };
    }

    @Override
    public Object countByUser(final String user, Continuation<? super Integer> continuation) {
        final i1.u_2 query = i1.u_2.g("SELECT COUNT(*) FROM xtag WHERE user = ?", 1);
        // A null user makes the condition `user = NULL`, which SQL never treats as true, so a null
        // user counts 0.
        if (user == null) {
            query.j0(1);
        } else {
            query.o(1, user);
        }
        CancellationSignal cancellationSignal = k1.b_2.a();
        return androidx.room.a_2.b(database, false, cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor cursor = k1.b_2.c(TagDaoImpl.this.database, query, false, null);
                try {
                    final Integer _result;
                    // COUNT(*) without GROUP BY returns exactly one row, so a user with no tags
                    // yields 0 rather than no row.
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
                    // Runs even when reading throws, so the cursor is closed on every path.
                    cursor.close();
                    query.q();
                }
            }
        }, continuation);
    }

    @Override
    public Object getByUser(final String user, Continuation<? super List<TagEntity>> continuation) {
        final i1.u_2 query = i1.u_2.g("SELECT * FROM xtag WHERE user = ?", 1);
        // A null user matches no row and gives an empty list.
        if (user == null) {
            query.j0(1);
        } else {
            query.o(1, user);
        }
        CancellationSignal cancellationSignal = k1.b_2.a();
        return androidx.room.a_2.b(database, false, cancellationSignal, new Callable<List<TagEntity>>() {
            @Override
            public List<TagEntity> call() throws Exception {
                final Cursor cursor = k1.b_2.c(TagDaoImpl.this.database, query, false, null);
                try {
                    // Columns are looked up by name, so the column order of SELECT * does not
                    // matter.
                    final int _cursorIndexOfTag = k1.a_2.e(cursor, "tag");
                    final int _cursorIndexOfCount = k1.a_2.e(cursor, "count");
                    final int _cursorIndexOfUser = k1.a_2.e(cursor, "user");
                    // No matching rows gives an empty list, never null.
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
                        _result.add(new TagEntity(_item, _tmpCount, _item_1));
                    }
                    return _result;
                } finally {
                    cursor.close();
                    query.q();
                }
            }
        }, continuation);
    }

    // Assigns the tags stored under 'none' to the given user.
    @Override
    public Object deleteByUser(final String user, Continuation<? super Unit> continuation) {
        return androidx.room.a_2.c(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final n1.k_2 statement = updateUserStatement.b();
                if (user == null) {
                    statement.j0(1);
                } else {
                    statement.o(1, user);
                }
                try {
                    database.e();
                    try {
                        statement.t();
                        // Reached only when the statement ran without throwing; i() below runs on
                        // either path.
                        database.D();
                        return Unit.INSTANCE;
                    } finally {
                        database.i();
                    }
                } finally {
                    // Hands the statement back in every case, including when binding or execution
                    // throws.
                    updateUserStatement.h(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object findByUserAndTag(final String user, final String tag,
            Continuation<? super TagEntity> continuation) {
        final i1.u_2 query = i1.u_2.g("SELECT * FROM xtag WHERE user = ? AND tag = ?", 2);
        // A null user or tag matches no row, so the result is null.
        if (user == null) {
            query.j0(1);
        } else {
            query.o(1, user);
        }
        if (tag == null) {
            query.j0(2);
        } else {
            query.o(2, tag);
        }
        CancellationSignal cancellationSignal = k1.b_2.a();
        return androidx.room.a_2.b(database, false, cancellationSignal, new Callable<TagEntity>() {
            @Override
            public TagEntity call() throws Exception {
                final Cursor cursor = k1.b_2.c(TagDaoImpl.this.database, query, false, null);
                try {
                    final int _cursorIndexOfTag = k1.a_2.e(cursor, "tag");
                    final int _cursorIndexOfCount = k1.a_2.e(cursor, "count");
                    final int _cursorIndexOfUser = k1.a_2.e(cursor, "user");
                    final TagEntity _result;
                    // Only the first matching row is read. The result is null when nothing
                    // matches.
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
                        _result = null;
                    }
                    return _result;
                } finally {
                    cursor.close();
                    query.q();
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(final TagEntity entity, Continuation<? super Unit> continuation) {
        return androidx.room.a_2.c(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.e();
                try {
                    insertOrReplaceAdapter.j(entity);
                    // Reached only after the write returned normally; an exception skips it and
                    // goes straight to i().
                    database.D();
                    return Unit.INSTANCE;
                } finally {
                    database.i();
                }
            }
        }, continuation);
    }

    @Override
    public Object delete(final TagEntity entity, Continuation<? super Unit> continuation) {
        return androidx.room.a_2.c(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.e();
                try {
                    deleteAdapter.j(entity);
                    database.D();
                    return Unit.INSTANCE;
                } finally {
                    database.i();
                }
            }
        }, continuation);
    }

    @Override
    public Object update(final TagEntity entity, Continuation<? super Unit> continuation) {
        return androidx.room.a_2.c(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.e();
                try {
                    updateAdapter.j(entity);
                    database.D();
                    return Unit.INSTANCE;
                } finally {
                    database.i();
                }
            }
        }, continuation);
    }

    public static List<Class<?>> getRequiredConverters() {
        // Every column is a String or an int, so no converters are listed.
        return Collections.emptyList();
    }
}
