/*
 * Stores RecurrenceEntity objects in SQLite through Room and returns each call's result to a
 * suspended Kotlin caller. The constructor builds the insert and update adapters and two reusable
 * statements over the one database. Each method wraps its work in a Callable given to
 * CoroutinesRoom.execute, which runs it off the caller's thread and resumes the continuation with
 * the Callable's return value. Reads first bind their arguments into a pooled RoomSQLiteQuery,
 * then map every cursor row through the shared converters and blobToExdates, and release cursor
 * and query in finally. Writes run inside a transaction that is marked successful only after the
 * statement returns, so any exception rolls it back. exdatesToBlob and blobToExdates are the only
 * path between the set and its column, so they must stay a matching pair.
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

import com.fenlavik.diary.storage.entity.RecurrenceEntity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;

import converter.DateTimeConverters;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * This reads and writes the `xrecurrence` table. start, created and changed are kept as strings made
 * by DateTimeConverters. exdates is a BLOB holding the Java serialization of the HashSet. Migration
 * 11 to 12 copies the older blobs unchanged; one that cannot be read that way reads as an empty set.
 */
public final class RecurrenceDaoImpl implements RecurrenceDao {
  /**
   * One instance serves both adapters and all three readers. A value written with
   * localDateToString or localDateTimeToString reads back only through the matching
   * stringToLocalDate or stringToLocalDateTime, so the write call and the read call for a column
   * must change together.
   */
  private final DateTimeConverters converters = new DateTimeConverters();

  /**
   * Every adapter, shared statement and query here is built on this database, and the write
   * methods begin and end their transactions on it, so all of them must use this same instance.
   */
  private final RoomDatabase database;

  /**
   * Built once here and reused by every insert call. It binds all ten columns from the entity, so
   * a replaced row keeps nothing of the old one.
   */
  private final EntityInsertionAdapter<RecurrenceEntity> insertReplaceAdapter;

  /**
   * Used only by update. Its WHERE matches on id alone, unlike the user-scoped get and delete.
   */
  private final EntityDeletionOrUpdateAdapter<RecurrenceEntity> updateAdapter;

  /**
   * Keeps one compiled DELETE for reuse. Each acquire must be paired with a release, and delete
   * does the release in a finally.
   */
  private final SharedSQLiteStatement deleteByUserAndIdStatement;

  /**
   * Reused by assignUser under the same acquire-and-release pairing.
   */
  private final SharedSQLiteStatement updateUserStatement;

