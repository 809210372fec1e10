/*
 * Drives the backup screen, SAFActivity, through its menu. Each menu item opens the system
 * document picker, and the test answers with a FileProvider URI in the cache. The test then runs
 * the BackupService intent the screen starts until the service stops itself. The round-trip test
 * saves a recurrence, a mark of each kind and a photo file, then backs up and checks the
 * recent-backups list. It wipes the tables and the photo, restores, and compares marks,
 * recurrences and photo bytes. The second test restores a plain text file named .zip and expects a
 * FormatError to be reported, with the store and the storage folder left unchanged.
 */
package ru.fendavex.diary.ui.backup;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import analytics.AnalyticsHub;
import analytics.AnalyticsProperty;
import analytics.AnalyticsService;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import app.dao.RecurrenceDao;
import app.diary.data.MarkStore;
import com.fenlavik.diary.storage.AppDatabase;
import converter.EntityConverter;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import ru.fendavex.diary.DiaryApp;
import ru.fendavex.diary.R;
import ru.fendavex.diary.Suspend;
import ru.fendavex.diary.api.CommentMark;
import ru.fendavex.diary.api.Mark;
import ru.fendavex.diary.api.MoneyMark;
import ru.fendavex.diary.api.PhotoMark;
import ru.fendavex.diary.api.Recurrence;
import ru.fendavex.diary.api.TaskMark;
import ru.fendavex.diary.api.TaskTemplate;
import ru.fendavex.diary.service.BackupService;
import util.io.FileUtils;

@RunWith(RobolectricTestRunner.class)
public class BackupTest {

