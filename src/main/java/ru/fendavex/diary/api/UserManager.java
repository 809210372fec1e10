/*
 * Account state plus the per-user sync bookkeeping. SyncWorker reads and writes the flags, cursors
 * and token here.
 */
package ru.fendavex.diary.api;

import androidx.annotation.Nullable;

import app.diary.data.Timestamp;
import io.reactivex.Observable;

/**
 * The signed-in user. Every stored row belongs to getUID(), which is "none" when nobody is signed
 * in.
 */
public interface UserManager {
    boolean isLoggedIn();

    /**
     * Emits the uid, or "none", each time the signed-in user changes.
     */
    Observable<String> userObserver();

    String getUID();

    boolean isFullVersionSent();

    void setFullVersionSent();

    boolean isFullySynced();

    void setFullySynced();

    /**
     * This is the subscription product last reported to the server, or null if none has been
     * reported. A different product is reported again.
     */
    @Nullable
    String getCloudStorageSent();

    void setCloudStorageSent(String product);

    /**
     * These are the milliseconds since the epoch that SyncWorker stores after a full successful
     * sync.
     */
    long getLastSyncDate();

    void setLastSyncDate(long date);

    /**
     * This is the cursor passed to the recurrence fetch. SyncWorker stores each fetched page's
     * timestamp here, so the next run resumes after it.
     */
    Timestamp getLastRecurrenceSync();

    void setLastRecurrenceSync(Timestamp timestamp);

    /**
     * This is the mark counterpart of the recurrence cursor, advanced after every page.
     */
    Timestamp getLastMarkSync();

    void setLastMarkSync(Timestamp timestamp);

    /**
     * The auth token of the signed-in user, or null when signed out or when it cannot be had.
     */
    @Nullable
    String getToken();
}
