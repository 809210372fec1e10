/*
 * Per-instance injector: create takes the CommentActivity, and the returned injector's inject
 * fills its fields.
 */
package app.di2;

import dagger.android.AndroidInjector;
import ru.fendavex.diary.ui.mark.CommentActivity;

/**
 * Injects a CommentActivity; Builder is its Android injector factory.
 */
public interface CommentActivitySubcomponent extends AndroidInjector<CommentActivity> {
    interface Builder extends AndroidInjector.Factory<CommentActivity> {
    }
}
