/*
 * Dagger injector for a NotepadFragment's members; its Builder is the AndroidInjector.Factory that
 * creates it.
 */
package app.di2;

import dagger.android.AndroidInjector;
import ru.fendavex.diary.ui.notepad.NotepadFragment;

public interface NotepadFragmentSubcomponent extends AndroidInjector<NotepadFragment> {
    interface Builder extends AndroidInjector.Factory<NotepadFragment> {
    }
}
