/*
 * Hands out every DAO of the app database. Each provide method takes a Context, passes it to the
 * private database helper and returns the DAO from the matching getter. The class holds no fields,
 * so any reuse of the database comes from AppDatabase.Companion.getDatabase, not from here.
 */
package app.modules;

import android.content.Context;

import app.dao.CommentDao;
import app.dao.IdeaDao;
import app.dao.MoneyDao;
import app.dao.NotepadDao;
import app.dao.PaintDao;
import app.dao.PhotoDao;
import app.dao.RateDao;
import app.dao.RecurrenceDao;
import app.dao.ShapeMarkDao;
import app.dao.SyncDao;
import app.dao.TagDao;
import app.dao.TaskDao;
import com.fenlavik.diary.storage.AppDatabase;

/**
 * The DAOs of the one process-wide database. The first call opens (and, if needed, migrates) it.
 */
public class DataModule {

    /**
     * Called afresh by every provide method, so a DAO is always taken from whatever getDatabase
     * returns for that Context at that moment.
     */
    private static AppDatabase database(Context context) {
        return AppDatabase.Companion.getDatabase(context);
    }

    public CommentDao provideCommentDao(Context context) {
        return database(context).getCommentDao();
    }

    public PhotoDao providePhotoDao(Context context) {
        return database(context).getPhotoDao();
    }

    public IdeaDao provideIdeaDao(Context context) {
        return database(context).getIdeaDao();
    }

    public TaskDao provideTaskDao(Context context) {
        return database(context).getTaskDao();
    }

    public TagDao provideTagDao(Context context) {
        return database(context).getTagDao();
    }

    public RateDao provideRateDao(Context context) {
        return database(context).getRateDao();
    }

    public ShapeMarkDao provideShapeDao(Context context) {
        return database(context).getShapeMarkDao();
    }

    public MoneyDao provideMoneyDao(Context context) {
        return database(context).getMoneyDao();
    }

    public PaintDao providePaintDao(Context context) {
        return database(context).getPaintDao();
    }

    public NotepadDao provideNotepadDao(Context context) {
        return database(context).getNotepadDao();
    }

    public RecurrenceDao provideRecurrenceDao(Context context) {
        return database(context).getRecurrenceDao();
    }

    /**
     * The DAO of the sync queue; SyncRepository reads and writes its rows per user.
     */
    public SyncDao provideSyncDao(Context context) {
        return database(context).getSyncDao();
    }
}
