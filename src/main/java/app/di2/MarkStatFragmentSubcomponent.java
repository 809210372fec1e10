/*
 * The factory's create takes a StatFragment from the mark.stat package and returns an injector
 * whose inject fills its fields.
 */
package app.di2;

import dagger.android.AndroidInjector;
import ru.fendavex.diary.ui.mark.stat.StatFragment;

/**
 * Injects the older version's StatFragment (ui.mark.stat); Builder is its Android injector factory.
 */
public interface MarkStatFragmentSubcomponent extends AndroidInjector<StatFragment> {
    interface Builder extends AndroidInjector.Factory<StatFragment> {
    }
}
