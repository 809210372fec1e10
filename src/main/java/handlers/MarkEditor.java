/*
 * Each implementation serves one mark class, and EditorRegistry maps classes to implementations.
 */
package handlers;

import android.app.Activity;

import ru.fendavex.diary.api.Mark;

/**
 * Opens the screen that edits one kind of mark.
 */
public interface MarkEditor<M extends Mark> {

    void edit(Activity activity, M mark);
}
