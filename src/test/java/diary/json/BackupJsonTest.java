/*
 * Writes every Mark subtype and a Recurrence with the Gson that AppModule provides, checks the
 * shape of the JSON tree, and reads it back expecting an equal object. Marks are written and read
 * through the declared type Mark.class, so the "type" field names the concrete class and picks the
 * subtype on the way back. A "type" naming a class that is no Mark must throw JsonParseException.
 */
package diary.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import app.di2.AppModule;
import app.di2.ProvideJsonFactory;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;
import org.junit.Test;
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
import ru.fendavex.diary.api.TaskMark;
import ru.fendavex.diary.api.TaskTemplate;

public class BackupJsonTest {

    // The Gson the object graph hands to backups and the server client.
    private final Gson gson = ProvideJsonFactory.proxyProvideJson(new AppModule());

    /**
     * Seconds are non-zero so the "14:07:09" check proves they survive. created and changed differ
     * from date so that mix-ups between them would show.
     */
    private final LocalDateTime date = new LocalDateTime(2024, 3, 5, 14, 7, 9);
    private final LocalDateTime created = new LocalDateTime(2024, 3, 5, 15, 0);
    private final LocalDateTime changed = new LocalDateTime(2024, 3, 6, 9, 30);

    @Test
    public void everyMarkKindGoesToTheBackupFormatAndBack() {
        List<Mark> marks = Arrays.asList(
                new CommentMark("c", date, created, changed, "a #walk"),
                new IdeaMark("i", date, created, changed, "idea"),
                new MoneyMark("m", date, created, changed, "lunch", -12.5),
                new NotepadMark("n", date, created, changed, "<b>note</b>"),
                new PaintMark("p", date, created, changed, 300, 200, "p.png"),
                new PhotoMark("f", date, created, changed, "sea", "f.jpg"),
                new RateMark("r", date, created, changed, 4),
                new ShapeMark("s", date, created, changed, ShapeMark.Shape.STAR),
                new TaskMark("t", date, created, changed, "call", true, "done it",
                        new LocalTime(9, 30), "rec"),
                new TaskMark("t2", date, created, changed, "plain", false, "", null, null));
        for (Mark mark : marks) {
            // Serializing through the declared type Mark.class is what puts the "type" field in
            // the tree.
            JsonObject json = gson.toJsonTree(mark, Mark.class).getAsJsonObject();
            assertEquals(mark.getClass().getName(), json.get("type").getAsString());
            // The mark's date and time are split into two separate strings.
            assertEquals("2024-03-05", json.get("date").getAsString());
            assertEquals("14:07:09", json.get("time").getAsString());
            // changed is written as epoch milliseconds, computed here in the default time zone
            // just as toDate does.
            assertEquals(changed.toDate().getTime(), json.get("changed").getAsLong());
            // Round-tripping depends on each mark class's equals covering all the fields set
            // above.
            assertEquals(mark, gson.fromJson(json, Mark.class));
        }
        // Index 8 is the task with a 09:30 notification and recurrence "rec". Index 9 has a null
        // notification, which must leave the key out rather than write null.
        JsonObject task = gson.toJsonTree(marks.get(8), Mark.class).getAsJsonObject();
        assertEquals("09:30:00", task.get("notification").getAsString());
        assertEquals("rec", task.get("recurrence_id").getAsString());
        assertFalse(gson.toJsonTree(marks.get(9), Mark.class).getAsJsonObject().has("notification"));
        // The amount stays a JSON number. A delta of 0 demands exactly -12.5.
        assertEquals(-12.5, gson.toJsonTree(marks.get(2), Mark.class).getAsJsonObject()
                .get("money").getAsDouble(), 0);
        // The enum is written by its name.
        assertEquals("STAR", gson.toJsonTree(marks.get(7), Mark.class).getAsJsonObject()
                .get("shape").getAsString());
    }

    @Test
    public void recurrenceKeepsItsTemplateAndExcludedDates() {
        // Excluded dates are kept as basic-format day strings such as "20240307".
        Recurrence recurrence = new Recurrence("rr", "FREQ=WEEKLY;BYDAY=MO,TH", "Gym",
                new LocalDate(2024, 3, 4), new TaskTemplate("gym", new LocalTime(18, 0), 3),
                new HashSet<>(Collections.singletonList("20240307")), created, changed);
        JsonObject json = gson.toJsonTree(recurrence).getAsJsonObject();
        // Unlike marks, the recurrence's "type" is the template's short class name.
        assertEquals("TaskTemplate", json.get("type").getAsString());
        assertEquals("2024-03-04", json.get("start").getAsString());
        // The template is stored as a JSON string inside the object, so it is parsed a second time
        // to reach its "time".
        assertEquals("18:00:00", gson.fromJson(json.get("template").getAsString(), JsonObject.class)
                .get("time").getAsString());
        assertEquals(recurrence, gson.fromJson(json, Recurrence.class));
    }

    @Test(expected = JsonParseException.class)
    public void aTypeThatIsNoMarkIsRefused() {
        gson.fromJson("{\"type\":\"java.lang.String\"}", Mark.class);
    }
}
