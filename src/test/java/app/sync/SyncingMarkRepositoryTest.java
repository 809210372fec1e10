/*
 * Runs the app's mark store against a database under Robolectric, taking the store from the app
 * component. One test saves each mark kind, reads it back by class and id, lists one day's marks
 * and deletes them. The others check tag counts after a save, an edit and a delete, check that a
 * task saved for a recurrence excludes its day, and check that writes queue sync entries for a
 * mark and for its file.
 */
package app.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.diary.data.MarkStore;
import com.fenlavik.diary.storage.AppDatabase;
import com.fenlavik.diary.storage.entity.RecurrenceEntity;
import com.fenlavik.diary.storage.entity.SyncEntity;
import converter.EntityConverter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ru.fendavex.diary.DiaryApp;
import ru.fendavex.diary.Suspend;
import ru.fendavex.diary.api.CommentMark;
import ru.fendavex.diary.api.IdeaMark;
import ru.fendavex.diary.api.Mark;
import ru.fendavex.diary.api.MoneyMark;
import ru.fendavex.diary.api.NotepadMark;
import ru.fendavex.diary.api.PaintMark;
import ru.fendavex.diary.api.PhotoMark;
import ru.fendavex.diary.api.RateMark;
import ru.fendavex.diary.api.Recurrence;
import ru.fendavex.diary.api.ShapeMark;
import ru.fendavex.diary.api.Tag;
import ru.fendavex.diary.api.TaskMark;
import ru.fendavex.diary.api.TaskTemplate;

/** The mark and recurrence stores as the object graph hands them to the screens. */
@RunWith(RobolectricTestRunner.class)
public class SyncingMarkRepositoryTest {

    /**
     * The time of day here is not midnight, so listing by date has to match on the date part only.
     */
    private final LocalDateTime day = new LocalDateTime(2024, 3, 5, 14, 7, 9);
    private final LocalDateTime then = new LocalDateTime(2024, 3, 5, 15, 0);
    private MarkStore marks;

    @Before
    public void setUp() throws Exception {
        Suspend.forgetDatabase();
        marks = DiaryApp.Companion.getComponent().markRepository();
    }

    private static AppDatabase database() {
        return AppDatabase.Companion.getDatabase(RuntimeEnvironment.getApplication());
    }

    private static String id() {
        return UUID.randomUUID().toString();
    }

    private void save(Mark mark) throws InterruptedException {
        Suspend.run((s, c) -> marks.saveMark(mark, c));
    }

    @Test
    public void everyKindIsSavedReadListedAndDeleted() throws Exception {
        List<Mark> all = Arrays.asList(
                new CommentMark(id(), day, then, then, "comment"),
                new IdeaMark(id(), day, then, then, "idea"),
                new MoneyMark(id(), day, then, then, "lunch", -12.5),
                new PaintMark(id(), day, then, then, 300, 200, "p.png"),
                new PhotoMark(id(), day, then, then, "sea", "f.jpg"),
                new RateMark(id(), day, then, then, 4),
                new ShapeMark(id(), day, then, then, ShapeMark.Shape.STAR),
                new TaskMark(id(), day, then, then, "call", false, "", new LocalTime(9, 30), null));
        for (Mark mark : all) {
            save(mark);
            // Each mark is read back by its own class and id and has to come back equal to what
            // was saved.
            assertEquals(mark, Suspend.run((s, c) -> marks.getMark(mark.getClass(), mark.getId(), c)));
        }
        Mark notepad = new NotepadMark(id(), day, then, then, "<b>note</b>");
        save(notepad);
        Mark nextDay = new CommentMark(id(), day.plusDays(1), then, then, "later");
        save(nextDay);
        // Uses an empty class filter with the same start and end day. The expected list is exactly
        // the eight marks, so neither the next-day mark nor the notepad mark saved on the same day
        // may appear.
        List<? extends Mark> ofDay = Suspend.<List<? extends Mark>>run((s, c) -> marks.getMarks(day.toLocalDate(), day.toLocalDate(), new Class[0], c));
        assertEquals(new ArrayList<>(all), sortedLike(ofDay, all));
        for (Mark mark : all) {
            Suspend.run((s, c) -> marks.deleteMark(mark, c));
            assertNull(Suspend.run((s, c) -> marks.getMark(mark.getClass(), mark.getId(), c)));
        }
        // After the deletes, a two-day range lists only the next-day mark, and the notepad mark is
        // again absent.
        List<? extends Mark> left = Suspend.<List<? extends Mark>>run((s, c) -> marks.getMarks(day.toLocalDate(), day.toLocalDate().plusDays(1), new Class[0], c));
        assertEquals(Collections.singletonList(nextDay), left);
    }

