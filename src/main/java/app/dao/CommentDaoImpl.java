/*
 * Maps CommentEntity objects to rows of xcommentmark and back for the suspend methods of
 * CommentDao. Every read binds its arguments into a pooled RoomSQLiteQuery and runs it through
 * CoroutinesRoom.execute, which suspends the caller until the Callable returns. The read then
 * turns each cursor row into a CommentEntity by column name and frees the cursor and query in
 * finally. Writes run inside a transaction, through the insert adapter or one of two shared
 * statements that are acquired, bound and released per call. The converters field is used in both
 * directions, so a stored time or date text is read back by the same rules that wrote it.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fenlavik.diary.storage.entity.CommentEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import converter.DateTimeConverters;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * This reads and writes the `xcommentmark` table. Time, date, created and changed are kept as strings
 * made by DateTimeConverters, and id, comment and user are kept as plain text.
 */
public final class CommentDaoImpl implements CommentDao {
  /**
   * Built once with the DAO and never replaced; the insert binding and all four row readers call
   * it.
   */
  private final DateTimeConverters converters = new DateTimeConverters();

  /**
   * Owns the connection used for every query and transaction call, and for the compiled statements
   * below.
   */
  private final RoomDatabase database;

  /**
   * Holds one compiled INSERT OR REPLACE and binds a CommentEntity into it per insert. It opens no
   * transaction itself, so insertOrUpdate opens one around it.
   */
  private final EntityInsertionAdapter<CommentEntity> insertReplaceAdapter;

  /**
   * A shared statement is compiled once and reused, and acquire hands out the cached one when it
   * is free. Each acquire must therefore be matched by a release, as delete does in finally.
   */
  private final SharedSQLiteStatement deleteByUserAndIdStatement;

  /**
   * Reused by assignUser under the same acquire-and-release rule.
   */
  private final SharedSQLiteStatement updateUserStatement;

