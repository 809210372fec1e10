/*
 * Declares the Dagger Android injector for PurchaseStorageActivity, with a nested factory that
 * creates one injector per activity instance.
 */
package app.di2;

import dagger.android.AndroidInjector;
import ru.fendavex.diary.ui.purchase.PurchaseStorageActivity;

/**
 * Injects a PurchaseStorageActivity; Builder is its Android injector factory.
 */
public interface PurchaseStorageActivitySubcomponent extends AndroidInjector<PurchaseStorageActivity> {
    interface Builder extends AndroidInjector.Factory<PurchaseStorageActivity> {
    }
}
