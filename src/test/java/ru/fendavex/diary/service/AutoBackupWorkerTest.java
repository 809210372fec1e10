/*
 * Checks the daily auto-backup worker end to end under Robolectric. Marks are saved first, and a
 * FileProvider content URI to a cache file is handed to the worker as its "uri" input. The worker
 * is built through the default WorkerFactory and started as WorkManager would start it. A first
 * run replaces a tiny file with a zip and records "success". A second run against a much larger
 * file returns retry, records "failure" and leaves the file as it was. That stored status then
 * decides the dialog the main screen shows on its next launch.
 */
package ru.fendavex.diary.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;
import androidx.core.content.FileProvider;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;
import app.diary.data.MarkStore;
import app.history.SettingsManager;
import com.google.common.util.concurrent.Futures;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipInputStream;
import org.joda.time.LocalDateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ru.fendavex.diary.DiaryApp;
import ru.fendavex.diary.R;
import ru.fendavex.diary.StartProgram;
import ru.fendavex.diary.Suspend;
import ru.fendavex.diary.api.CommentMark;
import ru.fendavex.diary.api.Mark;
import ru.fendavex.diary.ui.backup.AutoBackupDialog;
import ru.fendavex.diary.ui.main.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class AutoBackupWorkerTest {

    /**
     * A fixed base time keeps the marks' dates the same on every run; the marks are spread one day
     * apart from it.
     */
    private final LocalDateTime then = new LocalDateTime(2024, 3, 1, 8, 0);

    private Application app;

    @Before
    public void setUp() throws Exception {
        // Called before each test, as the other tests here also do, so the database and
        // FileProvider roots are set up afresh for this test.
        Suspend.forgetDatabase();
        app = RuntimeEnvironment.getApplication();
        Suspend.forgetFileProviderRoots();
    }

    /** Runs the daily auto-backup once, built and started as WorkManager does. */
    private ListenableWorker.Result runWorker(Uri uri) throws Exception {
        // One single-thread executor serves as both the background executor and the task executor.
        // It is shut down in the finally block, so its thread ends even when get times out or
        // throws.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // The input holds only the "uri" key, the string form of the content URI, and the run
        // attempt count is 1. The two trailing lambdas answer progress and foreground updates with
        // completed futures, so the worker never waits on them.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(),
                new Data.Builder().putString("uri", uri.toString()).build(), Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 1, executor, new WorkManagerTaskExecutor(executor),
                WorkerFactory.getDefaultWorkerFactory(),
                (context, id, data) -> Futures.immediateFuture(null),
                (context, id, info) -> Futures.immediateFuture(null));
        // The default factory creates no worker itself, so the fallback builds the class by its
        // name, as WorkManager does from a stored request.
        ListenableWorker worker = WorkerFactory.getDefaultWorkerFactory()
                .createWorkerWithDefaultFallback(app, AutoBackupWorker.class.getName(), params);
        try {
            // The 30-second bound turns a worker that never finishes into a TimeoutException, so
            // the test fails rather than hangs.
            return worker.startWork().get(30, TimeUnit.SECONDS);
        } finally {
            executor.shutdown();
        }
    }

    @Test
    public void writesTheBackupOverItsFileAndRefusesOneMuchSmallerThanTheFileThere() throws Exception {
        // Three comment marks, dated at the base time, one day later and two days later, give the
        // backup real content to write.
        MarkStore marks = DiaryApp.Companion.getComponent().markRepository();
        for (int i = 0; i < 3; i++) {
            Mark mark = new CommentMark(UUID.randomUUID().toString(), then.plusDays(i), then, then, "entry " + i);
            Suspend.run((s, c) -> marks.saveMark(mark, c));
        }
        SettingsManager config = DiaryApp.Companion.getConfig();
        File file = new File(app.getCacheDir(), "auto_backup.zip");
        // The file starts at three bytes, so the first backup is far larger than what is there and
        // is allowed to replace it.
        Files.write(file.toPath(), new byte[] {1, 2, 3});
        // The worker receives only a content URI, as a document picker would hand it, never the
        // file path.
        Uri uri = FileProvider.getUriForFile(app, "com.example.diary.provider", file);

        assertEquals(ListenableWorker.Result.success(), runWorker(uri));
        assertEquals("success", config.getAutoBackupStatus());
        try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(file.toPath()))) {
            // Only the first entry is checked: the file now opens as a zip whose first entry is
            // data.pr, so the three old bytes were replaced.
            assertEquals("data.pr", zip.getNextEntry().getName());
        }

        // A file far larger than a new backup would be is kept as it is, and the run is retried later.
        byte[] large = new byte[100_000];
        // 100,000 zero bytes are far more than a backup of three short comments would take. The
        // bytes are compared after the run to show the refusal wrote nothing.
        Files.write(file.toPath(), large);
        assertEquals(ListenableWorker.Result.retry(), runWorker(uri));
        assertEquals("failure", config.getAutoBackupStatus());
        assertArrayEquals(large, Files.readAllBytes(file.toPath()));
        // Neither run leaves its temporary copy of the backup in the cache.
        assertEquals(0, app.getCacheDir().list((dir, name) -> name.startsWith("auto_backup") && name.endsWith("temp")).length);

        // The next start prompts for another file, once a day.
        MainActivity activity = (MainActivity) StartProgram.launch();
        // The dialog is looked up by its fragment tag, and the cast fails if some other fragment
        // holds that tag.
        AutoBackupDialog prompt = (AutoBackupDialog) activity.getSupportFragmentManager().findFragmentByTag("auto_backup_dialog");
        // The failure message is the one shown here, which follows from the "failure" status the
        // second run stored.
        assertEquals(app.getString(R.string.auto_backup_dialog_failure_message),
                ((TextView) prompt.requireView().findViewById(R.id.messageView)).getText().toString());
        // Tapping OK must open the system picker with ACTION_CREATE_DOCUMENT, so the user can
        // choose a new target file.
        prompt.requireView().findViewById(R.id.okView).performClick();
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        // A second launch right after the first finds no fragment under the tag.
        MainActivity again = (MainActivity) StartProgram.launch();
        assertNull(again.getSupportFragmentManager().findFragmentByTag("auto_backup_dialog"));
    }
}
