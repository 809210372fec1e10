/*
 * Launches the main screen and checks how it is put together. That covers the toolbar and drawer
 * wiring, injection from the app's component graph, drawer navigation between screens, the
 * pro-version reminder driven by a remote-config value kept in shared preferences, and a promo
 * opened from a notification intent. Activities come from StartProgram.launch or from Robolectric
 * with a prepared intent, and started activities are read from the activity's shadow.
 */
package ru.fendavex.diary.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ru.fendavex.diary.DiaryApp;
import ru.fendavex.diary.R;
import ru.fendavex.diary.StartProgram;
import ru.fendavex.diary.ui.purchase.PromoProVersionFragment;
import ru.fendavex.diary.ui.purchase.PurchaseActivity;
import ru.fendavex.diary.ui.settings.ActivitySettings;
import ru.fendavex.diary.ui.stat.money.StatMoneyPagerFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherShowsToolbarDrawerAndTheMonthsFromTheOneGraph() throws Exception {
        MainActivity activity = (MainActivity) StartProgram.launch();
        // The binding's toolbar must be the very view in the layout, and the navigation view must
        // sit directly inside the drawer layout.
        assertSame(activity.binding.toolbar, activity.findViewById(R.id.toolbar));
        assertEquals(View.VISIBLE, activity.binding.toolbar.getVisibility());
        assertSame(activity.binding.drawerLayout, activity.binding.navigationView.getParent());
        // The activity and the fragment in its container are injected from the graph DiaryApp built.
        assertSame(DiaryApp.Companion.getComponent().settingsManager(), activity.config);
        Fragment month = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // The container's fragment is cast to MonthPagerFragment, so a launcher showing anything
        // else fails here.
        assertNotNull(((MonthPagerFragment) month).injector);
    }

    @Test
    public void drawerItemsReplaceTheScreenAndSettingsOpensItsActivity() throws Exception {
        MainActivity activity = (MainActivity) StartProgram.launch();
        activity.binding.drawerLayout.openDrawer(GravityCompat.START);

        activity.binding.navigationView.getMenu().performIdentifierAction(R.id.nav_finance, 0);
        // The fragment replacement completes on the main looper, so the looper is idled before the
        // container is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container)
                instanceof StatMoneyPagerFragment);
        assertEquals("Finances", activity.getSupportActionBar().getTitle().toString());
        // Picking an item also closes the drawer opened above.
        assertFalse(activity.binding.drawerLayout.isDrawerOpen(GravityCompat.START));

        activity.binding.navigationView.getMenu().performIdentifierAction(R.id.nav_month, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container)
                instanceof MonthPagerFragment);

        // Settings starts an activity instead of replacing the fragment, so its intent is read
        // without idling the looper.
        activity.binding.navigationView.getMenu().performIdentifierAction(R.id.nav_settings, 0);
        assertEquals(ActivitySettings.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theProReminderShowsWhenTurnedOnAndNotAgainWithinItsDelay() throws Exception {
        // The flag is written with commit, synchronously, before launch, so the screen reads the
        // reminder as turned on.
        RuntimeEnvironment.getApplication().getSharedPreferences("remote_config", Context.MODE_PRIVATE).edit()
                .putString("pro_version_advert_enabled", "true").commit();
        MainActivity activity = (MainActivity) StartProgram.launch();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(shown instanceof PromoProVersionFragment);
        shown.requireView().findViewById(R.id.buyView).performClick();
        assertEquals(PurchaseActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A second launch in the same test, with the flag still on, must show the month again
        // because the reminder does not repeat within its delay.
        MainActivity again = (MainActivity) StartProgram.launch();
        assertTrue(again.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MonthPagerFragment);
    }

    @Test
    public void aPromoOpenedFromTheTraySetsItsEndAndOpensTheFullVersion() throws Exception {
        // The promo end arrives as a string extra.
        Intent tray = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("type", "promo").putExtra("promo_end", "2000000000");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, tray).setup().get();
        // The config holds the extra times 1000: 2000000000 becomes 2000000000000 milliseconds, so
        // the extra is read as seconds.
        assertEquals(2000000000000L, activity.config.getPromoEndDate().getTime());
        assertEquals(PurchaseActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
