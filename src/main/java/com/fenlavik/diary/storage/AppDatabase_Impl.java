/*
 * Implements the app's Room database. It hands out one lazily built DAO per DAO type, and builds
 * the SQLite open helper whose delegate creates, drops and checks the schema of twelve tables plus
 * room_master_table. Room calls createOpenHelper() and createInvalidationTracker() while it sets
 * the database up. When a connection opens, the delegate's onOpen() stores it in mDatabase, starts
 * the tracker and then notifies the callbacks in mCallbacks. The table names are repeated in the
 * tracker, clearAllTables(), createAllTables(), dropAllTables() and onValidateSchema(), so a
 * schema change must touch every one of those lists.
 */
package com.fenlavik.diary.storage;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.dao.CommentDao;
import app.dao.CommentDaoImpl;
import app.dao.IdeaDao;
import app.dao.IdeaDaoImpl;
import app.dao.MoneyDao;
import app.dao.MoneyDaoImpl;
import app.dao.NotepadDao;
import app.dao.NotepadDaoImpl;
import app.dao.PaintDao;
import app.dao.PaintDaoImpl;
import app.dao.PhotoDaoImpl;
import app.dao.PhotoDao;
import app.dao.RateDao;
import app.dao.RateDaoImpl;
import app.dao.RecurrenceDao;
import app.dao.RecurrenceDaoImpl;
import app.dao.ShapeMarkDao;
import app.dao.ShapeMarkDaoImpl;
import app.dao.SyncDao;
import app.dao.SyncDaoImpl;
import app.dao.TagDao;
import app.dao.TagDaoImpl;
import app.dao.TaskDao;
import app.dao.TaskDaoImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Final subclass of AppDatabase that fills in its DAO getters and Room hooks. It reads mCallbacks
 * and writes mDatabase, which are inherited from RoomDatabase rather than declared here.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field is volatile so that a thread reading it outside the lock sees a fully
  // constructed instance, not a partly initialised one.
  private volatile CommentDao commentDao;

  // Like commentDao above, each of these fields starts null and is written only inside its own
  // getter, under the lock, at most once for the life of this database object.
  private volatile IdeaDao ideaDao;

  private volatile MoneyDao moneyDao;

  private volatile NotepadDao notepadDao;

  private volatile PaintDao paintDao;

  private volatile PhotoDao photoDao;

  private volatile RateDao rateDao;

  private volatile RecurrenceDao recurrenceDao;

  private volatile SyncDao syncDao;

  // Holds the ShapeMarkDao even though the field name is shorter than the type; getShapeMarkDao()
  // is its only reader and writer.
  private volatile ShapeMarkDao shapeDao;

  private volatile TagDao tagDao;

  private volatile TaskDao taskDao;

  // Returns the single CommentDao for this database, creating it on first use with double-checked
  // locking, so concurrent first calls still build only one CommentDaoImpl.
  @Override
  public CommentDao getCommentDao() {
    // Fast path: once the field is set, callers read it without taking the lock. The volatile read
    // is what makes this unlocked check sound.
    if (commentDao != null) {
      return commentDao;
    } else {
      // The lock is this database object itself and is shared by all twelve getters, so the first
      // creation of one DAO briefly holds up the first creation of another.
      synchronized(this) {
        // Checked again under the lock because another thread may have created the DAO between the
        // unlocked test and getting the lock. Without this second test, two instances could be
        // built and the first one replaced.
        if(commentDao == null) {
          commentDao = new CommentDaoImpl(this);
        }
        // Returning from inside the block hands back the field exactly as this thread just set it
        // or found it.
        return commentDao;
      }
    }
  }

  // Same double-checked creation, here for IdeaDao backed by IdeaDaoImpl.
  @Override
  public IdeaDao getIdeaDao() {
    if (ideaDao != null) {
      return ideaDao;
    } else {
      synchronized(this) {
        if(ideaDao == null) {
          ideaDao = new IdeaDaoImpl(this);
        }
        return ideaDao;
      }
    }
  }

  // Same pattern, for MoneyDao via MoneyDaoImpl.
  @Override
  public MoneyDao getMoneyDao() {
    if (moneyDao != null) {
      return moneyDao;
    } else {
      synchronized(this) {
        if(moneyDao == null) {
          moneyDao = new MoneyDaoImpl(this);
        }
        return moneyDao;
      }
    }
  }

  // Same scheme for NotepadDao, created as a NotepadDaoImpl bound to this database.
  @Override
  public NotepadDao getNotepadDao() {
    if (notepadDao != null) {
      return notepadDao;
    } else {
      synchronized(this) {
        if(notepadDao == null) {
          notepadDao = new NotepadDaoImpl(this);
        }
        return notepadDao;
      }
    }
  }

  // Same scheme for PaintDao via PaintDaoImpl.
  @Override
  public PaintDao getPaintDao() {
    if (paintDao != null) {
      return paintDao;
    } else {
      synchronized(this) {
        if(paintDao == null) {
          paintDao = new PaintDaoImpl(this);
        }
        return paintDao;
      }
    }
  }

  // Same pattern, for PhotoDao via PhotoDaoImpl. getRequiredTypeConverters() registers
  // converters for this same pair.
  @Override
  public PhotoDao getPhotoDao() {
    if (photoDao != null) {
      return photoDao;
    } else {
      synchronized(this) {
        if(photoDao == null) {
          photoDao = new PhotoDaoImpl(this);
        }
        return photoDao;
      }
    }
  }

  // Same scheme for RateDao via RateDaoImpl.
  @Override
  public RateDao getRateDao() {
    if (rateDao != null) {
      return rateDao;
    } else {
      synchronized(this) {
        if(rateDao == null) {
          rateDao = new RateDaoImpl(this);
        }
        return rateDao;
      }
    }
  }

  // Same scheme for RecurrenceDao via RecurrenceDaoImpl.
  @Override
  public RecurrenceDao getRecurrenceDao() {
    if (recurrenceDao != null) {
      return recurrenceDao;
    } else {
      synchronized(this) {
        if(recurrenceDao == null) {
          recurrenceDao = new RecurrenceDaoImpl(this);
        }
        return recurrenceDao;
      }
    }
  }

  // Same scheme for SyncDao via SyncDaoImpl.
  @Override
  public SyncDao getSyncDao() {
    if (syncDao != null) {
      return syncDao;
    } else {
      synchronized(this) {
        if(syncDao == null) {
          syncDao = new SyncDaoImpl(this);
        }
        return syncDao;
      }
    }
  }

  // Same scheme, but the backing field is named shapeDao, so a change here must use that field
  // name in all three places.
  @Override
  public ShapeMarkDao getShapeMarkDao() {
    if (shapeDao != null) {
      return shapeDao;
    } else {
      synchronized(this) {
        if(shapeDao == null) {
          shapeDao = new ShapeMarkDaoImpl(this);
        }
        return shapeDao;
      }
    }
  }

  // Same scheme for TagDao via TagDaoImpl.
  @Override
  public TagDao getTagDao() {
    if (tagDao != null) {
      return tagDao;
    } else {
      synchronized(this) {
        if(tagDao == null) {
          tagDao = new TagDaoImpl(this);
        }
        return tagDao;
      }
    }
  }

  // Same pattern, for TaskDao via TaskDaoImpl. getRequiredTypeConverters() registers TaskDao with
  // TaskDaoImpl's converters, so change the two together.
  @Override
  public TaskDao getTaskDao() {
    if (taskDao != null) {
      return taskDao;
    } else {
      synchronized(this) {
        if(taskDao == null) {
          taskDao = new TaskDaoImpl(this);
        }
        return taskDao;
      }
    }
  }

  // Builds the tracker that Room uses to tell observers which of these tables changed after
  // writes.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty, so the tracker has no shadow-table aliases and no views to expand. It
    // watches exactly the table names passed below.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must be exactly the twelve tables created in createAllTables() below. A table
    // left out here gets no change notifications from the tracker.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "xcommentmark",
        "xphotomark","xideamark","xtaskmark","xtag","xratemark","xshapemark","xmoneymark","xpaintmark","xrecurrence","notepad","sync");
  }

  // Empties the twelve tables in one transaction, then checkpoints the WAL and, outside a
  // transaction, runs VACUUM. It must not run on the main thread.
  @Override
  public void clearAllTables() {
    // Room's assertNotMainThread() throws here when called on the main thread, unless the database
    // was built to allow main-thread queries.
    super.assertNotMainThread();
    // The writable database is needed both for the DELETE statements and for the checkpoint and
    // VACUUM after the transaction.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction is opened through RoomDatabase rather than on _db directly, so Room's own
      // transaction handling wraps these deletes.
      super.beginTransaction();
      // No table declares a foreign key (every foreign-key set in onValidateSchema() is empty), so
      // the order of these twelve deletes does not matter.
      _db.execSQL("DELETE FROM `xcommentmark`");
      _db.execSQL("DELETE FROM `xphotomark`");
      _db.execSQL("DELETE FROM `xideamark`");
      _db.execSQL("DELETE FROM `xtaskmark`");
      _db.execSQL("DELETE FROM `xtag`");
      _db.execSQL("DELETE FROM `xratemark`");
      _db.execSQL("DELETE FROM `xshapemark`");
      _db.execSQL("DELETE FROM `xmoneymark`");
      _db.execSQL("DELETE FROM `xpaintmark`");
      _db.execSQL("DELETE FROM `xrecurrence`");
      _db.execSQL("DELETE FROM `notepad`");
      _db.execSQL("DELETE FROM `sync`");
      // Reached only if all twelve deletes succeed. If one throws, endTransaction() rolls every
      // delete back and the exception propagates after the finally block, so the tables end up
      // either all emptied or all unchanged.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. It is therefore skipped when a transaction is
      // still open here, for instance an outer one begun by the caller, of which endTransaction()
      // above closes only one level.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Builds the SQLite open helper whose delegate hooks run as the file is created, opened,
  // upgraded or validated. The 14 passed to the delegate is the schema version.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The first string passed after this callback is the same one createAllTables() writes to
    // room_master_table. Keep the two identical whenever the schema changes.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(14) {
      // Every CREATE uses IF NOT EXISTS, so running this against a file that already has a table
      // leaves that table and its rows untouched, even if its columns differ. Only
      // onValidateSchema() compares the columns.
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `xcommentmark` (`id` TEXT NOT NULL, `time` TEXT NOT NULL, `date` TEXT NOT NULL, `created` TEXT NOT NULL, `changed` TEXT NOT NULL, `comment` TEXT NOT NULL, `user` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `xphotomark` (`id` TEXT NOT NULL, `time` TEXT NOT NULL, `date` TEXT NOT NULL, `created` TEXT NOT NULL, `changed` TEXT NOT NULL, `comment` TEXT, `photo` TEXT NOT NULL, `user` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `xideamark` (`id` TEXT NOT NULL, `time` TEXT NOT NULL, `date` TEXT NOT NULL, `created` TEXT NOT NULL, `changed` TEXT NOT NULL, `comment` TEXT NOT NULL, `user` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // recurrence_id is nullable and declared without a foreign key, so SQLite does not check
        // it against xrecurrence or any other table. done is an INTEGER that may not be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `xtaskmark` (`id` TEXT NOT NULL, `time` TEXT NOT NULL, `date` TEXT NOT NULL, `created` TEXT NOT NULL, `changed` TEXT NOT NULL, `comment` TEXT NOT NULL, `conclusion` TEXT, `notification` TEXT, `done` INTEGER NOT NULL, `recurrence_id` TEXT, `user` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The primary key is the tag text alone, not tag plus user. Two rows with the same tag
        // string but different user values therefore collide on the key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `xtag` (`tag` TEXT NOT NULL, `count` INTEGER NOT NULL, `user` TEXT NOT NULL, PRIMARY KEY(`tag`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `xratemark` (`id` TEXT NOT NULL, `time` TEXT NOT NULL, `date` TEXT NOT NULL, `created` TEXT NOT NULL, `changed` TEXT NOT NULL, `grade` INTEGER NOT NULL, `comment` TEXT, `user` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // xshapemark and xpaintmark list date before time, unlike the other mark tables.
        // Validation compares columns by name, so this order has no effect on onValidateSchema().
        db.execSQL("CREATE TABLE IF NOT EXISTS `xshapemark` (`id` TEXT NOT NULL, `date` TEXT NOT NULL, `time` TEXT NOT NULL, `created` TEXT NOT NULL, `changed` TEXT NOT NULL, `shape` TEXT NOT NULL, `comment` TEXT, `user` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // money is the only REAL column in the schema, and validation expects that same type.
        db.execSQL("CREATE TABLE IF NOT EXISTS `xmoneymark` (`id` TEXT NOT NULL, `time` TEXT NOT NULL, `date` TEXT NOT NULL, `created` TEXT NOT NULL, `changed` TEXT NOT NULL, `comment` TEXT, `money` REAL NOT NULL, `user` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `xpaintmark` (`id` TEXT NOT NULL, `date` TEXT NOT NULL, `time` TEXT NOT NULL, `created` TEXT NOT NULL, `changed` TEXT NOT NULL, `comment` TEXT, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `paint` TEXT NOT NULL, `user` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // exdates is the schema's only BLOB column and may be null. Every other xrecurrence column
        // is NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `xrecurrence` (`id` TEXT NOT NULL, `exdates` BLOB, `rule` TEXT NOT NULL, `start` TEXT NOT NULL, `template` TEXT NOT NULL, `title` TEXT NOT NULL, `type` TEXT NOT NULL, `created` TEXT NOT NULL, `changed` TEXT NOT NULL, `user` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `notepad` (`id` TEXT NOT NULL, `created` TEXT NOT NULL, `changed` TEXT NOT NULL, `text` TEXT NOT NULL, `user` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Like xtag, sync has no created or changed columns, and its four TEXT columns are all NOT
        // NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `sync` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `action` TEXT NOT NULL, `user` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id and OR REPLACE keep a single row, so running this again overwrites the
        // stored hash instead of adding a second one.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0aaf964eb0a8e2bec8bfb6d656f739ed')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Drops the same twelve tables that createAllTables() creates and leaves room_master_table
        // in place. IF EXISTS lets this run even when some tables are already gone.
        db.execSQL("DROP TABLE IF EXISTS `xcommentmark`");
        db.execSQL("DROP TABLE IF EXISTS `xphotomark`");
        db.execSQL("DROP TABLE IF EXISTS `xideamark`");
        db.execSQL("DROP TABLE IF EXISTS `xtaskmark`");
        db.execSQL("DROP TABLE IF EXISTS `xtag`");
        db.execSQL("DROP TABLE IF EXISTS `xratemark`");
        db.execSQL("DROP TABLE IF EXISTS `xshapemark`");
        db.execSQL("DROP TABLE IF EXISTS `xmoneymark`");
        db.execSQL("DROP TABLE IF EXISTS `xpaintmark`");
        db.execSQL("DROP TABLE IF EXISTS `xrecurrence`");
        db.execSQL("DROP TABLE IF EXISTS `notepad`");
        db.execSQL("DROP TABLE IF EXISTS `sync`");
        // Callbacks hear about the destructive migration only after all twelve drops have run, and
        // each gets the same db. A null callback list is skipped.
        final List<RoomDatabase.Callback> _callbacks = AppDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          // The size is read once before the loop, so a callback added while the loop runs is not
          // visited.
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            _callbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        // Passes db to each registered callback's onCreate(). A null list is skipped, and the size
        // is read once, as above.
        final List<RoomDatabase.Callback> _callbacks = AppDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            _callbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // Stores db in field mDatabase before internalInitInvalidationTracker and the registered
        // callbacks run.
        AppDatabase_Impl.this.mDatabase = db;
        // Tracker setup comes before the loop, so by the time any callback's onOpen runs, both
        // mDatabase and the tracker are set for this connection.
        AppDatabase_Impl.this.internalInitInvalidationTracker(db);
        final List<RoomDatabase.Callback> _callbacks = AppDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            _callbacks.get(_i).onOpen(db);
          }
        }
      }

      // Empty: nothing runs after migrations.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      // Before any migration runs, drops the FTS content-sync triggers that Room may have created.
      // No table in this schema is created as a virtual FTS table.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Compares each table's schema in the database with the one expected from its entity.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Each column entry holds the name and the type, then a flag that is true exactly where
        // the CREATE statement says NOT NULL, then 1 only for the primary-key column. The map
        // capacity equals the column count, which is 7 here. A column change in createAllTables()
        // needs the matching change here, or every open reports a mismatch.
        final HashMap<String, TableInfo.Column> _columnsXcommentmark = new HashMap<String, TableInfo.Column>(7);
        _columnsXcommentmark.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsXcommentmark.put("time", new TableInfo.Column("time", "TEXT", true, 0, null, 1));
        _columnsXcommentmark.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, 1));
        _columnsXcommentmark.put("created", new TableInfo.Column("created", "TEXT", true, 0, null, 1));
        _columnsXcommentmark.put("changed", new TableInfo.Column("changed", "TEXT", true, 0, null, 1));
        _columnsXcommentmark.put("comment", new TableInfo.Column("comment", "TEXT", true, 0, null, 1));
        _columnsXcommentmark.put("user", new TableInfo.Column("user", "TEXT", true, 0, null, 1));
        // Empty sets: the expected xcommentmark has no foreign keys and no indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysXcommentmark = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesXcommentmark = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoXcommentmark = new TableInfo("xcommentmark", _columnsXcommentmark, _foreignKeysXcommentmark, _indicesXcommentmark);
        // TableInfo.read() builds the same kind of description from the actual file. A missing
        // table reads back with no columns, so it fails the comparison below as well.
        final TableInfo _existingXcommentmark = TableInfo.read(db, "xcommentmark");
        // The first mismatch ends validation: later tables are not read, and the message names
        // only this table, its entity class and both descriptions.
        if (!_infoXcommentmark.equals(_existingXcommentmark)) {
          return new RoomOpenHelper.ValidationResult(false, "xcommentmark(com.fenlavik.diary.storage.entity.CommentEntity).\n"
                  + " Expected:\n" + _infoXcommentmark + "\n"
                  + " Found:\n" + _existingXcommentmark);
        }
        // Eight columns, with comment as the one nullable column (flag false). A file where
        // xphotomark.comment is NOT NULL fails here, and the message starts with xphotomark and
        // PhotoEntity.
        final HashMap<String, TableInfo.Column> _columnsXphotomark = new HashMap<String, TableInfo.Column>(8);
        _columnsXphotomark.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsXphotomark.put("time", new TableInfo.Column("time", "TEXT", true, 0, null, 1));
        _columnsXphotomark.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, 1));
        _columnsXphotomark.put("created", new TableInfo.Column("created", "TEXT", true, 0, null, 1));
        _columnsXphotomark.put("changed", new TableInfo.Column("changed", "TEXT", true, 0, null, 1));
        _columnsXphotomark.put("comment", new TableInfo.Column("comment", "TEXT", false, 0, null, 1));
        _columnsXphotomark.put("photo", new TableInfo.Column("photo", "TEXT", true, 0, null, 1));
        _columnsXphotomark.put("user", new TableInfo.Column("user", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysXphotomark = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesXphotomark = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoXphotomark = new TableInfo("xphotomark", _columnsXphotomark, _foreignKeysXphotomark, _indicesXphotomark);
        final TableInfo _existingXphotomark = TableInfo.read(db, "xphotomark");
        if (!_infoXphotomark.equals(_existingXphotomark)) {
          return new RoomOpenHelper.ValidationResult(false, "xphotomark(com.fenlavik.diary.storage.entity.PhotoEntity).\n"
                  + " Expected:\n" + _infoXphotomark + "\n"
                  + " Found:\n" + _existingXphotomark);
        }
        // Same seven columns as xcommentmark, all not null, checked against the xideamark table.
        final HashMap<String, TableInfo.Column> _columnsXideamark = new HashMap<String, TableInfo.Column>(7);
        _columnsXideamark.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsXideamark.put("time", new TableInfo.Column("time", "TEXT", true, 0, null, 1));
        _columnsXideamark.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, 1));
        _columnsXideamark.put("created", new TableInfo.Column("created", "TEXT", true, 0, null, 1));
        _columnsXideamark.put("changed", new TableInfo.Column("changed", "TEXT", true, 0, null, 1));
        _columnsXideamark.put("comment", new TableInfo.Column("comment", "TEXT", true, 0, null, 1));
        _columnsXideamark.put("user", new TableInfo.Column("user", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysXideamark = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesXideamark = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoXideamark = new TableInfo("xideamark", _columnsXideamark, _foreignKeysXideamark, _indicesXideamark);
        final TableInfo _existingXideamark = TableInfo.read(db, "xideamark");
        if (!_infoXideamark.equals(_existingXideamark)) {
          return new RoomOpenHelper.ValidationResult(false, "xideamark(com.fenlavik.diary.storage.entity.IdeaEntity).\n"
                  + " Expected:\n" + _infoXideamark + "\n"
                  + " Found:\n" + _existingXideamark);
        }
        // Eleven columns, three of them nullable: conclusion, notification and recurrence_id carry
        // false. done is checked as INTEGER.
        final HashMap<String, TableInfo.Column> _columnsXtaskmark = new HashMap<String, TableInfo.Column>(11);
        _columnsXtaskmark.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsXtaskmark.put("time", new TableInfo.Column("time", "TEXT", true, 0, null, 1));
        _columnsXtaskmark.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, 1));
        _columnsXtaskmark.put("created", new TableInfo.Column("created", "TEXT", true, 0, null, 1));
        _columnsXtaskmark.put("changed", new TableInfo.Column("changed", "TEXT", true, 0, null, 1));
        _columnsXtaskmark.put("comment", new TableInfo.Column("comment", "TEXT", true, 0, null, 1));
        _columnsXtaskmark.put("conclusion", new TableInfo.Column("conclusion", "TEXT", false, 0, null, 1));
        _columnsXtaskmark.put("notification", new TableInfo.Column("notification", "TEXT", false, 0, null, 1));
        _columnsXtaskmark.put("done", new TableInfo.Column("done", "INTEGER", true, 0, null, 1));
        _columnsXtaskmark.put("recurrence_id", new TableInfo.Column("recurrence_id", "TEXT", false, 0, null, 1));
        _columnsXtaskmark.put("user", new TableInfo.Column("user", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysXtaskmark = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesXtaskmark = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoXtaskmark = new TableInfo("xtaskmark", _columnsXtaskmark, _foreignKeysXtaskmark, _indicesXtaskmark);
        final TableInfo _existingXtaskmark = TableInfo.read(db, "xtaskmark");
        if (!_infoXtaskmark.equals(_existingXtaskmark)) {
          return new RoomOpenHelper.ValidationResult(false, "xtaskmark(com.fenlavik.diary.storage.entity.TaskEntity).\n"
                  + " Expected:\n" + _infoXtaskmark + "\n"
                  + " Found:\n" + _existingXtaskmark);
        }
        // For xtag, primary-key position 1 sits on tag, not on an id column, matching PRIMARY
        // KEY(`tag`) in createAllTables().
        final HashMap<String, TableInfo.Column> _columnsXtag = new HashMap<String, TableInfo.Column>(3);
        _columnsXtag.put("tag", new TableInfo.Column("tag", "TEXT", true, 1, null, 1));
        _columnsXtag.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, 1));
        _columnsXtag.put("user", new TableInfo.Column("user", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysXtag = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesXtag = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoXtag = new TableInfo("xtag", _columnsXtag, _foreignKeysXtag, _indicesXtag);
        final TableInfo _existingXtag = TableInfo.read(db, "xtag");
        if (!_infoXtag.equals(_existingXtag)) {
          return new RoomOpenHelper.ValidationResult(false, "xtag(com.fenlavik.diary.storage.entity.TagEntity).\n"
                  + " Expected:\n" + _infoXtag + "\n"
                  + " Found:\n" + _existingXtag);
        }
        // Eight columns: grade is a NOT NULL INTEGER and comment is the one nullable column.
        final HashMap<String, TableInfo.Column> _columnsXratemark = new HashMap<String, TableInfo.Column>(8);
        _columnsXratemark.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsXratemark.put("time", new TableInfo.Column("time", "TEXT", true, 0, null, 1));
        _columnsXratemark.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, 1));
        _columnsXratemark.put("created", new TableInfo.Column("created", "TEXT", true, 0, null, 1));
        _columnsXratemark.put("changed", new TableInfo.Column("changed", "TEXT", true, 0, null, 1));
        _columnsXratemark.put("grade", new TableInfo.Column("grade", "INTEGER", true, 0, null, 1));
        _columnsXratemark.put("comment", new TableInfo.Column("comment", "TEXT", false, 0, null, 1));
        _columnsXratemark.put("user", new TableInfo.Column("user", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysXratemark = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesXratemark = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoXratemark = new TableInfo("xratemark", _columnsXratemark, _foreignKeysXratemark, _indicesXratemark);
        final TableInfo _existingXratemark = TableInfo.read(db, "xratemark");
        if (!_infoXratemark.equals(_existingXratemark)) {
          return new RoomOpenHelper.ValidationResult(false, "xratemark(com.fenlavik.diary.storage.entity.RateEntity).\n"
                  + " Expected:\n" + _infoXratemark + "\n"
                  + " Found:\n" + _existingXratemark);
        }
        // Eight columns, with date and time entered in the CREATE order, although the map makes
        // that order irrelevant.
        final HashMap<String, TableInfo.Column> _columnsXshapemark = new HashMap<String, TableInfo.Column>(8);
        _columnsXshapemark.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsXshapemark.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, 1));
        _columnsXshapemark.put("time", new TableInfo.Column("time", "TEXT", true, 0, null, 1));
        _columnsXshapemark.put("created", new TableInfo.Column("created", "TEXT", true, 0, null, 1));
        _columnsXshapemark.put("changed", new TableInfo.Column("changed", "TEXT", true, 0, null, 1));
        _columnsXshapemark.put("shape", new TableInfo.Column("shape", "TEXT", true, 0, null, 1));
        _columnsXshapemark.put("comment", new TableInfo.Column("comment", "TEXT", false, 0, null, 1));
        _columnsXshapemark.put("user", new TableInfo.Column("user", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysXshapemark = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesXshapemark = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoXshapemark = new TableInfo("xshapemark", _columnsXshapemark, _foreignKeysXshapemark, _indicesXshapemark);
        final TableInfo _existingXshapemark = TableInfo.read(db, "xshapemark");
        if (!_infoXshapemark.equals(_existingXshapemark)) {
          return new RoomOpenHelper.ValidationResult(false, "xshapemark(com.fenlavik.diary.storage.entity.ShapeEntity).\n"
                  + " Expected:\n" + _infoXshapemark + "\n"
                  + " Found:\n" + _existingXshapemark);
        }
        // Eight columns: money is expected as REAL and not null, and comment may be null.
        final HashMap<String, TableInfo.Column> _columnsXmoneymark = new HashMap<String, TableInfo.Column>(8);
        _columnsXmoneymark.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsXmoneymark.put("time", new TableInfo.Column("time", "TEXT", true, 0, null, 1));
        _columnsXmoneymark.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, 1));
        _columnsXmoneymark.put("created", new TableInfo.Column("created", "TEXT", true, 0, null, 1));
        _columnsXmoneymark.put("changed", new TableInfo.Column("changed", "TEXT", true, 0, null, 1));
        _columnsXmoneymark.put("comment", new TableInfo.Column("comment", "TEXT", false, 0, null, 1));
        _columnsXmoneymark.put("money", new TableInfo.Column("money", "REAL", true, 0, null, 1));
        _columnsXmoneymark.put("user", new TableInfo.Column("user", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysXmoneymark = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesXmoneymark = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoXmoneymark = new TableInfo("xmoneymark", _columnsXmoneymark, _foreignKeysXmoneymark, _indicesXmoneymark);
        final TableInfo _existingXmoneymark = TableInfo.read(db, "xmoneymark");
        if (!_infoXmoneymark.equals(_existingXmoneymark)) {
          return new RoomOpenHelper.ValidationResult(false, "xmoneymark(com.fenlavik.diary.storage.entity.MoneyEntity).\n"
                  + " Expected:\n" + _infoXmoneymark + "\n"
                  + " Found:\n" + _existingXmoneymark);
        }
        // Ten columns: width and height are NOT NULL INTEGERs beside the TEXT paint column.
        final HashMap<String, TableInfo.Column> _columnsXpaintmark = new HashMap<String, TableInfo.Column>(10);
        _columnsXpaintmark.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsXpaintmark.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, 1));
        _columnsXpaintmark.put("time", new TableInfo.Column("time", "TEXT", true, 0, null, 1));
        _columnsXpaintmark.put("created", new TableInfo.Column("created", "TEXT", true, 0, null, 1));
        _columnsXpaintmark.put("changed", new TableInfo.Column("changed", "TEXT", true, 0, null, 1));
        _columnsXpaintmark.put("comment", new TableInfo.Column("comment", "TEXT", false, 0, null, 1));
        _columnsXpaintmark.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, 1));
        _columnsXpaintmark.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, 1));
        _columnsXpaintmark.put("paint", new TableInfo.Column("paint", "TEXT", true, 0, null, 1));
        _columnsXpaintmark.put("user", new TableInfo.Column("user", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysXpaintmark = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesXpaintmark = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoXpaintmark = new TableInfo("xpaintmark", _columnsXpaintmark, _foreignKeysXpaintmark, _indicesXpaintmark);
        final TableInfo _existingXpaintmark = TableInfo.read(db, "xpaintmark");
        if (!_infoXpaintmark.equals(_existingXpaintmark)) {
          return new RoomOpenHelper.ValidationResult(false, "xpaintmark(com.fenlavik.diary.storage.entity.PaintEntity).\n"
                  + " Expected:\n" + _infoXpaintmark + "\n"
                  + " Found:\n" + _existingXpaintmark);
        }
        // exdates is checked as BLOB with the not-null flag false. A file declaring it with
        // another type fails here.
        final HashMap<String, TableInfo.Column> _columnsXrecurrence = new HashMap<String, TableInfo.Column>(10);
        _columnsXrecurrence.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsXrecurrence.put("exdates", new TableInfo.Column("exdates", "BLOB", false, 0, null, 1));
        _columnsXrecurrence.put("rule", new TableInfo.Column("rule", "TEXT", true, 0, null, 1));
        _columnsXrecurrence.put("start", new TableInfo.Column("start", "TEXT", true, 0, null, 1));
        _columnsXrecurrence.put("template", new TableInfo.Column("template", "TEXT", true, 0, null, 1));
        _columnsXrecurrence.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsXrecurrence.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsXrecurrence.put("created", new TableInfo.Column("created", "TEXT", true, 0, null, 1));
        _columnsXrecurrence.put("changed", new TableInfo.Column("changed", "TEXT", true, 0, null, 1));
        _columnsXrecurrence.put("user", new TableInfo.Column("user", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysXrecurrence = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesXrecurrence = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoXrecurrence = new TableInfo("xrecurrence", _columnsXrecurrence, _foreignKeysXrecurrence, _indicesXrecurrence);
        final TableInfo _existingXrecurrence = TableInfo.read(db, "xrecurrence");
        if (!_infoXrecurrence.equals(_existingXrecurrence)) {
          return new RoomOpenHelper.ValidationResult(false, "xrecurrence(com.fenlavik.diary.storage.entity.RecurrenceEntity).\n"
                  + " Expected:\n" + _infoXrecurrence + "\n"
                  + " Found:\n" + _existingXrecurrence);
        }
        // Five columns, all not null, with id as the only key column.
        final HashMap<String, TableInfo.Column> _columnsNotepad = new HashMap<String, TableInfo.Column>(5);
        _columnsNotepad.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsNotepad.put("created", new TableInfo.Column("created", "TEXT", true, 0, null, 1));
        _columnsNotepad.put("changed", new TableInfo.Column("changed", "TEXT", true, 0, null, 1));
        _columnsNotepad.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, 1));
        _columnsNotepad.put("user", new TableInfo.Column("user", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotepad = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotepad = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotepad = new TableInfo("notepad", _columnsNotepad, _foreignKeysNotepad, _indicesNotepad);
        final TableInfo _existingNotepad = TableInfo.read(db, "notepad");
        if (!_infoNotepad.equals(_existingNotepad)) {
          return new RoomOpenHelper.ValidationResult(false, "notepad(com.fenlavik.diary.storage.entity.NotepadEntity).\n"
                  + " Expected:\n" + _infoNotepad + "\n"
                  + " Found:\n" + _existingNotepad);
        }
        // Four columns, all not null, with no created or changed columns.
        final HashMap<String, TableInfo.Column> _columnsSync = new HashMap<String, TableInfo.Column>(4);
        _columnsSync.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsSync.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsSync.put("action", new TableInfo.Column("action", "TEXT", true, 0, null, 1));
        _columnsSync.put("user", new TableInfo.Column("user", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSync = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSync = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSync = new TableInfo("sync", _columnsSync, _foreignKeysSync, _indicesSync);
        final TableInfo _existingSync = TableInfo.read(db, "sync");
        if (!_infoSync.equals(_existingSync)) {
          return new RoomOpenHelper.ValidationResult(false, "sync(com.fenlavik.diary.storage.entity.SyncEntity).\n"
                  + " Expected:\n" + _infoSync + "\n"
                  + " Found:\n" + _existingSync);
        }
        // Reached only after all twelve tables compared equal. The valid result carries no
        // message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "0aaf964eb0a8e2bec8bfb6d656f739ed", "478931134fce7b95cbdccd0b71664358");
    // Attaches the open callback built above. The helper itself is produced by
    // config.sqliteOpenHelperFactory.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory from the configuration creates the helper. This method only builds it; it does
    // not open the file itself.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Returns a fresh empty list: this database defines no auto-migrations, and the specs map passed
  // in is not read.
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return new ArrayList<>();
  }

  // Empty, matching the empty list above: no AutoMigrationSpec class has to be supplied for this
  // database.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<>();
  }

  // Maps each DAO type to the converters its implementation needs. The implementation named for
  // each type must be the class its getter creates, for example TaskDao with TaskDaoImpl. All
  // twelve DAO types appear here.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Keys go into a HashMap, so the order of these puts has no meaning. Each value is whatever
    // list the implementation's static getRequiredConverters() returns.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PhotoDao.class, PhotoDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CommentDao.class, CommentDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(IdeaDao.class, IdeaDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TaskDao.class, TaskDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TagDao.class, TagDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(RateDao.class, RateDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ShapeMarkDao.class, ShapeMarkDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(MoneyDao.class, MoneyDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PaintDao.class, PaintDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(RecurrenceDao.class, RecurrenceDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(NotepadDao.class, NotepadDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SyncDao.class, SyncDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
