/*
 * Builds an old diary database by hand with raw SQLite, then opens it through AppDatabase so its
 * upgrade path runs, and checks what the DAOs read back. createVersion9 writes a schema 9 file
 * that the second test extends to schema 11 before the upgrade. setUp clears AppDatabase's
 * process-wide instance so that getDatabase opens the file just written instead of returning one
 * cached by an earlier test. Suspend.run bridges the suspend DAO calls into these blocking JUnit
 * tests.
 */
package com.fenlavik.diary.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import app.diary.helpers.MarkIdFactory;
import com.fenlavik.diary.storage.entity.CommentEntity;
import com.fenlavik.diary.storage.entity.RecurrenceEntity;
import com.fenlavik.diary.storage.entity.TagEntity;
import com.fenlavik.diary.storage.entity.TaskEntity;
import converter.EntityConverter;
import java.util.List;
import org.joda.time.LocalTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ru.fendavex.diary.Suspend;
import ru.fendavex.diary.api.TaskTemplate;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    /**
     * The database path comes from this Robolectric application, so the raw SQLite setup and
     * AppDatabase resolve the same folder.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Without this, getDatabase could hand back an instance opened before createVersion9 ran,
        // and no upgrade would happen.
        Suspend.forgetDatabase();
    }

    /** An install at schema 9 as it was written then: integer ids, no users. */
    private void createVersion9() {
        // The test relies on AppDatabase opening this same file name, since the upgraded rows are
        // expected to appear.
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("diary.db"), null);
        for (String table : new String[]{"commentmark", "moneymark", "photomark", "paintmark", "ratemark", "shapemark"}) {
            // Each mark table gets the four shared columns plus its own extras. For example,
            // moneymark gets ", money REAL", while commentmark gets "" and keeps only the four
            // shared columns.
            String extra = table.equals("moneymark") ? ", money REAL" : table.equals("photomark") ? ", photo VARCHAR"
                    : table.equals("paintmark") ? ", paint VARCHAR, width INTEGER, height INTEGER"
                    : table.equals("ratemark") ? ", grade INTEGER" : table.equals("shapemark") ? ", shape VARCHAR" : "";
            db.execSQL("CREATE TABLE " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT, date VARCHAR NOT NULL, comment VARCHAR, time VARCHAR" + extra + ")");
        }
        db.execSQL("CREATE TABLE taskmark (id INTEGER PRIMARY KEY AUTOINCREMENT, date VARCHAR NOT NULL, comment VARCHAR, time VARCHAR, conclusion VARCHAR, notification VARCHAR, done INTEGER)");
        db.execSQL("CREATE TABLE tag (tag VARCHAR PRIMARY KEY, count INTEGER)");
        db.execSQL("INSERT INTO commentmark (id, date, comment, time) VALUES (1, '2020-01-02', 'hello #walk', '10:00:00')");
        // Row 2 has a NULL comment. The first test expects only one comment after the upgrade, so
        // this row does not survive it.
        db.execSQL("INSERT INTO commentmark (id, date, comment, time) VALUES (2, '2020-01-02', NULL, '11:00:00')");
        // The time is NULL, yet the expected id below uses "2020-01-03 12:00:00", so a missing
        // time is read as noon. done=1 must come back as true.
        db.execSQL("INSERT INTO taskmark (id, date, comment, time, conclusion, done) VALUES (7, '2020-01-03', 'call', NULL, NULL, 1)");
        // Two tags with counts 1 and 0. Only one tag is expected after the upgrade.
        db.execSQL("INSERT INTO tag (tag, count) VALUES ('walk', 1), ('gone', 0)");
        // Writes SQLite's user_version, which is what decides the upgrade steps run from 9.
        db.setVersion(9);
        db.close();
    }

    @Test
    public void version9InstallOpensAtVersion14WithRowsRekeyed() throws Exception {
        createVersion9();
        AppDatabase db = AppDatabase.Companion.getDatabase(context);
        List<CommentEntity> comments = Suspend.run((s, c) -> db.getCommentDao().getAll("none", c));
        assertEquals(1, comments.size());
        // Ids are rebuilt from the old integer id, the date and time joined by a space, and the
        // text. Any change to that recipe changes every migrated id.
        assertEquals(MarkIdFactory.INSTANCE.commentUuid("1", "2020-01-02 10:00:00", "hello #walk"), comments.get(0).getId());
        List<TaskEntity> tasks = Suspend.run((s, c) -> db.getTaskDao().getAll("none", c));
        // An empty string is passed for the task's missing conclusion, while getConclusion itself
        // must stay null.
        assertEquals(MarkIdFactory.INSTANCE.taskUuid("7", "2020-01-03 12:00:00", "call", ""), tasks.get(0).getId());
        assertTrue(tasks.get(0).getDone());
        assertNull(tasks.get(0).getConclusion());
        List<TagEntity> tags = Suspend.run((s, c) -> db.getTagDao().getAll("none", c));
        assertEquals(1, tags.size());
        // 14 is the version the upgrade must finish at, read straight from the open SQLite file.
        assertEquals(14, db.getOpenHelper().getReadableDatabase().getVersion());
    }

    @Test
    public void version11RecurrenceWithAListInItsTemplateIsReadAfterTheUpgrade() throws Exception {
        createVersion9();
        // Reopens the schema 9 file to add what schema 11 had: the recurrence table,
        // taskmark.recurrence_id and ideamark.
        SQLiteDatabase old = SQLiteDatabase.openDatabase(context.getDatabasePath("diary.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        old.execSQL("CREATE TABLE recurrence (id INTEGER PRIMARY KEY AUTOINCREMENT, exdates BLOB, rule VARCHAR NOT NULL, title VARCHAR NOT NULL, start VARCHAR NOT NULL, template VARCHAR NOT NULL, type VARCHAR NOT NULL)");
        old.execSQL("ALTER TABLE taskmark ADD COLUMN recurrence_id INTEGER");
        old.execSQL("CREATE TABLE ideamark (id INTEGER PRIMARY KEY AUTOINCREMENT, date VARCHAR NOT NULL, comment VARCHAR, time VARCHAR)");
        // The template JSON holds a list under "before". The expected TaskTemplate keeps only its
        // first entry: [15,5] becomes 15, and "at" 09:30:00 becomes LocalTime(9, 30).
        old.execSQL("INSERT INTO recurrence (id, rule, title, start, template, type) VALUES (3, 'FREQ=DAILY', 'Plants', '2020-01-01', "
                + "'{\"at\":\"09:30:00\",\"text\":\"water the plants\",\"before\":[15,5]}', 'TaskTemplate')");
        // Marking the file as version 11 makes the upgrade start from 11, not from 9.
        old.setVersion(11);
        old.close();

        AppDatabase db = AppDatabase.Companion.getDatabase(context);
        List<RecurrenceEntity> rows = Suspend.run((s, c) -> db.getRecurrenceDao().getAll("none", c));
        assertEquals(new TaskTemplate("water the plants", new LocalTime(9, 30), 15),
                EntityConverter.INSTANCE.toRecurrence(rows.get(0)).getTemplate());
    }
}
