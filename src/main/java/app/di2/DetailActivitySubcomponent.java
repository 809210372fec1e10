/*
 * Per-instance injector: create takes the DetailActivity, and the returned injector's inject fills
 * its fields.
 */
package app.di2;

import dagger.android.AndroidInjector;
import ui.DetailActivity;

/**
 * Injects a DetailActivity; Builder is its Android injector factory.
 */
public interface DetailActivitySubcomponent extends AndroidInjector<DetailActivity> {
    interface Builder extends AndroidInjector.Factory<DetailActivity> {
    }
}
