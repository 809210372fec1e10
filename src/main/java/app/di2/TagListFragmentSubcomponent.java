/*
 * Dagger injector for a TagListFragment's members; its Builder is the factory that creates it.
 */
package app.di2;

import dagger.android.AndroidInjector;
import ru.fendavex.diary.ui.tag.TagListFragment;

public interface TagListFragmentSubcomponent extends AndroidInjector<TagListFragment> {
    interface Builder extends AndroidInjector.Factory<TagListFragment> {
    }
}
