/*
 * Declares a no-argument way to create a new Template of one subtype.
 */
package app.recurrence.factories;

import ru.fendavex.diary.api.Template;

public interface TemplateFactory<P extends Template>{
    P createTemplate();
}
