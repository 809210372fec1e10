/*
 * Declares the Dagger Android injector for StatTaskFragment, plus the nested factory that creates
 * one injector per fragment instance.
 */
package app.di2;

import dagger.android.AndroidInjector;
import ru.fendavex.diary.ui.mark.stat.StatTaskFragment;

/**
 * Injects the older version's StatTaskFragment (ui.mark.stat); Builder is its Android injector factory.
 */
public interface MarkStatTaskFragmentSubcomponent extends AndroidInjector<StatTaskFragment> {
    interface Builder extends AndroidInjector.Factory<StatTaskFragment> {
    }
}
