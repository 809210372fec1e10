/*
 * Builds a TaskMark for one date of a recurring TaskTemplate: it checks its inputs, works out an
 * optional reminder time from the template's reminder, and fills the mark from the template's time
 * and comment.
 */
package app.recurrence.factories;

import java.util.UUID;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;

import app.reminder.ReminderOptions;

import ru.fendavex.diary.api.Recurrence;
import ru.fendavex.diary.api.TaskMark;
import ru.fendavex.diary.api.TaskTemplate;

public class TaskMarkFactory implements MarkFactory<TaskMark, TaskTemplate> {

    @Override
    public TaskMark createMark(TaskTemplate template, LocalDate currentDate, Recurrence recurrence) {
        // A null template or date fails at once with a named message rather than deeper inside the
        // construction.
        if(template == null) {
            throw new NullPointerException("Template must not be null");
        }

        if(currentDate == null) {
            throw new NullPointerException("Date must not be null");
        }

        // With no reminder, or one that ReminderOptions.findOption does not match, the mark gets no
        // reminder time.
        ReminderOptions.Option option = null;

        if(template.getReminder() != null) {
            option = ReminderOptions.findOption(template.getReminder());
        }

        LocalTime reminder = null;

        if(option != null) {
            // The reminder falls that many minutes before the template time: a 09:00 time with a
            // 15-minute option gives 08:45, and Joda's LocalTime wraps past midnight, so 00:10
            // gives 23:45.
            reminder = template.getTime().minusMinutes(option.getMinutes());
        }

        // Each call gets a fresh random UUID, and the date joined to the template time fills both
        // date-time arguments.
        return new TaskMark(UUID.randomUUID().toString(), currentDate.toLocalDateTime(template.getTime()), LocalDateTime.now(), currentDate.toLocalDateTime(template.getTime()),
                template.getComment(), false, "", reminder, recurrence.getId());
    }
}