    private static List<Mark> sortedLike(List<? extends Mark> found, List<Mark> order) {
        List<Mark> sorted = new ArrayList<>(found);
        // Orders marks by their position in order. A mark missing from order gets index -1 and
        // sorts first, so an extra mark makes the comparison fail instead of being hidden.
        sorted.sort((a, b) -> order.indexOf(a) - order.indexOf(b));
        return sorted;
    }

    @Test
    public void tagsAreCountedOnSaveEditAndDelete() throws Exception {
        CommentMark first = new CommentMark(id(), day, then, then, "#walk in the #park");
        save(first);
        save(new IdeaMark(id(), day, then, then, "a #walk"));
        // Two marks mention #walk and one mentions #park, so the expected counts are 2 and 1, in
        // that order.
        assertEquals(Arrays.asList(new Tag("#walk", 2), new Tag("#park", 1)), Suspend.run((s, c) -> marks.getTags(c)));
        CommentMark edited = first.copy(first.getId(), day, then, then, "#walk #walk and #run");
        // Saving with the same id replaces the mark. #park drops out, #walk stays at 2 although
        // the new text has it twice, and #run appears with 1.
        save(edited);
        assertEquals(Arrays.asList(new Tag("#walk", 2), new Tag("#run", 1)), Suspend.run((s, c) -> marks.getTags(c)));
        Suspend.run((s, c) -> marks.deleteMark(edited, c));
        // Deleting the edited mark takes its #walk away, leaving only the idea mark's 1.
        assertEquals(Collections.singletonList(new Tag("#walk", 1)), Suspend.run((s, c) -> marks.getTags(c)));
    }

    @Test
    public void savingAnOccurrenceAsATaskExcludesItsDate() throws Exception {
        Recurrence gym = new Recurrence(id(), "FREQ=DAILY", "Gym", new LocalDate(2024, 3, 1),
                new TaskTemplate("gym", new LocalTime(18, 0), null), Collections.emptySet(), then, then);
        // The recurrence is inserted directly through its DAO and the converter, under the same
        // "none" value that the read below uses.
        Suspend.run((s, c) -> database().getRecurrenceDao().insert(EntityConverter.INSTANCE.toRecurrenceEntity(gym, "none"), c));
        // A task on day that carries gym's id as its last argument.
        save(new TaskMark(id(), day, then, then, "gym", true, "", null, gym.getId()));
        RecurrenceEntity stored = Suspend.run((s, c) -> database().getRecurrenceDao().get("none", gym.getId(), c));
        // The exclusion is stored as the day's date alone, as a single yyyyMMdd string in the set.
        assertEquals(Collections.singleton("20240305"), stored.getExdates());
    }

    @Test
    public void writesAreQueuedForSync() throws Exception {
        PhotoMark photo = new PhotoMark(id(), day, then, then, "sea", "f.jpg");
        save(photo);
        List<SyncEntity> queue = Suspend.run((s, c) -> database().getSyncDao().getAll("none", c));
        // A mark write is queued under the mark's id and class name; the photo's file is queued
        // separately, under its file name with "resource".
        assertTrue(queue.contains(new SyncEntity(photo.getId(), PhotoMark.class.getName(), "update", "none")));
        assertTrue(queue.contains(new SyncEntity("f.jpg", "resource", "update", "none")));
        Suspend.run((s, c) -> marks.deleteMark(photo, c));
        queue = Suspend.run((s, c) -> database().getSyncDao().getAll("none", c));
        // Deleting queues matching "delete" entries for both the mark and the file; contains only
        // requires them to be present among any other entries.
        assertTrue(queue.contains(new SyncEntity(photo.getId(), PhotoMark.class.getName(), "delete", "none")));
        assertTrue(queue.contains(new SyncEntity("f.jpg", "resource", "delete", "none")));
    }
}
