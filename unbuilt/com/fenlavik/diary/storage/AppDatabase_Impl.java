package com.fenlavik.diary.storage;

import androidx.room.InvalidationTracker;

import app.dao.CommentDao;
import app.dao.CommentDaoImpl;
import app.dao.IdeaDao;
import app.dao.IdeaDaoImpl;
import app.dao.MoneyDao;
import app.dao.MoneyEntityDaoImpl;
import app.dao.NotepadDao;
import app.dao.NotepadDaoImpl;
import app.dao.PaintDao;
import app.dao.PaintDaoImpl;
import app.dao.PhotoMarkDao;
import app.dao.PhotoMarkRepository;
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
import app.dao.TaskMarkDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database implementation behind AppDatabase. It creates one instance of each DAO on first
 * request, builds the invalidation tracker over the twelve tables, and supplies the open callback
 * that creates, drops and checks those tables.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field is volatile so that a thread reading it outside the lock sees a fully
  // constructed instance, not a partly initialised one. Match each field to its getter by declared
  // type, not by name.
  private volatile CommentDao commentDao;

  private volatile IdeaDao photoDao;

  private volatile MoneyDao ideaDao;

  private volatile NotepadDao taskDao;

  private volatile PaintDao moneyDao;

  private volatile PhotoMarkRepository photoDao_Impl;

  private volatile RateDao tagDao;

  private volatile RecurrenceDao shapeDao;

  private volatile SyncDao tagDao_Impl;

  private volatile ShapeMarkDao notepadDao;

  private volatile TagDao xtagDao;

  private volatile TaskDao syncDao;

  // Returns the single CommentDao, creating a CommentDaoImpl on the first call.
  @Override
  public CommentDao getRecurrenceDao() {
    // Once the instance exists, callers return here without taking the lock.
    if (commentDao != null) {
      return commentDao;
    } else {
      synchronized(this) {
        // Checked again under the lock because two threads can both see null above. Only the first
        // one to enter constructs the instance, so every caller gets the same one.
        if(commentDao == null) {
          commentDao = new CommentDaoImpl(this);
        }
        return commentDao;
      }
    }
  }

  // Same double-checked lazy creation, for IdeaDao via IdeaDaoImpl.
  @Override
  public IdeaDao getIdeaDao() {
    if (photoDao != null) {
      return photoDao;
    } else {
      synchronized(this) {
        if(photoDao == null) {
          photoDao = new IdeaDaoImpl(this);
        }
        return photoDao;
      }
    }
  }

  // Same pattern, for MoneyDao via MoneyEntityDaoImpl.
  @Override
  public MoneyDao getTaskDao() {
    if (ideaDao != null) {
      return ideaDao;
    } else {
      synchronized(this) {
        if(ideaDao == null) {
          ideaDao = new MoneyEntityDaoImpl(this);
        }
        return ideaDao;
      }
    }
  }

  // Same pattern, for NotepadDao via NotepadDaoImpl.
  @Override
  public NotepadDao getMoneyDao() {
    if (taskDao != null) {
      return taskDao;
    } else {
      synchronized(this) {
        if(taskDao == null) {
          taskDao = new NotepadDaoImpl(this);
        }
        return taskDao;
      }
    }
  }

  // Same pattern, for PaintDao via PaintDaoImpl.
  @Override
  public PaintDao getPhotoDao() {
    if (moneyDao != null) {
      return moneyDao;
    } else {
      synchronized(this) {
        if(moneyDao == null) {
          moneyDao = new PaintDaoImpl(this);
        }
        return moneyDao;
      }
    }
  }

  // Same pattern, for PhotoMarkRepository via PhotoMarkDao. q() registers converters for this same
  // pair.
  @Override
  public PhotoMarkRepository getPhotoMarkRepository() {
    if (photoDao_Impl != null) {
      return photoDao_Impl;
    } else {
      synchronized(this) {
        if(photoDao_Impl == null) {
          photoDao_Impl = new PhotoMarkDao(this);
        }
        return photoDao_Impl;
      }
    }
  }

  // Same pattern, for RateDao via RateDaoImpl.
  @Override
  public RateDao getRateDao() {
    if (tagDao != null) {
      return tagDao;
    } else {
      synchronized(this) {
        if(tagDao == null) {
          tagDao = new RateDaoImpl(this);
        }
        return tagDao;
      }
    }
  }

  // Same pattern, for RecurrenceDao via RecurrenceDaoImpl.
  @Override
  public RecurrenceDao getShapeDao() {
    if (shapeDao != null) {
      return shapeDao;
    } else {
      synchronized(this) {
        if(shapeDao == null) {
          shapeDao = new RecurrenceDaoImpl(this);
        }
        return shapeDao;
      }
    }
  }

  // Same pattern, for SyncDao via SyncDaoImpl.
  @Override
  public SyncDao getTagDao() {
    if (tagDao_Impl != null) {
      return tagDao_Impl;
    } else {
      synchronized(this) {
        if(tagDao_Impl == null) {
          tagDao_Impl = new SyncDaoImpl(this);
        }
        return tagDao_Impl;
      }
    }
  }

  // Same pattern, for ShapeMarkDao via ShapeMarkDaoImpl.
  @Override
  public ShapeMarkDao getNotepadDao() {
    if (notepadDao != null) {
      return notepadDao;
    } else {
      synchronized(this) {
        if(notepadDao == null) {
          notepadDao = new ShapeMarkDaoImpl(this);
        }
        return notepadDao;
      }
    }
  }

  // Same pattern, for TagDao via TagDaoImpl.
  @Override
  public TagDao getXtagDao() {
    if (xtagDao != null) {
      return xtagDao;
    } else {
      synchronized(this) {
        if(xtagDao == null) {
          xtagDao = new TagDaoImpl(this);
        }
        return xtagDao;
      }
    }
  }

  // Same pattern, for TaskDao via TaskMarkDao. q() registers TaskDao with TaskMarkDao's
  // converters, so change the two together.
  @Override
  public TaskDao getSyncDao() {
    if (syncDao != null) {
      return syncDao;
    } else {
      synchronized(this) {
        if(syncDao == null) {
          syncDao = new TaskMarkDao(this);
        }
        return syncDao;
      }
    }
  }

  // Builds the InvalidationTracker. No shadow tables or views are declared, so both maps stay
  // empty.
  @Override
  protected InvalidationTracker g() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must be exactly the twelve tables created in a() below. A table left out here
    // gets no change notifications from the tracker.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "xcommentmark",
        "xphotomark","xideamark","xtaskmark","xtag","xratemark","xshapemark","xmoneymark","xpaintmark","xrecurrence","notepad","sync");
  }

  // Builds the open helper from config and attaches a callback that holds the schema: table
  // creation, dropping, the open hooks and the per-table check.
  @Override
  protected n1.h_2 h(i1.g_2 config) {
    // The first string passed after this callback is the same one a() writes to room_master_table.
    // Keep the two identical whenever the schema changes.
    final i1.t_2 _openCallback = new i1.t_2(config, new i1.t_2.b_2(14) {
      @Override
      public void a(n1.g_2 db) {
        // Every table is created with IF NOT EXISTS, so running this against a database that
        // already has a table leaves that table as it is. Every table is keyed on a TEXT id except
        // xtag, which is keyed on the tag text, so a repeated tag is a key conflict.
        db.n("CREATE TABLE IF NOT EXISTS `xcommentmark` (`id` TEXT NOT NULL, `time` TEXT NOT NULL, `date` TEXT NOT NULL, `created` TEXT NOT NULL, `changed` TEXT NOT NULL, `comment` TEXT NOT NULL, `user` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.n("CREATE TABLE IF NOT EXISTS `xphotomark` (`id` TEXT NOT NULL, `time` TEXT NOT NULL, `date` TEXT NOT NULL, `created` TEXT NOT NULL, `changed` TEXT NOT NULL, `comment` TEXT, `photo` TEXT NOT NULL, `user` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.n("CREATE TABLE IF NOT EXISTS `xideamark` (`id` TEXT NOT NULL, `time` TEXT NOT NULL, `date` TEXT NOT NULL, `created` TEXT NOT NULL, `changed` TEXT NOT NULL, `comment` TEXT NOT NULL, `user` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.n("CREATE TABLE IF NOT EXISTS `xtaskmark` (`id` TEXT NOT NULL, `time` TEXT NOT NULL, `date` TEXT NOT NULL, `created` TEXT NOT NULL, `changed` TEXT NOT NULL, `comment` TEXT NOT NULL, `conclusion` TEXT, `notification` TEXT, `done` INTEGER NOT NULL, `recurrence_id` TEXT, `user` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.n("CREATE TABLE IF NOT EXISTS `xtag` (`tag` TEXT NOT NULL, `count` INTEGER NOT NULL, `user` TEXT NOT NULL, PRIMARY KEY(`tag`))");
        db.n("CREATE TABLE IF NOT EXISTS `xratemark` (`id` TEXT NOT NULL, `time` TEXT NOT NULL, `date` TEXT NOT NULL, `created` TEXT NOT NULL, `changed` TEXT NOT NULL, `grade` INTEGER NOT NULL, `comment` TEXT, `user` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.n("CREATE TABLE IF NOT EXISTS `xshapemark` (`id` TEXT NOT NULL, `date` TEXT NOT NULL, `time` TEXT NOT NULL, `created` TEXT NOT NULL, `changed` TEXT NOT NULL, `shape` TEXT NOT NULL, `comment` TEXT, `user` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.n("CREATE TABLE IF NOT EXISTS `xmoneymark` (`id` TEXT NOT NULL, `time` TEXT NOT NULL, `date` TEXT NOT NULL, `created` TEXT NOT NULL, `changed` TEXT NOT NULL, `comment` TEXT, `money` REAL NOT NULL, `user` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.n("CREATE TABLE IF NOT EXISTS `xpaintmark` (`id` TEXT NOT NULL, `date` TEXT NOT NULL, `time` TEXT NOT NULL, `created` TEXT NOT NULL, `changed` TEXT NOT NULL, `comment` TEXT, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `paint` TEXT NOT NULL, `user` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.n("CREATE TABLE IF NOT EXISTS `xrecurrence` (`id` TEXT NOT NULL, `exdates` BLOB, `rule` TEXT NOT NULL, `start` TEXT NOT NULL, `template` TEXT NOT NULL, `title` TEXT NOT NULL, `type` TEXT NOT NULL, `created` TEXT NOT NULL, `changed` TEXT NOT NULL, `user` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.n("CREATE TABLE IF NOT EXISTS `notepad` (`id` TEXT NOT NULL, `created` TEXT NOT NULL, `changed` TEXT NOT NULL, `text` TEXT NOT NULL, `user` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.n("CREATE TABLE IF NOT EXISTS `sync` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `action` TEXT NOT NULL, `user` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The master row always uses id 42, so INSERT OR REPLACE overwrites that one row instead
        // of adding another. The stored string must equal the one given at the end of the callback
        // constructor.
        db.n("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.n("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0aaf964eb0a8e2bec8bfb6d656f739ed')");
      }

      @Override
      public void b(n1.g_2 db) {
        // Drops the same twelve tables that a() creates and leaves room_master_table in place. IF
        // EXISTS lets this run even when some tables are already gone.
        db.n("DROP TABLE IF EXISTS `xcommentmark`");
        db.n("DROP TABLE IF EXISTS `xphotomark`");
        db.n("DROP TABLE IF EXISTS `xideamark`");
        db.n("DROP TABLE IF EXISTS `xtaskmark`");
        db.n("DROP TABLE IF EXISTS `xtag`");
        db.n("DROP TABLE IF EXISTS `xratemark`");
        db.n("DROP TABLE IF EXISTS `xshapemark`");
        db.n("DROP TABLE IF EXISTS `xmoneymark`");
        db.n("DROP TABLE IF EXISTS `xpaintmark`");
        db.n("DROP TABLE IF EXISTS `xrecurrence`");
        db.n("DROP TABLE IF EXISTS `notepad`");
        db.n("DROP TABLE IF EXISTS `sync`");
        // Registered callbacks are notified only after all the drops. A null list means none are
        // registered. The size is read once, so callbacks added during the loop are not run.
        final List<i1.r_2.b_2> _callbacks = AppDatabase_Impl.this.h;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            _callbacks.get(_i).b(db);
          }
        }
      }

      @Override
      public void c(n1.g_2 db) {
        // Passes db to each registered callback's a(). A null list is skipped, and the size is
        // read once, as above.
        final List<i1.r_2.b_2> _callbacks = AppDatabase_Impl.this.h;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            _callbacks.get(_i).a(db);
          }
        }
      }

      @Override
      public void d(n1.g_2 db) {
        // Stores db in field a before w and the registered callbacks run.
        AppDatabase_Impl.this.a = db;
        AppDatabase_Impl.this.w(db);
        final List<i1.r_2.b_2> _callbacks = AppDatabase_Impl.this.h;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            _callbacks.get(_i).c(db);
          }
        }
      }

      @Override
      public void e(n1.g_2 db) {
      }

      @Override
      public void f(n1.g_2 db) {
        k1.b_2.b(db);
      }

      // Compares each table's schema in the database with the one expected from its entity.
      @Override
      public i1.t_2.c_2 g(n1.g_2 db) {
        // Each column entry holds the name and the type, then a flag that is true exactly where
        // the CREATE statement says NOT NULL, then 1 only for the primary-key column. The map
        // capacity equals the column count, which is 7 here. A column change in a() needs the
        // matching change here, or every open reports a mismatch.
        final HashMap<String, k1.e_2.a_2> _columnsXcommentmark = new HashMap<String, k1.e_2.a_2>(7);
        _columnsXcommentmark.put("id", new k1.e_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsXcommentmark.put("time", new k1.e_2.a_2("time", "TEXT", true, 0, null, 1));
        _columnsXcommentmark.put("date", new k1.e_2.a_2("date", "TEXT", true, 0, null, 1));
        _columnsXcommentmark.put("created", new k1.e_2.a_2("created", "TEXT", true, 0, null, 1));
        _columnsXcommentmark.put("changed", new k1.e_2.a_2("changed", "TEXT", true, 0, null, 1));
        _columnsXcommentmark.put("comment", new k1.e_2.a_2("comment", "TEXT", true, 0, null, 1));
        _columnsXcommentmark.put("user", new k1.e_2.a_2("user", "TEXT", true, 0, null, 1));
        final HashSet<k1.e_2.c_2> _foreignKeysXcommentmark = new HashSet<k1.e_2.c_2>(0);
        final HashSet<k1.e_2.e_3> _indicesXcommentmark = new HashSet<k1.e_2.e_3>(0);
        final k1.e_2 _infoXcommentmark = new k1.e_2("xcommentmark", _columnsXcommentmark, _foreignKeysXcommentmark, _indicesXcommentmark);
        final k1.e_2 _existingXcommentmark = k1.e_2.a(db, "xcommentmark");
        // Stops at the first table that differs and returns false with a message naming the table,
        // its entity class, and the expected and found schemas. Tables after that one are not
        // checked.
        if (!_infoXcommentmark.equals(_existingXcommentmark)) {
          return new i1.t_2.c_2(false, "xcommentmark(com.fenlavik.diary.storage.entity.CommentEntity).\n"
                  + " Expected:\n" + _infoXcommentmark + "\n"
                  + " Found:\n" + _existingXcommentmark);
        }
        final HashMap<String, k1.e_2.a_2> _columnsXphotomark = new HashMap<String, k1.e_2.a_2>(8);
        _columnsXphotomark.put("id", new k1.e_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsXphotomark.put("time", new k1.e_2.a_2("time", "TEXT", true, 0, null, 1));
        _columnsXphotomark.put("date", new k1.e_2.a_2("date", "TEXT", true, 0, null, 1));
        _columnsXphotomark.put("created", new k1.e_2.a_2("created", "TEXT", true, 0, null, 1));
        _columnsXphotomark.put("changed", new k1.e_2.a_2("changed", "TEXT", true, 0, null, 1));
        // In this table comment may be null, unlike in xcommentmark and xideamark, so its flag is
        // false.
        _columnsXphotomark.put("comment", new k1.e_2.a_2("comment", "TEXT", false, 0, null, 1));
        _columnsXphotomark.put("photo", new k1.e_2.a_2("photo", "TEXT", true, 0, null, 1));
        _columnsXphotomark.put("user", new k1.e_2.a_2("user", "TEXT", true, 0, null, 1));
        final HashSet<k1.e_2.c_2> _foreignKeysXphotomark = new HashSet<k1.e_2.c_2>(0);
        final HashSet<k1.e_2.e_3> _indicesXphotomark = new HashSet<k1.e_2.e_3>(0);
        final k1.e_2 _infoXphotomark = new k1.e_2("xphotomark", _columnsXphotomark, _foreignKeysXphotomark, _indicesXphotomark);
        final k1.e_2 _existingXphotomark = k1.e_2.a(db, "xphotomark");
        if (!_infoXphotomark.equals(_existingXphotomark)) {
          return new i1.t_2.c_2(false, "xphotomark(com.fenlavik.diary.storage.entity.PhotoEntity).\n"
                  + " Expected:\n" + _infoXphotomark + "\n"
                  + " Found:\n" + _existingXphotomark);
        }
        final HashMap<String, k1.e_2.a_2> _columnsXideamark = new HashMap<String, k1.e_2.a_2>(7);
        _columnsXideamark.put("id", new k1.e_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsXideamark.put("time", new k1.e_2.a_2("time", "TEXT", true, 0, null, 1));
        _columnsXideamark.put("date", new k1.e_2.a_2("date", "TEXT", true, 0, null, 1));
        _columnsXideamark.put("created", new k1.e_2.a_2("created", "TEXT", true, 0, null, 1));
        _columnsXideamark.put("changed", new k1.e_2.a_2("changed", "TEXT", true, 0, null, 1));
        _columnsXideamark.put("comment", new k1.e_2.a_2("comment", "TEXT", true, 0, null, 1));
        _columnsXideamark.put("user", new k1.e_2.a_2("user", "TEXT", true, 0, null, 1));
        final HashSet<k1.e_2.c_2> _foreignKeysXideamark = new HashSet<k1.e_2.c_2>(0);
        final HashSet<k1.e_2.e_3> _indicesXideamark = new HashSet<k1.e_2.e_3>(0);
        final k1.e_2 _infoXideamark = new k1.e_2("xideamark", _columnsXideamark, _foreignKeysXideamark, _indicesXideamark);
        final k1.e_2 _existingXideamark = k1.e_2.a(db, "xideamark");
        if (!_infoXideamark.equals(_existingXideamark)) {
          return new i1.t_2.c_2(false, "xideamark(com.fenlavik.diary.storage.entity.IdeaEntity).\n"
                  + " Expected:\n" + _infoXideamark + "\n"
                  + " Found:\n" + _existingXideamark);
        }
        final HashMap<String, k1.e_2.a_2> _columnsXtaskmark = new HashMap<String, k1.e_2.a_2>(11);
        _columnsXtaskmark.put("id", new k1.e_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsXtaskmark.put("time", new k1.e_2.a_2("time", "TEXT", true, 0, null, 1));
        _columnsXtaskmark.put("date", new k1.e_2.a_2("date", "TEXT", true, 0, null, 1));
        _columnsXtaskmark.put("created", new k1.e_2.a_2("created", "TEXT", true, 0, null, 1));
        _columnsXtaskmark.put("changed", new k1.e_2.a_2("changed", "TEXT", true, 0, null, 1));
        _columnsXtaskmark.put("comment", new k1.e_2.a_2("comment", "TEXT", true, 0, null, 1));
        // conclusion, notification and recurrence_id are the only nullable columns of xtaskmark.
        // done is an INTEGER that must be present.
        _columnsXtaskmark.put("conclusion", new k1.e_2.a_2("conclusion", "TEXT", false, 0, null, 1));
        _columnsXtaskmark.put("notification", new k1.e_2.a_2("notification", "TEXT", false, 0, null, 1));
        _columnsXtaskmark.put("done", new k1.e_2.a_2("done", "INTEGER", true, 0, null, 1));
        _columnsXtaskmark.put("recurrence_id", new k1.e_2.a_2("recurrence_id", "TEXT", false, 0, null, 1));
        _columnsXtaskmark.put("user", new k1.e_2.a_2("user", "TEXT", true, 0, null, 1));
        final HashSet<k1.e_2.c_2> _foreignKeysXtaskmark = new HashSet<k1.e_2.c_2>(0);
        final HashSet<k1.e_2.e_3> _indicesXtaskmark = new HashSet<k1.e_2.e_3>(0);
        final k1.e_2 _infoXtaskmark = new k1.e_2("xtaskmark", _columnsXtaskmark, _foreignKeysXtaskmark, _indicesXtaskmark);
        final k1.e_2 _existingXtaskmark = k1.e_2.a(db, "xtaskmark");
        if (!_infoXtaskmark.equals(_existingXtaskmark)) {
          return new i1.t_2.c_2(false, "xtaskmark(com.fenlavik.diary.storage.entity.TaskEntity).\n"
                  + " Expected:\n" + _infoXtaskmark + "\n"
                  + " Found:\n" + _existingXtaskmark);
        }
        final HashMap<String, k1.e_2.a_2> _columnsXtag = new HashMap<String, k1.e_2.a_2>(3);
        _columnsXtag.put("tag", new k1.e_2.a_2("tag", "TEXT", true, 1, null, 1));
        // count is the only non-key INTEGER here and must not be null.
        _columnsXtag.put("count", new k1.e_2.a_2("count", "INTEGER", true, 0, null, 1));
        _columnsXtag.put("user", new k1.e_2.a_2("user", "TEXT", true, 0, null, 1));
        final HashSet<k1.e_2.c_2> _foreignKeysXtag = new HashSet<k1.e_2.c_2>(0);
        final HashSet<k1.e_2.e_3> _indicesXtag = new HashSet<k1.e_2.e_3>(0);
        final k1.e_2 _infoXtag = new k1.e_2("xtag", _columnsXtag, _foreignKeysXtag, _indicesXtag);
        final k1.e_2 _existingXtag = k1.e_2.a(db, "xtag");
        if (!_infoXtag.equals(_existingXtag)) {
          return new i1.t_2.c_2(false, "xtag(com.fenlavik.diary.storage.entity.TagEntity).\n"
                  + " Expected:\n" + _infoXtag + "\n"
                  + " Found:\n" + _existingXtag);
        }
        final HashMap<String, k1.e_2.a_2> _columnsXratemark = new HashMap<String, k1.e_2.a_2>(8);
        _columnsXratemark.put("id", new k1.e_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsXratemark.put("time", new k1.e_2.a_2("time", "TEXT", true, 0, null, 1));
        _columnsXratemark.put("date", new k1.e_2.a_2("date", "TEXT", true, 0, null, 1));
        _columnsXratemark.put("created", new k1.e_2.a_2("created", "TEXT", true, 0, null, 1));
        _columnsXratemark.put("changed", new k1.e_2.a_2("changed", "TEXT", true, 0, null, 1));
        _columnsXratemark.put("grade", new k1.e_2.a_2("grade", "INTEGER", true, 0, null, 1));
        _columnsXratemark.put("comment", new k1.e_2.a_2("comment", "TEXT", false, 0, null, 1));
        _columnsXratemark.put("user", new k1.e_2.a_2("user", "TEXT", true, 0, null, 1));
        final HashSet<k1.e_2.c_2> _foreignKeysXratemark = new HashSet<k1.e_2.c_2>(0);
        final HashSet<k1.e_2.e_3> _indicesXratemark = new HashSet<k1.e_2.e_3>(0);
        final k1.e_2 _infoXratemark = new k1.e_2("xratemark", _columnsXratemark, _foreignKeysXratemark, _indicesXratemark);
        final k1.e_2 _existingXratemark = k1.e_2.a(db, "xratemark");
        if (!_infoXratemark.equals(_existingXratemark)) {
          return new i1.t_2.c_2(false, "xratemark(com.fenlavik.diary.storage.entity.RateEntity).\n"
                  + " Expected:\n" + _infoXratemark + "\n"
                  + " Found:\n" + _existingXratemark);
        }
        // The CREATE statement lists date before time for this table. The order of these puts
        // carries no meaning, since a HashMap keeps no order.
        final HashMap<String, k1.e_2.a_2> _columnsXshapemark = new HashMap<String, k1.e_2.a_2>(8);
        _columnsXshapemark.put("id", new k1.e_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsXshapemark.put("date", new k1.e_2.a_2("date", "TEXT", true, 0, null, 1));
        _columnsXshapemark.put("time", new k1.e_2.a_2("time", "TEXT", true, 0, null, 1));
        _columnsXshapemark.put("created", new k1.e_2.a_2("created", "TEXT", true, 0, null, 1));
        _columnsXshapemark.put("changed", new k1.e_2.a_2("changed", "TEXT", true, 0, null, 1));
        _columnsXshapemark.put("shape", new k1.e_2.a_2("shape", "TEXT", true, 0, null, 1));
        _columnsXshapemark.put("comment", new k1.e_2.a_2("comment", "TEXT", false, 0, null, 1));
        _columnsXshapemark.put("user", new k1.e_2.a_2("user", "TEXT", true, 0, null, 1));
        final HashSet<k1.e_2.c_2> _foreignKeysXshapemark = new HashSet<k1.e_2.c_2>(0);
        final HashSet<k1.e_2.e_3> _indicesXshapemark = new HashSet<k1.e_2.e_3>(0);
        final k1.e_2 _infoXshapemark = new k1.e_2("xshapemark", _columnsXshapemark, _foreignKeysXshapemark, _indicesXshapemark);
        final k1.e_2 _existingXshapemark = k1.e_2.a(db, "xshapemark");
        if (!_infoXshapemark.equals(_existingXshapemark)) {
          return new i1.t_2.c_2(false, "xshapemark(com.fenlavik.diary.storage.entity.ShapeEntity).\n"
                  + " Expected:\n" + _infoXshapemark + "\n"
                  + " Found:\n" + _existingXshapemark);
        }
        final HashMap<String, k1.e_2.a_2> _columnsXmoneymark = new HashMap<String, k1.e_2.a_2>(8);
        _columnsXmoneymark.put("id", new k1.e_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsXmoneymark.put("time", new k1.e_2.a_2("time", "TEXT", true, 0, null, 1));
        _columnsXmoneymark.put("date", new k1.e_2.a_2("date", "TEXT", true, 0, null, 1));
        _columnsXmoneymark.put("created", new k1.e_2.a_2("created", "TEXT", true, 0, null, 1));
        _columnsXmoneymark.put("changed", new k1.e_2.a_2("changed", "TEXT", true, 0, null, 1));
        _columnsXmoneymark.put("comment", new k1.e_2.a_2("comment", "TEXT", false, 0, null, 1));
        // money is stored as REAL and must not be null.
        _columnsXmoneymark.put("money", new k1.e_2.a_2("money", "REAL", true, 0, null, 1));
        _columnsXmoneymark.put("user", new k1.e_2.a_2("user", "TEXT", true, 0, null, 1));
        final HashSet<k1.e_2.c_2> _foreignKeysXmoneymark = new HashSet<k1.e_2.c_2>(0);
        final HashSet<k1.e_2.e_3> _indicesXmoneymark = new HashSet<k1.e_2.e_3>(0);
        final k1.e_2 _infoXmoneymark = new k1.e_2("xmoneymark", _columnsXmoneymark, _foreignKeysXmoneymark, _indicesXmoneymark);
        final k1.e_2 _existingXmoneymark = k1.e_2.a(db, "xmoneymark");
        if (!_infoXmoneymark.equals(_existingXmoneymark)) {
          return new i1.t_2.c_2(false, "xmoneymark(com.fenlavik.diary.storage.entity.MoneyEntity).\n"
                  + " Expected:\n" + _infoXmoneymark + "\n"
                  + " Found:\n" + _existingXmoneymark);
        }
        final HashMap<String, k1.e_2.a_2> _columnsXpaintmark = new HashMap<String, k1.e_2.a_2>(10);
        _columnsXpaintmark.put("id", new k1.e_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsXpaintmark.put("date", new k1.e_2.a_2("date", "TEXT", true, 0, null, 1));
        _columnsXpaintmark.put("time", new k1.e_2.a_2("time", "TEXT", true, 0, null, 1));
        _columnsXpaintmark.put("created", new k1.e_2.a_2("created", "TEXT", true, 0, null, 1));
        _columnsXpaintmark.put("changed", new k1.e_2.a_2("changed", "TEXT", true, 0, null, 1));
        _columnsXpaintmark.put("comment", new k1.e_2.a_2("comment", "TEXT", false, 0, null, 1));
        _columnsXpaintmark.put("width", new k1.e_2.a_2("width", "INTEGER", true, 0, null, 1));
        _columnsXpaintmark.put("height", new k1.e_2.a_2("height", "INTEGER", true, 0, null, 1));
        _columnsXpaintmark.put("paint", new k1.e_2.a_2("paint", "TEXT", true, 0, null, 1));
        _columnsXpaintmark.put("user", new k1.e_2.a_2("user", "TEXT", true, 0, null, 1));
        final HashSet<k1.e_2.c_2> _foreignKeysXpaintmark = new HashSet<k1.e_2.c_2>(0);
        final HashSet<k1.e_2.e_3> _indicesXpaintmark = new HashSet<k1.e_2.e_3>(0);
        final k1.e_2 _infoXpaintmark = new k1.e_2("xpaintmark", _columnsXpaintmark, _foreignKeysXpaintmark, _indicesXpaintmark);
        final k1.e_2 _existingXpaintmark = k1.e_2.a(db, "xpaintmark");
        if (!_infoXpaintmark.equals(_existingXpaintmark)) {
          return new i1.t_2.c_2(false, "xpaintmark(com.fenlavik.diary.storage.entity.PaintEntity).\n"
                  + " Expected:\n" + _infoXpaintmark + "\n"
                  + " Found:\n" + _existingXpaintmark);
        }
        final HashMap<String, k1.e_2.a_2> _columnsXrecurrence = new HashMap<String, k1.e_2.a_2>(10);
        _columnsXrecurrence.put("id", new k1.e_2.a_2("id", "TEXT", true, 1, null, 1));
        // exdates is the only BLOB column in the schema and may be null.
        _columnsXrecurrence.put("exdates", new k1.e_2.a_2("exdates", "BLOB", false, 0, null, 1));
        _columnsXrecurrence.put("rule", new k1.e_2.a_2("rule", "TEXT", true, 0, null, 1));
        _columnsXrecurrence.put("start", new k1.e_2.a_2("start", "TEXT", true, 0, null, 1));
        _columnsXrecurrence.put("template", new k1.e_2.a_2("template", "TEXT", true, 0, null, 1));
        _columnsXrecurrence.put("title", new k1.e_2.a_2("title", "TEXT", true, 0, null, 1));
        _columnsXrecurrence.put("type", new k1.e_2.a_2("type", "TEXT", true, 0, null, 1));
        _columnsXrecurrence.put("created", new k1.e_2.a_2("created", "TEXT", true, 0, null, 1));
        _columnsXrecurrence.put("changed", new k1.e_2.a_2("changed", "TEXT", true, 0, null, 1));
        _columnsXrecurrence.put("user", new k1.e_2.a_2("user", "TEXT", true, 0, null, 1));
        final HashSet<k1.e_2.c_2> _foreignKeysXrecurrence = new HashSet<k1.e_2.c_2>(0);
        final HashSet<k1.e_2.e_3> _indicesXrecurrence = new HashSet<k1.e_2.e_3>(0);
        final k1.e_2 _infoXrecurrence = new k1.e_2("xrecurrence", _columnsXrecurrence, _foreignKeysXrecurrence, _indicesXrecurrence);
        final k1.e_2 _existingXrecurrence = k1.e_2.a(db, "xrecurrence");
        if (!_infoXrecurrence.equals(_existingXrecurrence)) {
          return new i1.t_2.c_2(false, "xrecurrence(com.fenlavik.diary.storage.entity.RecurrenceEntity).\n"
                  + " Expected:\n" + _infoXrecurrence + "\n"
                  + " Found:\n" + _existingXrecurrence);
        }
        final HashMap<String, k1.e_2.a_2> _columnsNotepad = new HashMap<String, k1.e_2.a_2>(5);
        _columnsNotepad.put("id", new k1.e_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsNotepad.put("created", new k1.e_2.a_2("created", "TEXT", true, 0, null, 1));
        _columnsNotepad.put("changed", new k1.e_2.a_2("changed", "TEXT", true, 0, null, 1));
        _columnsNotepad.put("text", new k1.e_2.a_2("text", "TEXT", true, 0, null, 1));
        _columnsNotepad.put("user", new k1.e_2.a_2("user", "TEXT", true, 0, null, 1));
        final HashSet<k1.e_2.c_2> _foreignKeysNotepad = new HashSet<k1.e_2.c_2>(0);
        final HashSet<k1.e_2.e_3> _indicesNotepad = new HashSet<k1.e_2.e_3>(0);
        final k1.e_2 _infoNotepad = new k1.e_2("notepad", _columnsNotepad, _foreignKeysNotepad, _indicesNotepad);
        final k1.e_2 _existingNotepad = k1.e_2.a(db, "notepad");
        if (!_infoNotepad.equals(_existingNotepad)) {
          return new i1.t_2.c_2(false, "notepad(com.fenlavik.diary.storage.entity.NotepadEntity).\n"
                  + " Expected:\n" + _infoNotepad + "\n"
                  + " Found:\n" + _existingNotepad);
        }
        final HashMap<String, k1.e_2.a_2> _columnsSync = new HashMap<String, k1.e_2.a_2>(4);
        _columnsSync.put("id", new k1.e_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsSync.put("type", new k1.e_2.a_2("type", "TEXT", true, 0, null, 1));
        _columnsSync.put("action", new k1.e_2.a_2("action", "TEXT", true, 0, null, 1));
        _columnsSync.put("user", new k1.e_2.a_2("user", "TEXT", true, 0, null, 1));
        final HashSet<k1.e_2.c_2> _foreignKeysSync = new HashSet<k1.e_2.c_2>(0);
        final HashSet<k1.e_2.e_3> _indicesSync = new HashSet<k1.e_2.e_3>(0);
        final k1.e_2 _infoSync = new k1.e_2("sync", _columnsSync, _foreignKeysSync, _indicesSync);
        final k1.e_2 _existingSync = k1.e_2.a(db, "sync");
        if (!_infoSync.equals(_existingSync)) {
          return new i1.t_2.c_2(false, "sync(com.fenlavik.diary.storage.entity.SyncEntity).\n"
                  + " Expected:\n" + _infoSync + "\n"
                  + " Found:\n" + _existingSync);
        }
        // Reached only when all twelve tables match.
        return new i1.t_2.c_2(true, null);
      }
    }, "0aaf964eb0a8e2bec8bfb6d656f739ed", "478931134fce7b95cbdccd0b71664358");
    // Attaches the open callback built above. The helper itself is produced by config.c.
    final n1.h_2.b_2 _sqliteConfig = n1.h_2.b_2.a(config.a).d(config.b).c(_openCallback).b();
    final n1.h_2 _helper = config.c.a(_sqliteConfig);
    return _helper;
  }

  // No automatic migrations are supplied, and the spec map is not read.
  @Override
  public List<j1.b_2> j(
      Map<Class<? extends j1.a_2>, j1.a_2> autoMigrationSpecsMap) {
    return new ArrayList<>();
  }

  // Declares no auto-migration spec classes.
  @Override
  public Set<Class<? extends j1.a_2>> p() {
    return new HashSet<>();
  }

  // Maps each DAO type to the converters its implementation needs. The implementation named for
  // each type must be the class its getter creates, for example TaskDao with TaskMarkDao. All
  // twelve DAO types appear here.
  @Override
  protected Map<Class<?>, List<Class<?>>> q() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PhotoMarkRepository.class, PhotoMarkDao.getRequiredConverters());
    _typeConvertersMap.put(CommentDao.class, CommentDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(IdeaDao.class, IdeaDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TaskDao.class, TaskMarkDao.getRequiredConverters());
    _typeConvertersMap.put(TagDao.class, TagDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(RateDao.class, RateDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ShapeMarkDao.class, ShapeMarkDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(MoneyDao.class, MoneyEntityDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PaintDao.class, PaintDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(RecurrenceDao.class, RecurrenceDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(NotepadDao.class, NotepadDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SyncDao.class, SyncDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
