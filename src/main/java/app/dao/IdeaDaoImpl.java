/*
 * Reads and writes rows of the `xideamark` table through a Room `RoomDatabase` and exposes them as
 * `IdeaEntity` objects, with nearly every query scoped to one `user` value. Each public method is
 * a coroutine-style entry point: it takes a `Continuation` and hands a `Callable` to
 * `CoroutinesRoom.execute`. Reads pass `false` for the transaction flag and carry a cancellation
 * signal. Writes pass `true` and wrap their statement in begin/commit/end transaction calls. On
 * the way in, date and time fields become strings through one shared `DateTimeConverters`; on the
 * way out, they are parsed back through the same instance. Shared statements and pooled queries
 * must be released after each use, which every method does in a `finally` block.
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

import com.fenlavik.diary.storage.entity.IdeaEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import converter.DateTimeConverters;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Binding and reading both rely on one column order: `id`, `time`, `date`, `created`, `changed`,
 * `comment`, `user`. Any change to the table or to `IdeaEntity` must be made in every adapter and
 * every cursor-reading block together.
 */
public final class IdeaDaoImpl implements IdeaDao {
  /**
   * One converter instance serves every bind and every cursor read, so stored text and parsed
   * values always use the same formats. `getInRange` compares the stored `date` text directly, so
   * its bounds must be written in the same form that `localDateToString` produces.
   */
  private final DateTimeConverters converters = new DateTimeConverters();

  private final RoomDatabase database;

  /**
   * Insertion with `OR ABORT`: on a uniqueness conflict the statement fails and the existing row
   * is kept, unlike `insertReplaceAdapter`.
   */
  private final EntityInsertionAdapter<IdeaEntity> insertAbortAdapter;

  /**
   * Insertion with `OR REPLACE`: on a uniqueness conflict SQLite deletes the clashing row and
   * inserts the new one, so a save with an existing key overwrites instead of failing.
   */
  private final EntityInsertionAdapter<IdeaEntity> insertReplaceAdapter;

  /**
   * Updates a single row located by its `id`; the entity's own id is used both as the new value
   * and in the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter<IdeaEntity> updateAdapter;

  /**
   * A shared statement is handed out through `acquire` and must be returned with `release`, or it
   * cannot be reused; `delete` pairs the two calls in a `finally` block.
   */
  private final SharedSQLiteStatement deleteByUserAndIdStatement;

  private final SharedSQLiteStatement deleteByUserStatement;

  private final SharedSQLiteStatement updateUserStatement;

