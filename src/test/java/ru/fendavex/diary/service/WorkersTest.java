/*
 * Covers two background pieces, each run without its usual trigger. The messaging service is fed
 * RemoteMessage bundles directly, and only a message whose type is promo stores the promo end and
 * posts a notification that opens the purchase screen. The cache-cleaning worker is built through
 * the default WorkerFactory on a same-thread executor. It runs against files whose names, ages and
 * folders fall on either side of its rules, and the test asserts which of them remain.
 */
package ru.fendavex.diary.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;
import com.google.firebase.messaging.RemoteMessage;
import java.io.File;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.Executor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;
import ru.fendavex.diary.DiaryApp;
import ru.fendavex.diary.ui.purchase.PurchaseActivity;

@RunWith(RobolectricTestRunner.class)
public class WorkersTest {

    @Test
    public void promoPushSetsThePromoEndAndPostsItsNotification() {
        // The gcm.notification-prefixed keys are where RemoteMessage reads the notification's
        // title and body from the raw data.
        Bundle data = new Bundle();
        data.putString("type", "promo");
        data.putString("promo_end", "1767225600");
        data.putString("gcm.notification.title", "Half price");
        data.putString("gcm.notification.body", "The full version for less until New Year");

        // create() runs onCreate, after which onMessageReceived can be called on the instance
        // directly.
        MessagingService service = Robolectric.buildService(MessagingService.class).create().get();
        Application app = RuntimeEnvironment.getApplication();
        // The shadow records every notification posted, so the count shows whether anything was
        // shown.
        ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));
        // A message that is no promo changes nothing.
        Bundle news = new Bundle(data);
        // The copy differs from the promo message only in its type, so the lack of any effect
        // comes from the type alone.
        news.putString("type", "news");
        service.onMessageReceived(new RemoteMessage(news));
        assertNull(DiaryApp.Companion.getConfig().getPromoEndDate());
        assertEquals(0, notifications.size());

        service.onMessageReceived(new RemoteMessage(data));

        // The push carries seconds and the stored Date holds milliseconds: 1767225600 times 1000
        // gives 1767225600000.
        assertEquals(1767225600000L, DiaryApp.Companion.getConfig().getPromoEndDate().getTime());
        assertEquals(1, notifications.size());
        Notification shown = notifications.getAllNotifications().get(0);
        assertEquals("Half price", shown.extras.getString(Notification.EXTRA_TITLE));
        // getSavedIntent reads the intent wrapped in the notification's PendingIntent without
        // firing it.
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(PurchaseActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void cacheCleanerRemovesItsOwnStaleTempFilesOnly() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File cache = app.getCacheDir();
        // Two days in milliseconds is 2 × 24 × 3600 × 1000 = 172,800,000; the long literal keeps
        // the sum with currentTimeMillis in long.
        long twoDaysAgo = System.currentTimeMillis() - 2 * 24 * 3600 * 1000L;
        // Old files named data…tmp, converted…tmp and auto_backup…temp are expected to go.
        // notes.txt differs by name, data999.tmp by age (it was modified now), and the nested
        // data1.tmp by sitting in a subfolder, so all three must stay.
        File data = stale(new File(cache, "data123.tmp"), twoDaysAgo);
        File converted = stale(new File(cache, "converted456.tmp"), twoDaysAgo);
        File autoBackup = stale(new File(cache, "auto_backup789temp"), twoDaysAgo);
        File other = stale(new File(cache, "notes.txt"), twoDaysAgo);
        File inUse = stale(new File(cache, "data999.tmp"), System.currentTimeMillis());
        File nested = stale(new File(cache, "image_manager_disk_cache/data1.tmp"), twoDaysAgo);

        // Made and started as WorkManager makes and starts its workers.
        Executor direct = Runnable::run;
        // Progress and foreground updaters are passed as null, and the run still has to succeed
        // without them.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, direct, new WorkManagerTaskExecutor(direct),
                WorkerFactory.getDefaultWorkerFactory(), null, null);
        ListenableWorker worker = WorkerFactory.getDefaultWorkerFactory()
                .createWorkerWithDefaultFallback(app, CleanWorker.class.getName(), params);
        assertEquals(ListenableWorker.Result.success(), worker.startWork().get());

        assertFalse(data.exists());
        assertFalse(converted.exists());
        assertFalse(autoBackup.exists());
        assertTrue(other.exists());
        assertTrue(inUse.exists());
        assertTrue(nested.exists());
    }

    /**
     * Creates an empty file, making parent folders for nested paths, and sets its modification
     * time. createNewFile must return true, so reusing a name that already exists fails the test.
     */
    private static File stale(File file, long modified) throws Exception {
        file.getParentFile().mkdirs();
        assertTrue(file.createNewFile());
        assertTrue(file.setLastModified(modified));
        return file;
    }
}