  public CommentDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertReplaceAdapter = new EntityInsertionAdapter<CommentEntity>(database) {
      // The seven placeholders are bound in bind below in this column order; adding a column means
      // changing both this list and the indexes there.
      @Override
      protected String createQuery() {
        // A save of an existing id replaces the whole row.
        return "INSERT OR REPLACE INTO `xcommentmark` (`id`,`time`,`date`,`created`,`changed`,`comment`,`user`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, CommentEntity entity) {
        // Columns are bound by position, 1 to 7, in the order of the INSERT's column list: NULL
        // for null values and text otherwise.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        // Time and date are turned into text by converters; if a converter returns null, NULL is
        // stored.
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
        // created and changed use the same date-time conversion, so both are read back through
        // stringToLocalDateTime.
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
        // A null user is stored as NULL. Such a row matches no user = ? query, since NULL equals
        // nothing in SQL, and assignUser's user = 'none' test skips it as well.
        if (entity.getUser() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getUser());
        }
      }
    };
    this.deleteByUserAndIdStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Both user and id must match, so one user's call cannot remove another user's row that
        // has the same id.
        final String _query = "DELETE FROM xcommentmark WHERE user = ? AND id = ?";
        return _query;
      }
    };
    // Rewrites the owner column only; the rows' other columns keep their values.
    this.updateUserStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Hands rows stored without an owner ('none') over to the given user
        final String _query = "UPDATE xcommentmark SET user = ? WHERE user = 'none'";
        return _query;
      }
    };
  }

  /**
   * Returns the row for this user and id, or null when there is none. If several rows match, only
   * the first one the cursor yields is read.
   */
  @Override
  public Object get(final String userId, final String id,
      Continuation<? super CommentEntity> $completion) {
    final String _sql = "SELECT * FROM xcommentmark WHERE user = ? AND id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // A null argument is bound as NULL, and user = NULL is never true, so a null userId or id
    // gives null.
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
    // The false flag asks for no transaction, so the Callable runs as a plain read.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<CommentEntity>() {
      @Override
      public CommentEntity call() {
        // With false, the cursor is used as returned, not copied into memory first.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Columns are found by name, so the table's column order does not matter; a missing
          // column throws IllegalArgumentException before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfChanged = CursorUtil.getColumnIndexOrThrow(_cursor, "changed");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
          final CommentEntity _result;
          // An empty result leaves moveToFirst false, which yields null.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final org.joda.time.LocalTime _tmpTime;
            final String _tmp;
            // A NULL column is passed to the converter as null; what the entity field then holds
            // depends on how converters treats null.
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
            // date is parsed from its stored text by stringToLocalDate; getInRange compares that
            // same stored text, not the parsed value.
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
            // changed is read the same way as created; both columns hold date-time text.
            _tmpChanged = converters.stringToLocalDateTime(_tmp_3);
            final String _tmpComment;
            if (_cursor.isNull(_cursorIndexOfComment)) {
              _tmpComment = null;
            } else {
              _tmpComment = _cursor.getString(_cursorIndexOfComment);
            }
            // user is read back as stored, so a row saved with a null user comes back with a null
            // user.
            final String _tmpUser;
            if (_cursor.isNull(_cursorIndexOfUser)) {
              _tmpUser = null;
            } else {
              _tmpUser = _cursor.getString(_cursorIndexOfUser);
            }
            // The arguments run id, time, date, created, changed, comment, user, in the same order
            // as the INSERT columns.
            _result = new CommentEntity(_tmpId,_tmpTime,_tmpDate,_tmpCreated,_tmpChanged,_tmpComment,_tmpUser);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Both are freed even when mapping throws. After release, the pooled query may be handed
          // to another caller, so it is not touched again.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * If startDate is after endDate, no row satisfies both bounds and the list is empty. With no
   * ORDER BY, rows come in whatever order SQLite returns them.
   */
  @Override
  public Object getInRange(final String userId, final String startDate, final String endDate,
      Continuation<? super List<CommentEntity>> $completion) {
    // Dates are compared as stored yyyy-MM-dd strings, so both ends are inclusive.
    final String _sql = "SELECT * FROM xcommentmark WHERE user = ? AND date >= ? AND date <= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    if (userId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, userId);
    }
    // A null bound is bound as NULL, and any comparison with NULL is false, so the list is then
    // empty.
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
    // Like get, this read runs without its own transaction, and the list is built fully before the
    // suspended caller resumes.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<CommentEntity>>() {
      @Override
      public List<CommentEntity> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfChanged = CursorUtil.getColumnIndexOrThrow(_cursor, "changed");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
          // Sized from getCount, which equals the number of rows the loop below adds.
          final List<CommentEntity> _result = new ArrayList<CommentEntity>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits every row, and none on an
          // empty result.
          while (_cursor.moveToNext()) {
            final CommentEntity _item;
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
            // Each row gets a new entity; nothing is shared between list items.
            _item = new CommentEntity(_tmpId,_tmpTime,_tmpDate,_tmpCreated,_tmpChanged,_tmpComment,_tmpUser);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Freed in finally even if a converter throws partway through the rows, so no cursor is
          // left open.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Gives only rows stored under exactly userId. Rows still under 'none' show up only when userId
   * itself is 'none', and a null userId gives an empty list.
   */
  @Override
  public Object getAll(final String userId, Continuation<? super List<CommentEntity>> $completion) {
    final String _sql = "SELECT * FROM xcommentmark WHERE user = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (userId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, userId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<CommentEntity>>() {
      @Override
      public List<CommentEntity> call() {
        // Reads every column of the user's rows with the same by-name mapping as get, building the
        // whole list before returning.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfChanged = CursorUtil.getColumnIndexOrThrow(_cursor, "changed");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
          final List<CommentEntity> _result = new ArrayList<CommentEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CommentEntity _item;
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
            _item = new CommentEntity(_tmpId,_tmpTime,_tmpDate,_tmpCreated,_tmpChanged,_tmpComment,_tmpUser);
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

  /**
   * The caller supplies the wildcards. To find comments containing 50% literally, pass %50\%%: the
   * outer % signs match any text and \% is a plain percent sign. SQLite's LIKE ignores case only
   * for ASCII letters.
   */
  @Override
  public Object search(final String userId, final String pattern,
      Continuation<? super List<CommentEntity>> $completion) {
    // The pattern is matched with backslash as the escape character, as util.LikeEscaper
    // writes it. Rows whose comment is NULL never match.
    final String _sql = "SELECT * FROM xcommentmark WHERE user = ? AND comment LIKE ? ESCAPE '\\'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (userId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, userId);
    }
    // A null pattern is bound as NULL, and LIKE NULL is never true, so nothing matches.
    if (pattern == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, pattern);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<CommentEntity>>() {
      @Override
      public List<CommentEntity> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfChanged = CursorUtil.getColumnIndexOrThrow(_cursor, "changed");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
          final List<CommentEntity> _result = new ArrayList<CommentEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CommentEntity _item;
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
            // A matching comment is returned whole, with all its columns, not only the matching
            // text.
            _item = new CommentEntity(_tmpId,_tmpTime,_tmpDate,_tmpCreated,_tmpChanged,_tmpComment,_tmpUser);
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

  /**
   * The true flag runs the Callable as a write. The explicit begin and end around the single
   * insert mean that an exception from binding or from SQLite rolls back and reaches the caller.
   */
  @Override
  public Object insertOrUpdate(final CommentEntity entity, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // Opened inside the Callable, so begin and end run on the same thread.
        database.beginTransaction();
        try {
          insertReplaceAdapter.insert(entity);
          // An exception before this line leaves success unmarked, so endTransaction rolls back.
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Removes at most the row for this user and id. The count of deleted rows is dropped, so
   * deleting a missing or foreign id completes without error.
   */
  @Override
  public Object delete(final String userId, final String id, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // Acquired and bound before the transaction opens. The outer finally returns the statement
        // whether or not the delete throws, so the next delete can reuse it.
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

  /**
   * Moves every row still under 'none' to userId in one UPDATE. A later call with a second user
   * finds no 'none' rows left and changes nothing, so the first call wins.
   */
  @Override
  public Object assignUser(final String userId, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        final SupportSQLiteStatement _stmt = updateUserStatement.acquire();
        // A null userId is bound as NULL: the rows leave 'none' but then match no user = ? query.
        if (userId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, userId);
        }
        try {
          database.beginTransaction();
          try {
            // How many rows moved is not reported back.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            database.endTransaction();
          }
        } finally {
          // Released in the outer finally, so a failing UPDATE still returns the statement for the
          // next assignUser.
          updateUserStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * COUNT(*) always yields exactly one row, so moveToFirst succeeds and the result is 0, not null,
   * when the user has no rows.
   */
  @Override
  public Object countForUser(final String userId, Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM xcommentmark WHERE user = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (userId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, userId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() {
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

  /**
   * This returns an empty list because this class creates its own DateTimeConverters instance.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
