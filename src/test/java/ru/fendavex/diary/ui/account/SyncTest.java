/*
 * Exercises account linking and sync against an in-process LocalDiaryServer, whose URL is written
 * into the remote_config preferences before each test. The first test seeds one local mark and
 * puts another device's comment, photo entry and photo bytes on the server. It marks a
 * subscription as owned, opens the account screen, hands the sign-in result to the fragment and
 * runs the queued "sync" work. It then checks the upload, the stored licenses and the downloaded
 * entries, and later the photo file that the day screen fetches under its own work name. The
 * second test holds the database's write lock so that linking finishes only after the fragment has
 * gone, and the sync must still be queued. runWork reads the enqueued WorkSpec for a unique name
 * and runs it through the configured factory.
 */
package ru.fendavex.diary.ui.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.Context;
import androidx.work.Configuration;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;
import androidx.core.view.GravityCompat;
import androidx.sqlite.db.SupportSQLiteDatabase;
import app.auth.server.LocalDiaryServer;
import app.diary.data.MarkStore;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.firebase.auth.FirebaseAuth;
import com.fenlavik.diary.storage.AppDatabase;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import diary.json.CommentMarkAdapter;
import diary.json.PhotoMarkAdapter;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;
import java.util.concurrent.Callable;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ru.fendavex.diary.DiaryApp;
import ru.fendavex.diary.R;
import ru.fendavex.diary.StartProgram;
import ru.fendavex.diary.Suspend;
import ru.fendavex.diary.api.CommentMark;
import ru.fendavex.diary.api.Mark;
import ru.fendavex.diary.api.PhotoMark;
import ru.fendavex.diary.ui.day.DayActivity;
import ru.fendavex.diary.ui.main.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class SyncTest {

    /**
     * day is the date every seeded and downloaded mark falls on; then is their creation and edit
     * time.
     */
    private final LocalDate day = new LocalDate(2024, 3, 5);
    private final LocalDateTime then = new LocalDateTime(2024, 3, 1, 8, 0);
    /**
     * One server per test instance: it is started in setUp, which gives the URL stored in
     * preferences, and stopped in tearDown.
     */
    private final LocalDiaryServer server = new LocalDiaryServer();

    @Before
    public void setUp() throws Exception {
        Suspend.forgetDatabase();
        // WorkManager outlives a test: work that an earlier one queued is not run by this one.
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).cancelAllWork().getResult().get();
        // The backend URL setting (a Remote Config value) points the app at the local server.
        RuntimeEnvironment.getApplication().getSharedPreferences("remote_config", 0).edit()
                .putString("backend_url", server.start()).commit();
    }

    @After
    public void tearDown() {
        // Owned purchases of both product types are reset and the user is signed out, so no later
        // test starts with a subscription, a full version or an account already present.
        BillingClient.setOwnedPurchases(BillingClient.ProductType.SUBS, Collections.emptyList());
        BillingClient.setOwnedPurchases(BillingClient.ProductType.INAPP, Collections.emptyList());
        FirebaseAuth.getInstance().signOut();
        server.stop();
    }

    @Test
    public void signingInUploadsEarlierMarksAndDownloadsTheOtherDevicesMarkAndPhoto() throws Exception {
        MarkStore marks = DiaryApp.Companion.getComponent().markRepository();
        // Saved before any sign-in, so it reaches the server only if linking uploads marks that
        // already exist.
        CommentMark before = new CommentMark(id(), day.toLocalDateTime(new LocalTime(9, 0)), then, then, "written offline");
        Suspend.run((s, c) -> marks.saveMark(before, c));
        // Another device of the same account has put a comment and a photo on the server.
        CommentMark other = new CommentMark(id(), day.toLocalDateTime(new LocalTime(10, 0)), then, then, "from the tablet");
        PhotoMark photo = new PhotoMark(id(), day.toLocalDateTime(new LocalTime(11, 0)), then, then, "beach", "beach.jpg");
        // Gson is built with the app's mark adapters, so the server entries have the JSON form
        // those adapters produce.
        Gson gson = new GsonBuilder().registerTypeAdapter(CommentMark.class, new CommentMarkAdapter())
                .registerTypeAdapter(PhotoMark.class, new PhotoMarkAdapter()).create();
        // Both entries sit under the same user key that the sign-in result later passes as
        // idToken, in the marks collection.
        server.putEntry("tess", "marks", gson.toJson(other));
        server.putEntry("tess", "marks", gson.toJson(photo));
        byte[] picture = "jpeg bytes".getBytes(StandardCharsets.UTF_8);
        // The photo's bytes are stored as a separate file under its name, apart from its entry.
        server.putFile("tess", "beach.jpg", picture);
        // A storage_5gb purchase with purchaseState 1 and token t5 is reported as owned, so the
        // sync can record it as a license on the server.
        BillingClient.setOwnedPurchases(BillingClient.ProductType.SUBS, Collections.singletonList(new Purchase(
                "{\"productIds\": [\"storage_5gb\"], \"purchaseState\": 1, \"purchaseToken\": \"t5\"}", "")));

        MainActivity activity = (MainActivity) StartProgram.launch();
        // The drawer is opened and the account item chosen as a user would, and idling the main
        // looper lets the fragment transaction commit before the lookup.
        activity.binding.drawerLayout.openDrawer(GravityCompat.START);
        activity.binding.navigationView.getMenu().performIdentifierAction(R.id.nav_account, 0);
        shadowOf(Looper.getMainLooper()).idle();
        AccountFragment account = (AccountFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // Before sign-in, the name field shows the select-account prompt.
        assertEquals(activity.getString(R.string.account_view_label_select_account),
                name(account, R.id.accountNameView));

        // Play services are not on the Robolectric device, so the Google sign-in screen's answer
        // (the stand-in's account) is handed to the fragment as that screen returns it.
        account.onActivityResult(100, Activity.RESULT_OK, new Intent().putExtra("idToken", "tess")
                .putExtra("displayName", "Tess Tester").putExtra("email", "tess@example.org"));
        // A full version bought (handed to the billing manager by this test's own call) is kept.
        Purchase fullVersion = new Purchase(
                "{\"productIds\": [\"full_version\"], \"purchaseState\": 1, \"purchaseToken\": \"f1\"}", "");
        // The full version is both set as owned and delivered through onPurchasesUpdated, the
        // listener billing calls after a purchase.
        BillingClient.setOwnedPurchases(BillingClient.ProductType.INAPP, Collections.singletonList(fullVersion));
        account.userStore.onPurchasesUpdated(BillingResult.newBuilder()
                .setResponseCode(BillingClient.BillingResponseCode.OK).build(), Collections.singletonList(fullVersion));
        // The purchase is already recorded in the default shared preferences under full_version
        // before the sync runs.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("full_version", false));
        // Signing in queues unique work named "sync"; runWork runs it and waits for its result.
        assertEquals(ListenableWorker.Result.success(), runWork("sync"));

        assertEquals("Tess Tester", name(account, R.id.accountNameView));
        assertEquals("tess@example.org", name(account, R.id.accountEmailView));
        // After the sync, the offline mark is on the server, and each purchase token is stored as
        // a license under its product id.
        assertTrue(server.getEntry("tess", "marks", before.getId()).contains("written offline"));
        assertEquals("t5", server.getLicense("tess", "storage_5gb"));
        assertEquals("f1", server.getLicense("tess", "full_version"));
        // The other device's entries are now in the local store and can be read back by their ids.
        assertEquals("from the tablet", ((CommentMark) stored(CommentMark.class, other.getId())).getText());
        assertEquals("beach", ((PhotoMark) stored(PhotoMark.class, photo.getId())).getText());

        // The day screen finds the photo's file missing and has it downloaded.
        File file = new File(DiaryApp.Companion.getConfig().getStorageDir(), "beach.jpg");
        // The sync fetched only the entries, not the photo's bytes.
        assertFalse(file.exists());
        DayActivity.start(activity, day);
        // DayActivity.start only records the intent; building the activity from it and setting it
        // up lets the page notice the missing file and queue its download under the file's name.
        Robolectric.buildActivity(DayActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        assertEquals(ListenableWorker.Result.success(), runWork("beach.jpg"));
        // The downloaded file holds exactly the bytes that were put on the server.
        assertArrayEquals(picture, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void leavingTheAccountScreenBeforeTheLinkingEndsStillStartsTheSync() throws Exception {
        MainActivity activity = (MainActivity) StartProgram.launch();
        // The menu action is fired directly here, without opening the drawer first.
        activity.binding.navigationView.getMenu().performIdentifierAction(R.id.nav_account, 0);
        shadowOf(Looper.getMainLooper()).idle();
        AccountFragment account = (AccountFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // The test holds the database's write lock, so the linking waits at its first write
        // until the user has gone back to the month.
        SupportSQLiteDatabase database = AppDatabase.Companion.getDatabase(activity).getOpenHelper().getWritableDatabase();
        database.beginTransaction();
        account.onActivityResult(100, Activity.RESULT_OK, new Intent().putExtra("idToken", "tess"));
        // Switching to the month screen removes the account fragment while linking is still
        // blocked.
        activity.binding.navigationView.getMenu().performIdentifierAction(R.id.nav_month, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(account.isAdded());
        // The transaction is never marked successful and holds no writes, so ending it just
        // releases the lock and lets the waiting write go ahead.
        database.endTransaction();
        // The sync is still queued even though the fragment that began linking is gone.
        assertEquals(ListenableWorker.Result.success(), runWork("sync"));
    }

    /**
     * Runs the work queued under a unique name as WorkManager's runner does (its scheduler does
     * not run work under Robolectric): the configured factory builds the worker from the stored
     * request, and startWork runs it.
     */
    private static ListenableWorker.Result runWork(String name) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(app);
        // The WorkSpec queries run on their own single thread and are awaited through get, not on
        // the test thread.
        ExecutorService database = Executors.newSingleThreadExecutor();
        // A one-element array lets the lambda pass the spec it finds back out, since a captured
        // local must be effectively final.
        WorkSpec[] spec = new WorkSpec[1];
        waitFor(() -> {
            spec[0] = database.submit(() -> {
                // Only an ENQUEUED entry is taken. Finished or cancelled entries under the same
                // name are skipped, and a null result keeps waitFor polling.
                for (WorkSpec.IdAndState work : workManager.getWorkDatabase().workSpecDao().getWorkSpecIdAndStatesForName(name)) {
                    if (work.state == WorkInfo.State.ENQUEUED) {
                        return workManager.getWorkDatabase().workSpecDao().getWorkSpec(work.id);
                    }
                }
                return null;
            }).get();
            return spec[0] != null;
        });
        database.shutdown();
        Configuration configuration = workManager.getConfiguration();
        // The worker gets the spec's own id and stored input together with the configuration's
        // executors, so it sees the same data as when it was queued; the run attempt count is 0.
        WorkerParameters parameters = new WorkerParameters(UUID.fromString(spec[0].id), spec[0].input,
                Collections.emptyList(), new WorkerParameters.RuntimeExtras(), 0, configuration.getExecutor(),
                workManager.getWorkTaskExecutor(), configuration.getWorkerFactory(), null, null);
        // The configured factory, not the default one, builds the worker, so workers the app's
        // factory makes are created the same way here.
        ListenableFuture<ListenableWorker.Result> result = configuration.getWorkerFactory()
                .createWorkerWithDefaultFallback(app, spec[0].workerClassName, parameters).startWork();
        // isDone is polled while the main looper is idled, because the work may post to the main
        // thread before it completes.
        waitFor(result::isDone);
        return result.get();
    }

    /**
     * Reads one mark back by type and id through the store.
     */
    private static Mark stored(Class<? extends Mark> type, String id) throws InterruptedException {
        MarkStore marks = DiaryApp.Companion.getComponent().markRepository();
        return Suspend.run((s, c) -> marks.getMark(type, id, c));
    }

    /**
     * Returns the text shown in one of the account fragment's TextViews.
     */
    private static String name(AccountFragment account, int view) {
        return ((TextView) account.requireView().findViewById(view)).getText().toString();
    }

    /** Work runs on WorkManager's threads; the main looper is idled while waiting. */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        // Up to 200 tries, 50 ms apart (about 10 seconds), idling the main looper after each. The
        // final assertTrue fails the test if the condition never became true.
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    private static String id() {
        return UUID.randomUUID().toString();
    }
}
