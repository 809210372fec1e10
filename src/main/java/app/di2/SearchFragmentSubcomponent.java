/*
 * Dagger injector for a SearchFragment's members; its Builder is the factory that creates it.
 */
package app.di2;

import dagger.android.AndroidInjector;
import ru.fendavex.diary.ui.search.SearchFragment;

public interface SearchFragmentSubcomponent extends AndroidInjector<SearchFragment> {
    interface Builder extends AndroidInjector.Factory<SearchFragment> {
    }
}
