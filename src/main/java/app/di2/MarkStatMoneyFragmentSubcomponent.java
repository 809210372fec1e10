/*
 * Per-instance injector: create takes a StatMoneyFragment from the mark.stat package, and the
 * returned injector's inject fills its fields.
 */
package app.di2;

import dagger.android.AndroidInjector;
import ru.fendavex.diary.ui.mark.stat.StatMoneyFragment;

/**
 * Injects the older version's StatMoneyFragment (ui.mark.stat); Builder is its Android injector factory.
 */
public interface MarkStatMoneyFragmentSubcomponent extends AndroidInjector<StatMoneyFragment> {
    interface Builder extends AndroidInjector.Factory<StatMoneyFragment> {
    }
}