    private final LocalDateTime then = new LocalDateTime(2024, 3, 1, 8, 0);
    /**
     * A few bytes written as the photo's file, compared byte for byte after the restore.
     */
    private final byte[] photo = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4, 5};

    /**
     * The ids are made once when the class loads and shared by both tests, so the task mark can
     * point to the recurrence through R1.
     */
    private static final String R1 = UUID.randomUUID().toString();
    private static final String C1 = UUID.randomUUID().toString();
    private static final String M1 = UUID.randomUUID().toString();
    private static final String T1 = UUID.randomUUID().toString();
    private static final String P1 = UUID.randomUUID().toString();

    private Application app;
    private MarkStore marks;
    private AppDatabase database;

    @Before
    public void setUp() throws Exception {
        Suspend.forgetDatabase();
        app = RuntimeEnvironment.getApplication();
        marks = DiaryApp.Companion.getComponent().markRepository();
        database = AppDatabase.Companion.getDatabase(app);
        Suspend.forgetFileProviderRoots();
    }

    private void save(Mark mark) throws InterruptedException {
        Suspend.run((s, c) -> marks.saveMark(mark, c));
    }

    /**
     * Marks are compared by their toString in a TreeSet, so the order they come back in does not
     * matter; marks with identical strings would count once.
     */
    private Set<String> storedMarks() throws InterruptedException {
        List<? extends Mark> all = Suspend.<List<? extends Mark>>run((s, c) -> marks.getAllMarks(new Class[0], c));
        Set<String> shown = new TreeSet<>();
        for (Mark mark : all) {
            shown.add(mark.toString());
        }
        return shown;
    }

    /**
     * Rows stored under the "none" key are converted back through EntityConverter, so the lists
     * before and after restore can be compared with assertEquals.
     */
    private List<Recurrence> storedRecurrences() throws InterruptedException {
        RecurrenceDao dao = database.getRecurrenceDao();
        List<com.fenlavik.diary.storage.entity.RecurrenceEntity> rows = Suspend.run((s, c) -> dao.getAll("none", c));
        List<Recurrence> result = new ArrayList<>();
        for (com.fenlavik.diary.storage.entity.RecurrenceEntity row : rows) {
            result.add(EntityConverter.INSTANCE.toRecurrence(row));
        }
        return result;
    }

    /**
     * Only builds the content URI for a cache file; the file itself is created when the service
     * writes to it.
     */
    private Uri documentOf(String name) {
        return FileProvider.getUriForFile(app, "com.example.diary.provider", new File(app.getCacheDir(), name));
    }

    /** Picks uri in the document picker that the menu item opens, then runs the service it starts. */
    private void pickAndRun(SAFActivity activity, int menuItem, String expectedAction, Uri uri) throws Exception {
        ShadowActivity screen = shadowOf(activity);
        // clickMenuItem must report the item as handled, and the next activity started for a
        // result must be the picker with the expected action.
        assertTrue(screen.clickMenuItem(menuItem));
        ShadowActivity.IntentForResult picker = screen.getNextStartedActivityForResult();
        assertEquals(expectedAction, picker.intent.getAction());
        // The picker's answer carries the URI with read and write grant flags, as a real document
        // picker would return it.
        screen.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
        // Handling the result must have started BackupService; its intent is taken from the
        // application's record of started services.
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        // startCommand(0, 1) passes flags 0 and start id 1.
        ServiceController<BackupService> service =
                Robolectric.buildService(BackupService.class, started).create().startCommand(0, 1);
        // Up to 400 polls, 25 ms apart (about 10 seconds), idling the main looper so the service's
        // main-thread work can run until it calls stopSelf.
        for (int i = 0; i < 400 && !shadowOf(service.get()).isStoppedBySelf(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
    }

    private SAFActivity startScreen() {
        return Robolectric.buildActivity(SAFActivity.class, new Intent(app, SAFActivity.class)).setup().get();
    }

    @Test
    public void backsUpToAChosenFileAndRestoresIntoAnEmptiedDiary() throws Exception {
        // A daily recurrence from March 1 with March 3 excluded, so its exclusions are part of
        // what the round trip must keep.
        Recurrence gym = new Recurrence(R1, "FREQ=DAILY", "Gym", new LocalDate(2024, 3, 1),
                new TaskTemplate("gym class", new LocalTime(18, 0), null), Collections.singleton("20240303"), then, then);
        // Inserted under the "none" key, the same key storedRecurrences reads from.
        Suspend.run((s, c) -> database.getRecurrenceDao().insert(EntityConverter.INSTANCE.toRecurrenceEntity(gym, "none"), c));
        save(new CommentMark(C1, then.plusDays(1), then, then, "walk in the park"));
        save(new MoneyMark(M1, then.plusDays(2), then, then, "coffee", -3.5));
        // The task mark refers to the recurrence by R1, so that link must survive the restore as
        // well.
        save(new TaskMark(T1, then.plusDays(3), then, then, "gym class", true, "done well", null, R1));
        save(new PhotoMark(P1, then.plusDays(4), then, then, "sunset", "p1.jpg"));
        File photoFile = DiaryApp.Companion.getConfig().getPhotoFile("p1.jpg");
        Files.write(photoFile.toPath(), photo);
        Set<String> before = storedMarks();
        assertEquals(4, before.size());
        List<Recurrence> recurrencesBefore = storedRecurrences();
        assertEquals(1, recurrencesBefore.size());

        SAFActivity activity = startScreen();
        Uri backup = documentOf("my_backup.zip");
        pickAndRun(activity, R.id.createBackup, Intent.ACTION_CREATE_DOCUMENT, backup);
        // A nonzero length shows the service wrote through the content URI into the cache file.
        assertTrue(new File(app.getCacheDir(), "my_backup.zip").length() > 0);
        // The chosen file is listed under the recent backups.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.binding.listView;
        // Measuring and laying out give the RecyclerView a size, so it creates child views that
        // can be inspected.
        list.measure(1000, 2000);
        list.layout(0, 0, 1000, 2000);
        assertEquals(1, list.getAdapter().getItemCount());
        // The title is the file name without its .zip extension, and the size is shown as
        // formatSize of the file's length.
        assertEquals("my_backup", ((TextView) list.getChildAt(0).findViewById(R.id.titleView)).getText().toString());
        assertEquals(FileUtils.formatSize(new File(app.getCacheDir(), "my_backup.zip").length()),
                ((TextView) list.getChildAt(0).findViewById(R.id.sizeView)).getText().toString());

        // clearAllTables runs on its own thread and is joined, since Room refuses to run it on the
        // main thread.
        Thread clear = new Thread(database::clearAllTables);
        clear.start();
        clear.join();
        assertTrue(photoFile.delete());
        assertEquals(0, storedMarks().size());

        pickAndRun(activity, R.id.restoreBackup, Intent.ACTION_OPEN_DOCUMENT, backup);
        // Marks, recurrences and photo bytes after the restore must all equal what existed before
        // the backup.
        assertEquals(before, storedMarks());
        assertEquals(recurrencesBefore, storedRecurrences());
        assertArrayEquals(photo, Files.readAllBytes(photoFile.toPath()));
    }

    @Test
    public void aFileThatIsNotABackupFailsWithFormatErrorAndChangesNothing() throws Exception {
        List<AnalyticsHub.Event> events = new ArrayList<>();
        // An analytics service registered for this test keeps every event it is sent and ignores
        // the other calls.
        AnalyticsHub.registerService(new AnalyticsService() {
            @Override public void setUserId(String id) { }
            @Override public void setUserProperty(AnalyticsProperty property) { }
            @Override public void sendEventName(String event) { }
            @Override public void sendEvent(AnalyticsHub.Event event) { events.add(event); }
        });
        save(new CommentMark(C1, then, then, then, "walk in the park"));
        File storage = DiaryApp.Companion.getConfig().getStorageDir();
        // The storage folder's listing is taken beforehand, to show that the refused restore adds
        // or removes no files.
        String[] filesBefore = storage.list();
        Set<String> before = storedMarks();
        File notes = new File(app.getCacheDir(), "notes.zip");
        // Plain text under a .zip name, so the refusal comes from the content, not the extension.
        Files.write(notes.toPath(), "just some notes".getBytes(StandardCharsets.UTF_8));

        SAFActivity activity = startScreen();
        pickAndRun(activity, R.id.restoreBackup, Intent.ACTION_OPEN_DOCUMENT, documentOf("notes.zip"));
        shadowOf(Looper.getMainLooper()).idle();
        // The refused file is not listed among the recent backups.
        assertEquals(0, activity.binding.listView.getAdapter().getItemCount());

        String error = null;
        // The last failed_restore_backup event wins, and its error parameter must name
        // FormatError.
        for (AnalyticsHub.Event event : events) {
            if (event.getName().equals("failed_restore_backup")) {
                error = event.getParams().get("error");
            }
        }
        assertNotNull(error);
        assertTrue(error, error.contains("ru.fendavex.diary.backup.exception.FormatError"));
        assertEquals(before, storedMarks());
        assertArrayEquals(filesBefore, storage.list());
    }
}