  public RecurrenceDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertReplaceAdapter = new EntityInsertionAdapter<RecurrenceEntity>(database) {
      @Override
      protected String createQuery() {
        // Saving a recurrence again under its id replaces the whole row.
        return "INSERT OR REPLACE INTO `xrecurrence` (`id`,`exdates`,`rule`,`start`,`template`,`title`,`type`,`created`,`changed`,`user`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      // Parameter numbers follow the column list of the INSERT: 1 id, 2 exdates, 3 rule, 4 start,
      // 5 template, 6 title, 7 type, 8 created, 9 changed, 10 user. Reordering only one side puts
      // values in the wrong columns.
      @Override
      protected void bind(SupportSQLiteStatement statement, RecurrenceEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        // Serialization runs inside the insert transaction, so an IllegalStateException from
        // exdatesToBlob leaves insert before setTransactionSuccessful and nothing is written. A
        // null set binds NULL, while an empty set binds a non-empty blob that reads back as an
        // empty set.
        final byte[] _tmp = exdatesToBlob(entity.getExdates());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindBlob(2, _tmp);
        }
        if (entity.getRule() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getRule());
        }
        // start holds a date without a time and uses localDateToString. created and changed below
        // use localDateTimeToString, and the readers pair them the same way.
        final String _tmp_1 = converters.localDateToString(entity.getStart());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_1);
        }
        if (entity.getTemplate() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getTemplate());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getTitle());
        }
        if (entity.getType() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getType());
        }
        final String _tmp_2 = converters.localDateTimeToString(entity.getCreated());
        if (_tmp_2 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_2);
        }
        final String _tmp_3 = converters.localDateTimeToString(entity.getChanged());
        if (_tmp_3 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_3);
        }
        // Every read and delete filters on this column, so a row saved under a user other than the
        // caller's is invisible to that caller. A null user binds NULL, which no `user = ?`
        // comparison matches.
        if (entity.getUser() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getUser());
        }
      }
    };
    // With OR ABORT, a constraint failure stops this statement and throws, and update's
    // transaction then ends without being marked successful.
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<RecurrenceEntity>(database) {
      @Override
      protected String createQuery() {
        // The last parameter is the WHERE id, bound from the same getId() as the first.
        return "UPDATE OR ABORT `xrecurrence` SET `id` = ?,`exdates` = ?,`rule` = ?,`start` = ?,`template` = ?,`title` = ?,`type` = ?,`created` = ?,`changed` = ?,`user` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, RecurrenceEntity entity) {
        // Slot 1 and slot 11 both come from getId(), so this update never changes a row's id.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        final byte[] _tmp = exdatesToBlob(entity.getExdates());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindBlob(2, _tmp);
        }
        if (entity.getRule() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getRule());
        }
        final String _tmp_1 = converters.localDateToString(entity.getStart());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_1);
        }
        if (entity.getTemplate() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getTemplate());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getTitle());
        }
        if (entity.getType() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getType());
        }
        final String _tmp_2 = converters.localDateTimeToString(entity.getCreated());
        if (_tmp_2 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_2);
        }
        final String _tmp_3 = converters.localDateTimeToString(entity.getChanged());
        if (_tmp_3 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_3);
        }
        // The WHERE uses id only, so this rewrites the row's user with the entity's value and
        // moves the row to another user when the two differ.
        if (entity.getUser() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getUser());
        }
        // A null id binds NULL here, and `id = NULL` is never true in SQL, so no row changes.
        if (entity.getId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getId());
        }
      }
    };
    this.deleteByUserAndIdStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Both values must match. Deleting an id that belongs to another user removes nothing, and
        // so does a null user or a null id.
        final String _query = "DELETE FROM xrecurrence WHERE user = ? AND id = ?";
        return _query;
      }
    };
    // When no row carries 'none' the update changes nothing. Passing 'none' as the user rewrites
    // those rows to the same value.
    this.updateUserStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Hands rows stored without an owner ('none') over to the given user
        final String _query = "UPDATE xrecurrence SET user = ? WHERE user = 'none'";
        return _query;
      }
    };
  }

  @Override
  public Object countForUser(final String user, Continuation<? super Integer> $completion) {
    // COUNT(*) always returns exactly one row, so moveToFirst succeeds and column 0 holds the
    // count, which is zero for a user with no rows.
    final String _sql = "SELECT COUNT(*) FROM xrecurrence WHERE user = ?";
    // acquire takes a query object sized for one argument from Room's shared pool. It is bound
    // now, before the Callable runs, and handed back by release in the finally below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (user == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, user);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means no transaction is opened around this read. The Callable's return value becomes
    // the suspend function's result.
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
          // The cursor is closed before the pooled query is released. Both steps sit in finally,
          // so a failure while reading still frees them.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAll(final String user,
      Continuation<? super List<RecurrenceEntity>> $completion) {
    // There is no ORDER BY, so the list comes in whatever order SQLite produces and callers must
    // not rely on it.
    final String _sql = "SELECT * FROM xrecurrence WHERE user = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (user == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, user);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<RecurrenceEntity>>() {
      @Override
      public List<RecurrenceEntity> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Indexes are resolved by name once, before the loop, so the mapping does not depend on
          // column positions in SELECT *. A missing column throws IllegalArgumentException before
          // any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfExdates = CursorUtil.getColumnIndexOrThrow(_cursor, "exdates");
          final int _cursorIndexOfRule = CursorUtil.getColumnIndexOrThrow(_cursor, "rule");
          final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
          final int _cursorIndexOfTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "template");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfChanged = CursorUtil.getColumnIndexOrThrow(_cursor, "changed");
          final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
          // Pre-sized to the row count. No rows give an empty list, never null.
          final List<RecurrenceEntity> _result = new ArrayList<RecurrenceEntity>(_cursor.getCount());
          // A fresh cursor sits before the first row, so moveToNext visits every row once, and
          // none when the user has no rows.
          while (_cursor.moveToNext()) {
            final RecurrenceEntity _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final HashSet<String> _tmpExdates;
            final byte[] _tmp;
            if (_cursor.isNull(_cursorIndexOfExdates)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getBlob(_cursorIndexOfExdates);
            }
            // A NULL column gives a null set, and an unreadable blob gives an empty set instead of
            // an exception.
            _tmpExdates = blobToExdates(_tmp);
            final String _tmpRule;
            if (_cursor.isNull(_cursorIndexOfRule)) {
              _tmpRule = null;
            } else {
              _tmpRule = _cursor.getString(_cursorIndexOfRule);
            }
            final org.joda.time.LocalDate _tmpStart;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfStart)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfStart);
            }
            _tmpStart = converters.stringToLocalDate(_tmp_1);
            final String _tmpTemplate;
            if (_cursor.isNull(_cursorIndexOfTemplate)) {
              _tmpTemplate = null;
            } else {
              _tmpTemplate = _cursor.getString(_cursorIndexOfTemplate);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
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
            final String _tmpUser;
            if (_cursor.isNull(_cursorIndexOfUser)) {
              _tmpUser = null;
            } else {
              _tmpUser = _cursor.getString(_cursorIndexOfUser);
            }
            // Arguments are positional: id, exdates, rule, start, template, title, type, created,
            // changed, user. Swapping two of the String arguments still compiles but mixes those
            // columns.
            _item = new RecurrenceEntity(_tmpId,_tmpExdates,_tmpRule,_tmpStart,_tmpTemplate,_tmpTitle,_tmpType,_tmpCreated,_tmpChanged,_tmpUser);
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
  public Object assignUser(final String user,
      Continuation<? super Unit> $completion) {
    // true runs the Callable in Room's transaction context. The explicit begin and end below still
    // decide whether the update commits.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        final SupportSQLiteStatement _stmt = updateUserStatement.acquire();
        if (user == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, user);
        }
        try {
          // setTransactionSuccessful comes only after executeUpdateDelete returns. If the update
          // throws, endTransaction rolls back and no row changes owner.
          database.beginTransaction();
          try {
            // Returns the number of rows changed, which is discarded. It is zero when no row
            // carries 'none'.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            database.endTransaction();
          }
        } finally {
          // Release sits in the outer finally, so the shared statement is freed whether the
          // transaction commits or throws.
          updateUserStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object get(final String user, final String id,
      Continuation<? super RecurrenceEntity> $completion) {
    final String _sql = "SELECT * FROM xrecurrence WHERE user = ? AND id = ?";
    // Two arguments in placeholder order: slot 1 is the user, slot 2 the id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (user == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, user);
    }
    if (id == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, id);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<RecurrenceEntity>() {
      @Override
      public RecurrenceEntity call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfExdates = CursorUtil.getColumnIndexOrThrow(_cursor, "exdates");
          final int _cursorIndexOfRule = CursorUtil.getColumnIndexOrThrow(_cursor, "rule");
          final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
          final int _cursorIndexOfTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "template");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfChanged = CursorUtil.getColumnIndexOrThrow(_cursor, "changed");
          final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
          final RecurrenceEntity _result;
          // Only the first matching row is read. When the user has no row with this id,
          // moveToFirst is false and the method returns null.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final HashSet<String> _tmpExdates;
            final byte[] _tmp;
            if (_cursor.isNull(_cursorIndexOfExdates)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getBlob(_cursorIndexOfExdates);
            }
            _tmpExdates = blobToExdates(_tmp);
            final String _tmpRule;
            if (_cursor.isNull(_cursorIndexOfRule)) {
              _tmpRule = null;
            } else {
              _tmpRule = _cursor.getString(_cursorIndexOfRule);
            }
            final org.joda.time.LocalDate _tmpStart;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfStart)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfStart);
            }
            _tmpStart = converters.stringToLocalDate(_tmp_1);
            final String _tmpTemplate;
            if (_cursor.isNull(_cursorIndexOfTemplate)) {
              _tmpTemplate = null;
            } else {
              _tmpTemplate = _cursor.getString(_cursorIndexOfTemplate);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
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
            final String _tmpUser;
            if (_cursor.isNull(_cursorIndexOfUser)) {
              _tmpUser = null;
            } else {
              _tmpUser = _cursor.getString(_cursorIndexOfUser);
            }
            _result = new RecurrenceEntity(_tmpId,_tmpExdates,_tmpRule,_tmpStart,_tmpTemplate,_tmpTitle,_tmpType,_tmpCreated,_tmpChanged,_tmpUser);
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
  public Object delete(final String user, final String id,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // acquire hands out the compiled DELETE, and both parameters are bound again on every
        // call, so no value carries over from the previous call.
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
          database.beginTransaction();
          try {
            // Deleting an id that is absent or owned by another user changes zero rows and raises
            // no error.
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
  public Object insert(final RecurrenceEntity entity, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // If bind or the INSERT throws, setTransactionSuccessful is skipped and endTransaction
        // rolls the insert back.
        database.beginTransaction();
        try {
          // INSERT OR REPLACE first deletes a row that conflicts with the new one and then
          // inserts, so this same call also overwrites.
          insertReplaceAdapter.insert(entity);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final RecurrenceEntity entity, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        database.beginTransaction();
        try {
          // handle returns the number of rows updated, which is ignored. With no row under the
          // entity's id that number is zero and update returns normally.
          updateAdapter.handle(entity);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  // A null set is stored as NULL.
  private static byte[] exdatesToBlob(HashSet<String> exdates) {
    if (exdates == null) {
      return null;
    }
    final ByteArrayOutputStream _bytes = new ByteArrayOutputStream();
    // The try-with-resources closes the ObjectOutputStream before toByteArray runs, which flushes
    // its buffered data into _bytes. Reading _bytes inside the block could miss the tail of the
    // object.
    try (ObjectOutputStream _out = new ObjectOutputStream(_bytes)) {
      _out.writeObject(exdates);
    } catch (IOException e) {
      // Wrapped as unchecked so it can leave bind. The caller's transaction then ends without
      // success.
      throw new IllegalStateException(e);
    }
    return _bytes.toByteArray();
  }

  // NULL reads as null. A blob that does not hold a set of strings reads as an empty set, so one
  // bad row does not stop the recurrence from loading.
  private static HashSet<String> blobToExdates(byte[] blob) {
    if (blob == null) {
      return null;
    }
    // The stream is opened inside the same try that owns the catch. A blob too short for the
    // serialization header, including one of zero bytes, therefore also lands in the catch and
    // reads as an empty set.
    try (ObjectInputStream _in = new ObjectInputStream(new ByteArrayInputStream(blob))) {
      final HashSet<String> _set = new HashSet<String>();
      // Any serialized Collection is accepted and copied into a new HashSet, so a list holding
      // "a", "a", "b" reads as {"a", "b"}. One element that is not a String, as in a list of "a"
      // and an Integer, throws ClassCastException, and then the whole set comes back empty rather
      // than just that element being dropped.
      for (Object _item : (Collection<?>) _in.readObject()) {
        _set.add((String) _item);
      }
      return _set;
    } catch (Exception e) {
      // Catching Exception also covers ClassNotFoundException from readObject, so no checked or
      // runtime exception raised while reading the blob reaches the caller.
      return new HashSet<String>();
    }
  }

  /**
   * This returns an empty list because this class creates its own DateTimeConverters instance and
   * converts exdates itself.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
