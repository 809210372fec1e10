/*
 * Declares how to build a PatternBaseFragment typed to the Template subtype it is given.
 */
package app.recurrence.factories;

import ru.fendavex.diary.api.Template;
import ru.fendavex.diary.ui.recurrence.pattern.PatternBaseFragment;

public interface PatternFragmentFactory<P extends Template>{
    PatternBaseFragment<P> createFragment(P template);
}
