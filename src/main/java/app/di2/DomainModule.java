/*
 * Maps five domain interfaces to concrete classes. UserManager maps to FirebaseUserManager, the
 * remote API to DiaryRemoteClient, and the sync store to SyncRepository. Marks and recurrences map
 * to syncing wrappers. No method builds or changes an object; each argument arrives already
 * constructed.
 */
package app.di2;

import app.auth.DiaryRemoteClient;
import app.diary.data.DiaryApi;
import app.diary.data.MarkStore;
import app.diary.data.RecurrenceStore;
import app.diary.data.SyncStore;
import app.sync.FirebaseUserManager;
import app.sync.SyncingMarkRepository;
import app.sync.SyncingRecurrenceRepository;
import converter.SyncRepository;
import ru.fendavex.diary.api.UserManager;

/**
 * Binds the domain interfaces to their implementations. Each method only hands back its argument
 * under the interface type, so the graph decides which implementation, and which wrapper, the
 * rest of the app receives.
 */
public class DomainModule {

    public UserManager provideUserManager(FirebaseUserManager userManager) {
        return userManager;
    }

    /**
     * DiaryApi maps straight to DiaryRemoteClient, with no syncing wrapper in between, unlike the
     * mark and recurrence stores.
     */
    public DiaryApi provideRemoteRepository(DiaryRemoteClient client) {
        return client;
    }

    public SyncStore provideSyncStore(SyncRepository syncRepository) {
        return syncRepository;
    }

    /**
     * The syncing wrapper, not the local repository, so every save is also queued for upload.
     */
    public MarkStore provideMarkStore(SyncingMarkRepository repository) {
        return repository;
    }

    /**
     * Recurrences, like marks, go through a syncing wrapper rather than a plain local store.
     */
    public RecurrenceStore provideRecurrenceStore(SyncingRecurrenceRepository repository) {
        return repository;
    }
}
