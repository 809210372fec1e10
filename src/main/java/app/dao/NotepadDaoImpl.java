/*
 * Runs the NotepadDao calls as SQL on the notepad table through Room, turning each suspend call
 * into a Callable handed to CoroutinesRoom.execute. Reads bind their arguments into a pooled
 * RoomSQLiteQuery first, then map each cursor row into a NotepadEntity, parsing created and
 * changed through the shared converters. Writes reuse three statements built once in the
 * constructor: an insert adapter for saves, and two shared statements for deletes and for the
 * 'none' handover. Each write runs inside an explicit transaction that commits only when its
 * statement finishes without throwing. Every cursor, query and statement is closed or released in
 * a finally block.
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

import com.fenlavik.diary.storage.entity.NotepadEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import converter.DateTimeConverters;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * This reads and writes the `notepad` table. Created and changed are kept as strings made by
 * DateTimeConverters; the notepad has no date or time of day.
 */
public final class NotepadDaoImpl implements NotepadDao {
  /**
   * One converter instance serves both the insert binding and the cursor reads, so stored strings
   * are written and parsed by the same pair of methods.
   */
  private final DateTimeConverters converters = new DateTimeConverters();

  private final RoomDatabase database;

  /**
   * Built once and reused for every save; its statement comes from createQuery and is rebound for
   * each entity.
   */
  private final EntityInsertionAdapter<NotepadEntity> insertReplaceAdapter;

  /**
   * SharedSQLiteStatement keeps one compiled statement for reuse between calls, so every acquire
   * in delete is paired with a release.
   */
  private final SharedSQLiteStatement deleteByUserAndIdStatement;

  /**
   * Used only by assignUser; only the new user is bound, because the old value 'none' is written
   * into the SQL.
   */
  private final SharedSQLiteStatement updateUserStatement;

  public NotepadDaoImpl(RoomDatabase database) {
    this.database = database;
    // The bind positions below must match the column list in createQuery: 1 is id, 2 created, 3
    // changed, 4 text and 5 user.
    this.insertReplaceAdapter = new EntityInsertionAdapter<NotepadEntity>(database) {
      @Override
      protected String createQuery() {
        // A save of an existing id replaces the whole row.
        return "INSERT OR REPLACE INTO `notepad` (`id`,`created`,`changed`,`text`,`user`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, NotepadEntity entity) {
        // A null value goes through bindNull and never reaches bindString; every nullable field
        // below follows the same pattern.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        // The converter's result decides the binding: when it gives null for created, the column
        // is stored as NULL instead of text.
        final String _tmp = converters.localDateTimeToString(entity.getCreated());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        final String _tmp_1 = converters.localDateTimeToString(entity.getChanged());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_1);
        }
        if (entity.getText() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getText());
        }
        // The user is written as given, so an entity saved with user 'none' stays in the unowned
        // pool until assignUser runs.
        if (entity.getUser() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getUser());
        }
      }
    };
    this.deleteByUserAndIdStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Both conditions are needed: the same id stored under a different user is left in place.
        final String _query = "DELETE FROM notepad WHERE user = ? AND id = ?";
        return _query;
      }
    };
    this.updateUserStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Hands rows stored without an owner ('none') over to the given user
        final String _query = "UPDATE notepad SET user = ? WHERE user = 'none'";
        return _query;
      }
    };
  }

  /**
   * Binds user, then id, into a pooled two-argument query on the calling thread, then reads at
   * most one row inside the callable; the result is null when nothing matches.
   */
  @Override
  public Object get(final String userId, final String id,
      Continuation<? super NotepadEntity> $completion) {
    final String _sql = "SELECT * FROM notepad WHERE user = ? AND id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // A null user binds SQL NULL, and user = NULL is never true, so such a call finds no row.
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
    // The false argument means no transaction is opened for this read.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<NotepadEntity>() {
      @Override
      public NotepadEntity call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column positions are looked up by name in the SELECT * result; a missing column throws
          // instead of reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfChanged = CursorUtil.getColumnIndexOrThrow(_cursor, "changed");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
          final NotepadEntity _result;
          // Only the first row is read; when the cursor is empty the result stays null, which the
          // caller sees as no notepad.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final org.joda.time.LocalDateTime _tmpCreated;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCreated);
            }
            // A NULL created column reaches the converter as null, and whatever it returns for
            // that case becomes the entity's created value.
            _tmpCreated = converters.stringToLocalDateTime(_tmp);
            final org.joda.time.LocalDateTime _tmpChanged;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfChanged)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfChanged);
            }
            _tmpChanged = converters.stringToLocalDateTime(_tmp_1);
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final String _tmpUser;
            if (_cursor.isNull(_cursorIndexOfUser)) {
              _tmpUser = null;
            } else {
              _tmpUser = _cursor.getString(_cursorIndexOfUser);
            }
            _result = new NotepadEntity(_tmpId,_tmpCreated,_tmpChanged,_tmpText,_tmpUser);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the query is released, and both steps run even when a
          // column lookup throws, so the pooled query is not held after this call.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns every row for the user in whatever order the database yields, since the SQL has no
   * ORDER BY; an unknown user gives an empty list, never null.
   */
  @Override
  public Object getAll(final String userId, Continuation<? super List<NotepadEntity>> $completion) {
    final String _sql = "SELECT * FROM notepad WHERE user = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (userId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, userId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<NotepadEntity>>() {
      @Override
      public List<NotepadEntity> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfChanged = CursorUtil.getColumnIndexOrThrow(_cursor, "changed");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
          // The list is sized to the row count up front: for three matching rows it starts with
          // capacity 3, and the loop adds each row in cursor order.
          final List<NotepadEntity> _result = new ArrayList<NotepadEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final NotepadEntity _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final org.joda.time.LocalDateTime _tmpCreated;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCreated);
            }
            _tmpCreated = converters.stringToLocalDateTime(_tmp);
            final org.joda.time.LocalDateTime _tmpChanged;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfChanged)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfChanged);
            }
            _tmpChanged = converters.stringToLocalDateTime(_tmp_1);
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final String _tmpUser;
            if (_cursor.isNull(_cursorIndexOfUser)) {
              _tmpUser = null;
            } else {
              _tmpUser = _cursor.getString(_cursorIndexOfUser);
            }
            _item = new NotepadEntity(_tmpId,_tmpCreated,_tmpChanged,_tmpText,_tmpUser);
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
   * Runs the insert adapter inside its own transaction; if the insert throws,
   * setTransactionSuccessful is skipped and endTransaction rolls the write back before the error
   * reaches the caller.
   */
  @Override
  public Object save(final NotepadEntity entity, Continuation<? super Unit> $completion) {
    // The true argument runs this callable as a transaction through CoroutinesRoom.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        database.beginTransaction();
        try {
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
   * Binds user and id into the shared statement before the transaction starts. The row count from
   * executeUpdateDelete is not passed back, so deleting a missing row completes just like a real
   * delete.
   */
  @Override
  public Object delete(final String userId, final String id, Continuation<? super Unit> $completion) {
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
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            database.endTransaction();
          }
        } finally {
          // The outer finally returns the shared statement even if the transaction throws, so the
          // next delete can acquire it again.
          deleteByUserAndIdStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Moves every row still under 'none' to the given user in one transaction; a second call finds
   * no 'none' rows left and changes nothing.
   */
  @Override
  public Object assignUser(final String userId, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        final SupportSQLiteStatement _stmt = updateUserStatement.acquire();
        if (userId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, userId);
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
          // Released even when the update throws, which keeps the shared statement available for
          // later calls.
          updateUserStatement.release(_stmt);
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