  /**
   * All adapters and shared statements are built once here and reused by every call. They capture
   * `database` and `converters`, so both must be set before any method runs.
   */
  public IdeaDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAbortAdapter = new EntityInsertionAdapter<IdeaEntity>(database) {
      @Override
      protected String createQuery() {
        // Placeholder positions 1 to 7 follow the column list, and the `bind` method below fills
        // them in exactly that order.
        return "INSERT OR ABORT INTO `xideamark` (`id`,`time`,`date`,`created`,`changed`,`comment`,`user`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, IdeaEntity entity) {
        // Every nullable value is checked first and bound with `bindNull`, because `bindString`
        // expects a non-null string. A null id therefore reaches the table as SQL NULL.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        // The converter turns the time into text. If it returns null, the column is stored as
        // NULL; otherwise the string is stored. The next three fields follow the same pattern with
        // their own converter methods.
        final String _tmp = converters.localTimeToString(entity.getTime());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        final String _tmp_1 = converters.localDateToString(entity.getDate());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_1);
        }
        final String _tmp_2 = converters.localDateTimeToString(entity.getCreated());
        if (_tmp_2 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_2);
        }
        final String _tmp_3 = converters.localDateTimeToString(entity.getChanged());
        if (_tmp_3 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_3);
        }
        if (entity.getComment() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getComment());
        }
        if (entity.getUser() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getUser());
        }
      }
    };
    this.insertReplaceAdapter = new EntityInsertionAdapter<IdeaEntity>(database) {
      @Override
      protected String createQuery() {
        // Same columns and binding as the abort adapter; only the conflict clause differs, and
        // that clause is what gives `insertOrUpdate` its overwrite behaviour.
        return "INSERT OR REPLACE INTO `xideamark` (`id`,`time`,`date`,`created`,`changed`,`comment`,`user`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, IdeaEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        final String _tmp = converters.localTimeToString(entity.getTime());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        final String _tmp_1 = converters.localDateToString(entity.getDate());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_1);
        }
        final String _tmp_2 = converters.localDateTimeToString(entity.getCreated());
        if (_tmp_2 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_2);
        }
        final String _tmp_3 = converters.localDateTimeToString(entity.getChanged());
        if (_tmp_3 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_3);
        }
        if (entity.getComment() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getComment());
        }
        if (entity.getUser() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getUser());
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<IdeaEntity>(database) {
      @Override
      protected String createQuery() {
        // Eight placeholders: seven for the SET list and an eighth for the WHERE `id`. With `OR
        // ABORT`, a constraint violation fails the update instead of replacing another row.
        return "UPDATE OR ABORT `xideamark` SET `id` = ?,`time` = ?,`date` = ?,`created` = ?,`changed` = ?,`comment` = ?,`user` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, IdeaEntity entity) {
        // Positions 1 to 7 are bound exactly as in the insert adapters; only position 8 below is
        // extra.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        final String _tmp = converters.localTimeToString(entity.getTime());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        final String _tmp_1 = converters.localDateToString(entity.getDate());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_1);
        }
        final String _tmp_2 = converters.localDateTimeToString(entity.getCreated());
        if (_tmp_2 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_2);
        }
        final String _tmp_3 = converters.localDateTimeToString(entity.getChanged());
        if (_tmp_3 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_3);
        }
        if (entity.getComment() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getComment());
        }
        if (entity.getUser() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getUser());
        }
        // The WHERE id is bound from the same getter as the SET id, so this update can never
        // change a row's id. A null id binds NULL, and `id = NULL` is never true in SQL, so such
        // an update touches no row.
        if (entity.getId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getId());
        }
      }
    };
    this.deleteByUserAndIdStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Both conditions must match, so a caller cannot delete another user's row just by knowing
        // its id.
        final String _query = "DELETE FROM xideamark WHERE user = ? AND id = ?";
        return _query;
      }
    };
    this.deleteByUserStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Removes every row whose `user` equals the bound value. A NULL binding matches nothing,
        // because `user = NULL` is never true.
        final String _query = "DELETE FROM xideamark WHERE user = ?";
        return _query;
      }
    };
    // The bound value becomes the new owner. A null `userId` binds NULL, which sets `user` to NULL
    // on the matched rows.
    this.updateUserStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Hands rows stored without an owner ('none') over to the given user
        final String _query = "UPDATE xideamark SET user = ? WHERE user = 'none'";
        return _query;
      }
    };
  }

  @Override
  public Object countForUser(final String userId, Continuation<? super Integer> $completion) {
    // `COUNT(*)` always yields exactly one non-null row, so `moveToFirst` succeeds and a user with
    // no rows gets 0. The null branches below are not reached by this query.
    final String _sql = "SELECT COUNT(*) FROM xideamark WHERE user = ?";
    // The second argument is the number of placeholders; it must equal the `?` count in `_sql`,
    // here 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null `userId` is bound as NULL. Since `user = NULL` is never true in SQL, the count is
    // then 0, and the list queries below return empty lists for the same reason.
    if (userId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, userId);
    }
    // The signal lets Room cancel the running query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // `false` means the read is not wrapped in a transaction; writes below pass `true`.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() {
        // The `finally` block closes the cursor and returns the pooled query. After `release` the
        // statement must not be touched, so all reading happens inside the `try` block.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAll(final String userId,
      Continuation<? super List<IdeaEntity>> $completion) {
    // There is no ORDER BY, so the row order is whatever SQLite returns and callers must not
    // depend on it.
    final String _sql = "SELECT * FROM xideamark WHERE user = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (userId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, userId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<IdeaEntity>>() {
      @Override
      public List<IdeaEntity> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column indices are looked up by name once, before the loop, so a reordered result set
          // still maps correctly. A missing column throws here instead of returning wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfChanged = CursorUtil.getColumnIndexOrThrow(_cursor, "changed");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
          // The list is pre-sized to the cursor's row count. With no rows, the loop body never
          // runs and an empty list is returned, not null.
          final List<IdeaEntity> _result = new ArrayList<IdeaEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final IdeaEntity _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final org.joda.time.LocalTime _tmpTime;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTime);
            }
            // The raw text, or null for a NULL column, is passed straight to the converter.
            // Whatever the converter returns for null becomes the entity's time. The date, created
            // and changed fields below follow the same pattern.
            _tmpTime = converters.stringToLocalTime(_tmp);
            final org.joda.time.LocalDate _tmpDate;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDate);
            }
            _tmpDate = converters.stringToLocalDate(_tmp_1);
            final org.joda.time.LocalDateTime _tmpCreated;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCreated);
            }
            _tmpCreated = converters.stringToLocalDateTime(_tmp_2);
            final org.joda.time.LocalDateTime _tmpChanged;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfChanged)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfChanged);
            }
            _tmpChanged = converters.stringToLocalDateTime(_tmp_3);
            final String _tmpComment;
            if (_cursor.isNull(_cursorIndexOfComment)) {
              _tmpComment = null;
            } else {
              _tmpComment = _cursor.getString(_cursorIndexOfComment);
            }
            final String _tmpUser;
            if (_cursor.isNull(_cursorIndexOfUser)) {
              _tmpUser = null;
            } else {
              _tmpUser = _cursor.getString(_cursorIndexOfUser);
            }
            // Constructor arguments follow the table's column order. Swapping two parameters of
            // the same type, such as `created` and `changed`, would compile but store values in
            // the wrong fields.
            _item = new IdeaEntity(_tmpId,_tmpTime,_tmpDate,_tmpCreated,_tmpChanged,_tmpComment,_tmpUser);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object assignUser(final String userId, Continuation<? super Unit> $completion) {
    // `true` runs the write as a transactional call. Unlike the reads, no cancellation signal is
    // passed.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // The statement is acquired and bound before the transaction opens. The outer `finally`
        // releases it even if `beginTransaction` or the update throws.
        final SupportSQLiteStatement _stmt = updateUserStatement.acquire();
        if (userId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, userId);
        }
        try {
          // Without `setTransactionSuccessful`, the `endTransaction` call in the inner `finally`
          // rolls the update back.
          database.beginTransaction();
          try {
            // If execution throws, database.setTransactionSuccessful() is skipped and control goes
            // straight to the inner finally.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            database.endTransaction();
          }
        } finally {
          // The release runs after `endTransaction`, so the statement returns to the shared slot
          // only once the transaction is closed.
          updateUserStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object get(final String userId, final String id,
      Continuation<? super IdeaEntity> $completion) {
    // Matches on both user and id. Only the first matching row is mapped into an entity.
    final String _sql = "SELECT * FROM xideamark WHERE user = ? AND id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (userId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, userId);
    }
    if (id == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, id);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<IdeaEntity>() {
      @Override
      public IdeaEntity call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfChanged = CursorUtil.getColumnIndexOrThrow(_cursor, "changed");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
          final IdeaEntity _result;
          // If no row matches, `moveToFirst` returns false and the method yields null. A wrong
          // user or an unknown id gives the same result.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final org.joda.time.LocalTime _tmpTime;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTime);
            }
            _tmpTime = converters.stringToLocalTime(_tmp);
            final org.joda.time.LocalDate _tmpDate;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDate);
            }
            _tmpDate = converters.stringToLocalDate(_tmp_1);
            final org.joda.time.LocalDateTime _tmpCreated;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCreated);
            }
            _tmpCreated = converters.stringToLocalDateTime(_tmp_2);
            final org.joda.time.LocalDateTime _tmpChanged;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfChanged)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfChanged);
            }
            _tmpChanged = converters.stringToLocalDateTime(_tmp_3);
            final String _tmpComment;
            if (_cursor.isNull(_cursorIndexOfComment)) {
              _tmpComment = null;
            } else {
              _tmpComment = _cursor.getString(_cursorIndexOfComment);
            }
            final String _tmpUser;
            if (_cursor.isNull(_cursorIndexOfUser)) {
              _tmpUser = null;
            } else {
              _tmpUser = _cursor.getString(_cursorIndexOfUser);
            }
            _result = new IdeaEntity(_tmpId,_tmpTime,_tmpDate,_tmpCreated,_tmpChanged,_tmpComment,_tmpUser);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final String userId, final String id,
      Continuation<? super Unit> $completion) {
    // Unlike `assignUser`, both parameters are bound, and the statement uses the user-and-id
    // delete.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        final SupportSQLiteStatement _stmt = deleteByUserAndIdStatement.acquire();
        if (userId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, userId);
        }
        if (id == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, id);
        }
        try {
          database.beginTransaction();
          try {
            // The affected-row count returned here is discarded, so deleting a missing row
            // completes normally, just as a real delete does.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            database.endTransaction();
          }
        } finally {
          deleteByUserAndIdStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getInRange(final String userId, final String startDate,
      final String endDate, Continuation<? super List<IdeaEntity>> $completion) {
    // Both bounds are inclusive and compared as text. Passing the same value for start and end
    // returns only rows whose stored date text equals it. If start sorts after end, the result is
    // empty.
    final String _sql = "SELECT * FROM xideamark WHERE user = ? AND date >= ? AND date <= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    if (userId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, userId);
    }
    // A null bound is bound as NULL. Any comparison with NULL is false, so the method then returns
    // an empty list.
    if (startDate == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, startDate);
    }
    if (endDate == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, endDate);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<IdeaEntity>>() {
      @Override
      public List<IdeaEntity> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfChanged = CursorUtil.getColumnIndexOrThrow(_cursor, "changed");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
          final List<IdeaEntity> _result = new ArrayList<IdeaEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final IdeaEntity _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final org.joda.time.LocalTime _tmpTime;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTime);
            }
            _tmpTime = converters.stringToLocalTime(_tmp);
            final org.joda.time.LocalDate _tmpDate;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDate);
            }
            _tmpDate = converters.stringToLocalDate(_tmp_1);
            final org.joda.time.LocalDateTime _tmpCreated;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCreated);
            }
            _tmpCreated = converters.stringToLocalDateTime(_tmp_2);
            final org.joda.time.LocalDateTime _tmpChanged;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfChanged)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfChanged);
            }
            _tmpChanged = converters.stringToLocalDateTime(_tmp_3);
            final String _tmpComment;
            if (_cursor.isNull(_cursorIndexOfComment)) {
              _tmpComment = null;
            } else {
              _tmpComment = _cursor.getString(_cursorIndexOfComment);
            }
            final String _tmpUser;
            if (_cursor.isNull(_cursorIndexOfUser)) {
              _tmpUser = null;
            } else {
              _tmpUser = _cursor.getString(_cursorIndexOfUser);
            }
            _item = new IdeaEntity(_tmpId,_tmpTime,_tmpDate,_tmpCreated,_tmpChanged,_tmpComment,_tmpUser);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object search(final String userId, final String query,
      Continuation<? super List<IdeaEntity>> $completion) {
    // The pattern is bound exactly as given, so the caller must add wildcards. For example,
    // `%plan%` matches any comment containing `plan`, while `plan` alone matches only a comment
    // equal to it. A backslash escapes a literal percent sign or underscore: `50\%` matches the
    // text `50%`. Rows with a NULL comment never match.
    final String _sql = "SELECT * FROM xideamark WHERE user = ? AND comment LIKE ? ESCAPE '\\'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (userId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, userId);
    }
    if (query == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, query);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Same read path as `getAll`: cursor rows are mapped into new entities, and the cursor and
    // query are released in `finally`.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<IdeaEntity>>() {
      @Override
      public List<IdeaEntity> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfChanged = CursorUtil.getColumnIndexOrThrow(_cursor, "changed");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
          final List<IdeaEntity> _result = new ArrayList<IdeaEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final IdeaEntity _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final org.joda.time.LocalTime _tmpTime;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTime);
            }
            _tmpTime = converters.stringToLocalTime(_tmp);
            final org.joda.time.LocalDate _tmpDate;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDate);
            }
            _tmpDate = converters.stringToLocalDate(_tmp_1);
            final org.joda.time.LocalDateTime _tmpCreated;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCreated);
            }
            _tmpCreated = converters.stringToLocalDateTime(_tmp_2);
            final org.joda.time.LocalDateTime _tmpChanged;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfChanged)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfChanged);
            }
            _tmpChanged = converters.stringToLocalDateTime(_tmp_3);
            final String _tmpComment;
            if (_cursor.isNull(_cursorIndexOfComment)) {
              _tmpComment = null;
            } else {
              _tmpComment = _cursor.getString(_cursorIndexOfComment);
            }
            final String _tmpUser;
            if (_cursor.isNull(_cursorIndexOfUser)) {
              _tmpUser = null;
            } else {
              _tmpUser = _cursor.getString(_cursorIndexOfUser);
            }
            _item = new IdeaEntity(_tmpId,_tmpTime,_tmpDate,_tmpCreated,_tmpChanged,_tmpComment,_tmpUser);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertOrUpdate(final IdeaEntity entity, Continuation<? super Unit> $completion) {
    // A single insert using the replace adapter, so a row whose key already exists is overwritten
    // rather than rejected.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // The insert runs between database.beginTransaction() and database.endTransaction().
        // database.setTransactionSuccessful() is reached only when insertReplaceAdapter.insert does
        // not throw.
        database.beginTransaction();
        try {
          // The adapter acquires its statement, binds all seven columns from `entity` and executes
          // it. If it throws, the commit flag is never set and the `finally` block rolls the
          // transaction back.
          insertReplaceAdapter.insert(entity);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Returns an empty list, so no converter types are declared as needing to be supplied from
   * outside. The `DateTimeConverters` used here is created directly in the field initializer.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
