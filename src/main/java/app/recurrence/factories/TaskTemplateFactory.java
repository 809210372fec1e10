/*
 * Supplies the starting TaskTemplate for a new recurring task.
 */
package app.recurrence.factories;

import org.joda.time.LocalTime;

import ru.fendavex.diary.api.TaskTemplate;

/**
 * Makes the template of a new recurring task: no text, the current time to the minute, no
 * reminder.
 */
public class TaskTemplateFactory implements TemplateFactory<TaskTemplate> {

    @Override
    public TaskTemplate createTemplate() {
        // Zeroing seconds and millis keeps the time on a whole minute: 09:41:37.250 becomes
        // 09:41:00.000.
        return new TaskTemplate("", LocalTime.now().withSecondOfMinute(0).withMillisOfSecond(0), null);
    }
}
