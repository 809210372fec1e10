/*
 * Carries out the SyncDao calls on a Room database. Each suspend method binds its arguments and
 * passes a Callable to CoroutinesRoom.execute, which runs it and resumes the coroutine with the
 * result. Writes reuse an insertion adapter and a shared delete statement, both built once in the
 * constructor, and each write runs in its own transaction. Reads take a pooled RoomSQLiteQuery and
 * release it after the cursor closes. The observing flow is the exception: it keeps its query for
 * every re-run.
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

import com.fenlavik.diary.storage.entity.SyncEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * This reads and writes the `sync` table, the queue of local changes waiting to go to the server.
 * Every column is plain text.
 */
public final class SyncDaoImpl implements SyncDao {
  /**
   * Every statement, query and transaction in this class goes through this one database.
   */
  private final RoomDatabase database;

  /**
   * Built once and reused for every insert; it binds a SyncEntity's four strings into the replace
   * statement.
   */
  private final EntityInsertionAdapter<SyncEntity> insertReplaceAdapter;

  /**
   * Shared, so repeated deletes reuse one compiled statement. Each acquire must be paired with a
   * release, as delete does.
   */
  private final SharedSQLiteStatement deleteByUserAndIdStatement;

  public SyncDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertReplaceAdapter = new EntityInsertionAdapter<SyncEntity>(database) {
      @Override
      protected String createQuery() {
        // Queueing an id again replaces its entry, so the latest action wins.
        return "INSERT OR REPLACE INTO `sync` (`id`,`type`,`action`,`user`) VALUES (?,?,?,?)";
      }

      // Positions 1 to 4 follow the column list in createQuery. A null field is bound as SQL NULL
      // rather than skipped, so every placeholder gets a value.
      @Override
      protected void bind(SupportSQLiteStatement statement, SyncEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getType());
        }
        if (entity.getAction() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getAction());
        }
        if (entity.getUser() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getUser());
        }
      }
    };
    this.deleteByUserAndIdStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Both user and id must match, so an entry with the same id under another user is left in
        // place.
        final String _query = "DELETE FROM sync WHERE user = ? AND id = ?";
        return _query;
      }
    };
  }

  @Override
  public Object countForUser(final String user, Continuation<? super Integer> $completion) {
    // COUNT(*) returns exactly one row, so a user with nothing queued gives 0, not an empty
    // result.
    final String _sql = "SELECT COUNT(*) FROM sync WHERE user = ?";
    // Takes a pooled query with one argument slot. The finally block below returns it to the pool,
    // so it must not be touched after the call completes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (user == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, user);
    }
    // Lets Room cancel the running query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false argument means the single read runs without a surrounding transaction.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() {
        // The cursor is read in place rather than copied, so it must stay open until the value is
        // taken out below.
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
          // The cursor is closed before the query is released, so the pooled query is not handed
          // out again while rows are still being read.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAll(final String user,
      Continuation<? super List<SyncEntity>> $completion) {
    // There is no ORDER BY, so the list comes back in whatever order SQLite returns the rows.
    final String _sql = "SELECT * FROM sync WHERE user = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (user == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, user);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<SyncEntity>>() {
      @Override
      public List<SyncEntity> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Columns are found by name, so the mapping does not depend on their order in SELECT *;
          // a missing column throws instead of reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
          final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
          // getCount sizes the list up front. An empty queue gives an empty list, never null.
          final List<SyncEntity> _result = new ArrayList<SyncEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SyncEntity _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpAction;
            if (_cursor.isNull(_cursorIndexOfAction)) {
              _tmpAction = null;
            } else {
              _tmpAction = _cursor.getString(_cursorIndexOfAction);
            }
            final String _tmpUser;
            if (_cursor.isNull(_cursorIndexOfUser)) {
              _tmpUser = null;
            } else {
              _tmpUser = _cursor.getString(_cursorIndexOfUser);
            }
            // The constructor takes id, type, action and user, the same order the insert binding
            // uses.
            _item = new SyncEntity(_tmpId,_tmpType,_tmpAction,_tmpUser);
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
  public Flow<List<SyncEntity>> observeAll(final String user) {
    // The flow runs the query on collection and again after every change to the sync table.
    final String _sql = "SELECT * FROM sync WHERE user = ?";
    // Acquired once, outside the Callable, because every emission of the flow re-runs this same
    // bound query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (user == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, user);
    }
    // Naming sync in the table list is what makes an insert or delete here trigger a new emission.
    // The false argument means each read runs without a transaction.
    return CoroutinesRoom.createFlow(database, false, new String[]{"sync"}, new Callable<List<SyncEntity>>() {
      @Override
      public List<SyncEntity> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
          final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
          final List<SyncEntity> _result = new ArrayList<SyncEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SyncEntity _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpAction;
            if (_cursor.isNull(_cursorIndexOfAction)) {
              _tmpAction = null;
            } else {
              _tmpAction = _cursor.getString(_cursorIndexOfAction);
            }
            final String _tmpUser;
            if (_cursor.isNull(_cursorIndexOfUser)) {
              _tmpUser = null;
            } else {
              _tmpUser = _cursor.getString(_cursorIndexOfUser);
            }
            _item = new SyncEntity(_tmpId,_tmpType,_tmpAction,_tmpUser);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the query is not released, because the next emission
          // runs it again.
          _cursor.close();
        }
      }

      // The pooled query goes back to the pool only when this Callable is finalized, after the
      // flow no longer holds it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object delete(final String user, final String id,
      Continuation<? super Unit> $completion) {
    // The true argument runs this write as a transaction on Room's write path.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // The shared statement is rebound on every call, so both positions carry this call's user
        // and id, never values from an earlier delete.
        final SupportSQLiteStatement _stmt = deleteByUserAndIdStatement.acquire();
        if (user == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, user);
        }
        if (id == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, id);
        }
        try {
          // The transaction is opened inside the try whose finally releases the statement, so the
          // statement goes back even if opening fails.
          database.beginTransaction();
          try {
            // Deleting a user and id that are not queued is not an error; the changed-row count is
            // ignored and nothing changes.
            _stmt.executeUpdateDelete();
            // Without this mark, endTransaction rolls back. If executeUpdateDelete throws, the
            // mark is never set and the delete is undone.
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            database.endTransaction();
          }
        } finally {
          // The outer finally returns the shared statement even when the transaction throws.
          deleteByUserAndIdStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final SyncEntity entity, Continuation<? super Unit> $completion) {
    // The true argument runs this write as a transaction on Room's write path.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        database.beginTransaction();
        try {
          // The replace runs inside the open transaction, so it becomes permanent only once it is
          // marked successful below.
          insertReplaceAdapter.insert(entity);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // If the insert threw, ending without the success mark rolls it back.
          database.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * This returns an empty list because every column is a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
