/*
 * Checks RecurrenceDates on rule strings: datesBetween lists the days a rule falls on from its
 * start within an inclusive range, and occursOn tests a single day. The first two tests pass
 * r.getExtraRule(), and the excluded dates given to the Recurrence must drop out. So the string
 * getExtraRule builds carries those exclusions with it.
 */
package recurrence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;
import org.junit.Test;
import ru.fendavex.diary.api.Recurrence;
import ru.fendavex.diary.api.TaskTemplate;

public class RecurrenceDatesTest {

    /**
     * The creation times and the template are fixed filler. Only the rule, the start and the
     * excluded dates matter here.
     */
    private static Recurrence recurrence(String rule, LocalDate start, String... exdates) {
        LocalDateTime now = new LocalDateTime(2024, 1, 1, 0, 0);
        return new Recurrence("r", rule, "t", start, new TaskTemplate("t", new LocalTime(9, 0), null),
                new HashSet<>(Arrays.asList(exdates)), now, now);
    }

    private static LocalDate day(int month, int day) {
        return new LocalDate(2024, month, day);
    }

    @Test
    public void dailyRuleLeavesOutItsExcludedDate() {
        Recurrence r = recurrence("FREQ=DAILY", day(3, 2), "20240304");
        // The range opens on 3/1 but the start is 3/2, so listing begins at 3/2. 3/4 is excluded,
        // and the end day 3/5 is included.
        assertEquals(Arrays.asList(day(3, 2), day(3, 3), day(3, 5)),
                RecurrenceDates.INSTANCE.datesBetween(r.getExtraRule(), r.getStart(), day(3, 1), day(3, 5)));
        assertFalse(RecurrenceDates.INSTANCE.occursOn(r.getExtraRule(), r.getStart(), day(3, 4)));
        assertTrue(RecurrenceDates.INSTANCE.occursOn(r.getExtraRule(), r.getStart(), day(3, 5)));
    }

    @Test
    public void weeklyRuleFallsOnItsWeekdaysOnly() {
        // 2024-03-04 is a Monday.
        Recurrence r = recurrence("FREQ=WEEKLY;INTERVAL=2;BYDAY=MO,TH", day(3, 4), "20240318");
        // INTERVAL=2 keeps the weeks of 3/4, 3/18 and 4/1. Those weeks give 3/4 and 3/7, then
        // 3/21, because 3/18 is excluded. The last is 4/1, since 4/4 lies past 4/3.
        assertEquals(Arrays.asList(day(3, 4), day(3, 7), day(3, 21), day(4, 1)),
                RecurrenceDates.INSTANCE.datesBetween(r.getExtraRule(), r.getStart(), day(3, 1), day(4, 3)));
        // 3/11 is a Monday in a skipped week.
        assertFalse(RecurrenceDates.INSTANCE.occursOn(r.getExtraRule(), r.getStart(), day(3, 11)));
    }

    @Test
    public void countAndUntilEndTheRule() {
        assertEquals(Arrays.asList(day(3, 1), day(3, 2)), RecurrenceDates.INSTANCE.datesBetween(
                "FREQ=DAILY;COUNT=2", day(3, 1), day(3, 1), day(3, 9)));
        // From Jan 31, February has no 31st, and Mar 31 lies past UNTIL 3/30. So only Jan 31
        // remains.
        assertEquals(Collections.singletonList(day(1, 31)), RecurrenceDates.INSTANCE.datesBetween(
                "FREQ=MONTHLY;UNTIL=20240330", day(1, 31), day(1, 1), day(6, 30)));
    }
}
