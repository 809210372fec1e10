/*
 * Exercises the cloud storage purchase screen: BillingClient's owned subscriptions are set
 * statically, FirebaseAuth is signed in with a credential, and a LocalDiaryServer supplies stored
 * files. tearDown resets all three after every test, so the next one sees no purchases, no user
 * and no running server. The first test checks the screen with nothing bought and a purchase that
 * does not go through; the second reaches the screen from the account page and checks the
 * used-space line and the current-plan button for a subscribed 1 GB plan.
 */
package ru.fendavex.diary.ui.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.auth.server.LocalDiaryServer;
import billing.BillingManager;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import ru.fendavex.diary.R;
import ru.fendavex.diary.StartProgram;
import ru.fendavex.diary.Suspend;
import ru.fendavex.diary.ui.main.MainActivity;
import util.io.FileUtils;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    /**
     * Only the second test starts it; tearDown stops it after every test.
     */
    private final LocalDiaryServer server = new LocalDiaryServer();

    @After
    public void tearDown() {
        BillingClient.setOwnedPurchases(BillingClient.ProductType.SUBS, Collections.emptyList());
        FirebaseAuth.getInstance().signOut();
        server.stop();
    }

    @Test
    public void storageScreenOffersThePlansAndBuyingStaysUnpaid() throws Exception {
        PurchaseStorageActivity activity = Robolectric.buildActivity(PurchaseStorageActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // With no subscription the no-subscription layout is shown.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noSubscriptionLayout).getVisibility());
        ViewGroup plans = activity.findViewById(R.id.storagePlanLayout);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < plans.getChildCount(); i++) {
            names.add(((TextView) plans.getChildAt(i).findViewById(R.id.planNameView)).getText().toString());
        }
        // Plan rows come in this order, so row 1 below is the 5 GB plan.
        assertEquals(Arrays.asList("1 GB", "5 GB", "10 GB"), names);

        // Tries to buy the 5 GB plan.
        plans.getChildAt(1).findViewById(R.id.planBuyView).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The attempt ends in a shown dialog, no activity is started, and the billing query still
        // returns no subscriptions.
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        BillingManager billing = activity.billingService;
        BillingManager.SubsPurchases bought = Suspend.run((s, c) -> billing.querySubsPurchases(c));
        assertTrue(bought.getPurchases().isEmpty());
    }

    @Test
    public void storageScreenFromTheAccountShowsTheServersUsageOfTheSubscribedPlan() throws Exception {
        // The app reads its backend URL from the "remote_config" preferences, so this points it at
        // the local server; start() returns that URL.
        RuntimeEnvironment.getApplication().getSharedPreferences("remote_config", 0).edit()
                .putString("backend_url", server.start()).commit();
        // 3 << 20 is 3145728 bytes stored for user "tess", the used space expected below.
        server.putFile("tess", "beach.jpg", new byte[3 << 20]);
        // The owned purchase names product storage_1gb, which should make the first plan current.
        BillingClient.setOwnedPurchases(BillingClient.ProductType.SUBS, Collections.singletonList(new Purchase(
                "{\"productIds\": [\"storage_1gb\"], \"purchaseState\": 1, \"purchaseToken\": \"t1\"}", "")));
        // Signs in as "tess", the same user the server holds the file for.
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("tess", null));

        MainActivity main = (MainActivity) StartProgram.launch();
        main.binding.navigationView.getMenu().performIdentifierAction(R.id.nav_account, 0);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.moreView).performClick();
        PurchaseStorageActivity activity = Robolectric.buildActivity(PurchaseStorageActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // Usage comes from the server after the screen opens, so the test waits for the subscribed
        // layout.
        Suspend.waitFor(() -> activity.findViewById(R.id.subscriptionLayout).getVisibility() == View.VISIBLE);

        // Expected line: 3 << 20 bytes used of 1L << 30, which is 1073741824 bytes, both formatted
        // by FileUtils.formatSize.
        assertEquals(activity.getString(R.string.account_view_label_used_space, FileUtils.formatSize(3 << 20),
                FileUtils.formatSize(1L << 30)), text(activity, R.id.storageSpaceDescriptionView));
        ViewGroup plans = activity.findViewById(R.id.storagePlanLayout);
        TextView current = plans.getChildAt(0).findViewById(R.id.planBuyView);
        assertEquals(activity.getString(R.string.cloud_storage_label_current_plan), current.getText().toString());
        // The current plan's button is disabled while the next plan can still be bought.
        assertTrue(!current.isEnabled() && plans.getChildAt(1).findViewById(R.id.planBuyView).isEnabled());
    }

    private static String text(PurchaseStorageActivity activity, int view) {
        return ((TextView) activity.findViewById(view)).getText().toString();
    }
}
