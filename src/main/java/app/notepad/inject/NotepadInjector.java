/*
 * Assigns the given MarkStore to a NotepadFragment's repository field, replacing any earlier
 * value.
 */
package app.notepad.inject;

import ru.fendavex.diary.ui.notepad.NotepadFragment;

import app.diary.data.MarkStore;

public final class NotepadInjector {

    public static void injectRepository(NotepadFragment instance, MarkStore repository) {
        instance.repository = repository;

    }
}
