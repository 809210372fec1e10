/*
 * Dagger Android injection entry for PurchaseActivity; its nested factory builds the injector for
 * each activity instance.
 */
package app.di2;

import dagger.android.AndroidInjector;
import ru.fendavex.diary.ui.purchase.PurchaseActivity;

/**
 * Injects a PurchaseActivity; Builder is its Android injector factory.
 */
public interface PurchaseActivitySubcomponent extends AndroidInjector<PurchaseActivity> {
    interface Builder extends AndroidInjector.Factory<PurchaseActivity> {
    }
}
