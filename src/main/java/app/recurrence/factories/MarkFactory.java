/*
 * Declares how a Mark subtype is built from a matching Template for one date of a Recurrence.
 */
package app.recurrence.factories;

import org.joda.time.LocalDate;

import ru.fendavex.diary.api.Mark;
import ru.fendavex.diary.api.Recurrence;
import ru.fendavex.diary.api.Template;

public interface MarkFactory<M extends Mark, P extends Template>{
    M createMark(P template, LocalDate currentDate, Recurrence recurrence);
}
